/*
 * Binds the porting update layout. The constructor maps four views from the root, and the two
 * listener setters mark the binding dirty. executeBindings then attaches those listeners to the
 * toolbar and both buttons. The view model is stored and announced but never read while binding,
 * and no LiveData is registered, so onFieldChange has nothing to react to. One dirty bit stands
 * for the whole layout.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.mnp.MnpInfoViewModel;
import de.elnonix.android.base.view.CustomToolbar;

/**
 * Binding for the porting update screen (activity_mnp_opt): update the data, or cancel.
 */
public class MnpOptBinding extends ViewDataBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final CustomToolbar customToolbar;

    public final android.widget.Button refreshButton;

    public final android.widget.Button cancelButton;

    @Nullable
    private MnpInfoViewModel viewModel;
    @Nullable
    private View.OnClickListener onRefreshPressed;
    @Nullable
    private View.OnClickListener onCancelPressed;
    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    public MnpOptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Four slots are mapped: the root, the toolbar and the two buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MnpOptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots: 0 the root, 1 the toolbar, 2 the update button, 3 the cancel button.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.customToolbar = (CustomToolbar) bindings[1];
        this.refreshButton = (android.widget.Button) bindings[2];
        this.cancelButton = (android.widget.Button) bindings[3];
        this.customToolbar.setTag(null);
        this.refreshButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // The initial -1 already counts as dirty; invalidating resets the flags to the single
            // bit.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId)
    {
        // No observables are registered, so there is never a field change to handle.
        return false;
    }

    @Nullable
    public MnpInfoViewModel getViewModel()
    {
        return this.viewModel;
    }

    public void setViewModel(@Nullable MnpInfoViewModel viewModel)
    {
        this.viewModel = viewModel;
        // Only notifies listeners; executeBindings does not use the view model, so no rebind is
        // requested.
        notifyPropertyChanged(BindingIds.viewModel);
    }

    @Nullable
    public View.OnClickListener getOnRefreshPressed()
    {
        return this.onRefreshPressed;
    }

    public void setOnRefreshPressed(@Nullable View.OnClickListener listener)
    {
        this.onRefreshPressed = listener;
        // Requests a rebind so the new listener replaces the old one on the update button.
        invalidateAll();
    }

    @Nullable
    public View.OnClickListener getOnCancelPressed()
    {
        return this.onCancelPressed;
    }

    public void setOnCancelPressed(@Nullable View.OnClickListener listener)
    {
        this.onCancelPressed = listener;
        // The same listener goes to the cancel button and to the toolbar back slot, so both follow
        // this setter.
        invalidateAll();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Cleared first, so a setter called during the pass schedules another rebind instead
            // of being lost.
            this.dirtyFlags = 0;
        }
        // Cancel is reached from the toolbar's back arrow too.
        ClickListenersKt.bindToolbarClickListeners(this.customToolbar, this.onCancelPressed, null, null, null, null);
        // A null listener removes the click handler from the button.
        this.refreshButton.setOnClickListener(this.onRefreshPressed);
        this.cancelButton.setOnClickListener(this.onCancelPressed);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model can be set by id; the listeners must go through their setters.
        if (BindingIds.viewModel == variableId) {
            setViewModel((MnpInfoViewModel) variable);
            return true;
        }
        return false;
    }
}
