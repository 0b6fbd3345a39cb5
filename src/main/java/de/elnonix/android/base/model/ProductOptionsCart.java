/*
 * Pairs a cart id with its list of product options; both must be non-null, and the list reference
 * is stored as given, not copied. Equality and hashing defer to the list, so two carts match only
 * when their options are equal element by element, in the same order, under ProductOption.equals.
 */
package de.elnonix.android.base.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductOptionsCart {
    private final String id;
    private final List<ProductOption> options;

    public ProductOptionsCart(String id, List<ProductOption> options) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(options, "options");
        this.id = id;
        this.options = options;
    }

    public final String getId() {
        return this.id;
    }

    public final List<ProductOption> getOptions() {
        return this.options;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ProductOptionsCart)) {
            return false;
        }
        ProductOptionsCart other = (ProductOptionsCart)object;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        return Intrinsics.areEqual(this.options, other.options);
    }

    @Override
    public int hashCode() {
        // Because this uses the list's hash, a change made to the list after construction changes
        // the cart's hash too.
        return this.id.hashCode() * 0x1F + this.options.hashCode();
    }

    @Override
    public String toString() {
        return "ProductOptionsCart(id=" + this.id + ", options=" + this.options + ')';
    }
}
