/*
 * Concrete binding for the contract extension layout that only locates views. It maps the root,
 * the toolbar and the view pager, observes no LiveData and writes nothing to the views. A bindings
 * pass only clears the invalidate-all flag, after which hasPendingBindings returns false.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.contractextension.ContractExtensionViewModel;
import de.elnonix.android.base.contractextension.ContractExtensionViewPager;
import de.elnonix.android.base.view.CustomToolbar;

public class ContractExtensionBindingImpl extends ContractExtensionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar and view pager are looked up by resource id into slots 1 and 2; slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewResIds.toolbar, 1);
        sViewsWithIds.put(ViewResIds.view_pager, 2);
    }
    // dirty bits: 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public ContractExtensionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContractExtensionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this layout registers no LiveData, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (CustomToolbar) bindings[1]
            , (ContractExtensionViewPager) bindings[2]
            );
        // Only the root's tag is cleared; the id-mapped toolbar and pager are left untouched.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPageModel(ContractExtensionViewModel PageModel) {
        // No dirty bit is set and no rebind is requested here, because executeBindings never reads
        // the model.
        this.pageModel = PageModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
