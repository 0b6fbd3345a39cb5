/*
 * Holds one row of an itemized bill: text for the source and target number, date, type or
 * duration, cost and currency, two flags that mark the row as a loading or empty placeholder, and
 * numeric keys for cost, date and duration. InvoiceItemAdapter reads the flags to pick a row
 * layout, and it shows cost with currency, date, type or duration and target number as four text
 * lines. The full constructor rejects null text. The mask constructor swaps in defaults of "",
 * false or 0 for masked arguments, and the no-argument constructor uses it to build an all-default
 * item. Equality and hash codes cover all eleven fields.
 */
package de.elnonix.android.base.bills.itemized;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Entry of the itemized bill. An entry with isLoadingPlaceholder or isEmptyPlaceholder set is
 * displayed as a loading or an empty placeholder.
 */
public final class InvoiceItem {

    private final String sourceNumber;
    private final String targetNumber;
    private final String dateTime;
    private final String typeOrDuration;
    private final String cost;
    private final String currency;
    /**
     * When both flags are set, the adapter checks isEmptyPlaceholder first, so the row is shown as
     * empty.
     */
    private final boolean isLoadingPlaceholder;
    private final boolean isEmptyPlaceholder;
    /**
     * Cost, date and duration each get a numeric sort key here, while their display fields are
     * plain strings.
     */
    private double sortPropertyCost;
    private final long sortPropertyDate;
    private final int sortPropertyDuration;

    public InvoiceItem() {
        // Mask 2047 is 0x7FF, which sets all eleven bits from 0x1 to 0x400, so every argument is
        // replaced by its default and the nulls passed here never reach the null checks.
        this(null, null, null, null, null, null, false, false, 0.0, 0L, 0, 2047, null);
    }

    public InvoiceItem(String sourceNumber, String targetNumber, String dateTime, String typeOrDuration, String cost,
            String currency, boolean isLoadingPlaceholder, boolean isEmptyPlaceholder, double sortPropertyCost,
            long sortPropertyDate, int sortPropertyDuration) {
        // Each check throws for a null string before any field is assigned.
        Intrinsics.checkNotNullParameter(sourceNumber, "sourceNumber");
        Intrinsics.checkNotNullParameter(targetNumber, "targetNumber");
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        Intrinsics.checkNotNullParameter(typeOrDuration, "typeOrDuration");
        Intrinsics.checkNotNullParameter(cost, "cost");
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.sourceNumber = sourceNumber;
        this.targetNumber = targetNumber;
        this.dateTime = dateTime;
        this.typeOrDuration = typeOrDuration;
        this.cost = cost;
        this.currency = currency;
        this.isLoadingPlaceholder = isLoadingPlaceholder;
        this.isEmptyPlaceholder = isEmptyPlaceholder;
        this.sortPropertyCost = sortPropertyCost;
        this.sortPropertyDate = sortPropertyDate;
        this.sortPropertyDuration = sortPropertyDuration;
    }

    /**
     * Uses the default value for every argument whose bit is set in {@code defaultsMask}.
     */
    public InvoiceItem(String sourceNumber, String targetNumber, String dateTime, String typeOrDuration, String cost,
            String currency, boolean isLoadingPlaceholder, boolean isEmptyPlaceholder, double sortPropertyCost,
            long sortPropertyDate, int sortPropertyDuration, int defaultsMask, DefaultConstructorMarker constructorMarker) {
        // Each bit maps to one argument in order, from 0x1 for sourceNumber up to 0x400 for
        // sortPropertyDuration. For example, mask 0x11 sets sourceNumber and cost to "" and keeps
        // the other nine arguments. A null string whose bit is clear still fails the checks of the
        // full constructor.
        this((defaultsMask & 1) != 0 ? "" : sourceNumber,
                (defaultsMask & 2) != 0 ? "" : targetNumber,
                (defaultsMask & 4) != 0 ? "" : dateTime,
                (defaultsMask & 8) != 0 ? "" : typeOrDuration,
                (defaultsMask & 0x10) != 0 ? "" : cost,
                (defaultsMask & 0x20) != 0 ? "" : currency,
                (defaultsMask & 0x40) != 0 ? false : isLoadingPlaceholder,
                (defaultsMask & 0x80) != 0 ? false : isEmptyPlaceholder,
                (defaultsMask & 0x100) != 0 ? 0.0 : sortPropertyCost,
                (defaultsMask & 0x200) != 0 ? 0L : sortPropertyDate,
                (defaultsMask & 0x400) != 0 ? 0 : sortPropertyDuration);
    }

    public final String getCost() {
        return this.cost;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getDateTime() {
        return this.dateTime;
    }

    public final double getSortPropertyCost() {
        return this.sortPropertyCost;
    }

    public final long getSortPropertyDate() {
        return this.sortPropertyDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InvoiceItem)) {
            return false;
        }
        InvoiceItem other = (InvoiceItem) o;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(sourceNumber, other.sourceNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(targetNumber, other.targetNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(dateTime, other.dateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(typeOrDuration, other.typeOrDuration)) {
            return false;
        }
        if (!Intrinsics.areEqual(cost, other.cost)) {
            return false;
        }
        if (!Intrinsics.areEqual(currency, other.currency)) {
            return false;
        }
        if (isLoadingPlaceholder != other.isLoadingPlaceholder) {
            return false;
        }
        if (isEmptyPlaceholder != other.isEmptyPlaceholder) {
            return false;
        }
        // Both doubles are boxed and compared with Double.equals, so NaN equals NaN while 0.0 and
        // -0.0 differ; this matches Double.hashCode below.
        if (!Intrinsics.areEqual((Object) sortPropertyCost, (Object) other.sortPropertyCost)) {
            return false;
        }
        if (sortPropertyDate != other.sortPropertyDate) {
            return false;
        }
        return sortPropertyDuration == other.sortPropertyDuration;
    }

    public final int getSortPropertyDuration() {
        return this.sortPropertyDuration;
    }

    public final String getTargetNumber() {
        return this.targetNumber;
    }

    public final String getTypeOrDuration() {
        return this.typeOrDuration;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order that equals compares them; int
        // overflow simply wraps around.
        int result = ((((sourceNumber.hashCode() * 31 + targetNumber.hashCode()) * 31 + dateTime.hashCode()) * 31
                + typeOrDuration.hashCode()) * 31 + cost.hashCode()) * 31 + currency.hashCode();
        // Each flag adds 1 when set and 0 when clear.
        result = result * 31 + (isLoadingPlaceholder ? 1 : 0);
        result = result * 31 + (isEmptyPlaceholder ? 1 : 0);
        result = result * 31 + Double.hashCode(sortPropertyCost);
        result = result * 31 + Long.hashCode(sortPropertyDate);
        return result * 31 + sortPropertyDuration;
    }

    public final boolean isEmptyPlaceholder() {
        return this.isEmptyPlaceholder;
    }

    public final boolean isLoadingPlaceholder() {
        return this.isLoadingPlaceholder;
    }

    @Override
    public String toString() {
        return "InvoiceItem(sourceNumber=" + sourceNumber + ", targetNumber=" + targetNumber + ", dateTime="
                + dateTime + ", typeOrDuration=" + typeOrDuration + ", cost=" + cost + ", currency=" + currency
                + ", isLoadingPlaceholder=" + isLoadingPlaceholder + ", isEmptyPlaceholder=" + isEmptyPlaceholder
                + ", sortPropertyCost=" + sortPropertyCost + ", sortPropertyDate=" + sortPropertyDate
                + ", sortPropertyDuration=" + sortPropertyDuration + ")";
    }
}
