/*
 * Binds a ChangeBankDetailsViewModel to the bank details summary views. Calling setBankAccount, or
 * a change in one of three observed LiveData values, sets a bit in mDirtyFlags and requests a
 * rebind; executeBindings later reads and clears those bits in one locked step. Each observed
 * value (bank details pair, IBAN, bank institution) has its own bit, so a pass rereads only the
 * LiveData whose own bit, the view model bit or the invalidate-all bit is set. Static styling,
 * namely the HTML info text and the rounded backgrounds, is applied only on a full invalidate.
 */
package de.elnonix.android.base.binding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel;
import de.elnonix.android.base.model.BankAccountInfo;
import de.elnonix.android.base.util.StringUtilsKt;
import kotlin.Pair;

public class BankAccountBindingImpl extends BankAccountBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-to-slot map is needed, because mapBindings fills all seven slots from the bound views
     * themselves.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 bank details, 0x2 IBAN, 0x4 bank institution, 0x8 view model, 0x10 invalidate all
    private long mDirtyFlags = -1L;

    public BankAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BankAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots (local field ids 0 to 2). The array order
        // differs from the parameter order: slot 6 is infoText and slot 1 is holderText.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[6]
            , (SwitchCompat) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.infoText.setTag(null);
        this.termsSwitch.setTag(null);
        this.bankDetailsLine1.setTag(null);
        this.bankDetailsLine2.setTag(null);
        this.ibanText.setTag(null);
        this.holderText.setTag(null);
        setRootTag(root);
        // Starts with a full pass pending, so every view, including the static styling, is bound
        // the first time.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed, which also replaces the initial -1L;
                // 0x10 alone is enough because every mask tested in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x10 written by the constructor, means a pass is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBankAccount(ChangeBankDetailsViewModel BankAccount) {
        this.bankAccount = BankAccount;
        synchronized(this) {
            // Bit 0x8 makes the next pass refetch all three LiveData from the new model and
            // re-register them, which moves the observers off the old model's data.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
        // bank details, 1 is the IBAN and 2 is the bank institution. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onBankDetailsChanged((androidx.lifecycle.MutableLiveData<Pair<String, String>>) object, fieldId);
            case 1 :
                return onIbanChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onBankInstitutionChanged((androidx.lifecycle.MutableLiveData<BankAccountInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onBankDetailsChanged(androidx.lifecycle.MutableLiveData<Pair<String, String>> BankDetails, int fieldId) {
        // Only a whole-value change (BindingIds.all) sets the bit. Returning true lets the base
        // class schedule a rebind; the IBAN and institution handlers below work the same way.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIbanChanged(androidx.lifecycle.MutableLiveData<String> Iban, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onBankInstitutionChanged(androidx.lifecycle.MutableLiveData<BankAccountInfo> BankInstitution, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets a fresh bit and gets its own later pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangeBankDetailsViewModel bankAccount = this.bankAccount;
        String bankDetailsLine1Text;
        String bankDetailsLine2Text;
        String holder;
        CompoundButton.OnCheckedChangeListener mandateCheckedListener;
        String iban;
        boolean bankDetailsLine1Visible;
        boolean bankDetailsLine2Visible;
        // 0x1f covers every input bit. When none is set, all values fall back to null or false and
        // no view is touched below.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // Bank details are reread on their own bit 0x1, on a new model (0x8) or on a full
            // invalidate (0x10).
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData<Pair<String, String>> bankDetails;
                if (bankAccount != null) {
                    bankDetails = bankAccount.getBankDetails();
                } else {
                    bankDetails = null;
                }
                // Re-registering slot 0 points the observer at the current model's LiveData, or
                // drops it when there is no model.
                updateLiveDataRegistration(0, bankDetails);
                Pair<String, String> bankDetailsValue;
                if (bankDetails != null) {
                    bankDetailsValue = bankDetails.getValue();
                } else {
                    bankDetailsValue = null;
                }
                if (bankDetailsValue != null) {
                    bankDetailsLine1Text = bankDetailsValue.getFirst();
                    bankDetailsLine2Text = bankDetailsValue.getSecond();
                } else {
                    bankDetailsLine2Text = null;
                    bankDetailsLine1Text = null;
                }
                boolean line1Empty = bankDetailsLine1Text != null ? bankDetailsLine1Text.isEmpty() : false;
                boolean line2Empty = bankDetailsLine2Text != null ? bankDetailsLine2Text.isEmpty() : false;
                bankDetailsLine1Visible = !line1Empty;
                bankDetailsLine2Visible = !line2Empty;
            } else {
                bankDetailsLine2Text = null;
                bankDetailsLine1Text = null;
                bankDetailsLine1Visible = false;
                bankDetailsLine2Visible = false;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData<String> ibanData;
                if (bankAccount != null) {
                    ibanData = bankAccount.getIban();
                } else {
                    ibanData = null;
                }
                updateLiveDataRegistration(1, ibanData);
                // The raw IBAN, or null when there is no model or LiveData, is passed to
                // StringUtilsKt.groupWithSpaces with a group size of 4.
                iban = StringUtilsKt.groupWithSpaces(ibanData != null ? ibanData.getValue() : null, 4);
            } else {
                iban = null;
            }
            // The listener is not held in LiveData, so no slot is registered for it; it is fetched
            // only when the model changed or everything was invalidated.
            mandateCheckedListener = (dirtyFlags & 0x18L) != 0L && bankAccount != null
                    ? bankAccount.getMandateCheckedListenerForView() : null;
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData<BankAccountInfo> bankInstitution;
                if (bankAccount != null) {
                    bankInstitution = bankAccount.getBankInstitution();
                } else {
                    bankInstitution = null;
                }
                updateLiveDataRegistration(2, bankInstitution);
                BankAccountInfo bankInstitutionValue;
                if (bankInstitution != null) {
                    bankInstitutionValue = bankInstitution.getValue();
                } else {
                    bankInstitutionValue = null;
                }
                if (bankInstitutionValue != null) {
                    holder = bankInstitutionValue.getHolder();
                } else {
                    holder = null;
                }
            } else {
                holder = null;
            }
        } else {
            holder = null;
            bankDetailsLine2Text = null;
            bankDetailsLine1Text = null;
            iban = null;
            mandateCheckedListener = null;
            bankDetailsLine1Visible = false;
            bankDetailsLine2Visible = false;
        }

        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setText(this.infoText,
                    Html.fromHtml(this.infoText.getResources().getString(ResourceIds.bankAccountInfo)));
            int backgroundColor = ColorRes.background;
            BindingAdapters.setRoundedBackground(this.termsSwitch, getColorFromResource(this.termsSwitch, backgroundColor), null);
            BindingAdapters.setRoundedBackground(this.bankDetailsLine1, getColorFromResource(this.bankDetailsLine1, backgroundColor), "bottom");
            BindingAdapters.setRoundedBackground(this.holderText, getColorFromResource(this.holderText, backgroundColor), "top");
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setCheckedChangeListener(this.termsSwitch, mandateCheckedListener);
        }
        // Visibility and text for both lines are written together, so both lines always reflect
        // the same pair.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setVisible(this.bankDetailsLine1, bankDetailsLine1Visible);
            TextViewBindingAdapter.setText(this.bankDetailsLine1, bankDetailsLine1Text);
            BindingAdapters.setVisible(this.bankDetailsLine2, bankDetailsLine2Visible);
            TextViewBindingAdapter.setText(this.bankDetailsLine2, bankDetailsLine2Text);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.ibanText, iban);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.holderText, holder);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BindingIds.viewModel is accepted. Any other id returns false, telling the caller
        // the variable is not part of this layout.
        if (BindingIds.viewModel == variableId) {
            setBankAccount((ChangeBankDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
