package de.elnonix.android.apiclient

import d.a.a.h.h_2
import d.a.a.h.j_2
import d.a.a.h.l
import d.a.a.h.n
import d.a.a.h.o
import de.elnonix.android.apiclient.type.CustomType
import java.util.Date

// This part of the CustomerQuery class holds the nested cost usage balance, valid-for and
// extension info types, each with its response fields, marshalling and reading.
// Declared in other parts:
//   companion object with val OPERATION_NAME: i_2 and val QUERY_DOCUMENT: String
//   class Data
//   class Total
//   class BillItem
//   class UsagesPeriod
//   class UsageTotal
//   class UsageQuota
//   class BillingPeriod
class CustomerQuery : j_2<CustomerQuery.Data, CustomerQuery.Data, h_2.b_2> {

    /**
     * Cost, usage and billing view of a customer. Only __typename is non-null; every other field,
     * and every list element, may be absent.
     */
    data class CostUsageBalance(
        val __typename: String,
        val totals: Total?,
        val billItems: List<BillItem?>?,
        val usagesSinceDate: Date?,
        val usagesPeriod: UsagesPeriod?,
        val usageTotals: List<UsageTotal?>?,
        val usageQuotas: List<UsageQuota?>?,
        val billingPeriod: BillingPeriod?
    ) {
        companion object {
            /**
             * Reads fields in RESPONSE_FIELDS order, index 0 to 7. Each index must stay in step
             * with the array and with marshaller().
             */
            fun invoke(reader: o): CustomerQuery.CostUsageBalance {
                val __typename = reader.h(RESPONSE_FIELDS[0])
                val totals = reader.b<Total>(RESPONSE_FIELDS[1]) { reader ->
                    Total.invoke(reader)
                }
                val billItems = reader.d<BillItem>(RESPONSE_FIELDS[2]) { reader ->
                    reader.b<BillItem> { reader ->
                        BillItem.invoke(reader)
                    }
                }
                // The cast holds only because entry 3 is the one built with CustomType.DATETIME.
                // Reordering the array makes it fail at runtime.
                val usagesSinceDate = reader.a<Date>(RESPONSE_FIELDS[3] as l.c_2)
                val usagesPeriod = reader.b<UsagesPeriod>(RESPONSE_FIELDS[4]) { reader ->
                    UsagesPeriod.invoke(reader)
                }
                val usageTotals = reader.d<UsageTotal>(RESPONSE_FIELDS[5]) { reader ->
                    reader.b<UsageTotal> { reader ->
                        UsageTotal.invoke(reader)
                    }
                }
                val usageQuotas = reader.d<UsageQuota>(RESPONSE_FIELDS[6]) { reader ->
                    reader.b<UsageQuota> { reader ->
                        UsageQuota.invoke(reader)
                    }
                }
                val billingPeriod = reader.b<BillingPeriod>(RESPONSE_FIELDS[7]) { reader ->
                    BillingPeriod.invoke(reader)
                }
                return CustomerQuery.CostUsageBalance(__typename, totals, billItems, usagesSinceDate,
                        usagesPeriod, usageTotals, usageQuotas, billingPeriod)
            }

            /**
             * Only __typename passes false where the others pass true, matching its non-null
             * property. usageTotals alone carries an argument, usageTypeAggregation, whose value
             * is the string "true", not a Boolean.
             */
            private val RESPONSE_FIELDS = arrayOf<l>(
                l.l("__typename", "__typename", null, false, null),
                l.k("totals", "totals", null, true, null),
                l.j("billItems", "billItems", null, true, null),
                l.e("usagesSinceDate", "usagesSinceDate", null, true, CustomType.DATETIME, null),
                l.k("usagesPeriod", "usagesPeriod", null, true, null),
                l.j("usageTotals", "usageTotals", mapOf<String, Any>(
                        "usageTypeAggregation" to "true"
                ), true, null),
                l.j("usageQuotas", "usageQuotas", null, true, null),
                l.k("billingPeriod", "billingPeriod", null, true, null)
            )
        }

        /**
         * Writes the same indices in the same order as invoke(), so a read-then-write round trip
         * keeps every field in place.
         */
        fun marshaller(): n = n { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            writer.g(RESPONSE_FIELDS[1], totals?.marshaller())
            // A null list skips the loop. A null element is still written, so list length and
            // positions are preserved.
            writer.c(RESPONSE_FIELDS[2], billItems, { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.b(value?.marshaller())
                }
            })
            writer.b(RESPONSE_FIELDS[3] as l.c_2, usagesSinceDate)
            writer.g(RESPONSE_FIELDS[4], usagesPeriod?.marshaller())
            writer.c(RESPONSE_FIELDS[5], usageTotals, { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.b(value?.marshaller())
                }
            })
            writer.c(RESPONSE_FIELDS[6], usageQuotas, { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.b(value?.marshaller())
                }
            })
            writer.g(RESPONSE_FIELDS[7], billingPeriod?.marshaller())
        }
    }

    /**
     * Holds only the start date used as the validFor of ExtensionInfo.
     */
    data class ValidFor3(
        val __typename: String,
        val startDate: Date?
    ) {
        companion object {
            fun invoke(reader: o): CustomerQuery.ValidFor3 {
                val __typename = reader.h(RESPONSE_FIELDS[0])
                // Same rule as usagesSinceDate: entry 1 must stay the DATETIME-typed entry for
                // this cast to hold.
                val startDate = reader.a<Date>(RESPONSE_FIELDS[1] as l.c_2)
                return CustomerQuery.ValidFor3(__typename, startDate)
            }

            private val RESPONSE_FIELDS = arrayOf<l>(
                l.l("__typename", "__typename", null, false, null),
                l.e("startDate", "startDate", null, true, CustomType.DATETIME, null)
            )
        }

        fun marshaller(): n = n { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            writer.b(RESPONSE_FIELDS[1] as l.c_2, startDate)
        }
    }

    /**
     * Extension flags are nullable Booleans, so null must be told apart from false by callers.
     */
    data class ExtensionInfo(
        val __typename: String,
        val extensionAllowed: Boolean?,
        val extensionDateReached: Boolean?,
        val validFor: CustomerQuery.ValidFor3?
    ) {
        companion object {
            fun invoke(reader: o): CustomerQuery.ExtensionInfo {
                val __typename = reader.h(RESPONSE_FIELDS[0])
                val extensionAllowed = reader.f(RESPONSE_FIELDS[1])
                val extensionDateReached = reader.f(RESPONSE_FIELDS[2])
                // The nested object is read through ValidFor3.invoke. A missing value leaves
                // validFor null.
                val validFor = reader.b<ValidFor3>(RESPONSE_FIELDS[3]) { reader -> ValidFor3.invoke(reader) }
                return CustomerQuery.ExtensionInfo(__typename, extensionAllowed, extensionDateReached,
                        validFor)
            }

            private val RESPONSE_FIELDS = arrayOf<l>(
                l.l("__typename", "__typename", null, false, null),
                l.d("extensionAllowed", "extensionAllowed", null, true, null),
                l.d("extensionDateReached", "extensionDateReached", null, true, null),
                l.k("validFor", "validFor", null, true, null)
            )
        }

        fun marshaller(): n = n { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            writer.d(RESPONSE_FIELDS[1], extensionAllowed)
            writer.d(RESPONSE_FIELDS[2], extensionDateReached)
            writer.g(RESPONSE_FIELDS[3], validFor?.marshaller())
        }
    }
}
