/*
 * Supplies one fixed customer filter string; the value never changes.
 */
package de.elnonix.android.apiclient.cucina;

public final class CustomerFilterProvider {
    private final String filter = "kmAppCustomers";

    public final String getCustomerFilter() {
        return this.filter;
    }
}
