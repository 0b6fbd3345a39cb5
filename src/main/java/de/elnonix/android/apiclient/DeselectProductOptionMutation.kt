package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller as d_2
import com.apollographql.apollo.api.Mutation as g_2
import com.apollographql.apollo.api.Operation as h_2
import com.apollographql.apollo.api.OperationName as i_2
import com.apollographql.apollo.api.ResponseField as l
import com.apollographql.apollo.api.ResponseFieldMapper as m
import com.apollographql.apollo.api.ResponseFieldMarshaller as n
import com.apollographql.apollo.api.ResponseReader as o
import de.elnonix.android.apiclient.type.CustomType

data class DeselectProductOptionMutation(
    val cartId: String,
    val optionId: String
) : g_2<DeselectProductOptionMutation.Data, DeselectProductOptionMutation.Data, h_2.Variables> {
    /**
     * Left out of Java serialization; marshaller and valueMap read cartId and optionId from the
     * enclosing mutation each time they are called.
     */
    @Transient
    private val variables: h_2.Variables = object : h_2.Variables() {
        override fun marshaller(): d_2 = d_2 { writer ->
            writer.writeCustom("cartId", CustomType.ID, this@DeselectProductOptionMutation.cartId)
            writer.writeCustom("optionId", CustomType.ID, this@DeselectProductOptionMutation.optionId)
        }

        // Keys must match the variable names in the query document exactly.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["cartId"] = cartId
            result["optionId"] = optionId
            return result
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): h_2.Variables = variables

    override fun name(): i_2 = OPERATION_NAME

    /**
     * Data serves as both the raw and the wrapped result, so it is returned unchanged.
     */
    override fun wrapData(data: Data): Data = data

    override fun responseFieldMapper(): m<Data> = m { reader ->
        return@m Data(reader)
    }

    data class Data(
        val customerProduct: CustomerProduct
    ) : h_2.Data {
        override fun marshaller(): n = n { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], customerProduct.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                l.forObject("customerProduct", "customerProduct", null, false, null)
            )

            operator fun invoke(reader: o): Data {
                val customerProduct = reader.readObject<CustomerProduct>(RESPONSE_FIELDS[0]) { reader -> CustomerProduct(reader) }

                return Data(customerProduct)
            }
        }
    }

    data class CustomerProduct(
        val __typename: String,
        val setOptionInChangeCart: SetOptionInChangeCart?
    ) {
        fun marshaller(): n = n { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)

            // Null stays null here when the mutation returned no result.
            writer.writeObject(RESPONSE_FIELDS[1], setOptionInChangeCart?.marshaller())
        }

        companion object {
            /**
             * Field order matters: marshaller and invoke address these entries by index, so
             * reordering here silently swaps fields.
             */
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                l.forString("__typename", "__typename", null, false, null),
                l.forObject("setOptionInChangeCart", "setOptionInChangeCart", mapOf(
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

            /**
             * The argument map above binds cartId and optionId to the operation variables, while
             * selectionState is fixed to DESELECT, matching the query document.
             */
            operator fun invoke(reader: o): CustomerProduct {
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
        fun marshaller(): n = n { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)

            // A null messages list writes no items.
            writer.writeList(RESPONSE_FIELDS[1], messages) { list, listItemWriter ->
                list?.forEach {
                    listItemWriter.writeString(it)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                l.forString("__typename", "__typename", null, false, null),
                l.forList("messages", "messages", null, true, null)
            )

            operator fun invoke(reader: o): SetOptionInChangeCart {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val messages = reader.readList(RESPONSE_FIELDS[1]) { itemReader -> itemReader.readString() }

                return SetOptionInChangeCart(
                    __typename = __typename,
                    messages = messages
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "e5cc38c7a6b5c076a5d7c48e0f1e6a6a6c8ef68ee7520b5756e221c0144969c6"

        /**
         * The raw string writes each dollar sign as ${'$'} because a bare dollar would start a
         * Kotlin template, and trimMargin strips everything up to each leading bar.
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

        val OPERATION_NAME: i_2 = i_2 { "DeselectProductOption" }
    }
}
