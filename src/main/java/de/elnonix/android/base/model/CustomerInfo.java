package de.elnonix.android.base.model;

import de.elnonix.android.apiclient.type.CustomerProductState;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer information.
 *
 * @property id Customer id
 * @property name Customer name
 * @property email Customer email
 * @property onlineInboxActive Customer online inbox active status
 * @property products List of products
 */
public final class CustomerInfo {
    private final String id;
    private final String name;
    private final String email;
    private final Boolean onlineInboxActive;
    private final List<ProductInfo> products;

    /**
     * Creates an instance of CustomerInfo
     *
     * @param id Customer id
     * @param name Customer name
     * @param email Customer email
     * @param onlineInboxActive Customer online inbox active status
     * @param products List of products
     */

    public CustomerInfo(String id, String name, String email, Boolean onlineInboxActive, List<ProductInfo> products) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.onlineInboxActive = onlineInboxActive;
        this.products = products;
    }

    /** Customer id */
    public final String getId() {
        return this.id;
    }

    /** Customer name */
    public final String getName() {
        return this.name;
    }

    /** Customer online inbox active status */
    public final Boolean getOnlineInboxActive() {
        return this.onlineInboxActive;
    }

    /** List of products, if any, else null */
    public final List<ProductInfo> getProducts() {
        return this.products;
    }

    /**
     * Check if there is an overlapping product for [product]
     *
     * @param product Product for which to check the overlaps
     * @return true if an overlapping product was found, false otherwise
     */
    public final boolean hasOverlappingActiveProduct(ProductInfo product) {
        // A termination date of 0 or less means "not terminating". Such a product never reports an
        // overlap and the method returns false.
        if (product.getProductTerminationDateMillis() > 0L) {
            List<ProductInfo> overlapping;
            // A null product list leaves overlapping null, which also yields false.
            if (this.products != null) {
                List<ProductInfo> otherProducts = new ArrayList<>();
                for (ProductInfo p : this.products) {
                    // The product is excluded by id, so passing an element of this list does not
                    // match itself.
                    if (!Intrinsics.areEqual(p.getId(), product.getId())) {
                        otherProducts.add(p);
                    }
                }
                List<ProductInfo> samePhoneNumber = new ArrayList<>();
                for (ProductInfo p : otherProducts) {
                    // Null-safe comparison, so two products without a phone number count as the
                    // same number.
                    if (Intrinsics.areEqual(p.getPhoneNumber(), product.getPhoneNumber())) {
                        samePhoneNumber.add(p);
                    }
                }
                List<ProductInfo> matchingState = new ArrayList<>();
                for (ProductInfo p : samePhoneNumber) {
                    final CustomerProductState value = p.getStatus();
                    // Only these four states count. Any other status is never treated as
                    // overlapping, even on the same number.
                    final boolean state =
                        value == CustomerProductState.ACTIVE ||
                            value == CustomerProductState.PENDING_ACTIVE ||
                            value == CustomerProductState.PENDING_TERMINATE ||
                            value == CustomerProductState.TERMINATED;
                    if (state) {
                        matchingState.add(p);
                    }
                }
                overlapping = new ArrayList<>();
                for (ProductInfo p : matchingState) {
                    // the other product starts at most 1 ms after this product terminates
                    final boolean dateOverlap =
                        p.getProductStartDateMillis() > 0L && p.getProductStartDateMillis() - product.getProductTerminationDateMillis() <= 1L;
                    if (dateOverlap) {
                        overlapping.add(p);
                    }
                }
            } else {
                overlapping = null;
            }
            // overlapping is non-null whenever products is non-null, so the null check only guards
            // the null-list branch.
            if (overlapping != null && !overlapping.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CustomerInfo)) return false;

        CustomerInfo otherObject = (CustomerInfo) other;

        if (!Intrinsics.areEqual(this.id, otherObject.id)) return false;
        if (!Intrinsics.areEqual(this.name, otherObject.name)) return false;
        if (!Intrinsics.areEqual(this.email, otherObject.email)) return false;
        if (!Intrinsics.areEqual(this.onlineInboxActive, otherObject.onlineInboxActive)) return false;
        if (!Intrinsics.areEqual(this.products, otherObject.products)) return false;

        return true;
    }

    public int hashCode() {
        int retValue;

        // id, name and email must be non-null here. onlineInboxActive and products may be null and
        // contribute 0.
        retValue = this.id.hashCode();
        retValue = 31 * retValue + this.name.hashCode();
        retValue = 31 * retValue + this.email.hashCode();
        retValue = 31 * retValue + (this.onlineInboxActive == null ? 0 : this.onlineInboxActive.hashCode());
        retValue = 31 * retValue + (this.products == null ? 0 : this.products.hashCode());
        return retValue;
    }

    public String toString() {
        return "CustomerInfo(id=" + this.id + ", name=" + this.name + ", email=" + this.email + ", onlineInboxActive=" + this.onlineInboxActive + ", products=" + this.products + ")";
    }
}
