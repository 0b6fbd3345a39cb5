/*
 * Implements the bills tab binding. The view model's error LiveData decides whether the
 * maintenance box is shown or the invoice list and more button are, and the click listener set
 * from outside is attached to the more button. Setters and onFieldChange collect bits in
 * mDirtyFlags under the lock, and executeBindings takes and clears them and runs each block whose
 * mask overlaps. The included tabs binding is invalidated, checked, given the lifecycle owner and
 * executed together with this one.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.R;
import de.elnonix.android.base.dashboard.DashboardViewModel2;

/**
 * Binds the BILLS tab: the maintenance box shows the view model's error in place of the list, and
 * the button for older invoices calls onBillsClickListener. Dirty bits: 0x1 error, 0x2 tabs,
 * 0x4 viewModel, 0x8 onBillsClickListener, 0x10 full rebind.
 */
public class FragmentBillsBinding extends DashboardBillsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots. The maintenance box is included inside view 1 and lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"maintenance_box"}, new int[]{3},
                new int[]{R.layout.maintenance_box});
        sViewsWithIds = new SparseIntArray();
        // The invoice list has no binding tag; it is found by its id and stored in slot 4.
        sViewsWithIds.put(R.id.bills_list_bills, 4);
    }

    private final LinearLayout rootLayout;
    private final LinearLayout maintenanceLayout;
    private long mDirtyFlags = -1;

    public FragmentBillsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentBillsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 gives observer slots 0 (error LiveData) and 1. Slots 3, 4 and 2 become
        // tabs, billsList and moreButton.
        super(bindingComponent, root, 2, (ButtonTextBinding) bindings[3], (LinearLayout) bindings[4],
                (Button) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.maintenanceLayout = (LinearLayout) bindings[1];
        this.maintenanceLayout.setTag(null);
        setContainedBinding(this.tabs);
        // billsList gets no setTag call because it was found by id rather than by tag.
        this.moreButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone matches both masks, so the first pass sets visibility and the listener.
            mDirtyFlags = 0x10L;
        }
        tabs.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in tabs counts, because executeBindings flushes it as well.
        return tabs.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tabs.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(DashboardViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setOnBillsClickListener(View.OnClickListener onBillsClickListener) {
        this.onBillsClickListener = onBillsClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.onBillsClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BindingIds._all || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Slot 0 maps to 0x1 (error) and slot 1 to 0x2. Only whole-object changes of those two
            // slots are handled.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a concurrent setter's bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        DashboardViewModel2 viewModel = this.viewModel;
        View.OnClickListener onBillsClickListener = this.onBillsClickListener;
        String errorMessage = null;
        boolean hasError = false;
        // 0x15 covers full rebind, a viewModel change or an error change. A null viewModel
        // unregisters slot 0 and counts as no error.
        if ((dirtyFlags & 0x15L) != 0) {
            MutableLiveData<Exception> errorData = viewModel != null ? viewModel.getError() : null;
            updateLiveDataRegistration(0, errorData);
            Exception error = errorData != null ? errorData.getValue() : null;
            hasError = error != null;
            errorMessage = hasError ? error.getMessage() : null;
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // An error hides the list and the button and shows the maintenance box instead.
            this.tabs.getRoot().setVisibility(hasError ? View.VISIBLE : View.GONE);
            this.tabs.setText(errorMessage);
            this.billsList.setVisibility(hasError ? View.GONE : View.VISIBLE);
            this.moreButton.setVisibility(hasError ? View.GONE : View.VISIBLE);
        }
        // 0x18 covers full rebind or a new listener, and a null listener clears the button's click
        // handler. Example: setOnBillsClickListener sets 0x8, so only this block runs and
        // visibility stays as it was.
        if ((dirtyFlags & 0x18L) != 0) {
            this.moreButton.setOnClickListener(onBillsClickListener);
        }
        // Runs after tabs received its text, so the include draws it in the same pass.
        executeBindingsOn(this.tabs);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stays true only for viewModel and onBillsClickListener; any other id returns false so
        // the caller knows the variable was not taken.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((DashboardViewModel2) variable);
        } else if (BindingIds.onBillsClickListener == variableId) {
            setOnBillsClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
