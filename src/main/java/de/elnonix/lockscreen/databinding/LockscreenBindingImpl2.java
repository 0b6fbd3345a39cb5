/*
 * Concrete binding for the lock-screen layout that records pending work as bits in a mask and
 * applies it in executeBindings. Setters and the observed step LiveData each set a bit and request
 * a rebind; executeBindings takes and clears the mask, chooses title and subtitle strings by
 * whether the step is ENTER, and sets the delete button's click listener. Bits: 0x1 step LiveData
 * changed, 0x2 click listener, 0x4 view model, 0x8 full invalidation.
 */
package de.elnonix.lockscreen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.elnonix.lockscreen.BindingIds;
import de.elnonix.lockscreen.PinEntryViewModel;
import de.elnonix.lockscreen.StringIds;
import de.elnonix.lockscreen.ViewIds;
import de.elnonix.lockscreen.customviews.DotView;
import de.elnonix.lockscreen.customviews.KeyboardView;

public class LockscreenBindingImpl2 extends LockscreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots in the bindings array: container to 4, dot view to 5, keyboard
     * to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.container, 4);
        sViewsWithIds.put(ViewIds.dotView, 5);
        sViewsWithIds.put(ViewIds.keyboard, 6);
    }

    /**
     * -1 has every bit set, so the binding reports pending work from creation until invalidateAll
     * narrows it to 0x8.
     */
    private long mDirtyFlags = -1;

    public LockscreenBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // The array has 7 slots; three are located through sViewsWithIds and mapBindings fills the
        // others from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LockscreenBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; its slot 0 is the step LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[0],
                (DotView) bindings[5],
                (TextView) bindings[3],
                (KeyboardView) bindings[6],
                (ConstraintLayout) bindings[4],
                (ImageView) bindings[1],
                (TextView) bindings[2]);

        // bind views
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.deleteButton.setTag(null);
        this.subtitleText.setTag(null);

        // tag the root and invalidate all bindings
        setRootTag(root);
        // Forces the first executeBindings to apply both the texts and the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops earlier bits, since 0x8 alone passes both the 0xD
            // and the 0xA tests.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the one registered through updateLiveDataRegistration; returning true
                // asks the framework for a rebind.
                return onChangeViewModelData((LiveData<PinEntryViewModel.PinEntryStep>) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelData(LiveData<PinEntryViewModel.PinEntryStep> viewModelData, int fieldId) {
        // Only a whole-value change marks bit 0x1; other field ids are ignored and return false.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // value.
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PinEntryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving while bindings run sets
            // a fresh bit and is applied on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // bind variables
        View.OnClickListener clickListener = this.clickListener;
        PinEntryViewModel viewModel = this.viewModel;
        String stringTitle = null;
        String stringSubtitle = null;

        // 0xD combines the LiveData, view model and invalidation bits. Example: a LiveData change
        // sets 0x1; 0x1 & 0xD is nonzero so the texts update, while 0x1 & 0xA is 0 so the delete
        // listener is left alone.
        if ((0xDL & dirtyFlags) != 0) {

            // read the view model's step LiveData
            LiveData<PinEntryViewModel.PinEntryStep> viewModelData = null;
            // Registration is redone on every text pass so slot 0 follows the LiveData of the
            // current view model.
            if (viewModel != null) {
                viewModelData = viewModel.getStepLiveData();
            }

            // subscribe to changes of LiveData item
            updateLiveDataRegistration(0, viewModelData);

            // toggle according to PinEntryStep
            boolean isEnterStep = (viewModelData != null ? viewModelData.getValue() : null) == PinEntryViewModel.PinEntryStep.ENTER;
            if ((dirtyFlags & 0xDL) != 0) {
                if (isEnterStep) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // A null view model, a null LiveData or any step other than ENTER all select the idle
            // title and subtitle.
            stringSubtitle = subtitleText.getResources().getString(isEnterStep ? StringIds.subtitleEnter : StringIds.subtitleIdle);
            stringTitle = titleText.getResources().getString(isEnterStep ? StringIds.titleEnter : StringIds.titleIdle);
        }

        if ((0xDL & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, stringSubtitle);
        }
        // 0xA combines the click-listener and invalidation bits, so the listener, even a null one,
        // is reapplied only after setClickListener or invalidateAll.
        if ((dirtyFlags & 0xAL) != 0) {
            this.deleteButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other variable id, so callers can tell the value was not applied.
        if (BindingIds.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((PinEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
