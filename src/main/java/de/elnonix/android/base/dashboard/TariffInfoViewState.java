/*
 * Derives the dashboard's tariff flags from a product's status, its termination date and whether
 * the customer has an overlapping active product. The constructor computes every flag once and
 * keeps them in final fields; the getters only return them. equals, hashCode and toString cover
 * only the product and customer, the inputs all the flags derive from.
 */
package de.elnonix.android.base.dashboard;

import de.elnonix.android.apiclient.type.CustomerProductState;
import de.elnonix.android.base.model.CustomerInfo;
import de.elnonix.android.base.model.ProductInfo;

import java.util.Objects;

/**
 * View state for the tariff information displayed on the dashboard.
 *
 * Provides all needed information, but only information relevant for the current customer and product.
 */
public final class TariffInfoViewState {
    private final ProductInfo product;
    private final CustomerInfo customer;
    private final boolean isActive;
    private final boolean showCancelled;
    private final boolean showNotice;
    private final boolean usable;
    private final boolean isRunning;
    private final boolean canChangeTariff;
    private final boolean canCancel;
    private final boolean canChange;

    /**
     * Requires a non-null product, customer and termination date, since each is dereferenced here.
     */
    public TariffInfoViewState(ProductInfo product, CustomerInfo customer) {
        this.product = product;
        this.customer = customer;
        CustomerProductState currentState = product.getStatus();
        boolean notEnded;
        // The four end states make usable, canChange and isActive false together. Every other
        // status makes all three true.
        if (currentState != CustomerProductState.CANCELLED && currentState != CustomerProductState.ABORTED
                && currentState != CustomerProductState.SUSPENDED && currentState != CustomerProductState.TERMINATED) {
            notEnded = true;
        } else {
            notEnded = false;
        }
        usable = notEnded;
        canChange = notEnded;
        isActive = notEnded;

        // The overlap only matters in PENDING_TERMINATE and the end states, where it chooses
        // between the cancelled and notice banners.
        boolean overlapping = customer.hasOverlappingActiveProduct(product);
        CharSequence terminationDate = product.getProductTerminationDate();
        // A termination date of "---" or an empty one counts as not set
        boolean tariffActiveUntil = !Objects.equals(terminationDate, "---") && terminationDate.length() > 0;
        switch (currentState) {
            // A pending termination still counts as running but allows no changes. With an
            // overlap, showCancelled is true and showNotice false; without one, the reverse.
            case PENDING_TERMINATE:
                isRunning = true;
                canChangeTariff = false;
                canCancel = false;
                showCancelled = overlapping;
                showNotice = !overlapping;
                break;
            // A set termination date blocks changes and shows the notice. Empty or "---" gives
            // canChangeTariff and canCancel true and showNotice false.
            case PENDING_ACTIVE:
                isRunning = true;
                canChangeTariff = !tariffActiveUntil;
                canCancel = !tariffActiveUntil;
                showCancelled = false;
                showNotice = tariffActiveUntil;
                break;
            case ACTIVE:
                isRunning = true;
                canChangeTariff = true;
                canCancel = true;
                showCancelled = false;
                showNotice = false;
                break;
            case CANCELLED:
            case ABORTED:
            case SUSPENDED:
            case TERMINATED:
                isRunning = false;
                canChangeTariff = false;
                canCancel = false;
                showCancelled = overlapping;
                showNotice = !overlapping;
                break;
            // Any other status counts as running, with no actions allowed and no banner shown.
            default:
                isRunning = true;
                canChangeTariff = false;
                canCancel = false;
                showCancelled = false;
                showNotice = false;
                break;
        }
    }

    public final boolean isActive() {
        return isActive;
    }

    public final boolean isRunning() {
        return isRunning;
    }

    public final boolean getCanCancel() {
        return canCancel;
    }

    public final boolean getCanChangeTariff() {
        return canChangeTariff;
    }

    public final boolean getCanChange() {
        return canChange;
    }

    public final boolean getUsable() {
        return usable;
    }

    public final boolean showCancelled() {
        return showCancelled;
    }

    public final boolean showNotice() {
        return showNotice;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TariffInfoViewState)) {
            return false;
        }
        TariffInfoViewState state = (TariffInfoViewState) other;
        // Only product and customer are compared, because the derived flags follow from them.
        if (!Objects.equals(product, state.product)) {
            return false;
        }
        if (!Objects.equals(customer, state.customer)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals using the usual 31 multiplier.
        int result = product.hashCode();
        result = 31 * result + customer.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TariffInfoViewState(product=" + product + ", customer=" + customer + ")";
    }
}
