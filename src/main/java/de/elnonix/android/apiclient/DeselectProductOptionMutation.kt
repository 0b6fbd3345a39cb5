/*
 * Describes one GraphQL mutation for the Apollo client that sets an option's selection state to
 * DESELECT in a cart, given a cart id and an option id. The client reads the query text, operation
 * id, name and variables from this object and sends them. It then parses the response through
 * responseFieldMapper, which builds Data, then CustomerProduct, then SetOptionInChangeCart from
 * nested readers. Each response class also has a marshaller that writes its fields back in the
 * same order, using the same field descriptors it was read with.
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

data class DeselectProductOptionMutation(
    val cartId: String,
    val optionId: String
) : Mutation<DeselectProductOptionMutation.Data, DeselectProductOptionMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Both ids are written as the ID custom type, matching the ID! declarations in the query
        // text. The keys must equal the variable names used there and in the argument map of
        // CustomerProduct's field.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("cartId", CustomType.ID, this@DeselectProductOptionMutation.cartId)
            writer.writeCustom("optionId", CustomType.ID, this@DeselectProductOptionMutation.optionId)
        }

        // Gives the same two values as a plain map keyed by variable name, without the custom
        // type. A new map is built on each call.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["cartId"] = cartId
            result["optionId"] = optionId
            return result
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data serves as the result type unchanged, so no wrapping happens.
     */
    override fun wrapData(data: Data): Data = data

    /**
     * Parsing starts here: the root reader goes to Data's invoke, which reads each nested object
     * in turn.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        return@ResponseFieldMapper Data(reader)
    }

    data class Data(
        val customerProduct: CustomerProduct
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], customerProduct.marshaller())
        }

        companion object {
            /**
             * The field is non-null. Index 0 is shared by marshaller and invoke, so both depend on
             * this array's order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("customerProduct", "customerProduct", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                val customerProduct = reader.readObject<CustomerProduct>(RESPONSE_FIELDS[0]) { reader -> CustomerProduct(reader) }

                return Data(customerProduct)
            }
        }
    }

    data class CustomerProduct(
        val __typename: String,
        val setOptionInChangeCart: SetOptionInChangeCart?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)

            writer.writeObject(RESPONSE_FIELDS[1], setOptionInChangeCart?.marshaller())
        }

        companion object {
            /**
             * The argument map mirrors the query's input object. cartId and optionId refer to the
             * operation variables by name, while selectionState is the fixed enum DESELECT, so
             * this class can only deselect. The field is declared nullable, so an absent result is
             * read as null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("setOptionInChangeCart", "setOptionInChangeCart", mapOf(
                    "input" to mapOf(
                        "cartId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "cartId"
                        ),
                        "optionId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "optionId"
                        ),
                        "selectionState" to "DESELECT"
                    )), true, null)
            )

            operator fun invoke(reader: ResponseReader): CustomerProduct {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val setOptionInChangeCart = reader.readObject<SetOptionInChangeCart>(RESPONSE_FIELDS[1]) { reader -> SetOptionInChangeCart(reader) }

                return CustomerProduct(
                    __typename = __typename,
                    setOptionInChangeCart = setOptionInChangeCart
                )
            }
        }
    }

    data class SetOptionInChangeCart(
        val __typename: String,
        val messages: List<String>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)

            // A null messages list is passed to writeList as it is, and the safe call then writes
            // no items.
            writer.writeList(RESPONSE_FIELDS[1], messages) { list, listItemWriter ->
                list?.forEach {
                    listItemWriter.writeString(it)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("messages", "messages", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SetOptionInChangeCart {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Each item is read as a string. The whole list may be null because the field is
                // declared nullable.
                val messages = reader.readList(RESPONSE_FIELDS[1]) { itemReader -> itemReader.readString() }

                return SetOptionInChangeCart(
                    __typename = __typename,
                    messages = messages
                )
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() as this operation's identifier.
         */
        const val OPERATION_ID: String = "e5cc38c7a6b5c076a5d7c48e0f1e6a6a6c8ef68ee7520b5756e221c0144969c6"

        /**
         * trimMargin strips each line up to and including the bar. The ${'$'} escapes yield
         * literal dollar signs for the GraphQL variables.
         */
        val QUERY_DOCUMENT: String = """
        |mutation DeselectProductOption(${'$'}cartId: ID!, ${'$'}optionId: ID!) {
        |  customerProduct {
        |    __typename
        |    setOptionInChangeCart(input: {cartId: ${'$'}cartId, optionId: ${'$'}optionId, selectionState: DESELECT}) {
        |      __typename
        |      messages
        |    }
        |  }
        |}
        """.trimMargin()

        /**
         * Matches the operation name in the query text.
         */
        val OPERATION_NAME: OperationName = OperationName { "DeselectProductOption" }
    }
}
