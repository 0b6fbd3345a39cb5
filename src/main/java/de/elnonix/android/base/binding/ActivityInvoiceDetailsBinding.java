/*
 * Keeps the itemized-bill toolbar in step with an InvoiceDetailsViewModel and three listeners.
 * Each setter stores its value, sets one dirty bit under the lock, notifies observers and requests
 * a rebind. Changes to the two LiveData values arrive through onFieldChange as bits 0x1 and 0x2.
 * executeBindings then takes and clears all bits in one locked step, re-registers the two LiveData
 * observers and updates only the toolbar parts whose bits are set. The product name goes to the
 * toolbar title and the detail to its right label.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.R;
import de.elnonix.android.base.bills.itemized.InvoiceDetailsViewModel;
import de.elnonix.android.base.view.CustomToolbar;
import de.elnonix.android.base.view.OnMenuClickListener;

/**
 * Binds the itemized bill: the toolbar shows the phone number and the invoice date, its back
 * button calls onBackClick, its share button onEditClick (the itemized PDF) and its sort button
 * the header state. Dirty bits: 0x1 product name, 0x2 detail, 0x4 onBackClick, 0x8 headerState,
 * 0x10 onEditClick, 0x20 itemizedBills, 0x40 full rebind.
 */
public class ActivityInvoiceDetailsBinding extends BillsListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list is located by its view id and lands in slot 2 of the three-slot array that the
        // constructor receives.
        sViewsWithIds.put(R.id.invoice_items, 2);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x40, which every
     * mask in executeBindings includes, so the first pass binds everything.
     */
    private long mDirtyFlags = -1;

    public ActivityInvoiceDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityInvoiceDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local slots: slot 0 holds the product name LiveData and
        // slot 1 the detail LiveData.
        super(bindingComponent, root, 2, (LinearLayout) bindings[0], (CustomToolbar) bindings[1],
                (RecyclerView) bindings[2]);
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 alone already selects every binding block.
            mDirtyFlags = 0x40L;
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
        // Only a whole-object change of slot 0 or 1 counts. Any other property id or slot is
        // ignored, and false tells the framework that nothing was queued.
        if (fieldId != BindingIds._all || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Slot 0 maps to 0x1 and slot 1 to 0x2. For example, a new detail value sets 0x2, so
            // the next pass re-reads only the detail and the right label.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public void setOnBackClick(View.OnClickListener onBackClick) {
        // The back listener is kept in mOnAddClick, and executeBindings passes that field to the
        // toolbar as its first listener.
        this.mOnAddClick = onBackClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.onBackClick);
        super.requestRebind();
    }

    @Override
    public void setHeaderState(OnMenuClickListener headerState) {
        this.mHeaderState = headerState;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.headerState);
        super.requestRebind();
    }

    @Override
    public void setOnEditClick(View.OnClickListener onEditClick) {
        this.mOnEditClick = onEditClick;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.onEditClick);
        super.requestRebind();
    }

    @Override
    public void setItemizedBills(InvoiceDetailsViewModel itemizedBills) {
        this.mItemizedBills = itemizedBills;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.itemizedBills);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a setter that races with this pass either
            // lands in this snapshot or sets a fresh bit for the next pass, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvoiceDetailsViewModel itemizedBills = this.mItemizedBills;
        String productName = null;
        String detail = null;
        // 0x61 is 0x40, 0x20 and 0x1: a full rebind, a new view model or a new name value. A null
        // view model registers null, which drops the old observer and leaves the title null.
        if ((dirtyFlags & 0x61L) != 0) {
            LiveData<String> productNameData = itemizedBills != null ? itemizedBills.getProductName() : null;
            updateLiveDataRegistration(0, productNameData);
            productName = productNameData != null ? productNameData.getValue() : null;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            LiveData<String> detailData = itemizedBills != null ? itemizedBills.getDetail() : null;
            updateLiveDataRegistration(1, detailData);
            detail = detailData != null ? detailData.getValue() : null;
        }
        // 0x54 is 0x40, 0x10 and 0x4, so both listeners are re-applied together whenever either
        // one changes.
        if ((dirtyFlags & 0x54L) != 0) {
            ClickListenersKt.bindToolbarClickListeners(this.toolbar, this.mOnAddClick, null, this.mOnEditClick, null, null);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.toolbar.setMenuClickListener(this.mHeaderState);
        }
        // Uses the same mask as the read above, so productName is only used after it was computed
        // in this pass.
        if ((dirtyFlags & 0x61L) != 0) {
            this.toolbar.setTitle(productName);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.toolbar.setRightLabel(detail);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, so the caller knows this layout has no such variable.
        boolean variableSet = true;
        if (BindingIds.onBackClick == variableId) {
            setOnBackClick((View.OnClickListener) variable);
        } else if (BindingIds.headerState == variableId) {
            setHeaderState((OnMenuClickListener) variable);
        } else if (BindingIds.onEditClick == variableId) {
            setOnEditClick((View.OnClickListener) variable);
        } else if (BindingIds.itemizedBills == variableId) {
            setItemizedBills((InvoiceDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
