/*
 * Models a GraphQL mutation that confirms a bank account mandate, for use with Apollo's client
 * API. The caller's input is exposed as the single query variable, and the query document is sent
 * under a fixed operation id and name. The response is read top-down: Data reads customer,
 * Customer reads confirmBankAccountMandate, and that reads the account id and mandate status. Each
 * level's marshaller writes the same fields back, using the same RESPONSE_FIELDS indices its
 * reader uses.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputFieldWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.api.ResponseWriter

import de.elnonix.android.apiclient.type.BankAccountMandateStatus
import de.elnonix.android.apiclient.type.ConfirmBankAccountMandateInput
import de.elnonix.android.apiclient.type.CustomType

data class ConfirmBankAccountMandateMutation(val confirmBankAccountInput: ConfirmBankAccountMandateInput) : Mutation<ConfirmBankAccountMandateMutation.Data, ConfirmBankAccountMandateMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["confirmBankAccountInput"] = confirmBankAccountInput
            return result
        }
        override fun marshaller() = InputFieldMarshaller { writer ->
            writer.writeObject("confirmBankAccountInput", confirmBankAccountInput!!.marshaller())
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * Data is both the raw and the wrapped result type, so the parsed data is returned unchanged.
     */
    override fun wrapData(data: Data): Data = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    companion object {
        @SuppressWarnings("WeakerAccess")
        const val OPERATION_ID: String = "759e3419b7e62d2659cb7e67aaf7c9a9bbd30d95c4e028c1769972ccb851d63b"
        @SuppressWarnings("WeakerAccess")
        val QUERY_DOCUMENT: String = """
        mutation confirmBankAccountMandate(${'$'}confirmBankAccountInput: ConfirmBankAccountMandateInput!) {
          customer {
            __typename
            confirmBankAccountMandate(input: ${'$'}confirmBankAccountInput) {
              __typename
              bankAccountId
              mandateStatus
            }
          }
        }
        """.trimIndent()
        @SuppressWarnings("WeakerAccess")
        val OPERATION_NAME = object : OperationName {
            override fun name(): String = "confirmBankAccountMandate"
        }
    }

    /**
     * The customer field is declared non-optional, so a Data always holds a parsed Customer.
     */
    data class Data(val customer: Customer) : Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], customer!!.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("customer", "customer", null, false, null)
            )
            /**
             * Reads the customer object with a nested reader and hands it to Customer's invoke.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                    customer = reader.readObject<Customer>(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                        Customer(reader)
                    }
            )
        }
    }

    data class Customer(val __typename: String, val confirmBankAccountMandate: ConfirmBankAccountMandate?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Customer.__typename)
            // A null mandate result is written as null through the safe call instead of calling a
            // marshaller.
            writer.writeObject(RESPONSE_FIELDS[1], confirmBankAccountMandate?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("confirmBankAccountMandate", "confirmBankAccountMandate", mapOf("input" to mapOf("kind" to "Variable", "variableName" to "confirmBankAccountInput")), true, null)
            )

            /**
             * Reads the fields in array order: index 0 is the typename and index 1 is the nested
             * mandate result.
             */
            operator fun invoke(reader: ResponseReader): Customer =
                    Customer(
                            __typename = reader.readString(RESPONSE_FIELDS[0]),
                            confirmBankAccountMandate = reader.readObject<ConfirmBankAccountMandate>(RESPONSE_FIELDS[1]) { reader: ResponseReader ->
                                ConfirmBankAccountMandate(reader)
                            }
                    )

        }
    }

     data class ConfirmBankAccountMandate(val __typename: String, val bankAccountId: String, val mandateStatus: BankAccountMandateStatus) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ConfirmBankAccountMandate.__typename)
            // bankAccountId has the GraphQL ID custom type but is held as a String. It must be
            // written through the custom-type field, and the cast is needed because the array is
            // typed as plain ResponseField.
            writer.writeCustom((RESPONSE_FIELDS[1] as ResponseField.CustomTypeField), this@ConfirmBankAccountMandate.bankAccountId)
            // The enum is written as its raw string, which mirrors how invoke reads it.
            writer.writeString(RESPONSE_FIELDS[2], this@ConfirmBankAccountMandate.mandateStatus.rawValue)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("bankAccountId", "bankAccountId", null, false, CustomType.ID, null),
                    ResponseField.forEnum("mandateStatus", "mandateStatus", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): ConfirmBankAccountMandate =
                    ConfirmBankAccountMandate(
                            __typename = reader.readString(RESPONSE_FIELDS[0]),
                            bankAccountId = reader.readCustomType((RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)),
                            mandateStatus = reader.readString(RESPONSE_FIELDS[2]).let { BankAccountMandateStatus.safeValueOf(it) }
                    )
        }
    }
}
