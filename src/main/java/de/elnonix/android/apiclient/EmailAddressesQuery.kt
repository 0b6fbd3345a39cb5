/*
 * Defines a GraphQL query for the Apollo client that takes one customerFilter variable and
 * supplies the query text, a constant operation id and a name. A response is read top-down:
 * Data.invoke reads User and Me, and Me reads each list element through BillingAccount.invoke.
 * Each marshaller walks the same tree back out. Every nested class keeps its own RESPONSE_FIELDS
 * array, and the indices used in invoke and marshaller must follow that array's order.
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
 * customerFilter is the only constructor property, so data-class equality and hashing depend on it
 * alone; the variables object below is rebuilt from it.
 */
data class EmailAddressesQuery(val customerFilter: String) : Query<EmailAddressesQuery.Data, EmailAddressesQuery.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun wrapData(data: Data): Data? = data

    /**
     * Apollo calls this mapper with a reader positioned at the response's data object, and Data's
     * companion invoke builds the whole tree from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    override fun variables(): Operation.Variables = variables

    @Suppress("LocalVariableName")
    data class Me(val __typename: String, val contactEmail: String?, val billingAccounts: List<BillingAccount>?) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], contactEmail)
            // A null list writes a null field, and a null element is written as a null object
            // through the safe call.
            writer.writeList(RESPONSE_FIELDS[2], billingAccounts) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("contactEmail", "contactEmail", null, true, null),
                    ResponseField.forList("billingAccounts", "billingAccounts", null, true, null))

            /**
             * Each field is read with the descriptor at the same index the marshaller writes with,
             * so reordering the array changes both sides.
             */
            operator fun invoke(reader: ResponseReader): Me {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val contactEmail = reader.readString(RESPONSE_FIELDS[1])
                // Each list element is read as a nested object and converted by
                // BillingAccount.invoke.
                val billingAccounts = reader.readList(RESPONSE_FIELDS[2]) { value ->
                    value.readObject { BillingAccount(it) }
                }
                return Me(
                        __typename,
                        contactEmail,
                        billingAccounts)
            }
        }
    }

    @Suppress("LocalVariableName")
    data class User(val __typename: String, val userName: String?) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], userName)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("userName", "userName", null, true, null))

            operator fun invoke(reader: ResponseReader): User {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val userName = reader.readString(RESPONSE_FIELDS[1])
                return User(__typename, userName)
            }
        }
    }

    @Suppress("LocalVariableName")
    data class BillingAccount(val __typename: String, val id: String, val email: String?) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast holds only while RESPONSE_FIELDS[1] stays the CustomType.ID entry built
            // with ResponseField.forCustomType. invoke casts it the same way.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], email)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("email", "email", null, true, null))

            operator fun invoke(reader: ResponseReader): BillingAccount {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // The type argument String must agree with the type the client's adapter for
                // CustomType.ID produces.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val email = reader.readString(RESPONSE_FIELDS[2])
                return BillingAccount(__typename, id, email)
            }
        }
    }

    /**
     * user is declared non-optional in RESPONSE_FIELDS, so it is typed non-null, while me may be
     * null.
     */
    data class Data(val user: User, val me: Me?) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], user.marshaller())
            writer.writeObject(RESPONSE_FIELDS[1], me?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("user", "user", null, false, null),
                    ResponseField.forObject("me", "me", mapOf(
                            "acceptedCustomerFilter" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "customerFilter")),
                            true, null))

            operator fun invoke(reader: ResponseReader): Data {
                val user = reader.readObject(RESPONSE_FIELDS[0]) { User(it) }
                val me = reader.readObject(RESPONSE_FIELDS[1]) { Me(it) }
                return Data(user, me)
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // A new mutable map is built on every call, so callers cannot change shared state
            // through it.
            val result = mutableMapOf<String, Any>()
            result["customerFilter"] = customerFilter
            return result
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            // This writes the same single key as valueMap, and the two must stay in step.
            it.writeString("customerFilter", customerFilter)
        }
    }

    companion object {
        const val OPERATION_ID = "dd36e27c5e11b6efd0361b43661131677676d7cc2740bf148f14ce38ac22d387"

        /**
         * The selections here must match the RESPONSE_FIELDS arrays field for field, including
         * each __typename, or reading fails on missing fields.
         */
        val QUERY_DOCUMENT = "query EmailAddresses" +
                "(\$customerFilter: String!) {\n  " +
                "user {\n    __typename\n    userName\n  " +
                "}\n  me(acceptedCustomerFilter: \$customerFilter) {\n    " +
                "__typename\n    ... on Customer {\n      " +
                "contactEmail\n      " +
                "billingAccounts {\n        " +
                "__typename\n        id\n        " +
                "email\n      " +
                "}\n    " +
                "}\n  }\n}"

        val OPERATION_NAME = OperationName { "EmailAddresses" }
    }
}
