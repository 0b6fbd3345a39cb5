/*
 * Concrete binding that pushes a ChangeBankDetailsViewModel into the bank-details views.
 * setAccount and the three LiveData observers (status label, description, mandate status) each set
 * a bit in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of the bits
 * and refreshes only the views those bits cover. Bit 0x1 is the status label, 0x2 the description,
 * 0x4 the mandate status, 0x8 the account itself and 0x10 a full invalidation, so each mask tested
 * in executeBindings combines one LiveData bit with 0x8 and 0x10.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel;

public class BankDetailBinding extends BankAccountBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public BankDetailBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all eight slots are filled from the views' binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BankDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the LiveData slots registered in executeBindings. Arguments
        // follow the constructor's parameter order, not slot order: scroll view 0, amount 1,
        // detail 2, name 3, IBAN 4, BIC 5, status 6, date 7.
        super(bindingComponent, root, 3
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // The tags that were used to locate the views are cleared once the views are mapped.
        this.scrollView.setTag(null);
        this.nameView.setTag(null);
        this.ibanView.setTag(null);
        this.bicView.setTag(null);
        this.detailView.setTag(null);
        this.amountView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because every mask in executeBindings contains it: all
                // three LiveData are re-read and the backgrounds are reapplied.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the bits; the read happens under the same
            // lock as the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAccount(de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel Account) {
        this.mAccount = Account;
        synchronized(this) {
            // 0x8 makes executeBindings re-read all three LiveData from the new account, but it
            // does not reapply the backgrounds, which need 0x10.
            mDirtyFlags |= 0x8L;
        }
        // Notifies under the viewModel id, the same id that setVariable routes to this setter.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // status label, 1 description, 2 mandate status. Returning true reports the change as
        // handled so that a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.MediatorLiveData<String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.lifecycle.MediatorLiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onStateChanged((androidx.lifecycle.MutableLiveData<de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel.MandateStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // A LiveData change arrives with the _all field id; any other id sets no dirty bit and
        // returns false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.lifecycle.MediatorLiveData<java.lang.CharSequence> ViewModelSubtitle, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(androidx.lifecycle.MutableLiveData<de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel.MandateStatus> ViewModelState, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes that arrive while the views
            // are being updated set new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue;
        java.lang.CharSequence viewModelSubtitleGetValue;
        boolean viewModelStateMandateStatusNEEDSWRITTENCONFIRMATION;
        de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel account = mAccount;

        // Example: only the description changed, so dirtyFlags is 0x2. The masks 0x19 and 0x1c
        // miss, the title and state keep their defaults, and only 0x1a passes, which refreshes
        // dateView alone.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<java.lang.String> viewModelTitle;
                if (account != null) {
                    viewModelTitle = account.getStatusLabel();
                } else {
                    viewModelTitle = null;
                }
                // Re-registering slot 0 moves the observer to the current account's LiveData, so a
                // swapped account stops feeding the old account's values into this view.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                } else {
                    viewModelTitleGetValue = null;
                }
            } else {
                viewModelTitleGetValue = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<java.lang.CharSequence> viewModelSubtitle;
                if (account != null) {
                    viewModelSubtitle = account.getDescription();
                } else {
                    viewModelSubtitle = null;
                }
                updateLiveDataRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                } else {
                    viewModelSubtitleGetValue = null;
                }
            } else {
                viewModelSubtitleGetValue = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel.MandateStatus> viewModelState;
                if (account != null) {
                    viewModelState = account.getMandateStatus();
                } else {
                    viewModelState = null;
                }
                updateLiveDataRegistration(2, viewModelState);
                de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel.MandateStatus viewModelStateGetValue =
                        viewModelState != null ? viewModelState.getValue() : null;
                // A null account or a null status compares unequal to NEEDS_WRITTEN_CONFIRMATION
                // and gives false.
                viewModelStateMandateStatusNEEDSWRITTENCONFIRMATION = (viewModelStateGetValue == ChangeBankDetailsViewModel.MandateStatus.NEEDS_WRITTEN_CONFIRMATION);
            } else {
                viewModelStateMandateStatusNEEDSWRITTENCONFIRMATION = false;
            }
        } else {
            viewModelSubtitleGetValue = null;
            viewModelTitleGetValue = null;
            viewModelStateMandateStatusNEEDSWRITTENCONFIRMATION = false;
        }
        // Backgrounds depend only on color resources, so they are applied on a full invalidation
        // and not when the account or its data change.
        if ((dirtyFlags & 0x10L) != 0) {
            int bicBackground = ViewDataBinding.getColorFromResource(bicView, ColorRes.cardBackgroundColor);
            BindingAdapters.setRoundedBackground(bicView, bicBackground,"bottom");
            int detailBackground = ViewDataBinding.getColorFromResource(detailView, ColorRes.cardBackgroundColor);
            BindingAdapters.setRoundedBackground(detailView, detailBackground,"top");
            int amountBackground = ViewDataBinding.getColorFromResource(amountView, ColorRes.highlightBackgroundColor);
            BindingAdapters.setRoundedBackground(amountView, amountBackground,null);
            int dateBackground = ViewDataBinding.getColorFromResource(dateView, ColorRes.cardBackgroundColor);
            BindingAdapters.setRoundedBackground(dateView, dateBackground, null);
            int statusBackground = ViewDataBinding.getColorFromResource(statusView, ColorRes.cardBackgroundColor);
            BindingAdapters.setRoundedBackground(statusView, statusBackground, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The name, IBAN, BIC, detail and status views follow one flag; the amount and date
            // views are not toggled here.
            BindingAdapters.setVisible(this.nameView, viewModelStateMandateStatusNEEDSWRITTENCONFIRMATION);
            BindingAdapters.setVisible(this.ibanView, viewModelStateMandateStatusNEEDSWRITTENCONFIRMATION);
            BindingAdapters.setVisible(this.bicView, viewModelStateMandateStatusNEEDSWRITTENCONFIRMATION);
            BindingAdapters.setVisible(this.detailView, viewModelStateMandateStatusNEEDSWRITTENCONFIRMATION);
            BindingAdapters.setVisible(this.statusView, viewModelStateMandateStatusNEEDSWRITTENCONFIRMATION);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The status label LiveData fills amountView and the description fills dateView. Each
            // is set only when its own bit, the account bit or a full invalidation is dirty.
            TextViewBindingAdapter.setText(this.amountView, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.dateView, viewModelSubtitleGetValue);
        }
    }
    // bit set of bindings waiting to be executed
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is handled. A value of another type makes the cast throw
        // ClassCastException, and any other id returns false with no side effects.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setAccount((de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
