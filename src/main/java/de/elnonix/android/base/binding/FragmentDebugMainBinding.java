/*
 * Connects four buttons to a DebugAction and a DebugMenuViewModel through click listeners that
 * carry an index. The constructor maps five views and creates one IndexClickListener per button,
 * with the indices 1 to 4. It then requests a full rebind, and executeBindings attaches those
 * listeners once the full-invalidate bit is set. The variable setters only store the value and
 * mark a dirty bit. This is enough because onItemClick reads both fields at click time and
 * dispatches by index, so later assignments take effect without reattaching any listener.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.click.index.IndexClickListener;
import de.elnonix.android.base.debug.DebugAction;
import de.elnonix.android.base.debug.DebugMenuViewModel;

/**
 * Binds the four buttons of the debug menu's main page (fragment_debug_main): reload, share the
 * customer as JSON, share the selected product as JSON, reset the data. Each click goes through an
 * IndexClickListener with the button's index and reads the variables at click time.
 */
public class FragmentDebugMainBinding extends DebugButtonsBinding implements IndexClickListener.Handler
{
    /**
     * No included layouts and no id-only views, so mapBindings finds every bound view by its
     * binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback1;
    @Nullable
    private final android.view.View.OnClickListener callback2;
    @Nullable
    private final android.view.View.OnClickListener callback3;
    @Nullable
    private final android.view.View.OnClickListener callback4;
    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    public FragmentDebugMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // A count of 5 yields slots 0 to 4, which the private constructor casts in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDebugMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots: 0 the root layout, 1 to 4 the buttons. Zero observed fields.
        super(bindingComponent, root, 0, (android.widget.Button)bindings[1], (android.widget.Button)bindings[2], (android.widget.Button)bindings[3], (android.widget.Button)bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags were only needed by mapBindings to locate the views, so they are cleared once
        // each view is held in a field.
        this.rootLayout.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        // Associates this binding with the root view, so a binding lookup on that view returns
        // this instance.
        setRootTag(root);
        // listeners
        this.callback1 = new IndexClickListener(this, 1);
        this.callback2 = new IndexClickListener(this, 2);
        this.callback3 = new IndexClickListener(this, 3);
        this.callback4 = new IndexClickListener(this, 4);
        // Without this first invalidation no button would receive a listener, because
        // executeBindings attaches them only when bit 4 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 4 is the full-invalidate bit; the variable bits 1 and 2 drive no view update.
            this.dirtyFlags = 4L;
        }
        // requestRebind schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // The variable bits count as pending too, even though executeBindings ignores them,
            // until the next pass resets the flags to zero.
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
        // The local field count is 0, so nothing is observed and no field change ever marks the
        // binding dirty.
        return false;
    }

    @Override
    public void setDebugState(@Nullable DebugMenuViewModel debugState)
    {
        this.mDebugState = debugState;
        synchronized (this)
        {
            this.dirtyFlags |= 1;
        }
        // Observers of this binding as an Observable learn that debugState changed, even though no
        // view depends on it.
        notifyPropertyChanged(BindingIds.debugState);
        super.requestRebind();
    }

    @Override
    public void setDebugAction(@Nullable DebugAction debugAction)
    {
        this.mDebugAction = debugAction;
        synchronized (this)
        {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.debugAction);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, android.view.View view)
    {
        // Both variables are read into locals at click time, so a click always uses the latest
        // assignment. A null variable turns the click into a no-op.
        DebugAction debugAction = this.mDebugAction;
        DebugMenuViewModel debugState = this.mDebugState;
        // Example: tapping the third button calls onItemClick with 3, which reaches case 3 and
        // shares the selected product if debugState is non-null. An index outside 1 to 4 does
        // nothing.
        switch (position)
        {
            case 1:
                // callback: debugAction.openDebugMenu()
                if (debugAction != null)
                {
                    debugAction.openDebugMenu();
                }
                break;
            case 2:
                // callback: debugState.shareCustomerJson()
                if (debugState != null)
                {
                    debugState.shareCustomerJson();
                }
                break;
            case 3:
                // callback: debugState.shareSelectedProductJson()
                if (debugState != null)
                {
                    debugState.shareSelectedProductJson();
                }
                break;
            case 4:
                // callback: debugAction.resetData()
                if (debugAction != null)
                {
                    debugAction.resetData();
                }
                break;
        }
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Copying and zeroing under one lock means a setter that runs during this pass sets a
            // bit that survives for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The listener objects are final and never replaced, so attaching them on a full
        // invalidation is the only work a rebind has to do.
        if ((dirtyFlags & 4L) != 0)
        {
            this.firstButton.setOnClickListener(this.callback1);
            this.secondButton.setOnClickListener(this.callback2);
            this.thirdButton.setOnClickListener(this.callback3);
            this.fourthButton.setOnClickListener(this.callback4);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.debugState == variableId) {
            setDebugState((DebugMenuViewModel) variable);
        }
        else if (BindingIds.debugAction == variableId) {
            setDebugAction((DebugAction) variable);
        }
        else {
            // Unknown ids return false, telling the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }
}
