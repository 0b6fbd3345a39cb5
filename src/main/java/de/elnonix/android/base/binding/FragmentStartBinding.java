/*
 * Binds a dashboard start screen: four setters and LiveData read from the presenter feed
 * executeBindings, which decides the visibility of four included layouts and a content container
 * and fills the title and subtitle texts. Changes are recorded as bits in dirtyFlags under a lock;
 * each setter or LiveData callback sets its bit and requests a rebind, and executeBindings takes
 * and clears the whole set at once. Low bits mark changed inputs, with 0x1000 meaning a full
 * refresh, while higher bits record intermediate decisions such as whether a contract exists, so
 * later steps can tell which branch ran. Included bindings are invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.dashboard.DashboardActivity;
import de.elnonix.android.base.dashboard.DashboardViewModel2;
import de.elnonix.android.base.dashboard.overview.ProductUsageViewModel;
import de.elnonix.android.base.model.CustomerInfo;
import de.elnonix.android.base.model.ProductInfo;

import java.util.List;

public class FragmentStartBinding extends MainDashboardBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        // Registers the four included layouts inside the view at slot 1 (the start container),
        // giving them slots 5 to 8; mapBindings uses this table to create their child bindings.
        INCLUDES.setIncludes(1,
                new String[]{"maintenance_box", "empty_state",
                        "fragment_start_inactive_contract", "fragment_start_active_contract"},
                new int[]{5, 6, 7, 8},
                new int[]{LayoutRes.maintenanceBox, LayoutRes.emptyState,
                        LayoutRes.fragmentStartInactiveContract, LayoutRes.fragmentStartActiveContract});
        VIEW_IDS = null;
    }

    private final LinearLayout startContainer;
    private final TextView titleText;
    private final TextView subtitleText;
    private final LinearLayout contentContainer;
    private final NestedScrollView scrollView;

    /**
     * Bit set of pending changes, guarded by synchronizing on this binding; executeBindings shows
     * which bits drive which work.
     */
    private long dirtyFlags;

    public FragmentStartBinding(final DataBindingComponent bindingComponent,
                                final View root) {
        // mapBindings walks the view tree and returns 9 entries: slots 0 to 4 are plain views and
        // slots 5 to 8 the included bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                          INCLUDES, VIEW_IDS));
    }

    private FragmentStartBinding(final DataBindingComponent bindingComponent, final View root,
                                 final Object[] bindings) {
        // The included bindings from slots 8, 6, 7 and 5 are passed to the superclass in that
        // order.
        super(bindingComponent, root, 8, (DashboardBinding4) bindings[8],
                (SingleViewBinding) bindings[6], (DashboardActivityBinding) bindings[7],
                (ButtonTextBinding) bindings[5]);
        dirtyFlags = -1L;
        // Registers each included binding with this one as its container, so they are driven from
        // this binding's pass.
        setContainedBinding(header);
        setContainedBinding(toolbar);
        setContainedBinding(footer);
        setContainedBinding(content);
        scrollView = (NestedScrollView) bindings[0];
        // Clearing the tags removes the layout markers that mapBindings used to find these views.
        scrollView.setTag(null);
        startContainer = (LinearLayout) bindings[1];
        startContainer.setTag(null);
        contentContainer = (LinearLayout) bindings[2];
        contentContainer.setTag(null);
        titleText = (TextView) bindings[3];
        titleText.setTag(null);
        subtitleText = (TextView) bindings[4];
        subtitleText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-refresh flag and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: earlier bits are dropped because 0x1000 is part of every mask
            // built from low bits in executeBindings, so the next pass recomputes all of them.
            dirtyFlags = 0x1000L;
        }
        // Each included binding gets its own full refresh; they are executed at the end of
        // executeBindings.
        content.invalidateAll();
        toolbar.invalidateAll();
        footer.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own pending bits are checked first, then each included binding; pending work in any
            // of them counts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field ids 0, 1, 5 and 7 match the updateLiveDataRegistration slots in
        // executeBindings; the others belong to the included bindings. Each id goes to a handler
        // that sets its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((MediatorLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeContract((MediatorLiveData<ProductInfo>) object, fieldId);
            case 2 :
                return onChangeMaintenanceBox((ButtonTextBinding) object, fieldId);
            case 3 :
                return onChangeActiveContract((DashboardBinding4) object, fieldId);
            case 4 :
                return onChangeInactiveContract((DashboardActivityBinding) object, fieldId);
            case 5 :
                return onChangeError((MutableLiveData<Exception>) object, fieldId);
            case 6 :
                return onChangeEmptyState((SingleViewBinding) object, fieldId);
            case 7 :
                return onChangeContractsState((LiveData<CustomerInfo>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMaintenanceBox(final ButtonTextBinding MaintenanceBox, final int fieldId) {
        // Only a whole-object change (BindingIds.all) marks the bit and returns true so a rebind
        // follows; any other field id returns false.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Contract changed: bit 0x2 falls in the contract, content and contract-visibility masks.
     */
    private boolean onChangeContract(final MediatorLiveData<ProductInfo> contract, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActiveContract(final DashboardBinding4 ActiveContract,
                                           final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInactiveContract(final DashboardActivityBinding InactiveContract,
                                             final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Loading changed: bit 0x1 is in the loading and empty-state masks.
     */
    private boolean onChangeLoading(final MediatorLiveData<Boolean> Loading, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Error changed: bit 0x20 appears in every mask that decides a visibility, since an error
     * hides the contract views and the empty state.
     */
    private boolean onChangeError(final MutableLiveData<Exception> Error, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(final SingleViewBinding EmptyState, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Customer data changed: bit 0x80 reruns the loading and empty-state steps, which is where the
     * customer data is read.
     */
    private boolean onChangeContractsState(final LiveData<CustomerInfo> ContractsState, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets LiveData used by the included bindings observe the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setTitle(final String title) {
        // Each setter follows the same order: store the value, mark its bit under the lock, notify
        // observers of the property, then ask for a rebind.
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }


    @Override
    public void setActivity(final DashboardActivity activity) {
        // Bit 0x100 only drives handing the activity to header and footer.
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.activity);
        super.requestRebind();
    }


    @Override
    public void setUsage(final ProductUsageViewModel usage) {
        // Bit 0x400 reruns the subtitle and header item and also the contract checks, since
        // productActive depends on usage.
        this.usage = usage;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BindingIds.usage);
        super.requestRebind();
    }

    @Override
    public void setPresenter(final DashboardViewModel2 presenter) {
        // Bit 0x800 is in nearly every mask because all LiveData is read from the presenter, so a
        // new presenter re-reads loading, contract, error and customer data.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BindingIds.presenter);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving during this pass set fresh
            // bits and request another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final DashboardActivity activity = this.activity;
        final String title = this.title;
        ProductUsageViewModel usage = this.usage;
        DashboardViewModel2 presenter = this.presenter;
        // The product name is read only when usage or a full refresh is pending; the subtitle
        // update below uses the same 0x1400 mask, so its null default is never written.
        String usageProductName = (dirtyFlags & 0x1400L) != 0L && usage != null ? usage.getProductName() : null;

        boolean notLoading;
        boolean hasContract;
        LiveData<Exception> errorData;
        Exception error;
        int errorVisibility;
        String errorMessage;
        // 0x1ca3 is the union of the loading, contract and error masks below; e.g. a usage-only
        // change (0x400) enters here, skips loading (0x18a1 lacks 0x400), re-reads the contract
        // and skips the error section.
        if ((dirtyFlags & 0x1ca3L) != 0L) {
            // loading state
            if ((dirtyFlags & 0x18a1L) != 0L) {
                LiveData<Boolean> loadingData = presenter != null ? presenter.getLoading() : null;
                // Slot 0 subscribes this binding to the loading LiveData, replacing any earlier
                // subscription, so later value changes come back through onFieldChange.
                updateLiveDataRegistration(0, loadingData);
                // safeUnbox turns a null value into false, so a missing presenter or unset value
                // counts as not loading.
                notLoading = !ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
                if (notLoading) {
                    // 0x40000000 records that loading finished, which later enables the
                    // customer-data read.
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            } else {
                notLoading = false;
            }

            // selected contract
            if ((dirtyFlags & 0x1c22L) != 0L) {
                LiveData<ProductInfo> contractData = presenter != null ? presenter.getContract() : null;
                updateLiveDataRegistration(1, contractData);
                // A contract exists only if the LiveData holds a non-null value; the bit pairs
                // record yes (0x100000, 0x10000000) or no (0x80000, 0x8000000).
                hasContract = (contractData != null ? contractData.getValue() : null) != null;
                if (hasContract) {
                    dirtyFlags |= 0x100000L | 0x10000000L;
                } else {
                    dirtyFlags |= 0x80000L | 0x8000000L;
                }
                if ((dirtyFlags & 0x1822L) != 0L) {
                    if (hasContract) {
                        // 0x1000000000 asks for the error read below, which only matters when a
                        // contract exists and error-related inputs changed.
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
            } else {
                hasContract = false;
            }

            // error message box
            if ((dirtyFlags & 0x1820L) != 0L) {
                errorData = presenter != null ? presenter.getError() : null;
                updateLiveDataRegistration(5, errorData);
                error = errorData != null ? errorData.getValue() : null;
                errorMessage = error != null ? error.getMessage() : null;
                boolean hasError = error != null;
                dirtyFlags |= hasError ? 0x400000L : 0x200000L;
                // 0 is View.VISIBLE and 8 is View.GONE, so the error box shows only when an
                // exception is present, with its message as text.
                errorVisibility = hasError ? 0 : 8;
            } else {
                // Defaults of a skipped section are never written to views, since every view
                // update that reads them is guarded by the same mask.
                errorData = null;
                errorVisibility = 0;
                errorMessage = null;
                error = null;
            }
        } else {
            errorData = null;
            errorVisibility = 0;
            errorMessage = null;
            notLoading = false;
            hasContract = false;
            error = null;
        }

        boolean noError;
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            if (presenter != null) {
                errorData = presenter.getError();
            }
            updateLiveDataRegistration(5, errorData);
            if (errorData != null) {
                error = errorData.getValue();
            }
            // noError then gates whether any contract view may show.
            noError = error == null;
        } else {
            noError = false;
        }

        boolean productActive;
        boolean productInactive;
        if ((dirtyFlags & 0x10100000L) != 0L) {
            // A null usage counts as not active, so with a contract present it makes
            // productInactive true; inactive also requires the contract bit 0x10000000.
            productActive = usage != null && usage.isActive();
            productInactive = (dirtyFlags & 0x10000000L) != 0L && !productActive;
        } else {
            productInactive = false;
            productActive = false;
        }

        boolean noContracts;
        if ((dirtyFlags & 0x40000000L) != 0L) {
            LiveData<CustomerInfo> customerData = presenter != null ? presenter.getCustomerInfo() : null;
            updateLiveDataRegistration(7, customerData);
            CustomerInfo customerInfo = customerData != null ? customerData.getValue() : null;
            List<ProductInfo> contracts = customerInfo != null ? customerInfo.getProducts() : null;
            // A null customer, a null list or an empty list all count as having no contracts.
            noContracts = (contracts != null ? contracts.size() : 0) == 0;
        } else {
            noContracts = false;
        }

        if ((dirtyFlags & 0x1c22L) != 0L) {
            // Without a contract neither contract layout may show, whatever usage says; bits
            // 0x40000/0x20000 and 0x4000/0x2000 record the active and inactive outcome.
            if (!hasContract) {
                productActive = false;
                productInactive = false;
            }
            dirtyFlags |= productActive ? 0x40000L : 0x20000L;
            dirtyFlags |= productInactive ? 0x4000L : 0x2000L;
        } else {
            productInactive = false;
            productActive = false;
        }

        // the empty state is only shown once loading has finished
        if ((dirtyFlags & 0x18a1L) != 0L) {
            if (!notLoading) {
                noContracts = false;
            }
            // The no-contracts bit 0x100000000 is one of the triggers for the error re-read below.
            dirtyFlags |= noContracts ? 0x100000000L : 0x80000000L;
        } else {
            noContracts = false;
        }

        int contentVisibility;
        if ((dirtyFlags & 0x1822L) != 0L) {
            // e.g. a contract with no error gives 0 (VISIBLE); a contract with an error, or no
            // contract, gives 8 (GONE).
            boolean showContent = hasContract && noError;
            dirtyFlags |= showContent ? 0x10000L : 0x8000L;
            contentVisibility = showContent ? 0 : 8;
        } else {
            contentVisibility = 0;
        }

        // Re-reads the error whenever a contract layout or the empty state may show (bits 0x40000,
        // 0x4000, 0x100000000), so noError is current even when only usage or loading changed;
        // with no LiveData it falls back to the error read earlier.
        if ((dirtyFlags & 0x100044000L) != 0L) {
            if (presenter != null) {
                errorData = presenter.getError();
            }
            updateLiveDataRegistration(5, errorData);
            noError = (errorData != null ? errorData.getValue() : error) == null;
        }

        int inactiveContractVisibility;
        int activeContractVisibility;
        if ((dirtyFlags & 0x1c22L) != 0L) {
            // Each contract layout shows only if its product state holds and no error is present.
            boolean showInactive = productInactive && noError;
            boolean showActive = productActive && noError;
            dirtyFlags |= showInactive ? 0x400000000L : 0x200000000L;
            dirtyFlags |= showActive ? 0x4000000L : 0x2000000L;
            inactiveContractVisibility = showInactive ? 0 : 8;
            activeContractVisibility = showActive ? 0 : 8;
        } else {
            inactiveContractVisibility = 0;
            activeContractVisibility = 0;
        }

        int emptyStateVisibility;
        if ((dirtyFlags & 0x18a1L) != 0L) {
            // The empty state needs no contracts, finished loading and no error.
            boolean showEmptyState = noContracts && noError;
            dirtyFlags |= showEmptyState ? 0x1000000L : 0x800000L;
            emptyStateVisibility = showEmptyState ? 0 : 8;
        } else {
            emptyStateVisibility = 0;
        }

        if ((dirtyFlags & 0x1c22L) != 0L) {
            // The header root follows the active-contract visibility and the footer root the
            // inactive one.
            header.getRoot().setVisibility(activeContractVisibility);
            footer.getRoot().setVisibility(inactiveContractVisibility);
        }
        if ((dirtyFlags & 0x1100L) != 0L) {
            header.setActivity(activity);
            footer.setActivity(activity);
        }
        if ((dirtyFlags & 0x1400L) != 0L) {
            header.setItem(usage);
            TextViewBindingAdapter.setText(subtitleText, usageProductName);
        }
        if ((dirtyFlags & 0x1800L) != 0L) {
            header.setViewModel(presenter);
        }
        if ((dirtyFlags & 0x18a1L) != 0L) {
            // The toolbar root carries the empty-state visibility.
            toolbar.getRoot().setVisibility(emptyStateVisibility);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            // The content root is the error box, shown with the exception message.
            content.getRoot().setVisibility(errorVisibility);
            content.setText(errorMessage);
        }
        if ((dirtyFlags & 0x1822L) != 0L) {
            contentContainer.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x1200L) != 0L) {
            TextViewBindingAdapter.setText(titleText, title);
        }
        // Included bindings run their pending work right after the values above were pushed into
        // them.
        ViewDataBinding.executeBindingsOn(content);
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(footer);
        ViewDataBinding.executeBindingsOn(header);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken.
        boolean variableSet = true;
        if (BindingIds.title == variableId) {
            setTitle((String) variable);
        }
        else if (BindingIds.activity == variableId) {
            setActivity((DashboardActivity) variable);
        }
        else if (BindingIds.usage == variableId) {
            setUsage((ProductUsageViewModel) variable);
        }
        else if (BindingIds.presenter == variableId) {
            setPresenter((DashboardViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
