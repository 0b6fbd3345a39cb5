/*
 * Asks a GraphQL server whether a postal address made of postal code, city, street and house
 * number is valid, and parses the reply into nested immutable objects. The four constructor
 * strings are sent through variables() under the names that QUERY_DOCUMENT declares. On a
 * response, responseFieldMapper builds Data, whose reader goes down into Validation and then into
 * ValidatePostalAddress. Each level reads its fields in the order of its own RESPONSE_FIELDS
 * array, and each marshaller writes them back in that same order. Of the objects selected, only
 * the inner validatePostalAddress object may be absent.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

/** Generated query class for ValidatePostalAddress validating a postal address */
data class ValidatePostalAddressQuery(
    val postalCode: String,
    val city: String,
    val street: String,
    val houseNumber: String
) : Query<ValidatePostalAddressQuery.Data, ValidatePostalAddressQuery.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The query's raw data type and its result type are both Data, so wrapData passes the value
     * through unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
    }

    @Transient
    private val variables: Operation.Variables = object: Operation.Variables() {
        // Each key must match a $-variable in QUERY_DOCUMENT. All four values are non-null
        // strings, which matches the String! declarations there.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            put("postalCode", postalCode)
            put("city", city)
            put("street", street)
            put("houseNumber", houseNumber)
        }

        // This writes the same four variables as valueMap, under the same names, so both views of
        // the variables stay identical.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {am -> run {
            am.writeString("postalCode", postalCode)
            am.writeString("city", city)
            am.writeString("street", street)
            am.writeString("houseNumber", houseNumber)
        }}
    }

    override fun variables(): Operation.Variables = variables

    data class Data(val validation: Validation) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { marshaller ->
            run {
                marshaller.writeObject(RESPONSE_FIELDS[0], validation.marshaller())
            }
        }

        companion object {
            /**
             * Index 0 is shared by invoke and marshaller, which keeps reading and writing of the
             * validation field aligned.
             */
            private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(ResponseField.forObject("validation", "validation", null, false, null))

            operator fun invoke(responseReader: ResponseReader) = responseReader.run {
                Data(
                        validation = readObject(RESPONSE_FIELDS[0]) { reader ->
                            Validation.invoke(reader)
                        }
                )
            }
        }
    }

    data class Validation(val __typename: String, val validatePostalAddress: ValidatePostalAddress?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { marshaller ->
            run {
                marshaller.writeString(RESPONSE_FIELDS[0], __typename)
                // When validatePostalAddress is null, the safe call passes null as the object
                // marshaller instead of failing.
                marshaller.writeObject(RESPONSE_FIELDS[1], validatePostalAddress?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map binds each argument of validatePostalAddress to the operation
             * variable of the same name, not to a literal. The true flag marks the field nullable,
             * which is why the property is typed ValidatePostalAddress?.
             */
            private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("validatePostalAddress", "validatePostalAddress",
                            mapOf( "postalCode" to mapOf( "kind" to "Variable", "variableName" to "postalCode"), "city" to mapOf( "kind" to "Variable", "variableName" to "city"), "street" to mapOf( "kind" to "Variable", "variableName" to "street"), "houseNumber" to mapOf( "kind" to "Variable", "variableName" to "houseNumber")),
                    true, null))

            operator fun invoke(responseReader: ResponseReader) = responseReader.run {
                Validation(
                        __typename = readString(RESPONSE_FIELDS[0]),
                        validatePostalAddress = readObject(RESPONSE_FIELDS[1]) { reader ->
                            ValidatePostalAddress.invoke(reader)
                        }
                )
            }
        }
    }

    data class ValidatePostalAddress(val __typename: String, val valid: Boolean) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { marshaller ->
            run {
                marshaller.writeString(RESPONSE_FIELDS[0], __typename)
                marshaller.writeBoolean(RESPONSE_FIELDS[1], valid)
            }
        }

        companion object {
            /**
             * Both fields are non-nullable. valid carries the server's yes-or-no answer for the
             * submitted address.
             */
            private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forBoolean("valid", "valid", null, false, null))

            operator fun invoke(responseReader: ResponseReader) = responseReader.run {
                ValidatePostalAddress(
                        __typename = readString(RESPONSE_FIELDS[0]),
                        valid = readBoolean(RESPONSE_FIELDS[1])
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID = "1e6bdf0d10a9c3217d042ee2b4dd37b38044bd442c54687d9a4367af21d22669"

        /**
         * The \$ escapes stop Kotlin from treating $postalCode and the other names as string
         * templates, so the text keeps literal GraphQL variables. The selected fields, __typename
         * and valid, must stay in step with the RESPONSE_FIELDS arrays above.
         */
        val QUERY_DOCUMENT: String = "query ValidatePostalAddress(\$postalCode: String!, \$city: String!, \$street: String!, \$houseNumber: String!) {\n" +
                "  validation {\n" +
                "    __typename\n" +
                "    validatePostalAddress(postalCode: \$postalCode, city: \$city, street: \$street, houseNumber: \$houseNumber) {\n" +
                "      __typename\n" +
                "      valid\n" +
                "    }\n" +
                "  }\n" +
                "}"

        /**
         * The name returned here matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ValidatePostalAddress"
        }
    }
}
