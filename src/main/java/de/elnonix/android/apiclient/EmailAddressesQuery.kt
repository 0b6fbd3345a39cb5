package de.elnonix.android.apiclient

import d.a.a.h.d_2
import d.a.a.h.h_2
import d.a.a.h.i_2
import d.a.a.h.j_2
import d.a.a.h.l
import d.a.a.h.m
import d.a.a.h.n
import d.a.a.h.o

import de.elnonix.android.apiclient.type.CustomType

data class EmailAddressesQuery(val customerFilter: String) : j_2<EmailAddressesQuery.Data, EmailAddressesQuery.Data, h_2.b_2> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): i_2 = OPERATION_NAME

    override fun wrapData(data: Data): Data? = data

    override fun responseFieldMapper(): m<Data> = m { Data(it) }

    override fun variables(): h_2.b_2 = variables

    @Suppress("LocalVariableName")
    data class Me(val __typename: String, val contactEmail: String?, val billingAccounts: List<BillingAccount?>?) {

        fun marshaller(): n = n { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            writer.e(RESPONSE_FIELDS[1], contactEmail)
            writer.c(RESPONSE_FIELDS[2], billingAccounts) { value, listItemWriter ->
                value?.forEach { listItemWriter.b(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * marshaller and invoke refer to these entries by position, so a reorder must be
             * mirrored in both. The boolean follows each property's nullability.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    l.l("__typename", "__typename", null, false, null),
                    l.l("contactEmail", "contactEmail", null, true, null),
                    l.j("billingAccounts", "billingAccounts", null, true, null))

            operator fun invoke(reader: o): Me {
                val __typename = reader.h(RESPONSE_FIELDS[0])
                val contactEmail = reader.h(RESPONSE_FIELDS[1])
                val billingAccounts = reader.d(RESPONSE_FIELDS[2]) { value ->
                    value.b { BillingAccount(it) }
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

        fun marshaller(): n = n { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            writer.e(RESPONSE_FIELDS[1], userName)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    l.l("__typename", "__typename", null, false, null),
                    l.l("userName", "userName", null, true, null))

            operator fun invoke(reader: o): User {
                val __typename = reader.h(RESPONSE_FIELDS[0])
                val userName = reader.h(RESPONSE_FIELDS[1])
                return User(__typename, userName)
            }
        }
    }

    @Suppress("LocalVariableName")
    data class BillingAccount(val __typename: String, val id: String, val email: String?) {

        fun marshaller(): n = n { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            // The cast holds only while RESPONSE_FIELDS[1] stays the CustomType.ID entry built
            // with l.e. invoke casts it the same way.
            writer.b(RESPONSE_FIELDS[1] as l.c_2, id)
            writer.e(RESPONSE_FIELDS[2], email)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    l.l("__typename", "__typename", null, false, null),
                    l.e("id", "id", null, false, CustomType.ID, null),
                    l.l("email", "email", null, true, null))

            operator fun invoke(reader: o): BillingAccount {
                val __typename = reader.h(RESPONSE_FIELDS[0])
                val id = reader.a<String>(RESPONSE_FIELDS[1] as l.c_2)
                val email = reader.h(RESPONSE_FIELDS[2])
                return BillingAccount(__typename, id, email)
            }
        }
    }

    data class Data(val user: User, val me: Me?) : h_2.a {

        override fun marshaller(): n = n { writer ->
            writer.g(RESPONSE_FIELDS[0], user.marshaller())
            writer.g(RESPONSE_FIELDS[1], me?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    l.k("user", "user", null, false, null),
                    l.k("me", "me", mapOf(
                            "acceptedCustomerFilter" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "customerFilter")),
                            true, null))

            operator fun invoke(reader: o): Data {
                val user = reader.b(RESPONSE_FIELDS[0]) { User(it) }
                val me = reader.b(RESPONSE_FIELDS[1]) { Me(it) }
                return Data(user, me)
            }
        }
    }

    /**
     * Not a constructor property, so equals, hashCode and copy ignore it. A copy builds its own
     * instance, which reads the new customerFilter.
     */
    @Transient
    private val variables: h_2.b_2 = object : h_2.b_2 {
        override fun valueMap(): Map<String, Any> {
            // A new map is built on each call, so nothing a caller changes in it reaches this
            // query.
            val result = mutableMapOf<String, Any>()
            result["customerFilter"] = customerFilter
            return result
        }

        override fun marshaller(): d_2 = d_2 {
            it.e("customerFilter", customerFilter)
        }
    }

    companion object {
        const val OPERATION_ID = "dd36e27c5e11b6efd0361b43661131677676d7cc2740bf148f14ce38ac22d387"

        /**
         * Me holds contactEmail and billingAccounts as nullable because the query asks for them
         * only inside the "... on Customer" fragment. $customerFilter is declared String!, which
         * matches the non-null constructor property.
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

        val OPERATION_NAME = i_2 { "EmailAddresses" }
    }
}
