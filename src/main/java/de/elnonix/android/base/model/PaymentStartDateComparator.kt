/*
 * Orders PaymentMethod1 entries by the formatDate text of validFor.startDate in descending order,
 * by passing b before a.
 */
package de.elnonix.android.base.model

import de.elnonix.android.apiclient.GetBillingAccountPaymentMethodsQuery
import de.elnonix.android.base.util.formatDate

class PaymentStartDateComparator<T>: Comparator<T> {
    override fun compare(a: T, b: T): Int {

        val x = (b as GetBillingAccountPaymentMethodsQuery.PaymentMethod1).validFor?.startDate?.let { formatDate(it) }

        val y = (a as GetBillingAccountPaymentMethodsQuery.PaymentMethod1).validFor?.startDate?.let { formatDate(it) }

        // The comparison is between the formatted strings, so the order follows the text
        // formatDate produces. Entries without a start date compare as null and sort last.
        return compareValues(x, y)
    }

}
