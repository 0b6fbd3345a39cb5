/*
 * Immutable value holder for one product option, with value semantics: equals, hashCode and
 * toString each cover all fifteen fields in constructor order. The constructor checks five fields
 * for null, and the rest may be null. That includes the three Boolean flags, which therefore have
 * three states: true, false and absent. label and valid have no getter and are used only in
 * equality, hashing and the string form.
 */
package de.elnonix.android.base.model;

import kotlin.jvm.internal.Intrinsics;

public final class ProductOption {
    private final String id;

    private final Boolean selected;

    private final Boolean selectable;

    private final String label;

    private final String additionalInfo;

    private final Boolean valid;

    private final String marketingName;

    private final String price;

    private final boolean oneTime;

    private final String startDate;

    private final String endDate;

    private final Integer runtime;

    private final String firstDeactivationDate;

    private final Attachment productFlyer;

    private final boolean active;

    /**
     * id, price, endDate, firstDeactivationDate and productFlyer must be non-null, or a check
     * throws before any field is assigned. startDate and runtime may be null, so a reader cannot
     * assume that both a start and an end date exist.
     */
    public ProductOption(String id, Boolean selected, Boolean selectable, String label, String additionalInfo, Boolean valid, String marketingName, String price, boolean oneTime, String startDate, String endDate, Integer runtime, String firstDeactivationDate, Attachment productFlyer, boolean active) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(firstDeactivationDate, "firstDeactivationDate");
        Intrinsics.checkNotNullParameter(productFlyer, "productFlyer");
        this.id = id;
        this.selected = selected;
        this.selectable = selectable;
        this.label = label;
        this.additionalInfo = additionalInfo;
        this.valid = valid;
        this.marketingName = marketingName;
        this.price = price;
        this.oneTime = oneTime;
        this.startDate = startDate;
        this.endDate = endDate;
        this.runtime = runtime;
        this.firstDeactivationDate = firstDeactivationDate;
        this.productFlyer = productFlyer;
        this.active = active;
    }

    public final String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getFirstDeactivationDate() {
        return this.firstDeactivationDate;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMarketingName() {
        return this.marketingName;
    }

    public final String getPrice() {
        return this.price;
    }

    public final Attachment getProductFlyer() {
        return this.productFlyer;
    }

    public final Integer getRuntime() {
        return this.runtime;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    /**
     * Compares fields one by one in declaration order and returns at the first difference.
     * Nullable fields go through Intrinsics.areEqual, which treats two nulls as equal.
     * productFlyer relies on Attachment's own equals, and the two primitive booleans are compared
     * directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductOption)) {
            return false;
        }
        ProductOption other = (ProductOption)o;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selected, other.selected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectable, other.selectable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, other.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.additionalInfo, other.additionalInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.valid, other.valid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.marketingName, other.marketingName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, other.price)) {
            return false;
        }
        if (this.oneTime != other.oneTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startDate, other.startDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endDate, other.endDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.runtime, other.runtime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstDeactivationDate, other.firstDeactivationDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productFlyer, other.productFlyer)) {
            return false;
        }
        return this.active == other.active;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isOneTime() {
        return this.oneTime;
    }

    /**
     * Returns the boxed flag as stored, so null means the value was never provided; unboxing it
     * straight into a boolean would throw.
     */
    public final Boolean isSelectable() {
        return this.selectable;
    }

    /**
     * Read by the order page: with no such flag from the backend, the deactivation date is shown
     * for every option that is not selected.
     */
    public final Boolean isHasPreviousWerbung() {
        return null;
    }

    /**
     * Same three-state contract as isSelectable: callers must handle null separately from false.
     */
    public final Boolean isSelected() {
        return this.selected;
    }

    /**
     * Folds the same fields that equals uses with multiplier 31, so equal options hash alike; each
     * null field adds 0 and each boolean adds 1 or 0. For example, two options that differ only in
     * oneTime differ by 1 times 31 to the sixth power, because six more fields follow. The int
     * arithmetic wraps silently on overflow.
     */
    @Override
    public int hashCode() {
        int n = this.id.hashCode();
        Boolean bl = this.selected;
        int n2 = 0;
        int n3 = bl == null ? 0 : bl.hashCode();
        bl = this.selectable;
        int n4 = bl == null ? 0 : bl.hashCode();
        String string = this.label;
        int n5 = string == null ? 0 : string.hashCode();
        string = this.additionalInfo;
        int n6 = string == null ? 0 : string.hashCode();
        Boolean bl2 = this.valid;
        int n7 = bl2 == null ? 0 : bl2.hashCode();
        string = this.marketingName;
        int n8 = string == null ? 0 : string.hashCode();
        n8 = ((((((((n * 0x1F + n3) * 0x1F + n4) * 0x1F + n5) * 0x1F + n6) * 0x1F + n7) * 0x1F + n8) * 0x1F + this.price.hashCode()) * 0x1F + (this.oneTime ? 1 : 0)) * 0x1F;
        n = this.startDate == null ? n2 : this.startDate.hashCode();
        n8 = (n8 + n) * 0x1F + this.endDate.hashCode();
        Integer n9 = this.runtime;
        int n10 = n9 != null ? n9.hashCode() : 0;
        return (((n8 * 0x1F + n10) * 0x1F + this.firstDeactivationDate.hashCode()) * 0x1F + this.productFlyer.hashCode()) * 0x1F + (this.active ? 1 : 0);
    }

    /**
     * Prints the boolean fields under is-prefixed names such as isSelected and isOneTime, so the
     * labels in the output differ from the field names.
     */
    @Override
    public String toString() {
        return "ProductOption(id=" + this.id + ", isSelected=" + this.selected + ", isSelectable=" + this.selectable + ", label=" + this.label + ", additionalInfo=" + this.additionalInfo + ", isValid=" + this.valid + ", marketingName=" + this.marketingName + ", price=" + this.price + ", isOneTime=" + this.oneTime + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", runtime=" + this.runtime + ", firstDeactivationDate=" + this.firstDeactivationDate + ", productFlyer=" + this.productFlyer + ", isActive=" + this.active + ')';
    }
}
