/*
 * Runs the getCreditInstitution GraphQL query through the Apollo client, sending the IBAN as the
 * single variable and reading the answer into a nested Data → Validation → ValidateIban tree.
 * Parsing starts at responseFieldMapper, whose Data factory reads the validation object, which in
 * turn reads the optional validateIban object. Each nested type's marshaller writes the same
 * fields back in the same order. Each RESPONSE_FIELDS array is indexed by position, so the reader,
 * the marshaller and the array must stay in step.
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
import com.apollographql.apollo.api.ResponseWriter

data class GetCreditInstitutionQuery(val iban: String) : Query<GetCreditInstitutionQuery.Data, GetCreditInstitutionQuery.Data, Operation.Variables> {

    /**
     * Kept out of Java serialization. Both valueMap and marshaller read iban from the enclosing
     * query when called, so the two give the same value for the "iban" key.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["iban"] = this@GetCreditInstitutionQuery.iban
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("iban", this@GetCreditInstitutionQuery.iban)
            }
        }

    }

    /**
     * Returns the same literal as OPERATION_ID. The two strings are written separately, so
     * changing one requires changing the other.
     */
    override fun operationId(): String {
        return "d36b74c6fa94b3a0d2c8f595dd71c5b70f58238e3053d5afac7bdeefa752fb9d"
    }

    /**
     * Must match QUERY_DOCUMENT and the field names in the RESPONSE_FIELDS arrays. `$iban` is
     * escaped so Kotlin does not treat it as a string template.
     */
    override fun queryDocument(): String {
        return "query getCreditInstitution(\$iban: String!) {\n  validation {\n    __typename\n    validateIban(iban:\$iban) {\n      __typename\n      bankName\n      bic\n    }\n  }\n}"
    }

    /**
     * The parsed and wrapped data types are both Data, so the parsed value is returned unchanged.
     */
    override fun wrapData(data: Data): Data {
        return data
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Delegates to the Data companion invoke, which starts the top-down read of the response.
        return ResponseFieldMapper { de.elnonix.android.apiclient.GetCreditInstitutionQuery.Data(it) }
    }


    companion object {

        const val OPERATION_ID: String = "d36b74c6fa94b3a0d2c8f595dd71c5b70f58238e3053d5afac7bdeefa752fb9d"

        val QUERY_DOCUMENT: String = "query getCreditInstitution(\$iban: String!) {\n  validation {\n    __typename\n    validateIban(iban:\$iban) {\n      __typename\n      bankName\n      bic\n    }\n  }\n}"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getCreditInstitution"
            }
        }
    }

    data class Data(val validation: Validation) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeObject(RESPONSE_FIELDS[0], validation.marshaller())
            }
        }


        companion object {

            /**
             * validation is declared non-optional (false), and invoke applies !! to it, so a
             * response without this object throws a NullPointerException.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("validation", "validation", null, false, null))

            operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject<Validation>(RESPONSE_FIELDS[0], {
                    Validation(it)
                })!!)
        }

    }

    data class Validation(val __typename: String, val validateIban: de.elnonix.android.apiclient.GetCreditInstitutionQuery.ValidateIban?) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // When validateIban is null, a null marshaller is passed, so the field is written
                // as null.
                writer.writeObject(RESPONSE_FIELDS[1], validateIban?.marshaller())
            }
        }


        companion object {

            /**
             * validateIban is optional (true). Its argument map binds the field's iban argument to
             * the operation variable "iban" supplied by valueMap.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("validateIban", "validateIban", mapOf("iban" to mapOf("kind" to "Variable", "variableName" to "iban")), true, null))

            operator fun invoke(reader: ResponseReader): Validation {
                return Validation(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject<ValidateIban>(RESPONSE_FIELDS[1], {
                        ValidateIban(it)
                    }))
            }
        }

    }

    data class ValidateIban(val __typename: String, val bankName: String?, val bic: String?) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], bankName)
                writer.writeString(RESPONSE_FIELDS[2], bic)
            }
        }


        companion object {

            /**
             * Only __typename is required, and invoke forces it with !!. bankName and bic may be
             * null, for example when the server finds no bank for the IBAN.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("bankName", "bankName", null, true, null), ResponseField.forString("bic", "bic", null, true, null))

            operator fun invoke(reader: ResponseReader): ValidateIban =
                ValidateIban(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2]))
        }

    }

}
