/*
 * Pairs a day-of-the-week string with its list of opening-hour detail entries, and compares,
 * hashes and prints itself by both fields.
 */
package de.elnonix.android.base.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Contains opening hours
 *
 * @property details Contains opening hours details
 */
public final class OpeningHour {
    /**
     * Kept as free text; no parsing or check of the day happens here.
     */
    private final String dayOfTheWeek;
    private final List<OpeningHourDetails> details;

    /**
     * @param dayOfTheWeek Day
     * @param details Contains opening hours details
     */

    public OpeningHour(String dayOfTheWeek, List<OpeningHourDetails> details) {
        this.dayOfTheWeek = dayOfTheWeek;
        this.details = details;
    }

    public final String getDayOfTheWeek() {
        return this.dayOfTheWeek;
    }

    public final List<OpeningHourDetails> getDetails() {
        return this.details;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OpeningHour)) return false;

        OpeningHour otherObject = (OpeningHour) other;

        if (!Intrinsics.areEqual(this.dayOfTheWeek, otherObject.dayOfTheWeek)) return false;
        if (!Intrinsics.areEqual(this.details, otherObject.details)) return false;

        return true;
    }

    public int hashCode() {
        int retValue;

        // Dereferences both fields, so neither may be null here; equals treats two nulls as equal.
        // With day hash d and details hash e the result is 31*d+e.
        retValue = this.dayOfTheWeek.hashCode();
        retValue = 31 * retValue + this.details.hashCode();
        return retValue;
    }

    public String toString() {
        return "OpeningHour(dayOfTheWeek=" + this.dayOfTheWeek + ", details=" + this.details + ")";
    }
}
