/*
 * Ranks ProductInfo values by status, mapping each state to a fixed priority and comparing the two
 * priorities as integers.
 */
package de.elnonix.android.base.model

import de.elnonix.android.apiclient.type.CustomerProductState

class CustomerProductStateComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {

        // Lower priority values are sorted first; unlisted states go last
        val aPriority = when ((a as ProductInfo).status) {
            CustomerProductState.INUSE -> 0
            CustomerProductState.INCOMPLETED -> 1
            CustomerProductState.PENDING -> 2
            CustomerProductState.DRAFT -> 3
            else -> 4
        }

        val bPriority = when ((b as ProductInfo).status) {
            CustomerProductState.INUSE -> 0
            CustomerProductState.INCOMPLETED -> 1
            CustomerProductState.PENDING -> 2
            CustomerProductState.DRAFT -> 3
            else -> 4
        }

        // For example, INUSE against DRAFT compares 0 with 3 and returns a negative result. Equal
        // priorities return 0, so a stable sort keeps the input order within each status.
        return aPriority.compareTo(bPriority)
    }
}
