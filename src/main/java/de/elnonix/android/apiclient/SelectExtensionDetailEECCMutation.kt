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

data class SelectExtensionDetailEECCMutation(val extensionProduct: String, val detailGroupId: String, val productOfferingId: String) :
        g_2<SelectExtensionDetailEECCMutation.Data, SelectExtensionDetailEECCMutation.Data, h_2.Variables> {
    /**
     * Built only from the three constructor properties, so it is left out of Java serialization.
     * The data class equals and hashCode ignore it anyway.
     */
    @Transient
    private val variables: h_2.Variables = object : h_2.Variables() {
        // Keys must match the $-declared names in QUERY_DOCUMENT exactly, not the argument names
        // they feed.
        override fun valueMap(): Map<String, Any> = mapOf<String, Any>(
                "extensionProduct" to extensionProduct,
                "detailGroupId" to detailGroupId,
                "productOfferingId" to productOfferingId
        )

        override fun marshaller(): d_2 = d_2 { writer ->
            writer.writeCustom("extensionProduct", CustomType.ID, extensionProduct)
            writer.writeCustom("detailGroupId", CustomType.ID, detailGroupId)
            writer.writeCustom("productOfferingId", CustomType.ID, productOfferingId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): i_2 = OPERATION_NAME

    /**
     * Data serves as both the raw and wrapped type, so it is returned unchanged.
     */
    override fun wrapData(data: Data): Data = data

    override fun variables(): h_2.Variables = variables

    override fun responseFieldMapper(): m<Data> = m<Data> { reader -> de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.Data.Companion.invoke(reader) }

    data class Data(val customerProduct: CustomerProduct) : h_2.Data {
        override fun marshaller(): n = n { writer -> writer.writeObject(RESPONSE_FIELDS[0], customerProduct.marshaller()) }

        companion object {
            /**
             * The marshaller and invoke address these entries by position, so reordering this
             * array breaks both.
             */
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                    l.forObject("customerProduct", "customerProduct", null, false, null)
            )

            operator fun invoke(reader: o): Data {
                return Data(
                        customerProduct = reader.readObject<CustomerProduct>(RESPONSE_FIELDS[0]) { de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.CustomerProduct.Companion.invoke(it) }
                )
            }
        }
    }

    /**
     * selectExtensionDetail is nullable, so the marshaller passes null through rather than calling
     * marshaller on it.
     */
    data class CustomerProduct(val __typename: String, val selectExtensionDetail: SelectExtensionDetail?) {
        fun marshaller(): n = n { writer ->
            writer.writeString(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.CustomerProduct.Companion.RESPONSE_FIELDS[0], __typename)
            writer.writeObject(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.CustomerProduct.Companion.RESPONSE_FIELDS[1], selectExtensionDetail?.marshaller())
        }

        companion object {
            /**
             * The argument names here are the schema's, the values are variable names:
             * extensionProductId takes $extensionProduct. Both must stay in step with the
             * selectExtensionDetail call in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                    l.forString("__typename", "__typename", null, false, null),
                    // Field arguments are bound to the operation variables
                    l.forObject("selectExtensionDetail", "selectExtensionDetail", mapOf<String, Any>(
                            "detailGroupId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "detailGroupId"),
                            "extensionProductId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "extensionProduct"),
                            "productOfferingId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "productOfferingId")
                    ), true, null)
            )

            operator fun invoke(reader: o): CustomerProduct {
                return CustomerProduct(
                        __typename = reader.readString(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.CustomerProduct.Companion.RESPONSE_FIELDS[0]),
                        selectExtensionDetail = reader.readObject<SelectExtensionDetail>(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.CustomerProduct.Companion.RESPONSE_FIELDS[1]) { de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.invoke(it) }
                )
            }
        }
    }

    /**
     * changeNotice may be absent. Both id fields are non-null Kotlin Strings.
     */
    data class SelectExtensionDetail(val __typename: String, val id: String, val changeNotice: ChangeNotice?) {
        fun marshaller(): n = n { writer ->
            writer.writeString(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[1] as l.CustomTypeField, id)
            writer.writeObject(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[2], changeNotice?.marshaller())
        }

        companion object {
            /**
             * Index 1 is cast to l.CustomTypeField at each use, so it has to stay the ID entry and keep this
             * order.
             */
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                    l.forString("__typename", "__typename", null, false, null),
                    l.forCustomType("id", "id", null, false, CustomType.ID, null),
                    l.forObject("changeNotice", "changeNotice", null, true, null)
            )

            operator fun invoke(reader: o): SelectExtensionDetail {
                return SelectExtensionDetail(
                        __typename = reader.readString(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[0]),
                        id = reader.readCustomType<Any>(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[1] as l.CustomTypeField) as String,
                        changeNotice = reader.readObject<ChangeNotice>(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[2]) { de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.ChangeNotice.Companion.invoke(it) }
                )
            }
        }
    }

    data class ChangeNotice(val __typename: String, val id: String) {
        fun marshaller(): n = n { writer ->
            writer.writeString(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.ChangeNotice.Companion.RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.ChangeNotice.Companion.RESPONSE_FIELDS[1] as l.CustomTypeField, id)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                    l.forString("__typename", "__typename", null, false, null),
                    l.forCustomType("id", "id", null, false, CustomType.ID, null)
            )

            operator fun invoke(reader: o): ChangeNotice {
                return ChangeNotice(
                        __typename = reader.readString(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.ChangeNotice.Companion.RESPONSE_FIELDS[0]),
                        id = reader.readCustomType<Any>(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.ChangeNotice.Companion.RESPONSE_FIELDS[1] as l.CustomTypeField) as String
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "d077913de0ff46ebbe5fd111297650ef42ab399511fc2e69db40f1c065e60831"

        /**
         * Each \$ is escaped so Kotlin keeps the literal GraphQL variable name instead of
         * interpolating a property.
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
         * Must equal the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: i_2 = i_2 { "selectExtensionDetailEECC" }
    }
}
