/*
 * Binds a debug log screen, a custom toolbar and a text view in a constraint layout, to one
 * variable, the DebugLogDetailedActivity. The only view work is attaching a toolbar click listener
 * on a full rebind. That listener routes back through onItemClick, which calls the activity held
 * at click time, so setting the activity marks a bit but changes no view.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.click.index.IndexClickListener;
import de.elnonix.android.base.debug.DebugLogDetailedActivity;
import de.elnonix.android.base.view.CustomToolbar;

public class DebugLogDetailedBinding2 extends DebugLogDetailedBinding implements IndexClickListener.Handler
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new android.util.SparseIntArray();
        // The text view has no binding expression, so mapBindings finds it by this id and stores
        // it at index 2 of the bindings array.
        sViewsWithIds.put(ViewResIds.debugLogText, 2);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback;
    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    public DebugLogDetailedBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DebugLogDetailedBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Index 0 is the root layout and 1 the toolbar. Only these two get their tags cleared,
        // since the text view was found by id.
        super(bindingComponent, root, 0, (CustomToolbar)bindings[1], (androidx.constraintlayout.widget.ConstraintLayout)bindings[0], (android.widget.TextView)bindings[2]);
        this.toolbar.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        // listeners
        this.callback = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 2 is the full-rebind bit and the only one executeBindings tests.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId)
    {
        return false;
    }

    @Override
    public void setActivity(@Nullable DebugLogDetailedActivity activity)
    {
        this.activity = activity;
        synchronized (this)
        {
            // Bit 1 marks the activity, but executeBindings never tests it, so the new activity is
            // seen only by onItemClick.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.activity);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, android.view.View view)
    {
        // callback: activity.onToolbarActionClick()
        DebugLogDetailedActivity activity = this.activity;
        // Clicks before an activity is set, or after it is set to null, are dropped, and position
        // and view are ignored.
        boolean activityNotNull = (activity != null);
        if (activityNotNull)
        {
            activity.onToolbarActionClick();
        }
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 2L) != 0)
        {
            // The click listener goes in as the second of five listener arguments, with the other
            // four null.
            ClickListenersKt.bindToolbarClickListeners(this.toolbar, null, this.callback, null, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.activity == variableId) {
            setActivity((DebugLogDetailedActivity) variable);
        }
        else {
            // Any id other than activity is reported as not set.
            variableSet = false;
        }
        return variableSet;
    }
}
