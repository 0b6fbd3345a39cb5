/*
 * Shows the date and amount of an Invoice in two text views of a list row. setSummary stores the
 * invoice and sets bit 0x1. executeBindings clears the bits and, for 0x1 or the full-invalidate
 * bit 0x2, recomputes both texts from the current invoice, so a null invoice leaves both views
 * without text. The container and footer views are only mapped and untagged here.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.model.Invoice;

/**
 * One invoice of the BILLS tab: its date and amount in the body, and the footer that opens the
 * invoice PDF. Dirty bits: 0x1 summary, 0x2 full rebind.
 */
public class InvoiceItemBinding extends SummaryBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView amountText;
    private long mDirtyFlags = -1;

    public InvoiceItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 the root, 1 the container, 2 the title text, 3 the amount text, 4 the
        // footer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InvoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2],
                (LinearLayout) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        // amountText belongs to this class rather than the base binding, so it is assigned after
        // super returns.
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.footerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change notification can dirty this binding.
        return false;
    }

    @Override
    public void setSummary(Invoice summary) {
        this.summary = summary;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.summary);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Invoice summary = this.summary;
        if ((dirtyFlags & 0x3L) != 0) {
            // The date string is shown exactly as getDate returns it, without formatting here.
            String date = summary != null ? summary.getDate() : null;
            // Example: "17.43" and "EUR" give "17.43 EUR".
            String amount = summary != null ? summary.getTaxIncludedTotal() + " " + summary.getCurrency() : null;
            TextViewBindingAdapter.setText(this.titleText, date);
            TextViewBindingAdapter.setText(this.amountText, amount);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only summary is accepted; any other id returns false.
        if (BindingIds.summary == variableId) {
            setSummary((Invoice) variable);
            return true;
        }
        return false;
    }
}
