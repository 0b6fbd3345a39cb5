/*
 * Describes one GraphQL mutation for the Apollo client: it carries a single customer product id
 * and maps the nested reply into immutable Kotlin data classes. The client reads the operation's
 * id, name, document text and variables from the outer class, then turns the response through
 * responseFieldMapper into Data. From there each level's companion invoke builds the next level
 * down: CustomerProduct, InitOptionChangeCart, Group, Option and Pricing. Every level also has a
 * marshaller that writes the same fields back out in the same order, keyed by one shared
 * RESPONSE_FIELDS array per class.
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
import com.apollographql.apollo.api.ResponseWriter
import de.elnonix.android.apiclient.type.CustomType
import de.elnonix.android.apiclient.type.CustomerProductPricingRecurringPeriod
import java.util.Date

/**
 * The id constructor property is the only input, so it alone decides equals, hashCode and what the
 * variables object sends.
 */
data class BookableProductOptionsMutation(val id: String) : Mutation<BookableProductOptionsMutation.Data, BookableProductOptionsMutation.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call. The key "id" must match the $id variable in
        // QUERY_DOCUMENT and the "variableName" to "id" entry in CustomerProduct's argument map;
        // renaming one side alone breaks the binding.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["id"] = id
            return result
        }

        // Writes id as the ID custom type instead of a plain string, matching the ID! declaration
        // of $id in the document.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                it.writeCustom("id", CustomType.ID, id)
            }
        }
    }

    override fun operationId(): String
            = OPERATION_ID

    override fun queryDocument(): String
            = QUERY_DOCUMENT

    /**
     * Data is both the response type and the wrapped type here, so the parsed value passes through
     * unchanged.
     */
    override fun wrapData(data: Data): Data
            = data

    override fun variables(): Operation.Variables
            = variables

    /**
     * Data(it) resolves to the companion's invoke(reader), not the primary constructor, because
     * the argument is a ResponseReader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data>
            = ResponseFieldMapper { Data(it) }

    override fun name(): OperationName
            = OPERATION_NAME

    /**
     * Root of the parsed reply; customerProduct is non-null, mirroring the false nullability flag
     * in its ResponseField.
     */
    data class Data(val customerProduct: CustomerProduct): Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeObject(RESPONSE_FIELDS[0], customerProduct.marshaller())
            }
        }

        companion object {
            /**
             * Index 0 is the only entry and is used by both the marshaller and invoke; adding a
             * field means extending both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("customerProduct", "customerProduct",  null, false, null))

            /**
             * Reads the customerProduct object and hands its nested reader to
             * CustomerProduct.invoke, which continues the descent.
             */
            operator fun invoke(reader: ResponseReader): BookableProductOptionsMutation.Data {
                return BookableProductOptionsMutation.Data(
                    reader.readObject<CustomerProduct>(RESPONSE_FIELDS[0]) { reader ->
                        BookableProductOptionsMutation.CustomerProduct(reader)
                    }
                )
            }
        }
    }

    /**
     * initOptionChangeCart is nullable. For example, a reply whose initOptionChangeCart is null
     * yields CustomerProduct(__typename, null), and later levels are never read.
     */
    data class CustomerProduct(val __typename: String, val initOptionChangeCart: InitOptionChangeCart?) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                // The safe call writes a null object when the cart is absent, so the marshaller
                // mirrors what invoke accepted.
                it.writeObject(RESPONSE_FIELDS[1], initOptionChangeCart?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map for initOptionChangeCart repeats the document's input:
             * customerProductId is a variable reference resolved by name to "id", and
             * filteredByOptionGroups is the fixed literal [DATA] exactly as written in the query.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename",  null, false, null),
                ResponseField.forObject("initOptionChangeCart", "initOptionChangeCart",  mapOf<String, Any?> (
                    "input" to mapOf<String, Any?> (
                        "customerProductId" to mapOf<String, Any?> (
                            "kind" to "Variable", "variableName" to "id"
                        ), "filteredByOptionGroups" to "[DATA]"
                    )
                ), true, null))

            /**
             * The argument order follows the constructor: index 0 is __typename and index 1 is the
             * nullable cart object.
             */
            operator fun invoke(reader: ResponseReader): BookableProductOptionsMutation.CustomerProduct {
                return BookableProductOptionsMutation.CustomerProduct(
                    reader.readString(RESPONSE_FIELDS[0]),
                    reader.readObject<InitOptionChangeCart>(RESPONSE_FIELDS[1]) { reader ->
                        BookableProductOptionsMutation.InitOptionChangeCart(reader)
                    }
                )
            }
        }

    }

    /**
     * groups is a non-null list of non-null Group values, while each Group's own options list may
     * be null.
     */
    data class InitOptionChangeCart(val __typename: String, val optionsChangeId: String, val groups: List<Group>) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast succeeds only because entry 1 was made by forCustomType. Switching that
                // factory call would make this cast, and the one in invoke, throw
                // ClassCastException.
                it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, optionsChangeId)
                // The writer lambda takes a nullable list of nullable items: a null list writes no
                // items, and a null item writes a null object at its position.
                it.writeList(RESPONSE_FIELDS[2], groups) {
                        list: List<BookableProductOptionsMutation.Group?>?, listItemWriter: ResponseWriter.ListItemWriter ->
                    if (list != null) {
                        for (item in list) {
                            listItemWriter.writeObject(item?.marshaller())
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * The positions are fixed: 0 is __typename, 1 is optionsChangeId, 2 is groups. The
             * marshaller and invoke both index by these numbers, so reordering the array silently
             * swaps fields.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename",  null, false, null),
                ResponseField.forCustomType("optionsChangeId", "optionsChangeId",  null, false, CustomType.ID, null),
                ResponseField.forList("groups", "groups",  null, false, null))

            operator fun invoke(reader: ResponseReader): BookableProductOptionsMutation.InitOptionChangeCart {
                return BookableProductOptionsMutation.InitOptionChangeCart(
                    reader.readString(RESPONSE_FIELDS[0]),
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                    reader.readList<Group>(RESPONSE_FIELDS[2]) {
                        // Each list element is read as an object and built through Group.invoke,
                        // so the list is filled one group at a time in reply order.
                        it.readObject<Group> { reader ->
                            BookableProductOptionsMutation.Group(reader)
                        }
                    }
                )
            }
        }

    }

    /**
     * label and options are both nullable, matching the true flags at indices 1 and 2 below.
     */
    data class Group(val __typename: String, val label: String?, val options: List<Option>?) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeString(RESPONSE_FIELDS[1], label)
                // Same list rule as in InitOptionChangeCart: null options writes nothing, and each
                // item is delegated to Option's marshaller.
                it.writeList(RESPONSE_FIELDS[2], options) {
                        list: List<BookableProductOptionsMutation.Option?>?, listItemWriter: ResponseWriter.ListItemWriter ->
                    if (list != null) {
                        for (item in list) {
                            listItemWriter.writeObject(item?.marshaller())
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * Three entries, with indices 0 to 2 shared by the marshaller and invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename",  null, false, null),
                ResponseField.forString("label", "label",  null, true, null),
                ResponseField.forList("options", "options",  null, true, null))

            operator fun invoke(reader: ResponseReader): BookableProductOptionsMutation.Group {
                return BookableProductOptionsMutation.Group(
                    reader.readString(RESPONSE_FIELDS[0]),
                    reader.readString(RESPONSE_FIELDS[1]),
                    reader.readList<Option>(RESPONSE_FIELDS[2]) {
                        // Each options element becomes an Option through its companion invoke.
                        it.readObject<Option> { reader ->
                            BookableProductOptionsMutation.Option(reader)
                        }
                    }
                )
            }
        }
    }

    /**
     * Apart from __typename and id, every property is nullable, in line with the true nullability
     * flags at indices 2 to 14.
     */
    data class Option(
        val __typename: String,
        val id: String,
        val isSelected: Boolean?,
        val isSelectable: Boolean?,
        val label: String?,
        val additionalInfo: String?,
        val isValid: Boolean?,
        val marketingName: String?,
        val pricing: Pricing?,
        val startDate: Date?,
        val endDate: Date?,
        val runtime: Int?,
        val firstDeactivationDate: Date?,
        val productFlyerURL: String?,
        val productImageURL: String?
    ) {

        /**
         * Writes all fifteen fields in array order. pricing goes through its own marshaller, and
         * the three dates are written as custom values.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                it.writeBoolean(RESPONSE_FIELDS[2], isSelected)
                it.writeBoolean(RESPONSE_FIELDS[3], isSelectable)
                it.writeString(RESPONSE_FIELDS[4], label)
                it.writeString(RESPONSE_FIELDS[5], additionalInfo)
                it.writeBoolean(RESPONSE_FIELDS[6], isValid)
                it.writeString(RESPONSE_FIELDS[7], marketingName)
                it.writeObject(RESPONSE_FIELDS[8], pricing?.marshaller())
                // Indices 9, 10 and 12 are the DATETIME entries; 11 is runtime, a plain Int, so it
                // sits between them and uses writeInt instead.
                it.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, startDate)
                it.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, endDate)
                it.writeInt(RESPONSE_FIELDS[11], runtime)
                it.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField, firstDeactivationDate)
                it.writeString(RESPONSE_FIELDS[13], productFlyerURL)
                it.writeString(RESPONSE_FIELDS[14], productImageURL)
            }
        }

        companion object {
            /**
             * Fifteen entries. Only index 8 is a nested object and only indices 1, 9, 10 and 12
             * are custom types, which is why exactly those indices are cast to CustomTypeField.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename",  null, false, null),
                ResponseField.forCustomType("id", "id",  null, false, CustomType.ID, null),
                ResponseField.forBoolean("isSelected", "isSelected",  null, true, null),
                ResponseField.forBoolean("isSelectable", "isSelectable",  null, true, null),
                ResponseField.forString("label", "label",  null, true, null),
                ResponseField.forString("additionalInfo", "additionalInfo",  null, true, null),
                ResponseField.forBoolean("isValid", "isValid",  null, true, null),
                ResponseField.forString("marketingName", "marketingName",  null, true, null),
                ResponseField.forObject("pricing", "pricing",  null, true, null),
                ResponseField.forCustomType("startDate", "startDate",  null, true, CustomType.DATETIME, null),
                ResponseField.forCustomType("endDate", "endDate",  null, true, CustomType.DATETIME, null),
                ResponseField.forInt("runtime", "runtime",  null, true, null),
                ResponseField.forCustomType("firstDeactivationDate", "firstDeactivationDate",  null, true, CustomType.DATETIME, null),
                ResponseField.forString("productFlyerURL", "productFlyerURL",  null, true, null),
                ResponseField.forString("productImageURL", "productImageURL",  null, true, null))

            /**
             * Arguments are positional and must line up with the constructor. For example,
             * swapping indices 4 and 5 would still compile, since both are String?, but would put
             * additionalInfo into label.
             */
            operator fun invoke(reader: ResponseReader): BookableProductOptionsMutation.Option {
                return BookableProductOptionsMutation.Option(reader.readString(RESPONSE_FIELDS[0]),
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                    reader.readBoolean(RESPONSE_FIELDS[2]),
                    reader.readBoolean(RESPONSE_FIELDS[3]),
                    reader.readString(RESPONSE_FIELDS[4]),
                    reader.readString(RESPONSE_FIELDS[5]),
                    reader.readBoolean(RESPONSE_FIELDS[6]),
                    reader.readString(RESPONSE_FIELDS[7]),
                    reader.readObject<Pricing>(RESPONSE_FIELDS[8]) { reader ->
                        BookableProductOptionsMutation.Pricing(reader)
                    },
                    reader.readCustomType<Date>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField),
                    reader.readCustomType<Date>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField),
                    reader.readInt(RESPONSE_FIELDS[11]),
                    reader.readCustomType<Date>(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField),
                    reader.readString(RESPONSE_FIELDS[13]),
                    reader.readString(RESPONSE_FIELDS[14]))
            }
        }
    }

    /**
     * recurringPeriod is held as the enum type, but it travels as a string in both directions.
     */
    data class Pricing(
        val __typename: String,
        val nonRecurringPrice: String?,
        val recurringPrice: String?,
        val recurringPeriod: CustomerProductPricingRecurringPeriod?
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeString(RESPONSE_FIELDS[1], nonRecurringPrice)
                it.writeString(RESPONSE_FIELDS[2], recurringPrice)
                // Writes the enum's rawValue string, or null, so the output mirrors how invoke
                // reads it with readString.
                it.writeString(RESPONSE_FIELDS[3], recurringPeriod?.rawValue)
            }
        }

        companion object {
            /**
             * Index 3 is declared with forEnum, yet it is read and written as a string, with the
             * conversion done in Kotlin code.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename",  null, false, null),
                ResponseField.forString("nonRecurringPrice", "nonRecurringPrice",  null, true, null),
                ResponseField.forString("recurringPrice", "recurringPrice",  null, true, null),
                ResponseField.forEnum("recurringPeriod", "recurringPeriod",  null, true, null))

            operator fun invoke(reader: ResponseReader): BookableProductOptionsMutation.Pricing {
                return BookableProductOptionsMutation.Pricing(
                    reader.readString(RESPONSE_FIELDS[0]),
                    reader.readString(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readString(RESPONSE_FIELDS[3])?.let {
                        // Runs only when a string was present, so a missing recurringPeriod stays
                        // null and safeValueOf is never called with null.
                        CustomerProductPricingRecurringPeriod.safeValueOf(
                            it
                        )
                    }
                )
            }
        }
    }

    /**
     * These constants are shared by every instance and returned unchanged by operationId,
     * queryDocument and name.
     */
    companion object {
        /**
         * The name matches the identifier after the mutation keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "BookableProductOptions"
            }
        }
        /**
         * The selection set here fixes the shape of every data class above. Adding a field means
         * changing the document, the matching class, its RESPONSE_FIELDS, its marshaller and its
         * invoke together. \$ keeps Kotlin from treating $id as a string template.
         */
        val QUERY_DOCUMENT: String =
            "mutation BookableProductOptions(\$id:ID!) {\n" +
                    "  customerProduct {\n" +
                    "    __typename\n" +
                    "    initOptionChangeCart(input: {customerProductId: \$id, filteredByOptionGroups: [DATA]}) {\n" +
                    "      __typename\n" +
                    "      optionsChangeId\n" +
                    "      groups {\n" +
                    "        __typename\n" +
                    "        label\n" +
                    "        options {\n" +
                    "          __typename\n" +
                    "          id\n" +
                    "          isSelected\n" +
                    "          isSelectable\n" +
                    "          label\n" +
                    "          additionalInfo\n" +
                    "          isValid\n" +
                    "          marketingName\n" +
                    "          pricing {\n" +
                    "            __typename\n" +
                    "            nonRecurringPrice\n" +
                    "            recurringPrice\n" +
                    "            recurringPeriod\n" +
                    "          }\n" +
                    "          startDate\n" +
                    "          endDate\n" +
                    "          runtime\n" +
                    "          firstDeactivationDate\n" +
                    "          productFlyerURL\n" +
                    "          productImageURL\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}"
        /**
         * operationId() returns this constant as is. Nothing in this class derives it from
         * QUERY_DOCUMENT, so editing the document does not change it.
         */
        const val OPERATION_ID: String =
            "e53af987b867e2236b7e2161fc5c6e20f34821812717cb41c2d17a91b797bbae"
    }
}
