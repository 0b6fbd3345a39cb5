/*
 * Defines a GraphQL mutation for the Apollo client. It sends a ReserveTerminate value under the
 * variable "input" and maps the reply into nested data classes. The client parses the reply
 * through responseFieldMapper, which calls Data.invoke, then CustomerProduct.invoke, then
 * ReserveTermination.invoke. Each of these reads its fields by position from its own
 * RESPONSE_FIELDS array. The marshaller methods walk the same arrays to write objects back out, so
 * reading and writing must use matching indexes.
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
import de.elnonix.android.apiclient.type.ReserveTerminate

import java.util.LinkedHashMap

data class ReserveTerminationMutation(val input: ReserveTerminate) : Mutation<ReserveTerminationMutation.Data, ReserveTerminationMutation.Data, Operation.Variables> {
    @Transient private val variables: Operation.Variables = object :
            Operation.Variables() {
        // A LinkedHashMap keeps insertion order, and with a single put it holds only the "input"
        // key.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply { put("input", input) }
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> writer.writeObject("input", input.marshaller()) }
    }
    override fun queryDocument(): String = QUERY_DOCUMENT
    /**
     * Data is both the raw and the wrapped type here, so the parsed value passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data
    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }
    override fun name(): OperationName = OPERATION_NAME
    override fun operationId(): String = OPERATION_ID

    data class Data(
        val customerProduct: CustomerProduct
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], customerProduct.marshaller())
        }

        companion object {
            /**
             * customerProduct is declared non-null, and invoke unwraps it with !!, so a reply
             * without customerProduct throws a NullPointerException.
             */
            private val RESPONSE_FIELDS = arrayOf( ResponseField.forObject("customerProduct", "customerProduct", null, false,  null  ) )
            operator fun invoke(reader: ResponseReader): Data {
                return Data(         reader.readObject<CustomerProduct>(RESPONSE_FIELDS[0]) { reader -> CustomerProduct.invoke(reader) }!!
                )
            }
        }
    }

    data class CustomerProduct(
        val __typename: String,
        val reserveTermination: ReserveTermination?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null reserveTermination is written as a null object, which the nullable flag on
            // its field definition permits.
            writer.writeObject(RESPONSE_FIELDS[1], reserveTermination?.marshaller())
        }

        companion object {
            /**
             * The argument map on reserveTermination tells the client that its input argument
             * comes from the operation variable named input, matching $input in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS = arrayOf( ResponseField.forString("__typename", "__typename", null, false,  null  ),
                    ResponseField.forObject("reserveTermination", "reserveTermination", mapOf(
                            "input" to  mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "input"
                            )
                    ), true,  null  ) )
            operator fun invoke(reader: ResponseReader): CustomerProduct {
                return CustomerProduct(         reader.readString(RESPONSE_FIELDS[0])!!,
                        reserveTermination = reader.readObject<ReserveTermination>(RESPONSE_FIELDS[1       ]) { reader -> ReserveTermination.invoke(reader) }
                )
            }
        }
    }

    data class ReserveTermination(
        val __typename: String,
        val ok: Boolean,
        val orderId: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], ok)
            // The cast holds only because index 2 was built with forCustomType; orderId is written
            // through the ID custom scalar.
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, orderId)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf( ResponseField.forString("__typename", "__typename", null, false,  null  ),
                    ResponseField.forBoolean("ok", "ok", null, false,  null  ),
                    ResponseField.forCustomType("orderId", "orderId", null, true, CustomType.ID,  null  ) )
            operator fun invoke(reader: ResponseReader): ReserveTermination {
                // __typename and ok are required and unwrapped with !!, so a null for either
                // throws. orderId may be null and is read as a String through the ID custom type.
                return ReserveTermination(         reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readBoolean(RESPONSE_FIELDS[1])!!,
                        reader.readCustomType<String>(RESPONSE_FIELDS[2 ] as ResponseField.CustomTypeField)
                )
            }
        }
    }
    companion object {
        /**
         * This fixed value is what operationId returns.
         */
        const val OPERATION_ID = "972b7f7eb412cc54730236d21f502a1cb219cf75ae4937e5e3678df30263adf2"
        /**
         * This is the text sent to the server. Its selection of fields must match the names in the
         * three RESPONSE_FIELDS arrays, because the readers look fields up by those names.
         */
        val QUERY_DOCUMENT: String = "mutation reserveTermination(\$input: ReserveTerminate!) {\n  customerProduct {\n    __typename\n    reserveTermination(input: \$input) {\n      __typename\n      ok\n      orderId\n    }\n  }\n}"
        val OPERATION_NAME: OperationName = OperationName { "reserveTermination" }
    }
}
