package de.elnonix.android.base.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Contains the hours of opening
 *
 * @property from Start hour of opening, e.g. 09:00
 * @property until End hour of opening, e.g. 14:00
 */
public final class OpeningHourDetails {
    /**
     * from and until are plain strings such as "09:00". Nothing here parses them or checks that
     * from is before until.
     */
    private final String from;
    private final String until;

    /**
     * @param from Start hour of opening, e.g. 09:00
     * @param until End hour of opening, e.g. 14:00
     */

    public OpeningHourDetails(String from, String until) {
        this.from = from;
        this.until = until;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getUntil() {
        return this.until;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OpeningHourDetails)) return false;

        OpeningHourDetails otherObject = (OpeningHourDetails) other;

        // The times are compared as text, so "9:00" and "09:00" are unequal.
        if (!Intrinsics.areEqual(this.from, otherObject.from)) return false;
        if (!Intrinsics.areEqual(this.until, otherObject.until)) return false;

        return true;
    }

    public int hashCode() {
        int retValue;

        // Both from and until must be non-null for hashing.
        retValue = this.from.hashCode();
        retValue = 31 * retValue + this.until.hashCode();
        return retValue;
    }

    public String toString() {
        return "OpeningHourDetails(from=" + this.from + ", until=" + this.until + ")";
    }
}
