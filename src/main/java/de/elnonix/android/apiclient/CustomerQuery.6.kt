package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Operation as h_2
import com.apollographql.apollo.api.Query as j_2
import com.apollographql.apollo.api.ResponseField as l
import com.apollographql.apollo.api.ResponseFieldMarshaller as n
import com.apollographql.apollo.api.ResponseReader as o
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
class CustomerQuery : j_2<CustomerQuery.Data, CustomerQuery.Data, h_2.Variables> {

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
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val totals = reader.readObject<Total>(RESPONSE_FIELDS[1]) { reader ->
                    Total.invoke(reader)
                }
                val billItems = reader.readList<BillItem>(RESPONSE_FIELDS[2]) { reader ->
                    reader.readObject<BillItem> { reader ->
                        BillItem.invoke(reader)
                    }
                }
                // The cast holds only because entry 3 is the one built with CustomType.DATETIME.
                // Reordering the array makes it fail at runtime.
                val usagesSinceDate = reader.readCustomType<Date>(RESPONSE_FIELDS[3] as l.CustomTypeField)
                val usagesPeriod = reader.readObject<UsagesPeriod>(RESPONSE_FIELDS[4]) { reader ->
                    UsagesPeriod.invoke(reader)
                }
                val usageTotals = reader.readList<UsageTotal>(RESPONSE_FIELDS[5]) { reader ->
                    reader.readObject<UsageTotal> { reader ->
                        UsageTotal.invoke(reader)
                    }
                }
                val usageQuotas = reader.readList<UsageQuota>(RESPONSE_FIELDS[6]) { reader ->
                    reader.readObject<UsageQuota> { reader ->
                        UsageQuota.invoke(reader)
                    }
                }
                val billingPeriod = reader.readObject<BillingPeriod>(RESPONSE_FIELDS[7]) { reader ->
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
                l.forString("__typename", "__typename", null, false, null),
                l.forObject("totals", "totals", null, true, null),
                l.forList("billItems", "billItems", null, true, null),
                l.forCustomType("usagesSinceDate", "usagesSinceDate", null, true, CustomType.DATETIME, null),
                l.forObject("usagesPeriod", "usagesPeriod", null, true, null),
                l.forList("usageTotals", "usageTotals", mapOf<String, Any>(
                        "usageTypeAggregation" to "true"
                ), true, null),
                l.forList("usageQuotas", "usageQuotas", null, true, null),
                l.forObject("billingPeriod", "billingPeriod", null, true, null)
            )
        }

        /**
         * Writes the same indices in the same order as invoke(), so a read-then-write round trip
         * keeps every field in place.
         */
        fun marshaller(): n = n { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], totals?.marshaller())
            // A null list skips the loop. A null element is still written, so list length and
            // positions are preserved.
            writer.writeList(RESPONSE_FIELDS[2], billItems, { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            })
            writer.writeCustom(RESPONSE_FIELDS[3] as l.CustomTypeField, usagesSinceDate)
            writer.writeObject(RESPONSE_FIELDS[4], usagesPeriod?.marshaller())
            writer.writeList(RESPONSE_FIELDS[5], usageTotals, { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            })
            writer.writeList(RESPONSE_FIELDS[6], usageQuotas, { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            })
            writer.writeObject(RESPONSE_FIELDS[7], billingPeriod?.marshaller())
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
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Same rule as usagesSinceDate: entry 1 must stay the DATETIME-typed entry for
                // this cast to hold.
                val startDate = reader.readCustomType<Date>(RESPONSE_FIELDS[1] as l.CustomTypeField)
                return CustomerQuery.ValidFor3(__typename, startDate)
            }

            private val RESPONSE_FIELDS = arrayOf<l>(
                l.forString("__typename", "__typename", null, false, null),
                l.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null)
            )
        }

        fun marshaller(): n = n { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as l.CustomTypeField, startDate)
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
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val extensionAllowed = reader.readBoolean(RESPONSE_FIELDS[1])
                val extensionDateReached = reader.readBoolean(RESPONSE_FIELDS[2])
                // The nested object is read through ValidFor3.invoke. A missing value leaves
                // validFor null.
                val validFor = reader.readObject<ValidFor3>(RESPONSE_FIELDS[3]) { reader -> ValidFor3.invoke(reader) }
                return CustomerQuery.ExtensionInfo(__typename, extensionAllowed, extensionDateReached,
                        validFor)
            }

            private val RESPONSE_FIELDS = arrayOf<l>(
                l.forString("__typename", "__typename", null, false, null),
                l.forBoolean("extensionAllowed", "extensionAllowed", null, true, null),
                l.forBoolean("extensionDateReached", "extensionDateReached", null, true, null),
                l.forObject("validFor", "validFor", null, true, null)
            )
        }

        fun marshaller(): n = n { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], extensionAllowed)
            writer.writeBoolean(RESPONSE_FIELDS[2], extensionDateReached)
            writer.writeObject(RESPONSE_FIELDS[3], validFor?.marshaller())
        }
    }
}
