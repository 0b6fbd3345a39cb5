/*
 * Defines a GraphQL mutation for the Apollo client that sets a customer's contact email from a
 * given start date and reports whether it succeeded. The client sends QUERY_DOCUMENT, identified
 * by OPERATION_ID and OPERATION_NAME, together with the values produced by the variables object.
 * The reply is parsed through responseFieldMapper into Data, then Customer, then SetContactEmail.
 * Each of these types reads and writes fields by index into its own RESPONSE_FIELDS array, so the
 * array order and the indexes must agree.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

import de.elnonix.android.apiclient.type.CustomType

import java.util.Date

/**
 * Only email and startDate take part in the generated equals, hashCode and copy; the body fields
 * are not compared.
 */
data class SetContactEmailMutation(val email: String, val startDate: Date) : Mutation<SetContactEmailMutation.Data, SetContactEmailMutation.Data, Operation.Variables> {
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * The operation's data type and wrapped type are both Data, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data>? {
        // Parsing starts at the response root with Data and descends through the nested invoke
        // functions.
        return ResponseFieldMapper { reader -> Data.invoke(reader) }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Marked transient so Java serialization of the mutation skips this anonymous object.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A new map is built on each call and holds the Date object itself, not a formatted
            // string.
            val result = mutableMapOf<String, Any?>()
            result["email"] = email
            result["startDate"] = startDate
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                        writer.writeString("email", email)
            // The Date goes through the custom scalar DATETIME, so the adapter the client has for
            // that type decides its wire format.
            writer.writeCustom("startDate", CustomType.DATETIME, startDate)
            }
        }
    }

    data class SetContactEmail(val __typename: String, val ok: Boolean) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], ok)
            }
        }

        companion object {
            /**
             * Index 0 is __typename and index 1 is ok. Both are marked non-optional, so invoke
             * asserts non-null and throws a NullPointerException if the reply omits either.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                "__typename",
                "__typename",
                null,
                false,
                null),
                ResponseField.forBoolean(
                "ok",
                "ok",
                null,
                false,
                null)
            )

            operator fun invoke(reader: ResponseReader): SetContactEmail {
                return SetContactEmail(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                ok = reader.readBoolean(RESPONSE_FIELDS[1])!!
                )
            }
        }
    }

    data class Customer(val __typename: String, val setContactEmail: SetContactEmail?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null setContactEmail is passed on as a null object marshaller, which writes
                // the field as null.
                writer.writeObject(RESPONSE_FIELDS[1], setContactEmail?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                "__typename",
                "__typename",
                null,
                false,
                null),
                ResponseField.forObject(
                "setContactEmail",
                "setContactEmail",
                mapOf("input" to mapOf("email" to mapOf("kind" to "Variable",
                            "variableName" to "email"
                        ),"notify" to "true",
                        "role" to "PRIVATE",
                        "startDate" to mapOf("kind" to "Variable",
                            "variableName" to "startDate"
                        )
                    )
                ),
                true,
                null)
            )

            operator fun invoke(reader: ResponseReader): Customer {
                return Customer(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                setContactEmail = reader.readObject<SetContactEmail>(RESPONSE_FIELDS[1]) { reader -> SetContactEmail.invoke(reader) }
                )
            }
        }
    }

    data class Data(val customer: Customer) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], customer.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "customer",
                    "customer",
                    null,
                    false,
                    null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    customer = reader.readObject<Customer>(RESPONSE_FIELDS[0]) { reader -> Customer.invoke(reader) }!!
                )
            }
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "setContactEmail"
            }
        }

         const val OPERATION_ID: String = "8fd434c7fee5133dafcb0bbac99c563f386ddd4457b520e9700886b7cfdfe7c8"

         /**
          * notify and role are fixed in the text, so callers cannot change them; they must stay in
          * step with the argument map in Customer.
          */
         val QUERY_DOCUMENT: String = "mutation setContactEmail(\$email: String!, \$startDate: DateTime!) {\n  customer {\n    __typename\n    setContactEmail(input: {email: \$email, notify: true, role: PRIVATE, startDate: \$startDate}) {\n      __typename\n      ok\n    }\n  }\n}"
    }
}
