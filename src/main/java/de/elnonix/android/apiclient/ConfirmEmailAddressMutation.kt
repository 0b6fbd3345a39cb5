package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

data class ConfirmEmailAddressMutation(
    val verificationCode: String
) : Mutation<ConfirmEmailAddressMutation.Data, ConfirmEmailAddressMutation.Data, Operation.Variables> {
    /**
     * Kept out of Java serialization; it only wraps verificationCode, which the data class already
     * holds.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("verificationCode", verificationCode)
        }

        override fun valueMap(): Map<String, Any> {
            // LinkedHashMap keeps the insertion order of the variable entries.
            val result = LinkedHashMap<String, Any>()
            result["verificationCode"] = verificationCode
            return result
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The response and wrapped data are the same Data type, so no conversion is needed.
     */
    override fun wrapData(data: Data): Data = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    data class Data(
        val customer: Customer
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], customer.marshaller())
        }

        companion object {
            /**
             * The marshaller and invoke address fields by index, so keep this array in the order
             * they use.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("customer", "customer", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // customer is declared non-optional, so a missing object throws a
                // NullPointerException here instead of yielding a Data.
                val customer = reader.readObject<Customer>(RESPONSE_FIELDS[0]) { reader ->
                    Customer.invoke(reader)
                }!!

                return Data(
                    customer = customer
                )
            }
        }
    }

    data class Customer(
        val __typename: String,
        val confirmEmailVerification: ConfirmEmailVerification?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null verification result is written back as null rather than being skipped.
            writer.writeObject(RESPONSE_FIELDS[1], confirmEmailVerification?.marshaller())
        }

        companion object {
            /**
             * The argument map binds confirmEmailVerification's verificationCode to the operation
             * variable of the same name, matching the valueMap key and $verificationCode in
             * QUERY_DOCUMENT. The field is optional, so it may come back null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("confirmEmailVerification", "confirmEmailVerification",
                        mapOf("verificationCode" to mapOf("kind" to "Variable", "variableName" to
                        "verificationCode")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Customer {
                // __typename is required; its absence throws.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val confirmEmailVerification = reader.readObject<ConfirmEmailVerification>(RESPONSE_FIELDS[1]) { reader ->
                    ConfirmEmailVerification.invoke(reader)
                }

                return Customer(
                    __typename = __typename,
                    confirmEmailVerification = confirmEmailVerification
                )
            }
        }
    }

    data class ConfirmEmailVerification(
        val __typename: String,
        val ok: Boolean,
        val emailAddress: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], ok)
            writer.writeString(RESPONSE_FIELDS[2], emailAddress)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("ok", "ok", null, false, null),
                ResponseField.forString("emailAddress", "emailAddress", null, false, null)
            )

            /**
             * All three fields are required and each !! throws if the reader returns null.
             */
            operator fun invoke(reader: ResponseReader): ConfirmEmailVerification {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val ok = reader.readBoolean(RESPONSE_FIELDS[1])!!
                val emailAddress = reader.readString(RESPONSE_FIELDS[2])!!

                return ConfirmEmailVerification(
                    __typename = __typename,
                    ok = ok,
                    emailAddress = emailAddress
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "c533ff724d6342f81a214f2591551b5770e91c0e64b78fed22bf5752cfb92fee"

        /**
         * ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin string
         * template. trimMargin removes everything up to and including each leading '|'.
         */
        val QUERY_DOCUMENT: String = """
          |mutation confirmEmailAddress(${'$'}verificationCode: String!) {
          |  customer {
          |    __typename
          |    confirmEmailVerification(verificationCode: ${'$'}verificationCode) {
          |      __typename
          |      ok
          |      emailAddress
          |    }
          |  }
          |}
          """.trimMargin()

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "confirmEmailAddress"
        }
    }
}
