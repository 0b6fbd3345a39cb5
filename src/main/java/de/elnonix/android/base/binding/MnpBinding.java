/*
 * Binds a phone number from the porting LiveData of an MnpViewModel, and four click listeners, to
 * a toolbar, a text view and two buttons. Every setter stores its value and calls invalidateAll,
 * and the LiveData observer sets the same single bit. As a result, each rebind reapplies
 * everything: executeBindings re-registers the LiveData of the current view model, writes the
 * number and attaches the listeners.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.mnp.MnpViewModel;
import de.elnonix.android.base.mnp.PortingData;
import de.elnonix.android.base.view.CustomToolbar;

/**
 * Binding for the number-porting start screen (activity_mnp): the toolbar, the number to port and
 * the buttons that open the porting request and the porting info.
 */
public class MnpBinding extends ViewDataBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final CustomToolbar customToolbar;

    public final android.widget.TextView numberText;

    public final android.widget.Button openLinkButton;

    public final android.widget.Button infoButton;

    @Nullable
    private MnpViewModel viewModel;
    @Nullable
    private View.OnClickListener backClickListener;
    @Nullable
    private View.OnClickListener openLinkClickListener;
    @Nullable
    private View.OnClickListener toolbarClickListener;
    @Nullable
    private View.OnClickListener infoClickListener;
    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    public MnpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Five slots, which the private constructor assigns in the order its comment lists.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MnpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots: 0 the root, 1 the toolbar, 2 the number, 3 the link button, 4 the info button.
        // One observed field: the porting data.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.customToolbar = (CustomToolbar) bindings[1];
        this.numberText = (android.widget.TextView) bindings[2];
        this.openLinkButton = (android.widget.Button) bindings[3];
        this.infoButton = (android.widget.Button) bindings[4];
        this.customToolbar.setTag(null);
        this.numberText.setTag(null);
        this.openLinkButton.setTag(null);
        this.infoButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 1 stands for every binding at once, because no setter or observer uses a finer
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
        // Any new porting data rebinds the number.
        if (fieldId == BindingIds._all)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MnpViewModel viewModel)
    {
        this.viewModel = viewModel;
        notifyPropertyChanged(BindingIds.viewModel);
        // The previous model's LiveData stays registered until executeBindings replaces the
        // registration.
        invalidateAll();
    }

    public void setBackClickListener(@Nullable View.OnClickListener listener)
    {
        this.backClickListener = listener;
        // The listener setters send no property-change notification; they only force a full
        // rebind.
        invalidateAll();
    }

    public void setOpenLinkClickListener(@Nullable View.OnClickListener listener)
    {
        this.openLinkClickListener = listener;
        invalidateAll();
    }

    public void setToolbarClickListener(@Nullable View.OnClickListener listener)
    {
        this.toolbarClickListener = listener;
        invalidateAll();
    }

    public void setInfoClickListener(@Nullable View.OnClickListener listener)
    {
        this.infoClickListener = listener;
        invalidateAll();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // The flags are cleared without being read, since every pass applies all bindings
            // regardless of which bit was set.
            this.dirtyFlags = 0;
        }
        LiveData<PortingData> portingData = this.viewModel != null ? this.viewModel.getPortingData() : null;
        // Registering the same LiveData again keeps its observer. Registering null, as happens
        // without a view model, removes the observer from the previous LiveData.
        updateLiveDataRegistration(0, portingData);
        PortingData data = portingData != null ? portingData.getValue() : null;
        // Without a view model or porting data, the text view receives null and shows no number.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, data != null ? data.getPhoneNumber() : null);
        // The toolbar's back arrow goes back, its title opens the app's deep link.
        ClickListenersKt.bindToolbarClickListeners(this.customToolbar, this.backClickListener, null, null, this.toolbarClickListener, null);
        // Both buttons get their stored listeners on every pass, so a null listener replaces an
        // earlier one.
        this.openLinkButton.setOnClickListener(this.openLinkClickListener);
        this.infoButton.setOnClickListener(this.infoClickListener);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model can be set through setVariable. The listeners have typed setters
        // only, so any other id returns false.
        if (BindingIds.viewModel == variableId) {
            setViewModel((MnpViewModel) variable);
            return true;
        }
        return false;
    }
}
