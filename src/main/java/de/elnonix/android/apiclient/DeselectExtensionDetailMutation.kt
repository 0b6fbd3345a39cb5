/*
 * Defines a GraphQL mutation that deselects an extension detail on a customer product, built from
 * three ID strings. The Apollo runtime sends QUERY_DOCUMENT with the values from the variables
 * object. It then parses the response through responseFieldMapper, which calls the companion
 * invoke functions in the chain Data, CustomerProduct, DeselectExtensionDetail. Each reads its
 * fields by position in its own RESPONSE_FIELDS array. Each marshaller writes the same fields back
 * in the same order, so an array and its readers and writers must be changed together.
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

data class DeselectExtensionDetailMutation(val extensionProduct: String, val detailGroupId: String, val productOfferingId: String) : Mutation<DeselectExtensionDetailMutation.Data, DeselectExtensionDetailMutation.Data, Operation.Variables> {
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Returns the parsed data unchanged, which is why Data appears as both type arguments in the
     * Mutation declaration.
     */
    override fun wrapData(data: Data): Data {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Starts the parse chain: Data.invoke reads customerProduct, whose invoke in turn reads
        // deselectExtensionDetail.
        return ResponseFieldMapper { Data(it) }
    }

    override fun toString(): String {
        return "DeselectExtensionDetailMutation(extensionProduct=$extensionProduct, detailGroupId=$detailGroupId, productOfferingId=$productOfferingId)"
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    data class Data(
            val customerProduct: CustomerProduct
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], this.customerProduct.marshaller())
            }
        }

        companion object {
            /**
             * The field is declared non-optional (the false argument), so the response is expected
             * to always carry customerProduct.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("customerProduct", "customerProduct", null, false, null))
            operator fun invoke(reader: ResponseReader): Data {
                return Data(reader.readObject(Data.RESPONSE_FIELDS[0]) { CustomerProduct(it) })
            }
        }
    }

    data class CustomerProduct(
            val __typename: String,
            val deselectExtensionDetail: DeselectExtensionDetail?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                // A missing deselectExtensionDetail passes a null marshaller, which matches the
                // field being declared optional in RESPONSE_FIELDS.
                writer.writeObject(RESPONSE_FIELDS[1], this.deselectExtensionDetail?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map links each GraphQL argument to a variable by name; note that the
             * argument extensionProductId reads the variable extensionProduct, whose name must
             * match the key in valueMap.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("deselectExtensionDetail", "deselectExtensionDetail", mapOf<String, Any>("detailGroupId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "detailGroupId"), "extensionProductId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "extensionProduct"), "productOfferingId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "productOfferingId")), true, null))
            operator fun invoke(reader: ResponseReader): CustomerProduct {
                return CustomerProduct(reader.readString(RESPONSE_FIELDS[0]), reader.readObject(RESPONSE_FIELDS[1]) { DeselectExtensionDetail(it) })
            }
        }
    }

    data class DeselectExtensionDetail(
            val __typename: String,
            val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                // The cast is needed because writeCustom takes a CustomTypeField, and index 1 was
                // built with forCustomType using the ID scalar.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null))
            operator fun invoke(reader: ResponseReader): DeselectExtensionDetail {
                // The ID scalar is read as a String and cast so the non-null id property can be
                // set.
                return DeselectExtensionDetail(reader.readString(RESPONSE_FIELDS[0]), reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String)
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "a003fe215818a1096d60b8394c80adba68e6af059b58d112380b1be40e922ecd"

        /**
         * Each dollar sign is escaped so Kotlin does not treat it as string interpolation, and the
         * three variable names must match the keys in valueMap.
         */
        val QUERY_DOCUMENT: String = "mutation deselectExtensionDetail(\$extensionProduct: ID!, \$detailGroupId: ID!, \$productOfferingId: ID!) {\n" +
                "  customerProduct {\n" +
                "    __typename\n" +
                "    deselectExtensionDetail(detailGroupId: \$detailGroupId, extensionProductId: \$extensionProduct, productOfferingId: \$productOfferingId) {\n" +
                "      __typename\n" +
                "      id\n" +
                "    }\n" +
                "  }\n" +
                "}"

        /**
         * Returned by name() and equal to the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "deselectExtensionDetail"
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            return mapOf("extensionProduct" to extensionProduct,
                    "detailGroupId" to detailGroupId,
                    "productOfferingId" to productOfferingId)
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("extensionProduct", CustomType.ID, extensionProduct)
                writer.writeCustom("detailGroupId", CustomType.ID, detailGroupId)
                writer.writeCustom("productOfferingId", CustomType.ID, productOfferingId)
            }
        }
    }
}
