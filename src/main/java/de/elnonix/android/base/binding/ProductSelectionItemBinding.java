/*
 * Binds a product's details and its expanded flag into three text views inherited from
 * SummaryBinding. setDetails and setExpanded store into inherited fields, set their own dirty bit
 * and request a rebind. executeBindings writes the phone number and tariff name when the details
 * changed, and toggles the third text when the expanded flag changed. The full-rebind bit covers
 * both.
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
import de.elnonix.android.base.model.ProductInfo;

/**
 * One product of the product selection: phone number and tariff, and the mark of the selected
 * (expanded) product. Dirty bits: 0x1 expanded, 0x2 details, 0x4 full rebind.
 */
public class ProductSelectionItemBinding extends SummaryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public ProductSelectionItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root layout and the primary, secondary and tertiary texts; the last
        // three are handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProductSelectionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set; both masks in executeBindings contain it.
            mDirtyFlags = 0x4L;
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
        return false;
    }

    @Override
    public void setExpanded(Boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            // Or-ing keeps a pending details bit, so changing both values before a rebind applies
            // both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.expanded);
        super.requestRebind();
    }

    @Override
    public void setDetails(ProductInfo details) {
        this.mDetails = details;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.details);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter running during the pass triggers
            // another rebind.
            mDirtyFlags = 0;
        }
        // Read once so both text views use the same details object during this pass.
        ProductInfo details = this.mDetails;
        // 0x6 is the details bit or the full rebind; null details clear both texts instead of
        // leaving the old values.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, details != null ? details.getPhoneNumber() : null);
            TextViewBindingAdapter.setText(this.secondaryText, details != null ? details.getTariffName() : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // 0x5 is the expanded bit or the full rebind; after setExpanded(true) the flags are
            // 0x1, so the third text is shown without touching the other two, and null counts as
            // false.
            BindingAdapters.setVisible(this.tertiaryText, safeUnbox(this.mExpanded));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this row does not declare.
        boolean variableSet = true;
        if (BindingIds.expanded == variableId) {
            setExpanded((Boolean) variable);
        } else if (BindingIds.details == variableId) {
            setDetails((ProductInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
