package de.elnonix.android.apiclient.type

import d.a.a.h.c_2
import d.a.a.h.d_2
import d.a.a.h.f_2
import java.util.Date

data class SetDefaultBillingAddressInput(
    val billingAccountId: String,
    val startDate: c_2<Date?> = c_2.c(null)
) : f_2 {
    override fun marshaller(): d_2 {
        return d_2 { writer ->
            writer.b("billingAccountId", CustomType.ID, billingAccountId)
            // startDate is written only when startDate.b is set. Otherwise the field is left out
            // of the output.
            if (startDate.b) {
                writer.b("startDate", CustomType.DATETIME, startDate.a)
            }
        }
    }
}
