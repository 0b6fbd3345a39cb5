package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Operation as h_2
import com.apollographql.apollo.api.OperationName as i_2
import com.apollographql.apollo.api.Query as j_2
import com.apollographql.apollo.api.ResponseField as l
import com.apollographql.apollo.api.ResponseFieldMarshaller as n
import com.apollographql.apollo.api.ResponseReader as o

import de.elnonix.android.apiclient.type.CustomType
import de.elnonix.android.apiclient.type.CustomerType

class CustomerQuery : j_2<CustomerQuery.Data, CustomerQuery.Data, h_2.Variables> {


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
                l.forString("__typename", "__typename", null, false, null),
                l.forCustomType("id", "id", null, false, CustomType.ID, null),
                l.forString("displayName", "displayName", null, true, null),
                l.forEnum("customerType", "customerType", null, false, null),
                l.forString("contactEmail", "contactEmail", null, true, null),
                l.forList("customerProducts", "customerProducts", mapOf<String, Any?>(
                    "sortBy" to "START_DATE",
                    "sortOrder" to "DESCENDING",
                    "includeTerminated" to "true",
                    "terminatedAfter" to mapOf<String, Any?>(
                        "kind" to "Variable",
                        "variableName" to "terminatedAfter"
                    ),
                    "categories" to "[MOBILE_CREDIT_SERVICES]"
                ), true, null),
                l.forInlineFragment("__typename", "__typename", listOf("Individual"))
            )

            operator fun invoke(reader: o): Me {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Index 1 is the only entry built with CustomType.ID, which is why only it is cast
                // to l.CustomTypeField here and in marshaller.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as l.CustomTypeField)
                val displayName = reader.readString(RESPONSE_FIELDS[2])
                val customerType = CustomerType.safeValueOf(reader.readString(RESPONSE_FIELDS[3]))
                val contactEmail = reader.readString(RESPONSE_FIELDS[4])
                val customerProducts = reader.readList(RESPONSE_FIELDS[5]) { reader ->
                    reader.readObject { reader ->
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
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as l.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], displayName)
            writer.writeString(RESPONSE_FIELDS[3], customerType.rawValue)
            writer.writeString(RESPONSE_FIELDS[4], contactEmail)
            // A null entry inside the list is passed on as null, keeping list positions aligned.
            writer.writeList(RESPONSE_FIELDS[5], customerProducts) { value, listItemWriter ->
                    value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
                }
            writer.writeObject(RESPONSE_FIELDS[6], inlineFragment.let { it?.marshaller() })
        }
    }

    data class Data(val me: Me?) : h_2.Data {

        override fun marshaller() = n { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], me.let { it?.marshaller() })
        }

        companion object {
            /**
             * The argument acceptedCustomerFilter is bound to the variable named customerFilter,
             * so callers must supply that name, not the argument name.
             */
            private val RESPONSE_FIELDS = arrayOf(
                l.forObject("me", "me", mapOf<String, Any?>(
                    "acceptedCustomerFilter" to mapOf<String, Any?>(
                        "kind" to "Variable",
                        "variableName" to "customerFilter"
                    )
                ), true, null)
            )

            operator fun invoke(reader: o): Data {
                // Me is built only through this nested reader; a missing me gives Data(null).
                val me = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                    Me(reader)
                }
                return Data(
                    me
                )
            }
        }
    }
}
