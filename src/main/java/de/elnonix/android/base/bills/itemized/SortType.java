/*
 * Lists eight sort orders: date, amount, duration and target, each ascending or descending.
 */
package de.elnonix.android.base.bills.itemized;

public enum SortType {
    DATE_ASCENDING,
    DATE_DESCENDING,
    AMOUNT_ASCENDING,
    AMOUNT_DESCENDING,
    DURATION_ASCENDING,
    DURATION_DESCENDING,
    TARGET_ASCENDING,
    TARGET_DESCENDING;
}
