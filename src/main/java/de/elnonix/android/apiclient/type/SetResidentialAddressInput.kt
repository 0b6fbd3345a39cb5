package de.elnonix.android.apiclient.type

import d.a.a.h.c_2
import d.a.a.h.d_2
import d.a.a.h.f_2
import java.util.Date

data class SetResidentialAddressInput(
    val buildingAddress: c_2<BuildingAddressInput?> = c_2.c(null),
    val postalDetails: c_2<PostalDetailsInput?> = c_2.c(null),
    val startDate: c_2<Date?> = c_2.c(null)
) : f_2 {
    override fun marshaller(): d_2 {
        // Each field is written only when its .b flag is set, so an unset field is left out of the
        // output rather than sent as null.
        return d_2 { writer ->
            if (buildingAddress.b) {
                writer.d("buildingAddress", buildingAddress.a?.marshaller())
            }
            if (postalDetails.b) {
                writer.d("postalDetails", postalDetails.a?.marshaller())
            }
            if (startDate.b) {
                writer.b("startDate", CustomType.DATETIME, startDate.a)
            }
        }
    }
}
