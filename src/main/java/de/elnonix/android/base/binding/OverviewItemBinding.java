/*
 * Binding for an overview item that shows either a balance view or a details block with a phone
 * number, depending on whether a ProductInfo contract is set. setContract marks bit 0x1 and
 * requests a rebind. executeBindings then toggles visibility and sets the number text, while the
 * rounded backgrounds are drawn only on a full invalidation. The container LinearLayout and the
 * mContract field come from ContractBoxBindingBase.
 */
package de.elnonix.android.base.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.model.ProductInfo;

public class OverviewItemBinding extends ContractBoxBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final android.widget.TextView balanceView;

    private final android.widget.LinearLayout detailsLayout;

    private final android.widget.TextView valueView;

    /**
     * Bit 0x1 marks a new contract and 0x2 a full invalidation; the constructor replaces -1 with
     * 0x2.
     */
    private long dirtyFlags = -1;

    public OverviewItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Four slots: 0 the container, 1 balanceView, 2 detailsLayout, 3 valueView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OverviewItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[0]);
        this.balanceView = (android.widget.TextView) bindings[1];
        this.balanceView.setTag(null);
        this.detailsLayout = (android.widget.LinearLayout) bindings[2];
        this.detailsLayout.setTag(null);
        this.valueView = (android.widget.TextView) bindings[3];
        this.valueView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setContract(ProductInfo Contract) {
        this.mContract = Contract;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.contract);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductInfo contract = mContract;
        boolean noContract = false;
        // Mask 0x3 reacts to a new contract or a full invalidation; otherwise the locals keep
        // their defaults and no view is touched.
        long contractDirty = dirtyFlags & 0x3L;
        String contractPhoneNumber;
        boolean hasContract;
        if (contractDirty != 0) {
            // A null contract yields a null number instead of a NullPointerException.
            contractPhoneNumber = contract != null ? contract.getPhoneNumber() : null;
            hasContract = contract != null;
            if (contract == null) {
                noContract = true;
            }
        } else {
            contractPhoneNumber = null;
            hasContract = false;
        }
        if (contractDirty != 0) {
            // The two views get opposite flags. With a null contract, balanceView receives true
            // and detailsLayout false, and valueView's text is set to null.
            BindingAdapters.setVisible(this.balanceView, noContract);
            BindingAdapters.setVisible(this.detailsLayout, hasContract);
            TextViewBindingAdapter.setText(this.valueView, contractPhoneNumber);
        }
        // Backgrounds depend on no variable, so they are applied only under 0x2; setContract alone
        // never redraws them.
        if ((dirtyFlags & 0x2L) != 0) {
            // The colour is resolved from resources through the view's context; null is passed as
            // the third argument.
            BindingAdapters.setRoundedBackground(this.balanceView, getColorFromResource(this.balanceView, ColorRes.balance_background), null);
            BindingAdapters.setRoundedBackground(this.detailsLayout, getColorFromResource(this.detailsLayout, ColorRes.details_background), null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BindingIds.contract is accepted; other ids return false, and a non-ProductInfo
        // value throws ClassCastException.
        if (BindingIds.contract == variableId) {
            setContract((ProductInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
