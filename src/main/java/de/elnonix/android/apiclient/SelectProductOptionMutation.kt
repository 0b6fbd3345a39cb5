/*
 * Defines a GraphQL mutation for the Apollo Android runtime that selects an option in a cart,
 * identified by two ID arguments, and parses the nested response into Kotlin objects. The runtime
 * first reads the operation id, document and variables, which it uses to build the request. It
 * then calls responseFieldMapper, whose Data factory walks the chain customerProduct →
 * setOptionInChangeCart → cart → groups → options and ends in the shared CustomerProductOption
 * fragment. Each nested class pairs a RESPONSE_FIELDS array with a reader factory and a
 * marshaller, and both must use the same index order.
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

import de.elnonix.android.apiclient.fragments.CustomerProductOption
import de.elnonix.android.apiclient.type.CustomType

/**
 * Only cartId and optionId are constructor properties, so equality, hashCode, copy and toString
 * depend on these two values alone. The variables object declared in the body is left out of all
 * four.
 */
data class SelectProductOptionMutation (
    val cartId: String,
    val optionId: String
) : Mutation<SelectProductOptionMutation.Data, SelectProductOptionMutation.Data, Operation.Variables> {
    
    override fun operationId(): String {
        return OPERATION_ID
        
    }
    
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
        
    }
    
    override fun name(): OperationName {
        return OPERATION_NAME
        
    }
    
    override fun variables(): Operation.Variables {
        return variables
        
    }
    
    /**
     * Each call returns a new mapper, and its lambda passes the root reader to the Data companion
     * invoke operator.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { Data(it) }
        
    }
    
    /**
     * The parsed and the wrapped data share one type, so the value is passed through unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
        
    }
    
    @Transient
    private val variables = object : Operation.Variables() {
        // Builds a new mutable map on every call. Its keys match the $cartId and $optionId names
        // declared in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["cartId"] = cartId
            result["optionId"] = optionId
            return result
        }
        
        // Both values are written as the ID custom type, which matches the ID! declarations in the
        // document rather than plain String.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("cartId", CustomType.ID, cartId)
                writer.writeCustom("optionId", CustomType.ID, optionId)
                
            }
            
        }
        
    }
    
    /**
     * The root field is declared non-optional (false), so customerProduct is never null here.
     */
    data class Data(val customerProduct: CustomerProduct) : Operation.Data {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("customerProduct", "customerProduct", null, false, null))
            
            /**
             * Index 0 has to refer to the customerProduct field. The nested reader lambda hands
             * parsing of the sub-object to the CustomerProduct factory.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                customerProduct = reader.readObject<CustomerProduct>(Data.RESPONSE_FIELDS[0]) { reader -> CustomerProduct(reader) })
            
        }
        
        /**
         * Re-serializes the parsed tree by delegating to the child marshaller under the same field
         * descriptor.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], customerProduct.marshaller())
            }
            
        }
        
    }
    
    data class CustomerProduct(val __typename: String,
                               val setOptionInChangeCart: SetOptionInChangeCart?) {
        companion object {
            /**
             * The arguments map repeats the inline input object from QUERY_DOCUMENT. The cartId
             * and optionId entries are variable references resolved from the operation's
             * variables, and selectionState carries the literal SELECT. This field is optional
             * (true), so a null result is allowed.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("setOptionInChangeCart", "setOptionInChangeCart", mapOf<String, Any>("input" to mapOf<String, Any>("cartId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "cartId"), "optionId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "optionId"), "selectionState" to "SELECT")), true, null))
            
            operator fun invoke(reader: ResponseReader) = CustomerProduct(
                __typename = reader.readString(RESPONSE_FIELDS[0]),
                setOptionInChangeCart = reader.readObject<SetOptionInChangeCart>(RESPONSE_FIELDS[1]) { reader -> SetOptionInChangeCart(reader) })
            
        }
        
        /**
         * The write order follows RESPONSE_FIELDS, first __typename and then
         * setOptionInChangeCart.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // When setOptionInChangeCart is null, a null marshaller is passed, which writes
                // the field as null.
                writer.writeObject(RESPONSE_FIELDS[1], setOptionInChangeCart?.marshaller())
            }
            
        }
        
    }
    
    /**
     * messages is declared nullable both in the type and in its descriptor. cart is required.
     */
    data class SetOptionInChangeCart(val __typename: String,
                                     val messages: List<String>?,
                                     val cart: Cart) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("messages", "messages", null, true, null),
                ResponseField.forObject("cart", "cart", null, false, null))
            
            operator fun invoke(reader: ResponseReader) = SetOptionInChangeCart(
                __typename = reader.readString(RESPONSE_FIELDS[0]),
                messages = reader.readList<String>(RESPONSE_FIELDS[1]) { reader -> reader.readString() },
                cart = reader.readObject<Cart>(RESPONSE_FIELDS[2]) { reader -> Cart(reader) })
            
        }
        
        /**
         * Writes the same three fields that the invoke operator reads, in the same index order.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // If messages is null, forEach never runs. Each element is cast back to String?
                // before the item writer receives it.
                writer.writeList(RESPONSE_FIELDS[1], messages) { list, listItemWriter -> list?.forEach { listItemWriter.writeString(it as String?) } }
                writer.writeObject(RESPONSE_FIELDS[2], cart.marshaller())
            }
            
        }
        
    }
    
    /**
     * optionsChangeId comes in as an ID custom type. groups is a required list, although its
     * entries are parsed one by one as objects.
     */
    data class Cart(val __typename: String,
                    val optionsChangeId: String,
                    val groups: List<Group>) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("optionsChangeId", "optionsChangeId", null, false, CustomType.ID, null),
                ResponseField.forList("groups", "groups", null, false, null))
            
            /**
             * readCustomType takes the descriptor cast to CustomTypeField, and its result is cast
             * to String. This relies on ID values being delivered as strings.
             */
            operator fun invoke(reader: ResponseReader) = Cart(
                __typename = reader.readString(RESPONSE_FIELDS[0]),
                optionsChangeId = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String,
                groups = reader.readList<Group>(RESPONSE_FIELDS[2]) { reader -> reader.readObject<Group> { reader -> Group(reader) } })
            
        }
        
        /**
         * The marshaller mirrors the invoke operator: a string, the custom ID through the same
         * cast descriptor, then the groups list.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, optionsChangeId)
                // Each group is written through its own marshaller. The null-safe call lets a null
                // element be written as a null object.
                writer.writeList(RESPONSE_FIELDS[2], groups) { list, listItemWriter -> list?.forEach { listItemWriter.writeObject((it as Group?)?.marshaller()) } }
            }
            
        }
        
    }
    
    /**
     * Both label and options are nullable in the type and in their descriptors, so a group may
     * come back without a label or without options.
     */
    data class Group(val __typename: String,
                     val label: String?,
                     val options: List<Option>?) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("label", "label", null, true, null),
                ResponseField.forList("options", "options", null, true, null))
            
            operator fun invoke(reader: ResponseReader) = Group(
                __typename = reader.readString(RESPONSE_FIELDS[0]),
                label = reader.readString(RESPONSE_FIELDS[1]),
                options = reader.readList<Option>(RESPONSE_FIELDS[2]) { reader -> reader.readObject<Option> { reader -> Option(reader) } })
            
        }
        
        /**
         * The order is __typename, label, options, which matches indices 0 through 2 in
         * RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], label)
                writer.writeList(RESPONSE_FIELDS[2], options) { list, listItemWriter -> list?.forEach { listItemWriter.writeObject((it as Option?)?.marshaller()) } }
            }
            
        }
        
    }
    
    /**
     * An option carries only its type name plus the fragment wrapper, and its data fields live in
     * CustomerProductOption.
     */
    data class Option(val __typename: String,
                      val fragments: Fragments) {
        companion object {
            /**
             * Both entries name __typename. Index 0 fills the property, and index 1 serves as the
             * conditional key that readConditional uses.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null))
            
            // The second field is read conditionally on the type name to fill the fragment.
            operator fun invoke(reader: ResponseReader) = Option(
                __typename = reader.readString(RESPONSE_FIELDS[0]),
                fragments = reader.readConditional<Fragments>(RESPONSE_FIELDS[1]) { _, reader -> Fragments(CustomerProductOption.mapper.read(reader)) })
            
        }
        
        /**
         * The option's own type name is written first, and then the fragment's fields go into the
         * same writer.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment marshaller is invoked directly on this writer instead of being
                // nested under a field, so its fields end up flattened into the option object.
                fragments.marshaller().marshal(writer)
            }
            
        }
        
        /**
         * Wraps the one fragment that is spread into options, so adding fragments to the document
         * means adding properties here.
         */
        data class Fragments(val customerProductOption: CustomerProductOption) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    customerProductOption.marshaller().marshal(writer)
                }
                
            }
            
        }
        
    }
    
    /**
     * These constants back operationId, queryDocument and name. They are shared by every instance,
     * and only the variables differ between requests.
     */
    companion object {
        val OPERATION_NAME: OperationName = OperationName { "SelectProductOption" }
        
        /**
         * operationId returns this fixed string unchanged.
         */
        const val OPERATION_ID: String = "84a435971765d474e6fb31283c857eccaf6232dbd7b76e5db2a24c530da1f60d"
        
        /**
         * The dollar signs are escaped so that Kotlin keeps $cartId and $optionId as literal
         * GraphQL variables. Field names and nesting in this text have to match the
         * RESPONSE_FIELDS arrays, including the fields read by the CustomerProductOption fragment.
         */
        val QUERY_DOCUMENT: String = "mutation SelectProductOption(\$cartId: ID!, \$optionId: ID!) {\n" +
            "  customerProduct {\n" +
            "    __typename\n" +
            "    setOptionInChangeCart(input: {cartId: \$cartId, optionId: \$optionId, selectionState: SELECT}) {\n" +
            "      __typename\n" +
            "      messages\n" +
            "      cart {\n" +
            "        __typename\n" +
            "        optionsChangeId\n" +
            "        groups {\n" +
            "          __typename\n" +
            "          label\n" +
            "          options {\n" +
            "            __typename\n" +
            "            ...customerProductOption\n" +
            "          }\n" +
            "        }\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            "fragment customerProductOption on CustomerProductOption {\n" +
            "  __typename\n" +
            "  id\n" +
            "  isSelected\n" +
            "  isSelectable\n" +
            "  label\n" +
            "  additionalInfo\n" +
            "  isValid\n" +
            "  marketingName\n" +
            "  pricing {\n" +
            "    __typename\n" +
            "    nonRecurringPrice\n" +
            "    recurringPrice\n" +
            "    recurringPeriod\n" +
            "  }\n" +
            "  startDate\n" +
            "  endDate\n" +
            "  runtime\n" +
            "  firstDeactivationDate\n" +
            "  productFlyerURL\n" +
            "  productImageURL\n" +
            "}"
        
    }
    
    
}
