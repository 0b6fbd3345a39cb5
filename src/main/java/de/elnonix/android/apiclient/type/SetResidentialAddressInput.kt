package de.elnonix.android.apiclient.type

import com.apollographql.apollo.api.Input as c_2
import com.apollographql.apollo.api.InputFieldMarshaller as d_2
import com.apollographql.apollo.api.InputType as f_2
import java.util.Date

data class SetResidentialAddressInput(
    val buildingAddress: c_2<BuildingAddressInput?> = c_2.optional(null),
    val postalDetails: c_2<PostalDetailsInput?> = c_2.optional(null),
    val startDate: c_2<Date?> = c_2.optional(null)
) : f_2 {
    override fun marshaller(): d_2 {
        // Each field is written only when its .b flag is set, so an unset field is left out of the
        // output rather than sent as null.
        return d_2 { writer ->
            if (buildingAddress.defined) {
                writer.writeObject("buildingAddress", buildingAddress.value?.marshaller())
            }
            if (postalDetails.defined) {
                writer.writeObject("postalDetails", postalDetails.value?.marshaller())
            }
            if (startDate.defined) {
                writer.writeCustom("startDate", CustomType.DATETIME, startDate.value)
            }
        }
    }
}
