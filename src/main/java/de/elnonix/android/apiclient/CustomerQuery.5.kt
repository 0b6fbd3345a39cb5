package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Operation as h_2
import com.apollographql.apollo.api.OperationName as i_2
import com.apollographql.apollo.api.Query as j_2
import com.apollographql.apollo.api.ResponseField as l
import com.apollographql.apollo.api.ResponseFieldMarshaller as n
import com.apollographql.apollo.api.ResponseReader as o
import com.apollographql.apollo.api.ResponseWriter as p

import de.elnonix.android.apiclient.fragments.CustomerUsageQuota
import de.elnonix.android.apiclient.fragments.CustomerUsageTotals
import de.elnonix.android.apiclient.type.CustomType

import java.util.Date

class CustomerQuery : j_2<CustomerQuery.Data, CustomerQuery.Data, h_2.Variables> {

    companion object {
        val OPERATION_NAME: i_2 = object : i_2 {
            // This matches the operation name after the query keyword in QUERY_DOCUMENT.
            override fun name(): String = "Query"
        }

        val QUERY_DOCUMENT: String = "query Query {" +
                "  customerNumber" +
                "  usageTotals {" +
                "    ...CustomerUsageTotals" +
                "  }" +
                "  usageQuotas {" +
                "    ...CustomerUsageQuota" +
                "  }" +
                "  billingPeriod {" +
                "    startDate" +
                "    endDate" +
                "  }" +
                "}"

    }

    data class UsageTotal(val __typename: String, val fragments: Fragments) {
        companion object {
            /**
             * Both entries are built with the same arguments. invoke and marshaller write
             * __typename through index 0 only, and index 1 is used only to read the fragment.
             */
            private val RESPONSE_FIELDS: Array<l> = arrayOf(l.forString("__typename", "__typename", null, false, null), l.forString("__typename", "__typename", null, false, null))

            operator fun invoke(reader: o): UsageTotal {
                // The fragment is read through the second response field.
                return UsageTotal(reader.readString(RESPONSE_FIELDS[0]), reader.e(RESPONSE_FIELDS[1]) { _, reader -> Fragments(CustomerUsageTotals.map(reader)) })
            }
        }

        fun marshaller(): n {
            return n { p: p ->
                p.writeString(RESPONSE_FIELDS[0], __typename)
                // __typename is written before the fragment's fields, in the same order invoke
                // reads them.
                fragments.marshaller().a(p)
            }
        }

        data class Fragments(val customerUsageTotals: CustomerUsageTotals) {
            fun marshaller(): n {
                return n { p: p -> customerUsageTotals.marshaller().a(p) }
            }
        }
    }

    data class UsageQuota(val __typename: String, val fragments: Fragments) {
        companion object {
            private val RESPONSE_FIELDS: Array<l> = arrayOf(l.forString("__typename", "__typename", null, false, null), l.forString("__typename", "__typename", null, false, null))

            operator fun invoke(reader: o): UsageQuota {
                // The fragment is read through the second response field.
                return UsageQuota(reader.readString(RESPONSE_FIELDS[0]), reader.e(RESPONSE_FIELDS[1]) { _, reader -> Fragments(CustomerUsageQuota.map(reader)) })
            }
        }

        fun marshaller(): n {
            return n { p: p ->
                p.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().a(p)
            }
        }

        data class Fragments(val customerUsageQuotas: CustomerUsageQuota) {
            fun marshaller(): n {
                return n { p: p -> customerUsageQuotas.marshaller().a(p) }
            }
        }
    }

    /**
     * Both dates are nullable. The Date? casts in invoke let a null value reach the constructor,
     * and marshaller writes them back as they are.
     */
    data class BillingPeriod(val __typename: String, val startDate: Date?, val endDate: Date?) {
        companion object {
            /**
             * Index order is fixed: 0 is __typename, 1 is startDate, 2 is endDate. invoke and
             * marshaller address the fields by these indices, and the l.CustomTypeField casts depend on 1 and
             * 2 being the entries built with l.e and CustomType.DATETIME.
             */
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                    l.forString("__typename", "__typename", null, false, null),
                    l.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null), l.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null))

            operator fun invoke(reader: o): BillingPeriod {
                return BillingPeriod(
                        reader.readString(RESPONSE_FIELDS[0]),
                        reader.readCustomType(RESPONSE_FIELDS[1] as l.CustomTypeField) as Date?,
                        reader.readCustomType(RESPONSE_FIELDS[2] as l.CustomTypeField) as Date?)
            }
        }

        fun marshaller(): n {
            return n { p: p ->
                p.writeString(RESPONSE_FIELDS[0], __typename)
                p.writeCustom(RESPONSE_FIELDS[1] as l.CustomTypeField, startDate)
                p.writeCustom(RESPONSE_FIELDS[2] as l.CustomTypeField, endDate)
            }
        }
    }
}
