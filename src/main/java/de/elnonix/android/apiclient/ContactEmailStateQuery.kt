/*
 * Builds an Apollo GraphQL query that asks for the current user's email contact media, given one
 * customer filter string, and turns the response into nested immutable data classes. Apollo takes
 * the document text, name, id and variables from the query object, then parses the response
 * through responseFieldMapper. That mapper starts at Data.invoke, and each type's invoke reads its
 * own fields and calls the next type's invoke down the tree: Me, ContactMedium,
 * AsContactMediumEmail, ContactRole, ValidFor and ContactDetail. Each type keeps a private
 * RESPONSE_FIELDS array, and its reader and marshaller both use the array's indexes, so the field
 * order must stay the same in all three places.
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

import de.elnonix.android.apiclient.type.ContactState
import de.elnonix.android.apiclient.type.CustomType
import de.elnonix.android.apiclient.type.RoleType

import java.util.Date

/**
 * Because this is a data class, two queries with the same customerFilter are equal, and
 * customerFilter is the only value that changes the request.
 */
data class ContactEmailStateQuery(val customerFilter: String) : Query<ContactEmailStateQuery.Data, ContactEmailStateQuery.Data, Operation.Variables> {
    
    /**
     * Returns the fixed OPERATION_ID from the companion rather than computing one from the query
     * text, so the constant must be replaced whenever QUERY_DOCUMENT changes.
     */
    override fun operationId(): String = OPERATION_ID
    
    override fun queryDocument(): String = QUERY_DOCUMENT
    
    override fun name(): OperationName = OPERATION_NAME
    
    override fun variables(): Operation.Variables = variables
    
    /**
     * The raw data type and the wrapped type are both Data, so the parsed result passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data
    
    /**
     * Entry point for parsing: Apollo hands over a reader positioned at the response root, and
     * Data.invoke pulls the whole object tree from it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data>{ Data.invoke(it) }
    
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the variable into the request; the key must match the $customerFilter name
        // declared in QUERY_DOCUMENT and referenced in Data's field arguments.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("customerFilter", customerFilter)
            }
        }
        
        // Exposes the same single variable as a map, so this map and the marshaller above must
        // always list the same keys.
        override fun valueMap(): Map<String, Any> {
            return mutableMapOf<String, Any>().apply {
                        put("customerFilter", customerFilter)
                    }
        }
    }
    
    /**
     * Lets ContactMedium hold whichever inline fragment matched without knowing its concrete type;
     * in this file only AsContactMediumEmail implements it.
     */
    interface ContactMediumContactMedium {
        fun marshaller(): ResponseFieldMarshaller
    }
    
    data class Me(
        val __typename: String,
        val contactMedia: List<ContactMedium>?
    ) {
        fun marshaller() = ResponseFieldMarshaller{ writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null contactMedia list is written as null, and each non-null medium writes itself
            // through its own marshaller.
            writer.writeList(RESPONSE_FIELDS[1], contactMedia) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) } }
        }
        
        companion object {
            
            /**
             * includeHistory is a fixed false literal, not a variable, and mirrors the argument in
             * QUERY_DOCUMENT; the list field is nullable.
             */
            private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                                                                        ResponseField.forList("contactMedia", "contactMedia", mapOf("includeHistory" to "false"), true, null))
            
            operator fun invoke(reader: ResponseReader): Me {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Reads each list element as a nested object, building one ContactMedium per entry
                // in response order.
                val contactMedia = reader.readList<ContactMedium>(RESPONSE_FIELDS[1]) {
                    it.readObject<ContactMedium> { reader ->
                        ContactMedium.invoke(reader)
                    }
                }
                return Me(__typename = __typename, contactMedia = contactMedia)
            }
        }
    }
    
    data class ContactMedium(
        val __typename: String,
        val inlineFragment: ContactMediumContactMedium?
    ) {
        fun marshaller() = ResponseFieldMarshaller{ writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A medium whose fragment did not match has a null inlineFragment, so the object field
            // is written as null.
            writer.writeObject(RESPONSE_FIELDS[1], inlineFragment?.marshaller())}
        
        companion object {
            
            /**
             * The inline fragment entry carries the type conditions; readConditional reports the
             * response's typename to the lambda below.
             */
            private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                                                                        ResponseField.forInlineFragment("__typename", "__typename", listOf("ContactMediumEmail")))
            
            operator fun invoke(reader: ResponseReader): ContactMedium {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Only ContactMediumEmail fragments are mapped, any other type yields null
                val inlineFragment = reader.readConditional(RESPONSE_FIELDS[1]) which@{conditionalType, reader ->
                    when {
                        // POSSIBLE_TYPES must list the same typename as the forInlineFragment
                        // condition above, or matching email media would be dropped as null.
                        conditionalType in AsContactMediumEmail.POSSIBLE_TYPES -> return@which AsContactMediumEmail.invoke(reader)
                        else -> return@which null
                    }
                }
                return ContactMedium(__typename = __typename, inlineFragment = inlineFragment)
            }
        }
    }
    
    /**
     * Fields of the ContactMediumEmail fragment; only contactDetails is declared non-null, and it
     * matches the non-null forObject entry at index 2.
     */
    data class AsContactMediumEmail(
        val __typename: String,
        val contactRoles: List<ContactRole>?,
        val contactDetails: ContactDetail,
        val state: ContactState?
    ) : ContactMediumContactMedium {
        override fun marshaller() = ResponseFieldMarshaller{ writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], contactRoles) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) } }
            writer.writeObject(RESPONSE_FIELDS[2], contactDetails.marshaller())
            // The enum is written back as its raw string, and a null state writes null.
            writer.writeString(RESPONSE_FIELDS[3], state?.rawValue)}
        
        companion object {
            
            /**
             * Typenames accepted by ContactMedium when it decides whether to parse this fragment.
             */
            val POSSIBLE_TYPES: Array<String> = arrayOf("ContactMediumEmail")
            
            private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                                                                        ResponseField.forList("contactRoles", "contactRoles", null, true, null),
                                                                        ResponseField.forObject("contactDetails", "contactDetails", null, false, null),
                                                                        ResponseField.forEnum("state", "state", null, true, null))
            
            operator fun invoke(reader: ResponseReader): AsContactMediumEmail {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val contactRoles = reader.readList<ContactRole>(RESPONSE_FIELDS[1]) {
                    it.readObject<ContactRole> { reader ->
                        ContactRole.invoke(reader)
                    }
                }
                val contactDetails = reader.readObject<ContactDetail>(RESPONSE_FIELDS[2]) { reader ->
                        ContactDetail.invoke(reader)
                }
                // The response holds state as a plain string; let skips conversion when it is
                // null, so an absent state stays null instead of reaching safeValueOf.
                val state = reader.readString(RESPONSE_FIELDS[3])?.let{ContactState.safeValueOf(it)}
                return AsContactMediumEmail(__typename = __typename,
                    contactRoles = contactRoles,
                    contactDetails = contactDetails,
                    state = state)
            }
        }
    }
    
    /**
     * One role of an email medium, with a required role type and a required validity period.
     */
    data class ContactRole(
        val __typename: String,
        val roleType: RoleType,
        val validFor: ValidFor
    ) {
        fun marshaller() = ResponseFieldMarshaller{ writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], roleType.rawValue)
            writer.writeObject(RESPONSE_FIELDS[2], validFor.marshaller())}
        
        companion object {
            
            private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                                                                        ResponseField.forEnum("roleType", "roleType", null, false, null),
                                                                        ResponseField.forObject("validFor", "validFor", null, false, null))
            
            operator fun invoke(reader: ResponseReader): ContactRole {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // roleType is non-null in the field list, so the string goes straight to
                // safeValueOf without a null check.
                val roleType = RoleType.safeValueOf(reader.readString(RESPONSE_FIELDS[1]))
                val validFor = reader.readObject<ValidFor>(RESPONSE_FIELDS[2]) { reader ->
                        ValidFor.invoke(reader)
                }
                return ContactRole(__typename = __typename,
                    roleType = roleType,
                    validFor = validFor)
            }
        }
    }
    
    /**
     * Validity window with optional start and end, both read as the DATETIME custom scalar.
     */
    data class ValidFor(
        val __typename: String,
        val startDate: Date?,
        val endDate: Date?
    ) {
        fun marshaller() = ResponseFieldMarshaller{ writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // RESPONSE_FIELDS is typed as plain ResponseField, so the cast is needed; it only
            // holds while indexes 1 and 2 come from forCustomType, and reordering the array would
            // make it throw ClassCastException.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, startDate)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, endDate)}
        
        companion object {
            
            private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                                                                        ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null),
                                                                        ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null))
            
            operator fun invoke(reader: ResponseReader): ValidFor {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // The conversion from the scalar to Date is done by whatever adapter the Apollo
                // client has registered for CustomType.DATETIME.
                val startDate = reader.readCustomType<Date>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val endDate = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                return ValidFor(__typename = __typename,
                    startDate = startDate,
                    endDate = endDate)
            }
        }
    }
    
    /**
     * The address part of an email medium; both the typename and emailAddress are non-null in the
     * field list.
     */
    data class ContactDetail(
        val __typename: String,
        val emailAddress: String
    ) {
        fun marshaller() = ResponseFieldMarshaller{ writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], emailAddress)}
        
        companion object {
            
            private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                                                                        ResponseField.forString("emailAddress", "emailAddress", null, false, null))
            
            operator fun invoke(reader: ResponseReader): ContactDetail {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val emailAddress = reader.readString(RESPONSE_FIELDS[1])
                return ContactDetail(__typename = __typename,
                    emailAddress = emailAddress)
            }
        }
    }
    
    /**
     * Root of the response; me is nullable, so callers must handle a missing user object.
     */
    data class Data(
        val me: Me?
    ) : Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller{ writer ->
            writer.writeObject(RESPONSE_FIELDS[0], me?.marshaller())}
        
        companion object {
            
            /**
             * The argument map binds acceptedCustomerFilter to the operation variable
             * customerFilter ("kind" to "Variable"), so Apollo resolves it from variables()
             * instead of using a literal.
             */
            private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(ResponseField.forObject("me", "me", mapOf("acceptedCustomerFilter" to mapOf("kind" to "Variable",
                                                                                                                                                            "variableName" to "customerFilter")), true, null))
            
            operator fun invoke(reader: ResponseReader): Data {
                val me = reader.readObject<Me>(RESPONSE_FIELDS[0]) { reader ->
                            Me.invoke(reader)
                    }
                return Data(me = me)
            }
        }
    }
    
    companion object {
        /**
         * Fixed identifier returned by operationId(); it is tied to this exact query text.
         */
        const val OPERATION_ID: String = "cbc28fddbbc311699d0294a7aea1e5254f383367ea606d225af6e259def38f59"
        
        /**
         * ${'$'} puts a literal dollar sign into the Kotlin string, giving $customerFilter in the
         * sent text; the selection set must match the RESPONSE_FIELDS arrays field for field.
         */
        val QUERY_DOCUMENT: String = "query ContactEmailState(${'$'}customerFilter: String!) {\n" +
                "  me(acceptedCustomerFilter: ${'$'}customerFilter) {\n" +
                "    __typename\n" +
                "    contactMedia(includeHistory: false) {\n" +
                "      __typename\n" +
                "      ... on ContactMediumEmail {\n" +
                "        contactRoles {\n" +
                "          __typename\n" +
                "          roleType\n" +
                "          validFor {\n" +
                "            __typename\n" +
                "            startDate\n" +
                "            endDate\n" +
                "          }\n" +
                "        }\n" +
                "        contactDetails {\n" +
                "          __typename\n" +
                "          emailAddress\n" +
                "        }\n" +
                "        state\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}"
        
        /**
         * Must match the operation name written after "query" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ContactEmailState"
        }
    }
}
