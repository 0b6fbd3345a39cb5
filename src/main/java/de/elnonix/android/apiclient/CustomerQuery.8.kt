package de.elnonix.android.apiclient

import d.a.a.h.h_2
import d.a.a.h.i_2
import d.a.a.h.j_2
import d.a.a.h.l
import d.a.a.h.n
import d.a.a.h.o

import de.elnonix.android.apiclient.type.CustomType
import de.elnonix.android.apiclient.type.CustomerType

class CustomerQuery : j_2<CustomerQuery.Data, CustomerQuery.Data, h_2.b_2> {


    companion object Companion {

        /**
         * The query document to execute.
         */
        val QUERY_DOCUMENT: String


        val OPERATION_NAME: i_2

    }

    interface MeCustomer {
        fun marshaller(): n
    }

    data class Me(val __typename: String,
                  val id: String,
                  val displayName: String?,
                  val customerType: CustomerType,
                  val contactEmail: String?,
                  val customerProducts: List<CustomerProduct?>?,
                  val inlineFragment: MeCustomer?) {

        companion object {
            /**
             * Invoke and marshaller address these entries by position (0 to 6), so reordering or
             * inserting an entry shifts every read and write.
             */
            private val RESPONSE_FIELDS = arrayOf(
                l.l("__typename", "__typename", null, false, null),
                l.e("id", "id", null, false, CustomType.ID, null),
                l.l("displayName", "displayName", null, true, null),
                l.g("customerType", "customerType", null, false, null),
                l.l("contactEmail", "contactEmail", null, true, null),
                l.j("customerProducts", "customerProducts", mapOf<String, Any?>(
                    "sortBy" to "START_DATE",
                    "sortOrder" to "DESCENDING",
                    "includeTerminated" to "true",
                    "terminatedAfter" to mapOf<String, Any?>(
                        "kind" to "Variable",
                        "variableName" to "terminatedAfter"
                    ),
                    "categories" to "[MOBILE_CREDIT_SERVICES]"
                ), true, null),
                l.h("__typename", "__typename", listOf("Individual"))
            )

            operator fun invoke(reader: o): Me {
                val __typename = reader.h(RESPONSE_FIELDS[0])
                // Index 1 is the only entry built with CustomType.ID, which is why only it is cast
                // to l.c_2 here and in marshaller.
                val id = reader.a<String>(RESPONSE_FIELDS[1] as l.c_2)
                val displayName = reader.h(RESPONSE_FIELDS[2])
                val customerType = CustomerType.safeValueOf(reader.h(RESPONSE_FIELDS[3]))
                val contactEmail = reader.h(RESPONSE_FIELDS[4])
                val customerProducts = reader.d(RESPONSE_FIELDS[5]) { reader ->
                    reader.b { reader ->
                        CustomerProduct(reader)
                    }
                }
                // Any type outside AsIndividual.POSSIBLE_TYPES leaves inlineFragment null rather
                // than failing.
                val inlineFragment = reader.e(RESPONSE_FIELDS[6]) { type, reader ->
                    if (type in AsIndividual.POSSIBLE_TYPES)
                        AsIndividual(reader)
                    else
                        null
                }
                return Me(
                    __typename,
                    id,
                    displayName,
                    customerType,
                    contactEmail,
                    customerProducts,
                    inlineFragment
                )
            }
        }

        fun marshaller() = n { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            writer.b(RESPONSE_FIELDS[1] as l.c_2, id)
            writer.e(RESPONSE_FIELDS[2], displayName)
            writer.e(RESPONSE_FIELDS[3], customerType.rawValue)
            writer.e(RESPONSE_FIELDS[4], contactEmail)
            // A null entry inside the list is passed on as null, keeping list positions aligned.
            writer.c(RESPONSE_FIELDS[5], customerProducts) { value, listItemWriter ->
                    value?.forEach { value -> listItemWriter.b(value?.marshaller()) }
                }
            writer.g(RESPONSE_FIELDS[6], inlineFragment.let { it?.marshaller() })
        }
    }

    data class Data(val me: Me?) : h_2.a {

        override fun marshaller() = n { writer ->
            writer.g(RESPONSE_FIELDS[0], me.let { it?.marshaller() })
        }

        companion object {
            /**
             * The argument acceptedCustomerFilter is bound to the variable named customerFilter,
             * so callers must supply that name, not the argument name.
             */
            private val RESPONSE_FIELDS = arrayOf(
                l.k("me", "me", mapOf<String, Any?>(
                    "acceptedCustomerFilter" to mapOf<String, Any?>(
                        "kind" to "Variable",
                        "variableName" to "customerFilter"
                    )
                ), true, null)
            )

            operator fun invoke(reader: o): Data {
                // Me is built only through this nested reader; a missing me gives Data(null).
                val me = reader.b(RESPONSE_FIELDS[0]) { reader ->
                    Me(reader)
                }
                return Data(
                    me
                )
            }
        }
    }
}
