/*
 * Defines a GraphQL query for the Apollo runtime that fetches the customer products of the current
 * user, each with its id and a selfcare portal landing page URL, scoped by a customer filter
 * string. The outer class hands the client its operation id, query text, name and variables. Its
 * responseFieldMapper starts the parse, which runs down through the nested Data, Me,
 * CustomerProduct, ExtensionInfo and SelfcarePortalLandingPage classes. Each of these reads its
 * fields in its invoke operator and writes them back in marshaller. Both use positions in a
 * private RESPONSE_FIELDS array, so those indexes must stay in step with the array order.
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
import de.elnonix.android.apiclient.type.CustomType

/**
 * customerFilter is the only input, and it feeds both the variables and the equality of two query
 * instances.
 */
data class ContractExtensionUrlQuery(val customerFilter: String) :
        Query<ContractExtensionUrlQuery.Data, ContractExtensionUrlQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {
            // The key matches the $customerFilter variable declared in QUERY_DOCUMENT. For
            // example, a filter of "abc" yields the map {customerFilter=abc}.
            override fun valueMap(): Map<String, Any?> {
                val result = mutableMapOf<String, Any?>()
                result["customerFilter"] = customerFilter
                return result
            }

            // The variable is written as a string. The query declares it String! and the Kotlin
            // type is non-null, so the two agree.
            override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
                writer -> writer.writeString("customerFilter", customerFilter)
            }
        }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The query's data type and its wrapped type are both Data, so the data is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Each response is parsed by handing its reader to Data.invoke. Each level below then builds
     * its own children.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { Data(it) }

    companion object {
        const val OPERATION_ID = "6768ae8c0aa871a7fddec4b5631d5a4681166addad925eac24591d1a5b4527a0"

        /**
         * The field names and nesting in this text must match the RESPONSE_FIELDS arrays below.
         * The "... on Customer" fragment requests customerProducts only when me resolves to a
         * Customer.
         */
        val QUERY_DOCUMENT: String =
"query contractExtensionUrl(\$customerFilter: String!) {\n" + "  me(acceptedCustomerFilter: \$customerFilter) {\n" + "    __typename\n" +
"    ... on Customer {\n" + "      customerProducts {\n" + "        __typename\n" + "        id\n" + "        extensionInfo {\n" +
"          __typename\n" + "          selfcarePortalLandingPage {\n" + "            __typename\n" + "            url\n" + "          }\n" +
"        }\n" + "      }\n" + "    }\n" + "  }\n" + "}"

        /**
         * The name returned here matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: com.apollographql.apollo.api.OperationName = object :
                com.apollographql.apollo.api.OperationName {
            override fun name(): String = "contractExtensionUrl"
        }
    }

    /**
     * Equality depends only on customerFilter, so two queries with the same filter compare equal.
     * The variables object is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ContractExtensionUrlQuery) {
            return customerFilter == other.customerFilter
        }
        return false
    }

    /**
     * The hash uses only customerFilter, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        val result = customerFilter.hashCode()
        return result
    }

    /**
     * The root of the result tree. me is nullable because its field is marked optional.
     */
    data class Data(val me: Me?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // When me is null, a null marshaller is passed for the object at index 0.
            return ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0],  me?.marshaller()) }
        }

        override fun toString(): String = "Data(me=$me)"

        companion object {
            /**
             * The arguments map tells the runtime to take acceptedCustomerFilter from the variable
             * named customerFilter rather than from a literal. This mirrors
             * me(acceptedCustomerFilter: $customerFilter) in the query text.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forObject(/*responseName*/ "me", /*fieldName*/ "me",
                                /*arguments*/ mapOf<String, Any?>(
                                         "acceptedCustomerFilter" to mapOf<String, Any?>(
                                             "kind" to "Variable",
                                             "variableName" to "customerFilter"
                                        )
                                ),
                            /*optional*/ true,
                            /*conditions*/ null))

            /**
             * Reads me as a nested object, delegating its fields to Me.invoke.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return reader.run {
                    Data(me = reader.readObject(RESPONSE_FIELDS[0]){ reader -> Me(reader) })
                }
            }
        }
    }

    /**
     * __typename is required, while both the customerProducts list and each of its elements may be
     * null.
     */
    data class Me(val __typename: String, val customerProducts: List<CustomerProduct?>?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // When the list is null, forEach writes no items. Each element is written as an
                // object, and a null element passes a null marshaller.
                writer.writeList(RESPONSE_FIELDS[1], customerProducts) { items, listItemWriter -> items?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            }
        }

        override fun toString(): String = "Me(__typename=$__typename, customerProducts=$customerProducts)"

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forString(/*responseName*/ "__typename", /*fieldName*/ "__typename", /*arguments*/ null,
                            /*optional*/ false, /*conditions*/ null),
                ResponseField.forList(/*responseName*/ "customerProducts", /*fieldName*/ "customerProducts",
                        /*arguments*/ null, /*optional*/ true, /*conditions*/ null))

            /**
             * Reads __typename at index 0 and then the list at index 1. Each list element is
             * parsed as an object through CustomerProduct.invoke.
             */
            operator fun invoke(reader: ResponseReader): Me {
                return reader.run {
                    Me(
                        __typename = reader.readString(RESPONSE_FIELDS[0]),
                        customerProducts = reader.readList<CustomerProduct>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<CustomerProduct> {reader -> CustomerProduct(reader)}}
                    )
                }
            }
        }
    }

    /**
     * One product entry, whose id is read as the custom scalar CustomType.ID into a String.
     */
    data class CustomerProduct(
        val __typename: String,
        val id: String,
        val extensionInfo: ExtensionInfo?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // id is a custom scalar, so index 1 is cast to CustomTypeField. The cast holds
                // only while index 1 stays the forCustomType entry.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeObject(RESPONSE_FIELDS[2],  extensionInfo?.marshaller())
            }
        }

        override fun toString(): String =
            "CustomerProduct(__typename=$__typename, id=$id, extensionInfo=$extensionInfo)"

        companion object {
            /**
             * The array order is 0 __typename, 1 id, 2 extensionInfo, and both invoke and
             * marshaller rely on these positions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forString(/*responseName*/ "__typename", /*fieldName*/ "__typename", /*arguments*/ null, /*optional*/ false, /*conditions*/ null),
                            ResponseField.forCustomType(/*responseName*/ "id", /*fieldName*/ "id", /*arguments*/ null, /*optional*/ false, CustomType.ID, /*conditions*/ null),
                            ResponseField.forObject(/*responseName*/ "extensionInfo", /*fieldName*/ "extensionInfo", /*arguments*/ null,
                            /*optional*/ true, /*conditions*/ null))

            /**
             * id is read through the custom type path as String. extensionInfo is parsed by
             * ExtensionInfo.invoke and is null when the field is absent or null.
             */
            operator fun invoke(reader: ResponseReader): CustomerProduct {
                return reader.run {
                    CustomerProduct(
                        __typename = reader.readString(RESPONSE_FIELDS[0]),
                        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        extensionInfo = reader.readObject<ExtensionInfo>(RESPONSE_FIELDS[2]) { reader -> ExtensionInfo(reader) }
                    )
                }
            }
        }
    }

    /**
     * Holds the optional landing page object for a product.
     */
    data class ExtensionInfo(val __typename: String, val selfcarePortalLandingPage: SelfcarePortalLandingPage?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null selfcarePortalLandingPage writes a null object at index 1.
                writer.writeObject(RESPONSE_FIELDS[1],  selfcarePortalLandingPage?.marshaller())
            }
        }

        override fun toString(): String = "ExtensionInfo(__typename=$__typename, selfcarePortalLandingPage=$selfcarePortalLandingPage)"

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forString(/*responseName*/ "__typename", /*fieldName*/ "__typename", /*arguments*/ null, /*optional*/ false, /*conditions*/ null),
                            ResponseField.forObject(/*responseName*/ "selfcarePortalLandingPage", /*fieldName*/ "selfcarePortalLandingPage", /*arguments*/ null, /*optional*/ true, /*conditions*/ null))

            /**
             * Reads __typename, then delegates the nested landing page to
             * SelfcarePortalLandingPage.invoke.
             */
            operator fun invoke(reader: ResponseReader): ExtensionInfo {
                return reader.run {
                    ExtensionInfo(
                        __typename = reader.readString(RESPONSE_FIELDS[0]),
                        selfcarePortalLandingPage = reader.readObject<SelfcarePortalLandingPage>(RESPONSE_FIELDS[1]) {
                            reader -> SelfcarePortalLandingPage(reader)
                        }
                    )
                }
            }
        }
    }

    /**
     * The innermost level of the tree. url is optional, so it can be null even when the page
     * object is present.
     */
    data class SelfcarePortalLandingPage(val __typename: String, val url: String?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1],  url)
            }
        }

        override fun toString(): String = "SelfcarePortalLandingPage(__typename=$__typename, url=$url)"

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forString(/*responseName*/ "__typename", /*fieldName*/ "__typename", /*arguments*/ null, /*optional*/ false, /*conditions*/ null),
                            ResponseField.forString(/*responseName*/ "url", /*fieldName*/ "url", /*arguments*/ null, /*optional*/ true, /*conditions*/ null))

            /**
             * Both fields are read as strings by index: 0 is the required __typename and 1 is the
             * optional url.
             */
            operator fun invoke(reader: ResponseReader): SelfcarePortalLandingPage {
                return reader.run {
                    SelfcarePortalLandingPage(__typename = reader.readString(RESPONSE_FIELDS[0]),
                            url = reader.readString(RESPONSE_FIELDS[1]))
                }
            }
        }
    }
}
