package de.elnonix.android.apiclient

import d.a.a.h.d_2
import d.a.a.h.g_2
import d.a.a.h.h_2
import d.a.a.h.i_2
import d.a.a.h.l
import d.a.a.h.m
import d.a.a.h.n
import d.a.a.h.o

import de.elnonix.android.apiclient.type.CustomType

data class SelectExtensionDetailEECCMutation(val extensionProduct: String, val detailGroupId: String, val productOfferingId: String) :
        g_2<SelectExtensionDetailEECCMutation.Data, SelectExtensionDetailEECCMutation.Data, h_2.b_2> {
    /**
     * Built only from the three constructor properties, so it is left out of Java serialization.
     * The data class equals and hashCode ignore it anyway.
     */
    @Transient
    private val variables: h_2.b_2 = object : h_2.b_2 {
        // Keys must match the $-declared names in QUERY_DOCUMENT exactly, not the argument names
        // they feed.
        override fun valueMap(): Map<String, Any> = mapOf<String, Any>(
                "extensionProduct" to extensionProduct,
                "detailGroupId" to detailGroupId,
                "productOfferingId" to productOfferingId
        )

        override fun marshaller(): d_2 = d_2 { writer ->
            writer.b("extensionProduct", CustomType.ID, extensionProduct)
            writer.b("detailGroupId", CustomType.ID, detailGroupId)
            writer.b("productOfferingId", CustomType.ID, productOfferingId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): i_2 = OPERATION_NAME

    /**
     * Data serves as both the raw and wrapped type, so it is returned unchanged.
     */
    override fun wrapData(data: Data): Data = data

    override fun variables(): h_2.b_2 = variables

    override fun responseFieldMapper(): m<Data> = m<Data> { reader -> de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.Data.Companion.invoke(reader) }

    data class Data(val customerProduct: CustomerProduct) : h_2.a {
        override fun marshaller(): n = n { writer -> writer.g(RESPONSE_FIELDS[0], customerProduct.marshaller()) }

        companion object {
            /**
             * The marshaller and invoke address these entries by position, so reordering this
             * array breaks both.
             */
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                    l.k("customerProduct", "customerProduct", null, false, null)
            )

            operator fun invoke(reader: o): Data {
                return Data(
                        customerProduct = reader.b<CustomerProduct>(RESPONSE_FIELDS[0]) { de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.CustomerProduct.Companion.invoke(it) }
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
            writer.e(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.CustomerProduct.Companion.RESPONSE_FIELDS[0], __typename)
            writer.g(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.CustomerProduct.Companion.RESPONSE_FIELDS[1], selectExtensionDetail?.marshaller())
        }

        companion object {
            /**
             * The argument names here are the schema's, the values are variable names:
             * extensionProductId takes $extensionProduct. Both must stay in step with the
             * selectExtensionDetail call in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                    l.l("__typename", "__typename", null, false, null),
                    // Field arguments are bound to the operation variables
                    l.k("selectExtensionDetail", "selectExtensionDetail", mapOf<String, Any>(
                            "detailGroupId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "detailGroupId"),
                            "extensionProductId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "extensionProduct"),
                            "productOfferingId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "productOfferingId")
                    ), true, null)
            )

            operator fun invoke(reader: o): CustomerProduct {
                return CustomerProduct(
                        __typename = reader.h(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.CustomerProduct.Companion.RESPONSE_FIELDS[0]),
                        selectExtensionDetail = reader.b<SelectExtensionDetail>(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.CustomerProduct.Companion.RESPONSE_FIELDS[1]) { de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.invoke(it) }
                )
            }
        }
    }

    /**
     * changeNotice may be absent. Both id fields are non-null Kotlin Strings.
     */
    data class SelectExtensionDetail(val __typename: String, val id: String, val changeNotice: ChangeNotice?) {
        fun marshaller(): n = n { writer ->
            writer.e(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[0], __typename)
            writer.b(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[1] as l.c_2, id)
            writer.g(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[2], changeNotice?.marshaller())
        }

        companion object {
            /**
             * Index 1 is cast to l.c_2 at each use, so it has to stay the ID entry and keep this
             * order.
             */
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                    l.l("__typename", "__typename", null, false, null),
                    l.e("id", "id", null, false, CustomType.ID, null),
                    l.k("changeNotice", "changeNotice", null, true, null)
            )

            operator fun invoke(reader: o): SelectExtensionDetail {
                return SelectExtensionDetail(
                        __typename = reader.h(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[0]),
                        id = reader.a<Any>(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[1] as l.c_2) as String,
                        changeNotice = reader.b<ChangeNotice>(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.SelectExtensionDetail.Companion.RESPONSE_FIELDS[2]) { de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.ChangeNotice.Companion.invoke(it) }
                )
            }
        }
    }

    data class ChangeNotice(val __typename: String, val id: String) {
        fun marshaller(): n = n { writer ->
            writer.e(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.ChangeNotice.Companion.RESPONSE_FIELDS[0], __typename)
            writer.b(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.ChangeNotice.Companion.RESPONSE_FIELDS[1] as l.c_2, id)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                    l.l("__typename", "__typename", null, false, null),
                    l.e("id", "id", null, false, CustomType.ID, null)
            )

            operator fun invoke(reader: o): ChangeNotice {
                return ChangeNotice(
                        __typename = reader.h(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.ChangeNotice.Companion.RESPONSE_FIELDS[0]),
                        id = reader.a<Any>(de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation.ChangeNotice.Companion.RESPONSE_FIELDS[1] as l.c_2) as String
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
