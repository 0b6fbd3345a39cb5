/*
 * Binds the porting info layout to an MnpInfoViewModel. The constructor maps five views from the
 * inflated root. Every setter, and every reported change, marks the binding dirty and asks for a
 * rebind. executeBindings reads the view model's product and update LiveData and registers both,
 * so later values come back through onFieldChange. It then writes the phone number, the visibility
 * of the update notice, the toolbar back listener and the button listener. A single dirty bit
 * covers everything, so each rebind rewrites all views, not only the changed ones.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.mnp.MnpInfoViewModel;
import de.elnonix.android.base.model.ProductInfo;
import de.elnonix.android.base.view.CustomToolbar;

/**
 * Binding for the porting info screen (activity_mnp_info): the contract's number, the notice that
 * the data was updated, and the button to the porting screen.
 */
public class MnpInfoBinding extends ViewDataBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final CustomToolbar customToolbar;

    public final android.widget.TextView numberText;

    public final android.widget.TextView updatedText;

    public final android.widget.Button optButton;

    @Nullable
    private MnpInfoViewModel viewModel;
    @Nullable
    private android.app.Activity activity;
    @Nullable
    private View.OnClickListener backClickListener;
    @Nullable
    private View.OnClickListener optClickListener;
    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    public MnpInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // mapBindings walks the root and fills an array of five slots; sIncludes and sViewsWithIds
        // are both null, so no included layouts or id-only views are looked up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MnpInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots: 0 the root, 1 the toolbar, 2 the number, 3 the update notice, 4 the button. Two
        // observed fields: the product and the update flag.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        this.customToolbar = (CustomToolbar) bindings[1];
        this.numberText = (android.widget.TextView) bindings[2];
        this.updatedText = (android.widget.TextView) bindings[3];
        this.optButton = (android.widget.Button) bindings[4];
        // setTag(null) drops the tag each bound view carried while the layout was mapped.
        this.customToolbar.setTag(null);
        this.numberText.setTag(null);
        this.updatedText.setTag(null);
        this.optButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes whatever state is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigned rather than or-ed: one bit stands for all bindings, so any invalidation
            // means a full rebind.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // True from construction, because -1 has all bits set, until executeBindings clears
            // the flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId)
    {
        // Only a change reported for every property (_all) marks the binding dirty; a change for a
        // single named field id returns false and triggers no rebind.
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

    public void setViewModel(@Nullable MnpInfoViewModel viewModel)
    {
        this.viewModel = viewModel;
        // Listeners are notified first, then the binding is invalidated so the new view model's
        // LiveData is registered on the next executeBindings.
        notifyPropertyChanged(BindingIds.viewModel);
        invalidateAll();
    }

    public void setActivity(@Nullable android.app.Activity activity)
    {
        this.activity = activity;
        // Only notifies: no dirty bit is set, and executeBindings does not read the activity.
        notifyPropertyChanged(BindingIds.activity);
    }

    public void setBackClickListener(@Nullable View.OnClickListener listener)
    {
        this.backClickListener = listener;
        invalidateAll();
    }

    public void setOptClickListener(@Nullable View.OnClickListener listener)
    {
        this.optClickListener = listener;
        invalidateAll();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Flags are cleared before the view model is read, so a change arriving during this
            // pass sets them again and schedules another rebind.
            this.dirtyFlags = 0;
        }
        LiveData<ProductInfo> product = this.viewModel != null ? this.viewModel.getProduct() : null;
        LiveData<Boolean> updated = this.viewModel != null ? this.viewModel.getUpdated() : null;
        // Slots 0 and 1 match the two observed fields given to the constructor; passing null drops
        // an earlier registration, for example when the view model is set to null.
        updateLiveDataRegistration(0, product);
        updateLiveDataRegistration(1, updated);
        ProductInfo productInfo = product != null ? product.getValue() : null;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, productInfo != null ? productInfo.getPhoneNumber() : null);
        // safeUnbox turns a null view model, null LiveData or null value into false, so the notice
        // stays hidden until the view model reports true.
        BindingAdapters.setVisible(this.updatedText, ViewDataBinding.safeUnbox(updated != null ? updated.getValue() : null));
        // Only the back slot of the toolbar gets a listener; the four other slots are passed null.
        ClickListenersKt.bindToolbarClickListeners(this.customToolbar, this.backClickListener, null, null, null, null);
        this.optButton.setOnClickListener(this.optClickListener);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the two variables this layout declares; any other id returns false,
        // telling the caller the value was not taken.
        if (BindingIds.viewModel == variableId) {
            setViewModel((MnpInfoViewModel) variable);
            return true;
        }
        if (BindingIds.activity == variableId) {
            setActivity((android.app.Activity) variable);
            return true;
        }
        return false;
    }
}
