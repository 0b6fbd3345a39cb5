/*
 * Holds a list of inbox items with a total and an unread count, and compares, hashes and prints
 * itself by all three fields.
 */
package de.elnonix.android.base.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InboxInfo {
    private final List<InboxItem> items;
    private final int total;
    private final int unread;

    /**
     * Stores the counts as given; nothing here checks them against the size of items or against
     * each other.
     */
    public InboxInfo(List<InboxItem> items, int total, int unread) {
        this.items = items;
        this.total = total;
        this.unread = unread;
    }

    public final List<InboxItem> getItems() {
        return this.items;
    }

    public final int getTotal() {
        return this.total;
    }

    public final int getUnread() {
        return this.unread;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InboxInfo)) return false;

        InboxInfo otherObject = (InboxInfo) other;

        if (!Intrinsics.areEqual(this.items, otherObject.items)) return false;
        if (this.total != otherObject.total) return false;
        if (this.unread != otherObject.unread) return false;

        return true;
    }

    public int hashCode() {
        int retValue;

        // Calls hashCode on items directly, so items must not be null here, whereas equals treats
        // two null lists as equal.
        retValue = this.items.hashCode();
        retValue = 31 * retValue + this.total;
        retValue = 31 * retValue + this.unread;
        return retValue;
    }

    public String toString() {
        return "InboxInfo(items=" + this.items + ", total=" + this.total + ", unread=" + this.unread + ")";
    }
}
