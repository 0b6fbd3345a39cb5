/*
 * Concrete binding for the push settings layout whose only data binding is the toolbar's click
 * handling. setClickListener sets bit 0x2 and requests a rebind, and executeBindings then passes
 * the listener to ClickListenersKt.bindToolbarClickListeners. The settings model is stored but not
 * bound, and no LiveData is observed.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.settings.PushSettingsViewModel;
import de.elnonix.android.base.view.CustomToolbar;
import de.elnonix.android.base.view.DecoratedTextView;

public class SettingsItemBindingImpl extends SettingsItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title and subtitle are found by resource id into slots 2 and 3; slots 0 and 1, the
        // root and the toolbar, come from their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewResIds.titleView, 2);
        sViewsWithIds.put(ViewResIds.subtitleView, 3);
    }
    // dirty bits: 0x2 click listener, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public SettingsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because nothing is observed, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (CustomToolbar) bindings[1]
            , (DecoratedTextView) bindings[2]
            , (DecoratedTextView) bindings[3]
            );
        // Only the two tag-mapped views have their tags cleared.
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for the first pass, because the toolbar block tests mask
                // 0x6.
                mDirtyFlags = 0x4L;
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
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }
    @Override
    public void setSettingsItem(PushSettingsViewModel SettingsItem) {
        // No dirty bit is set and no rebind is requested, because no binding depends on the model.
        this.settings = SettingsItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read after the flags are cleared, so a setClickListener call that
        // arrives later sets 0x2 again and triggers another pass.
        android.view.View.OnClickListener clickListener = this.clickListener;

        if ((dirtyFlags & 0x6L) != 0) {
            // The listener goes in as the second argument and the other four arguments are null; a
            // null listener is passed on unchanged.
            ClickListenersKt.bindToolbarClickListeners(this.toolbar, clickListener, null, null, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts the clickListener and settings ids; any other id returns false.
        if (BindingIds.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BindingIds.settings == variableId) {
            setSettingsItem((PushSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
