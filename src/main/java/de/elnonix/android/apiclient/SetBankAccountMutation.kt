/*
 * Defines an Apollo GraphQL mutation that sends an optional IBAN, a billing account ID and a
 * holder flag, then parses the nested customer.setBankAccount result. When reading a response,
 * responseFieldMapper calls Data.invoke, which calls Customer.invoke, which calls
 * SetBankAccount.invoke. Each level reads its fields in the order of its RESPONSE_FIELDS array,
 * and each marshaller writes them back in that same order. The variables object builds both the
 * value map and the input marshaller from the constructor properties, and both leave out iban
 * unless it is defined.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.api.ResponseWriter

import de.elnonix.android.apiclient.type.BankAccountMandateStatus
import de.elnonix.android.apiclient.type.CustomType

/**
 * iban is wrapped in Input so a caller can leave it absent, which is different from sending an
 * explicit null, while the other two arguments are always sent.
 */
data class SetBankAccountMutation(val iban: Input<String?>, val billingAccountId: String, val holderIsCustomer: Boolean) : Mutation<SetBankAccountMutation.Data, SetBankAccountMutation.Data, Operation.Variables>
{
    data class Customer(val __typename: String, val setBankAccount: SetBankAccount?)
    {
        companion object
        {
            // The argument map refers to variables by name, so "iban", "billingAccountId" and
            // "holderIsCustomer" must match the keys written by the variables object below.
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("setBankAccount", "setBankAccount", mapOf<String, Any>("input" to mapOf("iban" to mapOf("kind" to "Variable", "variableName" to "iban"), "billingAccountId" to mapOf("kind" to "Variable", "variableName" to "billingAccountId"), "holderIsCustomer" to mapOf("kind" to "Variable", "variableName" to "holderIsCustomer"))), true, null)
            )

            // Fields are read by index, so the argument order here must follow RESPONSE_FIELDS;
            // readObject only invokes the nested mapper when the response contains that object.
            fun invoke(reader: ResponseReader) = Customer(
                reader.readString(RESPONSE_FIELDS[0]),
                reader.readObject(RESPONSE_FIELDS[1]) { reader1: ResponseReader -> SetBankAccount.invoke(
                    reader1
                ) }
            )
        }
        fun marshaller() = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // setBankAccount is declared nullable in RESPONSE_FIELDS, so a missing result is
            // written as a null object instead of calling a marshaller.
            writer.writeObject(RESPONSE_FIELDS[1], setBankAccount?.marshaller())
        }
    }

    data class Data(val customer: Customer) : Operation.Data
    {
        companion object
        {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("customer", "customer", null, false, null)
            )

            // customer is declared non-null, so the !! makes parsing throw a NullPointerException
            // if the reader returns null for it.
            fun invoke(reader: ResponseReader) = Data(
                reader.readObject(RESPONSE_FIELDS[0]) { reader1: ResponseReader -> Customer.invoke(
                    reader1
                ) }!!
            )
        }
        override fun marshaller() = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeObject(RESPONSE_FIELDS[0], customer.marshaller())
        }
    }

    data class SetBankAccount(val __typename: String, val bankAccountId: String, val mandateStatus: BankAccountMandateStatus, val mandateConfirmationToken: String?, val businessInteractionId: String?, val mandateDocumentUrl: String?)
    {
        companion object
        {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("bankAccountId", "bankAccountId", null, false, CustomType.ID, null),
                ResponseField.forEnum("mandateStatus", "mandateStatus", null, false, null),
                ResponseField.forString("mandateConfirmationToken", "mandateConfirmationToken", null, true, null),
                ResponseField.forCustomType("businessInteractionId", "businessInteractionId", null, true, CustomType.ID, null),
                ResponseField.forString("mandateDocumentUrl", "mandateDocumentUrl", null, true, null)
            )

            // The ID custom type is cast to String, with a nullable cast for
            // businessInteractionId. mandateStatus arrives as a plain string and is converted
            // through BankAccountMandateStatus.safeValueOf.
            fun invoke(reader: ResponseReader) = SetBankAccount(
                reader.readString(RESPONSE_FIELDS[0]),
                reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String,
                BankAccountMandateStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[2])),
                reader.readString(RESPONSE_FIELDS[3]),
                reader.readCustomType(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField) as String?,
                reader.readString(RESPONSE_FIELDS[5])
            )
        }
        fun marshaller() = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, bankAccountId)
            // The enum is written as its rawValue string, mirroring how invoke reads it as a
            // string.
            writer.writeString(RESPONSE_FIELDS[2], mandateStatus.rawValue)
            writer.writeString(RESPONSE_FIELDS[3], mandateConfirmationToken)
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, businessInteractionId)
            writer.writeString(RESPONSE_FIELDS[5], mandateDocumentUrl)
        }
    }

    override fun operationId() = OPERATION_ID
    override fun queryDocument() = QUERY_DOCUMENT
    override fun variables() = variables
    /**
     * Both type parameters are Data, so the parsed data is returned unchanged.
     */
    override fun wrapData(data: Data) = data
    override fun responseFieldMapper() = ResponseFieldMapper { reader: ResponseReader -> Data.invoke(reader) }
    override fun name() = OPERATION_NAME

    /**
     * The anonymous Variables object reads the data class properties, so both of its methods
     * reflect the values given at construction.
     */
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The LinkedHashMap keeps the keys in insertion order: iban when present, then
        // billingAccountId, then holderIsCustomer.
        override fun valueMap() = LinkedHashMap<String, Any?>().apply {
            // When iban.defined is false the "iban" key is left out entirely rather than set to null.
            if (iban.defined) {
                this["iban"] = iban.value
            }
            this["billingAccountId"] = billingAccountId
            this["holderIsCustomer"] = holderIsCustomer
        }

        override fun marshaller() = InputFieldMarshaller { writer ->
            if (iban.defined) {
                writer.writeString("iban", iban.value)
            }
            // The value is written with CustomType.ID to match $billingAccountId: ID! in
            // QUERY_DOCUMENT.
            writer.writeCustom("billingAccountId", CustomType.ID, billingAccountId)
            writer.writeBoolean("holderIsCustomer", holderIsCustomer)
        }
    }

    companion object {
        const val OPERATION_ID = "fadc390851fbf6b2f046f61c1488d40b45407aab1e40b2922464d965673197e0"
        /**
         * The dollar signs are escaped so Kotlin does not treat them as string templates; each
         * selection set must list exactly the fields in the matching RESPONSE_FIELDS array.
         */
        val QUERY_DOCUMENT = "mutation setBankAccount(\$iban: String, \$billingAccountId: ID!, \$holderIsCustomer: Boolean!) {\n" + "  customer {\n" + "    __typename\n" + "    setBankAccount(input: {iban: \$iban, billingAccountId: \$billingAccountId, holderIsCustomer: \$holderIsCustomer}) {\n" + "      __typename\n" + "      bankAccountId\n" + "      mandateStatus\n" + "      mandateConfirmationToken\n" + "      businessInteractionId\n" + "      mandateDocumentUrl\n" + "    }\n" + "  }\n" + "}"
        val OPERATION_NAME = object : OperationName {
            // This returns the same name as the mutation declared in QUERY_DOCUMENT.
            override fun name() = "setBankAccount"
        }
    }
}
