/*
 * Builds the input for setting a residential address from an optional building address, optional
 * postal details and an optional start date. Each field is written only when its Input is defined,
 * so fields left at their defaults are omitted from the request instead of being sent as null.
 */
package de.elnonix.android.apiclient.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputType
import java.util.Date

data class SetResidentialAddressInput(
    val buildingAddress: Input<BuildingAddressInput?> = Input.optional(null),
    val postalDetails: Input<PostalDetailsInput?> = Input.optional(null),
    val startDate: Input<Date?> = Input.optional(null)
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            if (buildingAddress.defined) {
                // The nested object is written through its own marshaller, and a defined null
                // value passes a null marshaller.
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
