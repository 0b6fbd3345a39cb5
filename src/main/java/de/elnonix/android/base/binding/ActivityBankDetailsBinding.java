/*
 * Keeps the toolbar, progress bar and action button in step with a ChangeBankDetailsViewModel and
 * two click listeners. Each setter stores its value, ORs its dirty bit into mDirtyFlags under the
 * lock and requests a rebind, while LiveData changes reach onFieldChange, which marks the slot's
 * bit. executeBindings then takes and clears the flags in one locked step. It re-registers the
 * four LiveData, reads their current values and updates only the views whose bits are set.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel;
import de.elnonix.android.base.view.CustomToolbar;

/**
 * Binding of activity_change_bank_details: the toolbar shows the step title and goes back through
 * onBackClick, the progress shows while loading, and the action button shows the step's headline,
 * is enabled by canProceed and calls onActionClick. LiveData slots 0 to 3 (stepTitle, stepHeadline,
 * canProceed, loading) set dirty bits 1 << slot; 0x10 view model, 0x20 clicks, 0x40 full rebind.
 */
public class ActivityBankDetailsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final CustomToolbar toolbar;
    public final ProgressBar progressBar;
    public final Button actionButton;

    private ChangeBankDetailsViewModel mViewModel;
    private View.OnClickListener mOnBackClick;
    private View.OnClickListener mOnActionClick;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ActivityBankDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityBankDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed here is the number of LiveData slots that updateLiveDataRegistration may
        // use. The 4 given to mapBindings above is the size of the view array, whose entries 1 to
        // 3 are kept below.
        super(bindingComponent, root, 4);
        this.toolbar = (CustomToolbar) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        this.actionButton = (Button) bindings[3];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x40 alone already makes executeBindings refresh
            // every view and both listeners.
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
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.viewModel == variableId) {
            setViewModel((ChangeBankDetailsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(ChangeBankDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    public ChangeBankDetailsViewModel getViewModel() {
        return mViewModel;
    }

    public void setOnBackClick(View.OnClickListener onBackClick) {
        this.mOnBackClick = onBackClick;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    public void setOnActionClick(View.OnClickListener onActionClick) {
        this.mOnActionClick = onActionClick;
        synchronized (this) {
            // Shares bit 0x20 with setOnBackClick, so changing either listener reattaches both.
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of a whole LiveData value marks its slot, and returning true lets the base
        // class schedule the rebind.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangeBankDetailsViewModel viewModel = this.mViewModel;
        // Without a view model all four values are null and safeUnbox turns them into false, so
        // the button is disabled, the progress is hidden and the toolbar title is null.
        LiveData<?>[] slots = viewModel == null ? new LiveData<?>[4] : new LiveData<?>[]{viewModel.getStepTitle(),
            viewModel.getStepHeadline(), viewModel.getCanProceed(), viewModel.getLoading()};
        Object[] values = new Object[slots.length];
        for (int i = 0; i < slots.length; i++) {
            // Registering each slot on every pass moves observation to the LiveData of a replaced
            // view model, and a null slot drops the old registration.
            updateLiveDataRegistration(i, slots[i]);
            values[i] = slots[i] != null ? slots[i].getValue() : null;
        }
        // Example: setViewModel leaves 0x10, and 0x10 & 0x50 is nonzero, so the flags gain 0xf and
        // all four views refresh. A change of canProceed alone leaves 0x4, and only setEnabled
        // runs.
        if ((dirtyFlags & 0x50L) != 0) {
            dirtyFlags |= 0xfL;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.toolbar.setTitle((String) values[0]);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, (String) values[1]);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setEnabled(safeUnbox((Boolean) values[2]));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setVisible(this.progressBar, safeUnbox((Boolean) values[3]));
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Only the back listener is passed; the other four toolbar slots get null.
            ClickListenersKt.bindToolbarClickListeners(this.toolbar, this.mOnBackClick, null, null, null, null);
            this.actionButton.setOnClickListener(this.mOnActionClick);
        }
    }
}
