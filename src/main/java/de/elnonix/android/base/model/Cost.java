package de.elnonix.android.base.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Indicates the cost for a specific service.
 *
 * @property taxIncludedPrice The price of the service/product including tax.
 * @property currency The Currency in ISO 4217 format. e.g. EUR
 * @property description A description of the respective costs.
 */
public final class Cost {
    private final String taxIncludedPrice;
    private final String currency;
    private final String description;

    /**
     * @param taxIncludedPrice The price of the service/product including tax.
     * @param currency The Currency in ISO 4217 format. e.g. EUR
     * @param description A description of the respective costs.
     */

    public Cost(String taxIncludedPrice, String currency, String description) {
        this.taxIncludedPrice = taxIncludedPrice;
        this.currency = currency;
        this.description = description;
    }

    /**
     * Applies the default value for every parameter whose bit is set in [defaults].
     */
    public Cost(String taxIncludedPrice, String currency, String description, int defaults, DefaultConstructorMarker marker) {
        // Bit 2 selects the second parameter, currency. With defaults = 2 the currency becomes
        // "EUR". taxIncludedPrice and description are never defaulted and pass through as given.
        this(taxIncludedPrice, (defaults & 2) != 0 ? "EUR" : currency, description);
    }

    /** The Currency in ISO 4217 format. e.g. EUR */
    public final String getCurrency() {
        return this.currency;
    }

    /** A description of the respective costs. */
    public final String getDescription() {
        return this.description;
    }

    /** The price of the service/product including tax. */
    public final String getTaxIncludedPrice() {
        return this.taxIncludedPrice;
    }

    /**
     * All fields are compared as text. "42.99" and "42.990" make two costs unequal, and so do
     * "EUR" and "eur".
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Cost)) return false;

        Cost otherCost = (Cost) other;

        if (!Intrinsics.areEqual(this.taxIncludedPrice, otherCost.taxIncludedPrice)) return false;
        if (!Intrinsics.areEqual(this.currency, otherCost.currency)) return false;
        if (!Intrinsics.areEqual(this.description, otherCost.description)) return false;

        return true;
    }

    /**
     * All three fields, including description, must be non-null, or hashing throws a
     * NullPointerException.
     */
    public int hashCode() {
        int retValue;

        retValue = this.taxIncludedPrice.hashCode();
        retValue = 31 * retValue + this.currency.hashCode();
        retValue = 31 * retValue + this.description.hashCode();
        return retValue;
    }

    public String toString() {
        return "Cost(taxIncludedPrice=" + this.taxIncludedPrice + ", currency=" + this.currency + ", description=" + this.description + ")";
    }
}
