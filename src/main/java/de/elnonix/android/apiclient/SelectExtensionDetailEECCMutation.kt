/*
 * Defines a GraphQL mutation for the Apollo client that sends three ID variables to
 * selectExtensionDetail under customerProduct and turns the reply into nested data classes. The
 * client takes the values and their writer from variables(), sends QUERY_DOCUMENT or OPERATION_ID,
 * and parses the response through responseFieldMapper. Parsing runs top-down: Data.invoke calls
 * CustomerProduct.invoke, which calls SelectExtensionDetail.invoke, which calls
 * ChangeNotice.invoke. Each nested class keeps a private RESPONSE_FIELDS array that both its
 * invoke and its marshaller index by position, so reading and writing use the same fields in the
 * same order.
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

/**
 * Equality and hashCode cover only the three constructor strings, because the variables object is
 * a body property and not a constructor parameter.
 */
data class SelectExtensionDetailEECCMutation(val extensionProduct: String, val detailGroupId: String, val productOfferingId: String) :
        Mutation<SelectExtensionDetailEECCMutation.Data, SelectExtensionDetailEECCMutation.Data, Operation.Variables> {
    /**
     * Transient keeps this field out of Java serialization. The object only reads the three
     * constructor properties and holds no values of its own.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match the variable names declared in QUERY_DOCUMENT. The first key is
        // extensionProduct, not extensionProductId, because that is the name the document
        // declares.
        override fun valueMap(): Map<String, Any> = mapOf<String, Any>(
                "extensionProduct" to extensionProduct,
                "detailGroupId" to detailGroupId,
                "productOfferingId" to productOfferingId
        )

        // Each value is written as CustomType.ID to match the ID! declarations, so the client's
        // adapter for that custom type handles the strings.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("extensionProduct", CustomType.ID, extensionProduct)
            writer.writeCustom("detailGroupId", CustomType.ID, detailGroupId)
            writer.writeCustom("productOfferingId", CustomType.ID, productOfferingId)
        }
    }

    /**
     * Returns the constant as it stands, and nothing here derives it from QUERY_DOCUMENT. If the
     * document is edited, this identifier has to be replaced along with it.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The mutation's data type and its wrapped type are both Data, so no conversion is needed.
     */
    override fun wrapData(data: Data): Data = data

    override fun variables(): Operation.Variables = variables

    /**
     * Parsing starts here and goes down through each class's companion invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { reader -> de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.Data.Companion.invoke(reader) }

    /**
     * customerProduct is non-null because its response field is declared with optional set to
     * false.
     */
    data class Data(val customerProduct: CustomerProduct) : Operation.Data {
        /**
         * Writes with index 0, the same field that invoke reads.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], customerProduct.marshaller()) }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("customerProduct", "customerProduct", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        customerProduct = reader.readObject<CustomerProduct>(RESPONSE_FIELDS[0]) { de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.CustomerProduct.Companion.invoke(it) }
                )
            }
        }
    }

    /**
     * selectExtensionDetail is nullable to match its field, which is declared with optional set to
     * true.
     */
    data class CustomerProduct(val __typename: String, val selectExtensionDetail: SelectExtensionDetail?) {
        /**
         * When selectExtensionDetail is null, writeObject receives a null marshaller and writes
         * the field as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.CustomerProduct.Companion.RESPONSE_FIELDS[0], __typename)
            writer.writeObject(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.CustomerProduct.Companion.RESPONSE_FIELDS[1], selectExtensionDetail?.marshaller())
        }

        companion object {
            /**
             * Each argument entry points at a variable by name. For example, the
             * extensionProductId argument takes the value of the variable extensionProduct, which
             * holds the constructor's extensionProduct string.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    // Field arguments are bound to the operation variables
                    ResponseField.forObject("selectExtensionDetail", "selectExtensionDetail", mapOf<String, Any>(
                            "detailGroupId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "detailGroupId"),
                            "extensionProductId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "extensionProduct"),
                            "productOfferingId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "productOfferingId")
                    ), true, null)
            )

            /**
             * The block passed to readObject builds the nested object, and a null in the response
             * leaves selectExtensionDetail null.
             */
            operator fun invoke(reader: ResponseReader): CustomerProduct {
                return CustomerProduct(
                        __typename = reader.readString(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.CustomerProduct.Companion.RESPONSE_FIELDS[0]),
                        selectExtensionDetail = reader.readObject<SelectExtensionDetail>(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.CustomerProduct.Companion.RESPONSE_FIELDS[1]) { de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.invoke(it) }
                )
            }
        }
    }

    /**
     * id always comes back as a String. changeNotice may be absent.
     */
    data class SelectExtensionDetail(val __typename: String, val id: String, val changeNotice: ChangeNotice?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeObject(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[2], changeNotice?.marshaller())
        }

        companion object {
            /**
             * Index 1 is cast to ResponseField.CustomTypeField at each use, so it has to stay the ID entry and keep this
             * order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forObject("changeNotice", "changeNotice", null, true, null)
            )

            /**
             * readCustomType returns Any, and the result is cast to String. If the adapter for
             * CustomType.ID produces another type, this cast throws.
             */
            operator fun invoke(reader: ResponseReader): SelectExtensionDetail {
                return SelectExtensionDetail(
                        __typename = reader.readString(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[0]),
                        id = reader.readCustomType<Any>(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String,
                        changeNotice = reader.readObject<ChangeNotice>(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[2]) { de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.ChangeNotice.Companion.invoke(it) }
                )
            }
        }
    }

    /**
     * Holds only the type name and the ID of the notice returned by the mutation.
     */
    data class ChangeNotice(val __typename: String, val id: String) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.ChangeNotice.Companion.RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.ChangeNotice.Companion.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
            )

            /**
             * Uses the same read pattern as SelectExtensionDetail. The field at index 1 must stay
             * the ID custom-type entry, or the cast fails.
             */
            operator fun invoke(reader: ResponseReader): ChangeNotice {
                return ChangeNotice(
                        __typename = reader.readString(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.ChangeNotice.Companion.RESPONSE_FIELDS[0]),
                        id = reader.readCustomType<Any>(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.ChangeNotice.Companion.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String
                )
            }
        }
    }

    companion object {
        /**
         * This is the value operationId returns.
         */
        const val OPERATION_ID: String = "d077913de0ff46ebbe5fd111297650ef42ab399511fc2e69db40f1c065e60831"

        /**
         * The dollar signs are escaped so Kotlin does not treat them as templates. The selection
         * sets line up with the RESPONSE_FIELDS arrays: __typename first, then id, then the nested
         * object.
         */
        val QUERY_DOCUMENT: String = "mutation selectExtensionDetailEECC(\$extensionProduct: ID!, \$detailGroupId: ID!, \$productOfferingId: ID!) {\n" +
                "  customerProduct {\n" +
                "    __typename\n" +
                "    selectExtensionDetail(detailGroupId: \$detailGroupId, extensionProductId: \$extensionProduct, productOfferingId: \$productOfferingId) {\n" +
                "      __typename\n" +
                "      id\n" +
                "      changeNotice {\n" +
                "        __typename\n" +
                "        id\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}"

        /**
         * The name must match the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = OperationName { "selectExtensionDetailEECC" }
    }
}
