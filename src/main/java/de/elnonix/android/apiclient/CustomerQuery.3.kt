package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Operation as h_2
import com.apollographql.apollo.api.OperationName as i_2
import com.apollographql.apollo.api.Query as j_2
import com.apollographql.apollo.api.ResponseField as l
import com.apollographql.apollo.api.ResponseFieldMarshaller as n
import com.apollographql.apollo.api.ResponseReader as o
import de.elnonix.android.apiclient.type.CustomType
import java.util.Date

class CustomerQuery : j_2<CustomerQuery.Data, CustomerQuery.Data, h_2.Variables> {

    companion object {
        /**
         * The operation named here must equal OPERATION_NAME below. trimIndent removes the common
         * leading whitespace and the blank first and last lines of the raw string.
         */
        val QUERY_DOCUMENT: String = """
        	query Customer {customer {__typename ...Customer}}
        	fragment Customer on iCustomer {__typename customerNumber cis products customerGroup {__typename id name} address {__typename title firstName maidenName surname additionalSurname familyName titlePostFix phoneBusiness fax street streetNumber streetNumberAppendix zip city country federalState salutation type} contractInfo {__typename customerInfoDetails {__typename contractManagerActive} orderProcessing {__typename orderProcessingAvailable errorMessage}}}
        """.trimIndent()

        /**
         * Must stay identical to the operation name Customer in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: i_2 = object : i_2 {
            override fun name(): String {
                return "Customer"
            }
        }
    }

    data class Group(
        val __typename: String,
        val options: List<Option?>?
    ) {

        fun marshaller(): n {
            return n { writer ->
                val ls = RESPONSE_FIELDS
                writer.e(
                    ls[0],
                    __typename
                )
                // options itself may be null; the lambda then writes no elements.
                writer.c(
                    ls[1],
                    options
                ) { list, listItemWriter ->
                    if (list != null) {
                        for (listItem in list) {
                            // A null element still produces exactly one call, passing null. The
                            // written list therefore keeps the length and positions of options, so
                            // [a, null, b] stays three items.
                            listItemWriter.writeObject(listItem?.marshaller())
                        }
                    }
                }
            }
        }

        companion object {

            /**
             * Entries are addressed by position in both invoke and marshaller, so the order here
             * (__typename, options) is fixed. Adding or moving an entry means updating every index
             * that reads or writes it.
             */
            private val RESPONSE_FIELDS = arrayOf(
                l.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                l.forList(
                    "options",
                    "options",
                    null,
                    true,
                    null
                )
            )

            fun invoke(reader: o): Group {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val options = reader.readList<Option>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<Option> { reader ->
                        Option.invoke(reader)
                    }
                }
                return Group(__typename, options)
            }
        }
    }

    data class AvailableOptionGroup(
        val __typename: String,
        val optionsChangeId: String,
        val groups: List<Group?>
    ) {

        fun marshaller(): n {
            return n { writer ->
                val ls = RESPONSE_FIELDS
                writer.e(
                    ls[0],
                    __typename
                )
                // Only entries built with l.e carry a CustomType, and only those are cast to
                // l.CustomTypeField. optionsChangeId maps to CustomType.ID but is held here as a String.
                writer.b(ls[1] as l.CustomTypeField, optionsChangeId)
                writer.c(
                    ls[2],
                    groups
                ) { list, listItemWriter ->
                    if (list != null) {
                        for (listItem in list) {
                            listItemWriter.writeObject(listItem?.marshaller())
                        }
                    }
                }
            }
        }

        companion object {

            private val RESPONSE_FIELDS = arrayOf(
                l.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                l.forCustomType(
                    "optionsChangeId",
                    "optionsChangeId",
                    null,
                    false,
                    CustomType.ID,
                    null
                ),
                l.forList(
                    "groups",
                    "groups",
                    null,
                    false,
                    null
                )
            )

            fun invoke(reader: o): AvailableOptionGroup {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Index 1 must stay the entry built with l.e, otherwise this cast to l.CustomTypeField fails
                // at runtime with a ClassCastException.
                val optionsChangeId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as l.CustomTypeField)
                // groups is a non-null List in the constructor, unlike Group.options, while its
                // elements may still be null.
                val groups = reader.readList<Group>(RESPONSE_FIELDS[2]) { listItemReader ->
                    listItemReader.readObject<Group> { reader ->
                        Group.invoke(reader)
                    }
                }
                return AvailableOptionGroup(__typename, optionsChangeId, groups)
            }
        }
    }

    data class RuntimeTerm(
        val __typename: String,
        val runtimeInfo: String?,
        val runtimeStartDate: Date?,
        val customerProductStartDate: Date?,
        val runtimeEndDate: Date?,
        val noticePeriodInfo: String?,
        val latestAnnouncementDate: Date?
    ) {

        fun marshaller(): n {
            return n { writer ->
                val ls = RESPONSE_FIELDS
                writer.e(
                    ls[0],
                    __typename
                )
                writer.e(
                    ls[1],
                    runtimeInfo
                )
                // The Date fields go through the cast entries because they map to
                // CustomType.DATETIME. The String fields at 1 and 5 use the same call as
                // __typename.
                writer.b(ls[2] as l.CustomTypeField, runtimeStartDate)
                writer.b(ls[3] as l.CustomTypeField, customerProductStartDate)
                writer.b(ls[4] as l.CustomTypeField, runtimeEndDate)
                writer.e(
                    ls[5],
                    noticePeriodInfo
                )
                writer.b(ls[6] as l.CustomTypeField, latestAnnouncementDate)
            }
        }

        companion object {

            /**
             * Seven entries in the order of the constructor parameters. Indexes 2, 3, 4 and 6 are
             * the DATETIME entries and the only ones cast to l.CustomTypeField in marshaller and invoke.
             */
            private val RESPONSE_FIELDS = arrayOf(
                l.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                l.forString(
                    "runtimeInfo",
                    "runtimeInfo",
                    null,
                    true,
                    null
                ),
                l.forCustomType(
                    "runtimeStartDate",
                    "runtimeStartDate",
                    null,
                    true,
                    CustomType.DATETIME,
                    null
                ),
                l.forCustomType(
                    "customerProductStartDate",
                    "customerProductStartDate",
                    null,
                    true,
                    CustomType.DATETIME,
                    null
                ),
                l.forCustomType(
                    "runtimeEndDate",
                    "runtimeEndDate",
                    null,
                    true,
                    CustomType.DATETIME,
                    null
                ),
                l.forString(
                    "noticePeriodInfo",
                    "noticePeriodInfo",
                    null,
                    true,
                    null
                ),
                l.forCustomType(
                    "latestAnnouncementDate",
                    "latestAnnouncementDate",
                    null,
                    true,
                    CustomType.DATETIME,
                    null
                )
            )

            /**
             * Reads follow RESPONSE_FIELDS index by index. Swapping two of the DATETIME indexes
             * would still compile and would silently exchange the dates, for example the start and
             * end of the runtime.
             */
            fun invoke(reader: o): RuntimeTerm {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val runtimeInfo = reader.readString(RESPONSE_FIELDS[1])
                val runtimeStartDate = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as l.CustomTypeField)
                val customerProductStartDate = reader.readCustomType<Date>(RESPONSE_FIELDS[3] as l.CustomTypeField)
                val runtimeEndDate = reader.readCustomType<Date>(RESPONSE_FIELDS[4] as l.CustomTypeField)
                val noticePeriodInfo = reader.readString(RESPONSE_FIELDS[5])
                val latestAnnouncementDate = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as l.CustomTypeField)
                return RuntimeTerm(
                    __typename,
                    runtimeInfo,
                    runtimeStartDate,
                    customerProductStartDate,
                    runtimeEndDate,
                    noticePeriodInfo,
                    latestAnnouncementDate
                )
            }
        }
    }

    data class ProviderOptionsBookingUrl(
        val __typename: String,
        val type: String?,
        val url: String?
    ) {

        fun marshaller(): n {
            return n { writer ->
                val ls = RESPONSE_FIELDS
                writer.e(
                    ls[0],
                    __typename
                )
                writer.e(
                    ls[1],
                    type
                )
                writer.e(
                    ls[2],
                    url
                )
            }
        }

        companion object {

            private val RESPONSE_FIELDS = arrayOf(
                l.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                l.forString(
                    "type",
                    "type",
                    null,
                    true,
                    null
                ),
                l.forString(
                    "url",
                    "url",
                    null,
                    true,
                    null
                )
            )

            /**
             * type and url are both nullable Strings, so swapping their entries or the indexes
             * here still compiles and silently exchanges the two values.
             */
            fun invoke(reader: o): ProviderOptionsBookingUrl {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val type = reader.readString(RESPONSE_FIELDS[1])
                val url = reader.readString(RESPONSE_FIELDS[2])
                return ProviderOptionsBookingUrl(__typename, type, url)
            }
        }
    }
}
