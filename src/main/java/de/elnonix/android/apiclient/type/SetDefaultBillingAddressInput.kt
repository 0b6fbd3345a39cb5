/*
 * Builds the input for setting a billing account's default billing address: the account ID is
 * always written as an ID scalar, and startDate as a DATETIME only when it was given.
 */
package de.elnonix.android.apiclient.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputType
import java.util.Date

data class SetDefaultBillingAddressInput(
    val billingAccountId: String,
    val startDate: Input<Date?> = Input.optional(null)
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            writer.writeCustom("billingAccountId", CustomType.ID, billingAccountId)
            // The default Input.optional(null) is not defined, so the key is left out of the
            // request rather than sent as null.
            if (startDate.defined) {
                writer.writeCustom("startDate", CustomType.DATETIME, startDate.value)
            }
        }
    }
}
