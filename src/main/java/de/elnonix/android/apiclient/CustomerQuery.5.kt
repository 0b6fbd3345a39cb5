package de.elnonix.android.apiclient

import d.a.a.h.h_2
import d.a.a.h.i_2
import d.a.a.h.j_2
import d.a.a.h.l
import d.a.a.h.n
import d.a.a.h.o
import d.a.a.h.p

import de.elnonix.android.apiclient.fragments.CustomerUsageQuota
import de.elnonix.android.apiclient.fragments.CustomerUsageTotals
import de.elnonix.android.apiclient.type.CustomType

import java.util.Date

class CustomerQuery : j_2<CustomerQuery.Data, CustomerQuery.Data, h_2.b_2> {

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
            private val RESPONSE_FIELDS: Array<l> = arrayOf(l.l("__typename", "__typename", null, false, null), l.l("__typename", "__typename", null, false, null))

            operator fun invoke(reader: o): UsageTotal {
                // The fragment is read through the second response field.
                return UsageTotal(reader.h(RESPONSE_FIELDS[0]), reader.e(RESPONSE_FIELDS[1]) { _, reader -> Fragments(CustomerUsageTotals.map(reader)) })
            }
        }

        fun marshaller(): n {
            return n { p: p ->
                p.e(RESPONSE_FIELDS[0], __typename)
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
            private val RESPONSE_FIELDS: Array<l> = arrayOf(l.l("__typename", "__typename", null, false, null), l.l("__typename", "__typename", null, false, null))

            operator fun invoke(reader: o): UsageQuota {
                // The fragment is read through the second response field.
                return UsageQuota(reader.h(RESPONSE_FIELDS[0]), reader.e(RESPONSE_FIELDS[1]) { _, reader -> Fragments(CustomerUsageQuota.map(reader)) })
            }
        }

        fun marshaller(): n {
            return n { p: p ->
                p.e(RESPONSE_FIELDS[0], __typename)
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
             * marshaller address the fields by these indices, and the l.c_2 casts depend on 1 and
             * 2 being the entries built with l.e and CustomType.DATETIME.
             */
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                    l.l("__typename", "__typename", null, false, null),
                    l.e("startDate", "startDate", null, true, CustomType.DATETIME, null), l.e("endDate", "endDate", null, true, CustomType.DATETIME, null))

            operator fun invoke(reader: o): BillingPeriod {
                return BillingPeriod(
                        reader.h(RESPONSE_FIELDS[0]),
                        reader.a(RESPONSE_FIELDS[1] as l.c_2) as Date?,
                        reader.a(RESPONSE_FIELDS[2] as l.c_2) as Date?)
            }
        }

        fun marshaller(): n {
            return n { p: p ->
                p.e(RESPONSE_FIELDS[0], __typename)
                p.b(RESPONSE_FIELDS[1] as l.c_2, startDate)
                p.b(RESPONSE_FIELDS[2] as l.c_2, endDate)
            }
        }
    }
}
