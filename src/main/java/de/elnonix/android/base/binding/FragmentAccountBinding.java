/*
 * Drives the ACCOUNT tab from three variables, two LiveData values of the dashboard and two
 * included layouts. Setters and onFieldChange OR bits into mDirtyFlags under the lock.
 * executeBindings takes those bits, reads the user name and error from the dashboard, writes them
 * into its own views and into header and footer, then flushes the two included bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to header and footer, so
 * the three bindings are refreshed, checked and observed together. Clicks on the five entry views
 * reach onItemClick through IndexClickListener with ids 1 to 5.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.R;
import de.elnonix.android.base.callbacks.AccountMenuFragment;
import de.elnonix.android.base.callbacks.ViewActionListener;
import de.elnonix.android.base.click.index.IndexClickListener;
import de.elnonix.android.base.dashboard.DashboardViewModel2;
import de.elnonix.android.base.view.DecoratedTextView;

/**
 * Binds the ACCOUNT tab: the user name, the five account entries (password through the model,
 * bank details, billing address, residential address and deactivation through the presenter) and
 * the maintenance box for the view model's error. Dirty bits: 0x1 user name, 0x2 error, 0x4
 * header, 0x8 footer, 0x10 presenter, 0x20 dashboard, 0x40 model, 0x80 full rebind.
 */
public class FragmentAccountBinding extends DashboardBinding3 implements IndexClickListener.Handler {
    /**
     * Built once in the static block. The layout has 17 binding slots, two of which are the
     * included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Both includes sit inside view 1 (boxLayout) and land in slots 15 and 16, which the
        // constructor passes on as header and footer.
        sIncludes.setIncludes(1, new String[]{"email_header", "maintenance_box"}, new int[]{15, 16},
                new int[]{R.layout.email_header, R.layout.maintenance_box});
    }

    private final LinearLayout rootLayout;
    private final LinearLayout boxLayout;
    private final View.OnClickListener passwordCallback;
    private final View.OnClickListener bankDetailsCallback;
    private final View.OnClickListener billingAddressCallback;
    private final View.OnClickListener addressCallback;
    private final View.OnClickListener deactivateCallback;
    private long mDirtyFlags = -1;

    public FragmentAccountBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root, the box, the views in slots 2 to 14 and the two includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 gives observer slots 0 to 3; slots 0 and 1 hold the user name and
        // error LiveData.
        super(bindingComponent, root, 4, (TextView) bindings[2], (DecoratedTextView) bindings[3],
                (DecoratedTextView) bindings[4], (DecoratedTextView) bindings[5], (DecoratedTextView) bindings[6],
                (DecoratedTextView) bindings[7], (SimpleRowBinding) bindings[15], (ButtonTextBinding) bindings[16],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (View) bindings[11],
                (View) bindings[12], (View) bindings[13], (View) bindings[14]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.boxLayout = (LinearLayout) bindings[1];
        this.boxLayout.setTag(null);
        // Registers header and footer as children, so they share this binding's lifecycle owner
        // and rebind cycle.
        setContainedBinding(this.header);
        setContainedBinding(this.footer);
        this.headerText.setTag(null);
        this.balanceText.setTag(null);
        this.pendingText.setTag(null);
        this.availableText.setTag(null);
        this.limitText.setTag(null);
        this.usageText.setTag(null);
        this.captionText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerMiddle.setTag(null);
        this.dividerBottom.setTag(null);
        this.dividerEnd.setTag(null);
        setRootTag(root);
        // Ids 1 to 5 must match the cases in onItemClick: password, bank details, billing address,
        // address and deactivation.
        this.passwordCallback = new IndexClickListener(this, 1);
        this.bankDetailsCallback = new IndexClickListener(this, 2);
        this.billingAddressCallback = new IndexClickListener(this, 3);
        this.addressCallback = new IndexClickListener(this, 4);
        this.deactivateCallback = new IndexClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone matches all three masks in executeBindings, so a full pass redraws every
            // part.
            mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own dirty flags and must be invalidated separately.
        header.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts, because executeBindings flushes them as
        // part of this pass.
        return header.hasPendingBindings() || footer.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on so that header and footer observe their LiveData with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BindingIds._all || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            // Slot n sets bit 1<<n: 0 gives 0x1 (user name), 1 gives 0x2 (error), 2 gives 0x4 and
            // 3 gives 0x8. Any higher slot or partial field change is ignored.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void setPresenter(AccountMenuFragment presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // 0x10 matches no mask in executeBindings, because the presenter is only read when an
            // entry is clicked. The same holds for the model bit 0x40.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.presenter);
        super.requestRebind();
    }

    @Override
    public void setDashboard(DashboardViewModel2 dashboard) {
        this.dashboard = dashboard;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.dashboard);
        super.requestRebind();
    }

    @Override
    public void setModel(ViewActionListener model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        AccountMenuFragment presenter = this.presenter;
        // Id 1 goes to the model even when presenter is null. Ids 2 to 5 need the presenter and
        // are dropped without it.
        if (sourceId == 1) {
            ViewActionListener model = this.model;
            if (model != null) {
                model.onViewAction(view);
            }
        } else if (presenter != null) {
            switch (sourceId) {
                case 2:
                    presenter.onBankDetailsClick(view);
                    break;
                case 3:
                    presenter.onBillingAddressClick(view);
                    break;
                case 4:
                    presenter.onAddressClick(view);
                    break;
                // Id 5, and any other unexpected id, ends up here.
                default:
                    presenter.onDeactivateClick(view);
                    break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen together under the lock, so a change arriving mid-pass is kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        DashboardViewModel2 dashboard = this.dashboard;
        String userName = null;
        String errorMessage = null;
        boolean hasError = false;
        // 0xa1 covers full rebind, a dashboard change or a user-name change. A null dashboard
        // unregisters slot 0 and leaves userName null.
        if ((dirtyFlags & 0xa1L) != 0) {
            MutableLiveData<String> userNameData = dashboard != null ? dashboard.getUserName() : null;
            updateLiveDataRegistration(0, userNameData);
            userName = userNameData != null ? userNameData.getValue() : null;
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            MutableLiveData<Exception> errorData = dashboard != null ? dashboard.getError() : null;
            updateLiveDataRegistration(1, errorData);
            Exception error = errorData != null ? errorData.getValue() : null;
            hasError = error != null;
            // An exception whose getMessage returns null still counts as an error, so the box is
            // shown with null text.
            errorMessage = hasError ? error.getMessage() : null;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Listeners are attached only on the full pass. They dispatch through onItemClick,
            // which reads presenter and model at click time.
            this.balanceText.setOnClickListener(this.passwordCallback);
            this.pendingText.setOnClickListener(this.bankDetailsCallback);
            this.availableText.setOnClickListener(this.billingAddressCallback);
            this.limitText.setOnClickListener(this.addressCallback);
            this.usageText.setOnClickListener(this.deactivateCallback);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, userName);
            // The same name goes to both headerText and the included header.
            this.header.setText(userName);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // An error shows the maintenance box in place of the entries.
            this.footer.getRoot().setVisibility(hasError ? View.VISIBLE : View.GONE);
            this.footer.setText(errorMessage);
        }
        // The included bindings run after their text was set here, so they draw this pass's
        // values. They are flushed even when no bit of this binding was set.
        executeBindingsOn(this.header);
        executeBindingsOn(this.footer);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.presenter == variableId) {
            setPresenter((AccountMenuFragment) variable);
        } else if (BindingIds.dashboard == variableId) {
            setDashboard((DashboardViewModel2) variable);
        } else if (BindingIds.model == variableId) {
            setModel((ViewActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
