/*
 * Binds a ChangePasswordViewModel and two toolbar click listeners to the password change form.
 * Three LiveData from the model (loading, inputs valid and error state) and the three variables
 * each set a dirty bit and request a rebind. executeBindings turns the snapshot of bits into
 * progress visibility, error and hint texts, the toolbar's right-label state and its click
 * listeners. The bits are 0x1 loading, 0x2 inputs valid, 0x4 state, 0x8 primary listener, 0x10
 * next listener, 0x20 view model and 0x40 full invalidation; higher bits are set only inside
 * executeBindings to record which branch a value took.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.account.password.ChangePasswordViewModel;
import de.elnonix.android.base.view.CustomToolbar;

public class PasswordChangeBinding extends PasswordFormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views, the description and the three password inputs, are found by resource id at slots
     * 6 to 9. Slots 0 to 5 come from binding tags, and those six tags are cleared after mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewResIds.passwordDescription, 6);
        sViewsWithIds.put(ViewResIds.oldPasswordInput, 7);
        sViewsWithIds.put(ViewResIds.newPasswordInput, 8);
        sViewsWithIds.put(ViewResIds.confirmPasswordInput, 9);
    }

    public PasswordChangeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PasswordChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the LiveData slots registered in executeBindings. Arguments
        // follow the superclass parameter order, so the scroll view is slot 0, the toolbar slot 1
        // and the progress bar slot 5.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (EditText) bindings[9]
            , (ScrollView) bindings[0]
            , (de.elnonix.android.base.view.CustomToolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.progressBar.setTag(null);
        this.primaryText.setTag(null);
        this.scrollView.setTag(null);
        this.toolbar.setTag(null);
        this.tertiaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask that executeBindings tests (0x67, 0x61, 0x63, 0x64,
                // 0x58), so this one bit refreshes every view and the toolbar listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPrimaryClickListener(android.view.View.OnClickListener PrimaryClickListener) {
        this.mPrimaryClickListener = PrimaryClickListener;
        synchronized(this) {
            // The listener bits 0x8 and 0x10 are covered only by mask 0x58, so a listener change
            // rebinds the toolbar listeners and nothing else.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.primaryClickListener);
        super.requestRebind();
    }
    @Override
    public void setNextClickListener(android.view.View.OnClickListener NextClickListener) {
        this.mNextClickListener = NextClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.nextClickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(de.elnonix.android.base.account.password.ChangePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in each view-model mask (0x61, 0x63, 0x64), so a new model re-reads and
            // re-registers all three LiveData. It is not in 0x58, so the listeners are not
            // rebound.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateLiveDataRegistration calls: 0 loading, 1 inputs valid, 2 state. A
        // true result reports the change as handled so that a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onPasswordChanged((androidx.lifecycle.MutableLiveData<ChangePasswordViewModel.ChangePasswordState>) object, fieldId);
        }
        return false;
    }
    private boolean onPasswordChanged(androidx.lifecycle.MutableLiveData<ChangePasswordViewModel.ChangePasswordState> ViewModelState, int fieldId) {
        // LiveData changes arrive with the _all id; other ids set no bit and return false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEnabled, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear under the lock, so changes made during this pass set bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener primaryClickListener = mPrimaryClickListener;
        android.view.View.OnClickListener nextClickListener = mNextClickListener;
        de.elnonix.android.base.account.password.ChangePasswordViewModel viewModel = mViewModel;
        java.lang.String viewModelStateMessage = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisible = null;
        java.lang.Boolean viewModelVisibleValue;
        boolean viewModelIsEnabled;
        int confirmErrorVisibility;
        int hintColor;
        int newErrorVisibility;
        int progressVisibility;
        java.lang.String hintText;

        if ((dirtyFlags & 0x67L) != 0) {
            // 0x61 is the loading bit, the view model or a full invalidation. Example: if the
            // loading LiveData holds true, progressVisibility becomes VISIBLE. A value of null or
            // false, or no model at all, gives GONE, because safeUnbox turns null into false.
            long visibleDirtyFlags = dirtyFlags & 0x61L;
            if (visibleDirtyFlags != 0) {
                if (viewModel != null) {
                    viewModelVisible = viewModel.getLoading();
                } else {
                    viewModelVisible = null;
                }
                updateLiveDataRegistration(0, viewModelVisible);
                if (viewModelVisible != null) {
                    viewModelVisibleValue = viewModelVisible.getValue();
                } else {
                    viewModelVisibleValue = null;
                }
                boolean viewModelIsVisible = ViewDataBinding.safeUnbox(viewModelVisibleValue);
                if (visibleDirtyFlags != 0) {
                    if (viewModelIsVisible) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                progressVisibility = viewModelIsVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                viewModelVisible = null;
                viewModelVisibleValue = null;
                progressVisibility = 0;
            }
            // 0x63 also contains the loading bit, so a loading change re-reads the inputs-valid
            // value as well, which the right-label step below needs.
            long enabledDirtyFlags = dirtyFlags & 0x63L;
            if (enabledDirtyFlags != 0) {
                LiveData<java.lang.Boolean> viewModelIsEnabled1;
                if (viewModel != null) {
                    viewModelIsEnabled1 = viewModel.getInputsValid();
                } else {
                    viewModelIsEnabled1 = null;
                }
                updateLiveDataRegistration(1, viewModelIsEnabled1);
                // A true value sets 0x10000, and that bit alone gates the loading re-read that
                // decides the right label.
                viewModelIsEnabled = ViewDataBinding.safeUnbox(viewModelIsEnabled1 != null ? viewModelIsEnabled1.getValue() : null);
                if (enabledDirtyFlags != 0) {
                    if (viewModelIsEnabled) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                viewModelIsEnabled = false;
            }
            // Mask 0x64 covers the state bit, the view model and a full invalidation. A null state
            // leaves both the message and the field null, so no error text is shown and the plain
            // hint is used.
            long stateDirtyFlags = dirtyFlags & 0x64L;
            if (stateDirtyFlags != 0) {
                LiveData<ChangePasswordViewModel.ChangePasswordState> viewModelState;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                } else {
                    viewModelState = null;
                }
                updateLiveDataRegistration(2, viewModelState);
                ChangePasswordViewModel.ChangePasswordState viewModelStateGetValue;
                if (viewModelState != null) {
                    viewModelStateGetValue = viewModelState.getValue();
                } else {
                    viewModelStateGetValue = null;
                }
                ChangePasswordViewModel.PasswordField viewModelStateField;
                if (viewModelStateGetValue != null) {
                    viewModelStateMessage = viewModelStateGetValue.getMessage();
                    viewModelStateField = viewModelStateGetValue.getField();
                } else {
                    viewModelStateField = null;
                }
                // The state's field chooses which error view is visible: CONFIRM_PW shows
                // primaryText and NEW_PW shows tertiaryText; any other value hides both.
                boolean viewModelIsPasswordConfirm = (viewModelStateField == ChangePasswordViewModel.PasswordField.CONFIRM_PW);
                boolean viewModelIsPasswordOld = (viewModelStateField == ChangePasswordViewModel.PasswordField.OLD_PW);
                boolean viewModelIsPasswordNew = (viewModelStateField == ChangePasswordViewModel.PasswordField.NEW_PW);
                if (stateDirtyFlags != 0) {
                    if (viewModelIsPasswordConfirm) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelIsPasswordOld) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelIsPasswordNew) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                confirmErrorVisibility = (viewModelIsPasswordConfirm) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // Example: field OLD_PW gives the oldPasswordHint string in hintHighlightColor;
                // any other field, or none, gives passwordHint in hintColor.
                hintText = ((viewModelIsPasswordOld) ? (secondaryText.getResources().getString(ResourceIds.oldPasswordHint)) : (secondaryText.getResources().getString(ResourceIds.passwordHint)));
                if (viewModelIsPasswordOld) {
                    hintColor = ViewDataBinding.getColorFromResource(secondaryText, ColorRes.hintHighlightColor);
                }
                else {
                    hintColor = ViewDataBinding.getColorFromResource(secondaryText, ColorRes.hintColor);
                }
                newErrorVisibility = (viewModelIsPasswordNew) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            } else {
                // These zero defaults are never applied: the matching setters run only under 0x64,
                // and this branch is reached only when none of those bits is set.
                viewModelStateMessage = null;
                hintColor = 0;
                newErrorVisibility = 0;
                confirmErrorVisibility = 0;
                hintText = null;
            }
        } else {
            viewModelStateMessage = null;
            hintText = null;
            viewModelVisibleValue = null;
            hintColor = 0;
            newErrorVisibility = 0;
            viewModelIsEnabled = false;
            confirmErrorVisibility = 0;
            progressVisibility = 0;
        }
        // the toolbar's right label is only active while the inputs are valid and no progress is shown
        boolean rightLabelEnabled;
        // 0x10000 is set only when the inputs are valid, which requires a non-null view model, so
        // the loading LiveData is re-read here to decide the right label.
        if ((dirtyFlags & 0x10000L) != 0) {
            LiveData<java.lang.Boolean> visibleData = viewModel != null ? viewModel.getLoading() : viewModelVisible;
            updateLiveDataRegistration(0, visibleData);
            boolean viewModelIsVisible = ViewDataBinding.safeUnbox(visibleData != null ? visibleData.getValue() : viewModelVisibleValue);
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModelIsVisible) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // Example: inputs valid and loading false gives true; loading true gives false.
            rightLabelEnabled = !viewModelIsVisible;
        } else {
            rightLabelEnabled = false;
        }
        long toolbarDirtyFlags = dirtyFlags & 0x63L;
        // Invalid inputs, or no 0x63 bit dirty, force false. Combined with the step above, the
        // label is enabled only when the inputs are valid and nothing is loading.
        if (toolbarDirtyFlags == 0 || !viewModelIsEnabled) {
            rightLabelEnabled = false;
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.primaryText.setVisibility(confirmErrorVisibility);
            this.tertiaryText.setVisibility(newErrorVisibility);
            TextViewBindingAdapter.setText(this.tertiaryText, viewModelStateMessage);
            TextViewBindingAdapter.setText(this.secondaryText, hintText);
            this.secondaryText.setTextColor(hintColor);
        }
        if (toolbarDirtyFlags != 0) {
            // Runs for changes to loading, validity, the model, or a full invalidation.
            this.toolbar.updateRightLabelState(rightLabelEnabled);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // Runs when a listener changes or on a full invalidation. Both listeners are passed
            // every time, so setting one keeps the other in place.
            ClickListenersKt.bindToolbarClickListeners(this.toolbar, primaryClickListener, nextClickListener, null, null, null);
        }
    }
    // bit set of bindings waiting to be executed
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Three ids are handled. Each casts the value, which throws ClassCastException on a wrong
        // type, and any other id returns false.
        boolean variableSet = true;
        if (BindingIds.primaryClickListener == variableId) {
            setPrimaryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingIds.nextClickListener == variableId) {
            setNextClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((de.elnonix.android.base.account.password.ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
