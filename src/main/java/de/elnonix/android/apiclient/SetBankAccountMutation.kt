package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Input as c_2
import com.apollographql.apollo.api.InputFieldMarshaller as d_2
import com.apollographql.apollo.api.Mutation as g_2
import com.apollographql.apollo.api.Operation as h_2
import com.apollographql.apollo.api.OperationName as i_2
import com.apollographql.apollo.api.ResponseField as l
import com.apollographql.apollo.api.ResponseFieldMapper as m
import com.apollographql.apollo.api.ResponseFieldMarshaller as n
import com.apollographql.apollo.api.ResponseReader as o
import com.apollographql.apollo.api.ResponseWriter as p

import de.elnonix.android.apiclient.type.BankAccountMandateStatus
import de.elnonix.android.apiclient.type.CustomType

import f.r
import f.w.e0

data class SetBankAccountMutation(val iban: c_2<String?>, val billingAccountId: String, val holderIsCustomer: Boolean) : g_2<SetBankAccountMutation.Data, SetBankAccountMutation.Data, h_2.Variables>
{
    data class Customer(val __typename: String, val setBankAccount: SetBankAccount?)
    {
        companion object
        {
            // Arguments point at variables by name; each variableName must match a key written by
            // valueMap() and a $name in QUERY_DOCUMENT.
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                l.forString("__typename", "__typename", null, false, null),
                l.forObject("setBankAccount", "setBankAccount", e0.c<String, Any>(r.a("input", e0.g(r.a("iban", e0.g(r.a("kind", "Variable"), r.a("variableName", "iban"))), r.a("billingAccountId", e0.g(r.a("kind", "Variable"), r.a("variableName", "billingAccountId"))), r.a("holderIsCustomer", e0.g(r.a("kind", "Variable"), r.a("variableName", "holderIsCustomer")))))), true, null)
            )

            fun invoke(reader: o) = Customer(
                reader.readString(RESPONSE_FIELDS[0]),
                reader.readObject(RESPONSE_FIELDS[1]) { reader1: o -> SetBankAccount.invoke(
                    reader1
                ) }
            )
        }
        fun marshaller() = n { writer: p ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], setBankAccount?.marshaller())
        }
    }

    data class Data(val customer: Customer) : h_2.Data
    {
        companion object
        {
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                l.forObject("customer", "customer", null, false, null)
            )

            // customer is declared non-null, so the !! throws when the response has no customer
            // object.
            fun invoke(reader: o) = Data(
                reader.readObject(RESPONSE_FIELDS[0]) { reader1: o -> Customer.invoke(
                    reader1
                ) }!!
            )
        }
        override fun marshaller() = n { writer: p ->
            writer.writeObject(RESPONSE_FIELDS[0], customer.marshaller())
        }
    }

    data class SetBankAccount(val __typename: String, val bankAccountId: String, val mandateStatus: BankAccountMandateStatus, val mandateConfirmationToken: String?, val businessInteractionId: String?, val mandateDocumentUrl: String?)
    {
        companion object
        {
            // invoke() and marshaller() read this array by position, so reordering entries needs
            // matching index changes in both.
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                l.forString("__typename", "__typename", null, false, null),
                l.forCustomType("bankAccountId", "bankAccountId", null, false, CustomType.ID, null),
                l.forEnum("mandateStatus", "mandateStatus", null, false, null),
                l.forString("mandateConfirmationToken", "mandateConfirmationToken", null, true, null),
                l.forCustomType("businessInteractionId", "businessInteractionId", null, true, CustomType.ID, null),
                l.forString("mandateDocumentUrl", "mandateDocumentUrl", null, true, null)
            )

            fun invoke(reader: o) = SetBankAccount(
                reader.readString(RESPONSE_FIELDS[0]),
                reader.readCustomType(RESPONSE_FIELDS[1] as l.CustomTypeField) as String,
                BankAccountMandateStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[2])),
                reader.readString(RESPONSE_FIELDS[3]),
                reader.readCustomType(RESPONSE_FIELDS[4] as l.CustomTypeField) as String?,
                reader.readString(RESPONSE_FIELDS[5])
            )
        }
        fun marshaller() = n { writer: p ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as l.CustomTypeField, bankAccountId)
            // mandateStatus is written back as its rawValue, the string form that safeValueOf
            // parses on read.
            writer.writeString(RESPONSE_FIELDS[2], mandateStatus.rawValue)
            writer.writeString(RESPONSE_FIELDS[3], mandateConfirmationToken)
            writer.writeCustom(RESPONSE_FIELDS[4] as l.CustomTypeField, businessInteractionId)
            writer.writeString(RESPONSE_FIELDS[5], mandateDocumentUrl)
        }
    }

    override fun operationId() = OPERATION_ID
    override fun queryDocument() = QUERY_DOCUMENT
    override fun variables() = variables
    override fun wrapData(data: Data) = data
    override fun responseFieldMapper() = m { reader: o -> Data.invoke(reader) }
    override fun name() = OPERATION_NAME

    private val variables: h_2.Variables = object : h_2.Variables() {
        // LinkedHashMap keeps insertion order: iban (when included), billingAccountId, then
        // holderIsCustomer.
        override fun valueMap() = LinkedHashMap<String, Any?>().apply {
            // When iban.defined is false the "iban" key is left out entirely rather than set to null.
            if (iban.defined) {
                this["iban"] = iban.value
            }
            this["billingAccountId"] = billingAccountId
            this["holderIsCustomer"] = holderIsCustomer
        }

        override fun marshaller() = d_2 { writer ->
            if (iban.defined) {
                writer.writeString("iban", iban.value)
            }
            // Written as CustomType.ID to match the $billingAccountId: ID! declaration in
            // QUERY_DOCUMENT.
            writer.writeCustom("billingAccountId", CustomType.ID, billingAccountId)
            writer.writeBoolean("holderIsCustomer", holderIsCustomer)
        }
    }

    companion object {
        const val OPERATION_ID = "fadc390851fbf6b2f046f61c1488d40b45407aab1e40b2922464d965673197e0"
        /**
         * Selected field names must match the RESPONSE_FIELDS names that the readers use.
         */
        val QUERY_DOCUMENT = "mutation setBankAccount(\$iban: String, \$billingAccountId: ID!, \$holderIsCustomer: Boolean!) {\n" + "  customer {\n" + "    __typename\n" + "    setBankAccount(input: {iban: \$iban, billingAccountId: \$billingAccountId, holderIsCustomer: \$holderIsCustomer}) {\n" + "      __typename\n" + "      bankAccountId\n" + "      mandateStatus\n" + "      mandateConfirmationToken\n" + "      businessInteractionId\n" + "      mandateDocumentUrl\n" + "    }\n" + "  }\n" + "}"
        val OPERATION_NAME = object : i_2 {
            override fun name() = "setBankAccount"
        }
    }
}
