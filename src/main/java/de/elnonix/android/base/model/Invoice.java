package de.elnonix.android.base.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Invoice
 *
 * @property id Invoice id
 * @property date Invoice date
 * @property taxIncludedTotal Price with tax included, e.g. 42.99
 * @property currency Invoice total currency, e.g. EUR
 * @property invoiceDocument Invoice document
 * @property evnDocument EVN document
 * @property contractParts (Sub-)Products listed in the Invoice
 * @property connectionSums Sums for calls to different phone prefixes.
 * @constructor Creates an Invoice instance
 */
public final class Invoice {
    private final String id;
    private final String date;
    private final String taxIncludedTotal;
    private final String currency;
    private final Attachment invoiceDocument;
    private final Attachment evnDocument;
    /**
     * contractParts has no getter and its element type is left open. It is used only in equals,
     * hashCode and toString.
     */
    private final List<?> contractParts;
    private final List<Cost> connectionSums;

    /**
     * Defaults
     */

    public Invoice() {
        // 255 is 0xFF, which sets all eight bits. id, date and total become "---", currency
        // becomes "EUR", both documents become null and both lists become empty.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    /**
     * @param id Invoice id
     * @param date Invoice date
     * @param taxIncludedTotal Price with tax included, e.g. 42.99
     * @param currency Invoice total currency, e.g. EUR
     * @param invoiceDocument Invoice document
     * @param evnDocument EVN document
     * @param contractParts (Sub-)Products listed in the Invoice
     * @param connectionSums Sums for calls to different phone prefixes.
     */

    public Invoice(String id, String date, String taxIncludedTotal, String currency, Attachment invoiceDocument, Attachment evnDocument, List<?> contractParts, List<Cost> connectionSums) {
        this.id = id;
        this.date = date;
        this.taxIncludedTotal = taxIncludedTotal;
        this.currency = currency;
        this.invoiceDocument = invoiceDocument;
        this.evnDocument = evnDocument;
        this.contractParts = contractParts;
        this.connectionSums = connectionSums;
    }

    /**
     * Applies the default value for every parameter whose bit is set in [defaults].
     */
    public Invoice(String id, String date, String taxIncludedTotal, String currency, Attachment invoiceDocument, Attachment evnDocument, List<?> contractParts, List<Cost> connectionSums, int defaults, DefaultConstructorMarker marker) {
        // Bits map to parameter position: 1 id, 2 date, 4 taxIncludedTotal, 8 currency, 0x10
        // invoiceDocument, 0x20 evnDocument, 0x40 contractParts, 0x80 connectionSums.
        this((defaults & 1) != 0 ? "---" : id, (defaults & 2) != 0 ? "---" : date, (defaults & 4) != 0 ? "---" : taxIncludedTotal, (defaults & 8) != 0 ? "EUR" : currency,
            (defaults & 0x10) != 0 ? null : invoiceDocument, (defaults & 0x20) != 0 ? null : evnDocument,
            (defaults & 0x40) != 0 ? CollectionsKt.emptyList() : contractParts,
            (defaults & 0x80) != 0 ? CollectionsKt.<Cost>emptyList() : connectionSums);
    }

    /** Invoice total currency, e.g. EUR */
    public final String getCurrency() {
        return this.currency;
    }

    /** Invoice date */
    public final String getDate() {
        return this.date;
    }

    /** EVN document. Returns null if no EVN document is available */
    public final Attachment getEvnDocument() {
        return this.evnDocument;
    }

    /** Invoice id */
    public final String getId() {
        return this.id;
    }

    /** Invoice document. Returns null if no document is available */
    public final Attachment getInvoiceDocument() {
        return this.invoiceDocument;
    }

    /** Price with tax included, e.g. 42.99 */
    public final String getTaxIncludedTotal() {
        return this.taxIncludedTotal;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Invoice)) return false;

        Invoice otherObject = (Invoice) other;

        // Every field is compared as stored. taxIncludedTotal is text, so "42.99" and "42.990"
        // make two invoices unequal.
        if (!Intrinsics.areEqual(this.id, otherObject.id)) return false;
        if (!Intrinsics.areEqual(this.date, otherObject.date)) return false;
        if (!Intrinsics.areEqual(this.taxIncludedTotal, otherObject.taxIncludedTotal)) return false;
        if (!Intrinsics.areEqual(this.currency, otherObject.currency)) return false;
        if (!Intrinsics.areEqual(this.invoiceDocument, otherObject.invoiceDocument)) return false;
        if (!Intrinsics.areEqual(this.evnDocument, otherObject.evnDocument)) return false;
        if (!Intrinsics.areEqual(this.contractParts, otherObject.contractParts)) return false;
        if (!Intrinsics.areEqual(this.connectionSums, otherObject.connectionSums)) return false;

        return true;
    }

    public int hashCode() {
        int retValue;

        // id, date, taxIncludedTotal, currency and both lists must be non-null for hashing. Only
        // the two documents may be null and contribute 0.
        retValue = this.id.hashCode();
        retValue = 31 * retValue + this.date.hashCode();
        retValue = 31 * retValue + this.taxIncludedTotal.hashCode();
        retValue = 31 * retValue + this.currency.hashCode();
        retValue = 31 * retValue + (this.invoiceDocument == null ? 0 : this.invoiceDocument.hashCode());
        retValue = 31 * retValue + (this.evnDocument == null ? 0 : this.evnDocument.hashCode());
        retValue = 31 * retValue + this.contractParts.hashCode();
        retValue = 31 * retValue + this.connectionSums.hashCode();
        return retValue;
    }

    public String toString() {
        return "Invoice(id=" + this.id + ", date=" + this.date + ", taxIncludedTotal=" + this.taxIncludedTotal + ", currency=" + this.currency + ", invoiceDocument=" + this.invoiceDocument + ", evnDocument=" + this.evnDocument + ", contractParts=" + this.contractParts + ", connectionSums=" + this.connectionSums + ")";
    }
}
