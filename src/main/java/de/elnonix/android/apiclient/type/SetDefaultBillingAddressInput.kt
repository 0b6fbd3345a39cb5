package de.elnonix.android.apiclient.type

import com.apollographql.apollo.api.Input as c_2
import com.apollographql.apollo.api.InputFieldMarshaller as d_2
import com.apollographql.apollo.api.InputType as f_2
import java.util.Date

data class SetDefaultBillingAddressInput(
    val billingAccountId: String,
    val startDate: c_2<Date?> = c_2.optional(null)
) : f_2 {
    override fun marshaller(): d_2 {
        return d_2 { writer ->
            writer.writeCustom("billingAccountId", CustomType.ID, billingAccountId)
            // startDate is written only when startDate.b is set. Otherwise the field is left out
            // of the output.
            if (startDate.defined) {
                writer.writeCustom("startDate", CustomType.DATETIME, startDate.value)
            }
        }
    }
}
