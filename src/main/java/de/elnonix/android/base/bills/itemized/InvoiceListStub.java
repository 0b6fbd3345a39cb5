/*
 * Declares an empty public class holding no state and no behavior.
 */
package de.elnonix.android.base.bills.itemized;

public class InvoiceListStub {
}
