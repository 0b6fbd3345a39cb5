/*
 * Binds a bank-details form to a ChangeBankDetailsViewModel. It shows the current account (holder,
 * IBAN grouped in fours, start date), a switch with an enabled or disabled label, and IBAN and
 * holder inputs that are visible only while the switch state is true. Three LiveData values
 * (account info, current account name, terms accepted) are observed through slots 0, 1 and 2.
 * Their changes, and a new view model, set dirty bits. executeBindings turns these bits into extra
 * branch bits and rebinds only the views whose inputs changed. The first pass also sets the
 * backgrounds and the info text.
 */
package de.elnonix.android.base.binding;

import android.text.Html;
import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.R;
import de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel;
import de.elnonix.android.base.model.BankAccountInfo;
import de.elnonix.android.base.util.StringUtilsKt;
import de.elnonix.android.base.view.PrefixEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BankAccountFormBinding extends BankAccountBinding {

    /**
     * Both are null, so the mapped array holds only the ten tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // 0x1: account info, 0x2: holder name, 0x4: enabled, 0x8: view model, 0x10: initial bind;
    // higher bits record which branch of a conditional expression is in use
    private long mDirtyFlags = -1L;

    // The form's names for the views of BankAccountBinding: the info text, the box of the current
    // account (holder and IBAN), its start date, the holder switch with its state label.
    private final ConstraintLayout mboundView0;
    private final TextView infoText;
    private final LinearLayout contentLayout;
    private final SwitchCompat enabledSwitch;
    private final TextView accountStatus;
    private final TextView dateLabel;
    private final TextView holderText;
    private final TextView ibanText;

    // The IBAN input gets one text watcher, which calls the listener of the current view model.
    private Function1<String, Unit> mIbanTextChangedListener;
    /**
     * Becomes true once the watcher is attached, so rebinding with a new view model never stacks a
     * second watcher on the IBAN input.
     */
    private boolean mIbanTextCallbackAdded;
    private final Function1<String, Unit> mIbanTextCallback = new Function1<String, Unit>() {
        @Override
        public Unit invoke(String text) {
            // The listener is read at each text change, so edits always reach the view model bound
            // at that moment; with none bound the change is ignored.
            Function1<String, Unit> listener = mIbanTextChangedListener;
            return listener != null ? listener.invoke(text) : Unit.INSTANCE;
        }
    };

    public BankAccountFormBinding(DataBindingComponent bindingComponent, View root) {
        // The count 10 sizes the array whose indexes 0 to 9 the private constructor hands to
        // BankAccountBinding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BankAccountFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: the account info, holder name and
        // terms-accepted LiveData registered in executeBindings.
        super(bindingComponent, root, 3
                , (ConstraintLayout)bindings[0]
                , (PrefixEditText) bindings[8]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[2]
                , (SwitchCompat) bindings[6]
                , (TextView) bindings[9]
                , (TextView)bindings[1]
                , (TextView)bindings[3]
                , (TextView)bindings[4]
                , (PrefixEditText) bindings[7]
        );
        // These fields only alias the views the superclass already holds, under names that match
        // their use in this form.
        this.mboundView0 = this.rootLayout;
        this.infoText = this.titleText;
        this.contentLayout = this.mandateLayout;
        this.enabledSwitch = this.termsSwitch;
        this.accountStatus = this.statusLabel;
        this.dateLabel = this.descriptionText;
        this.holderText = this.stepText;
        this.ibanText = this.bankCodeLabel;
        this.mboundView0.setTag(null);
        this.ibanInput.setTag("DE");
        this.infoText.setTag(null);
        this.contentLayout.setTag(null);
        this.enabledSwitch.setTag(null);
        this.accountStatus.setTag(null);
        this.dateLabel.setTag(null);
        this.holderText.setTag(null);
        this.ibanText.setTag(null);
        this.holderInput.setTag("");
        setRootTag(root);
        // Sets only the initial-bind bit 0x10, which every mask in executeBindings includes, so
        // the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument given to updateLiveDataRegistration: 0 for the
        // account info, 1 for the current account name, 2 for terms accepted.
        switch (localFieldId) {
            case 0 :
                return onAccountChanged((MutableLiveData<BankAccountInfo>) object, fieldId);
            case 1 :
                return onHolderNameChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onAccountChanged(MutableLiveData<BankAccountInfo> account, int fieldId) {
        // Only a whole-value change (_all) marks the view dirty, which is what a LiveData value
        // update reports; true asks for a rebind.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onHolderNameChanged(MutableLiveData<String> holderName, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(MutableLiveData<Boolean> enabled, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setBankAccount(ChangeBankDetailsViewModel bankAccount) {
        // A new view model sets 0x8, which is in every base mask, so all its LiveData are fetched
        // and registered again and both listeners are replaced.
        this.mBankAccount = bankAccount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.bankAccount);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, false or 0, so any branch that is skipped leaves the matching
        // view value empty, hidden or off.
        ChangeBankDetailsViewModel bankAccount = this.mBankAccount;
        LiveData<BankAccountInfo> account = null;
        BankAccountInfo accountInfo = null;
        String accountHolderName = null;
        String selectedDate = null;
        int accountInfoNotNull = 0;
        String dateMessage = null;
        CompoundButton.OnCheckedChangeListener termsListener = null;
        Function1<String, Unit> ibanTextChangedListener = null;
        LiveData<Boolean> enabled = null;
        Boolean enabledValue = null;
        boolean isEnabled = false;
        String statusText = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 means the account value, the view model or the initial bind changed, so
            // everything derived from the account info is reloaded.
            if ((dirtyFlags & 0x19L) != 0) {

                if (bankAccount != null) {
                    account = bankAccount.getBankInstitution();
                }
                // Registering slot 0 with the current LiveData makes a later account value change
                // call onAccountChanged; a null view model passes null.
                updateLiveDataRegistration(0, account);


                if (account != null) {
                    accountInfo = account.getValue();
                }


                if (accountInfo != null) {
                    accountHolderName = accountInfo.getHolder();
                    selectedDate = accountInfo.getFutureStartDate();
                }


                accountInfoNotNull = (accountInfo != null) ? 1 : 0;
                // These high bits record which branch each account-based view needs: 0x40, 0x100
                // and 0x400 compute the IBAN box visibility, the grouped IBAN and the date
                // visibility from real data, while 0x20, 0x80 and 0x200 stand for the empty case
                // that the code further down handles.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (accountInfoNotNull != 0) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }
                // The date is filled into the string resource whenever the account part is dirty,
                // even when the account info is null.
                dateMessage = String.format(this.dateLabel.getResources().getString(R.string.change_bank_date_message), selectedDate);
            }
            // The two listeners come only from the view model, so they change only with it (0x8)
            // or on the first pass (0x10).
            if ((dirtyFlags & 0x18L) != 0) {
                if (bankAccount != null) {
                    termsListener = bankAccount.getTermsCheckedListener();
                    ibanTextChangedListener = bankAccount.getIbanChangeListener();
                }
            }

            if (bankAccount != null) {
                enabled = bankAccount.getTermsAccepted();
            }
            // The terms LiveData is fetched and registered on every pass, because whether the
            // inputs are shown and what the holder input holds depend on its value.
            updateLiveDataRegistration(2, enabled);


            if (enabled != null) {
                enabledValue = enabled.getValue();
            }
            // safeUnbox turns a null value into false, so a missing or unset value counts as
            // disabled.
            isEnabled = ViewDataBinding.safeUnbox(enabledValue);
            // 0x1c (enabled, view model, initial) selects the status label branch.
            if ((dirtyFlags & 0x1cL) != 0) {
                if(isEnabled) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }
            // This test always passes inside the block. Bit 0x4000 asks for the holder input to
            // read the current account name, and 0x2000 asks for the stored account holder.
            if ((dirtyFlags & 0x1fL) != 0) {
                if(isEnabled) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }


            if ((dirtyFlags & 0x1cL) != 0) {
                statusText = isEnabled ? this.accountStatus.getResources().getString(R.string.enabled) : this.accountStatus.getResources().getString(R.string.disabled);
            }
        }

        boolean dateVisible = false;
        if ((dirtyFlags & 0x400L) != 0) {
            // Only an empty string hides the date label; with a non-null date it shows the
            // formatted message.
            dateVisible = !(selectedDate != null ? selectedDate.isEmpty() : false);
        }

        boolean accountIbanVisible = false;
        String formattedIban = null;
        // When the only change is in the enabled value (0x4), the account block above was skipped.
        // Bit 0x2000 then still needs the holder name, so the account info is read again here;
        // registering the same LiveData in slot 0 again keeps it observed.
        if ((dirtyFlags & 0x2140L) != 0) {

            if (bankAccount != null) {
                account = bankAccount.getBankInstitution();
            }
            updateLiveDataRegistration(0, account);


            if (account != null) {
                accountInfo = account.getValue();
            }


            if ((dirtyFlags & 0x2000L) != 0 && accountInfo != null) {
                accountHolderName = accountInfo.getHolder();
            }
            if ((dirtyFlags & 0x140L) != 0) {
                String accountIban = null;
                if (accountInfo != null) {
                    accountIban = accountInfo.getIban();
                }
                if ((dirtyFlags & 0x40L) != 0) {
                    // An empty IBAN hides the current-account box; any other IBAN shows it.
                    accountIbanVisible = !(accountIban != null ? accountIban.isEmpty() : false);
                }
                if ((dirtyFlags & 0x100L) != 0) {
                    // The IBAN is grouped into blocks of 4 by groupWithSpaces before it is shown
                    // in the box.
                    formattedIban = StringUtilsKt.groupWithSpaces(accountIban, 4);
                }
            }
        }

        String holderInputText = null;
        // Slot 1 is registered only on the enabled branch, because only then does the holder input
        // show the current account name.
        if ((dirtyFlags & 0x4000L) != 0) {
            LiveData<String> holderName = null;
            if (bankAccount != null) {
                holderName = bankAccount.getCurrentAccountName();
            }
            // A later change to the name sets 0x2 through onHolderNameChanged. That is inside
            // 0x1f, so the holder input is refreshed.
            updateLiveDataRegistration(1, holderName);


            if (holderName != null) {
                holderInputText = holderName.getValue();
            }
        }

        long accountDirty = dirtyFlags & 0x19L;
        if (accountDirty != 0) {
            // With no account info, the box and the date label are hidden and the IBAN text is
            // cleared, whatever the branch bits computed.
            if (accountInfoNotNull == 0) {
                accountIbanVisible = false;
                formattedIban = null;
                dateVisible = false;
            }
        } else {
            // When the account part is not dirty, these resets are never applied, because the
            // account views are set only under the same test.
            formattedIban = null;
            accountIbanVisible = false;
            dateVisible = false;
        }
        long holderInputDirty = dirtyFlags & 0x1fL;
        if (holderInputDirty != 0) {
            // while disabled, the holder input shows the stored account holder
            if (!isEnabled) {
                holderInputText = accountHolderName;
            }
        } else {
            holderInputText = null;
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            // Both inputs use GONE while the switch state is off, so they take up no space in the
            // layout. Example: the switch turns off, so only 0x4 is dirty and this pass hides both
            // inputs, shows the disabled text, skips the account views and fills the holder input
            // with the stored holder name.
            BindingAdapters.setVisible(this.ibanInput, isEnabled);
            TextViewBindingAdapter.setText(this.accountStatus, statusText);
            BindingAdapters.setVisible(this.holderInput, isEnabled);
        }
        // This runs again whenever the view model is replaced. The checked listener replaces the
        // old one, and the single IBAN text watcher calls the current view model's listener.
        if ((dirtyFlags & 0x18L) != 0) {
            mIbanTextChangedListener = ibanTextChangedListener;
            // addTextChangeCallback adds a new watcher on every call, so the flag limits it to a
            // single call.
            if (!mIbanTextCallbackAdded) {
                mIbanTextCallbackAdded = true;
                BindingAdapters.addTextChangeCallback(this.ibanInput, mIbanTextCallback);
            }
            BindingAdapters.setCheckedChangeListener(this.enabledSwitch, termsListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The corner argument rounds only the lower corners of the IBAN input and only the
            // upper corners of the switch; a null argument rounds all four corners of the content
            // box and the date label.
            BindingAdapters.setRoundedBackground(this.ibanInput, ViewDataBinding.getColorFromResource(this.ibanInput, R.color.dark_sky_blue), "bottom");
            TextViewBindingAdapter.setText(this.infoText, Html.fromHtml(this.infoText.getResources().getString(R.string.change_bank_details)));
            BindingAdapters.setRoundedBackground(this.contentLayout, ViewDataBinding.getColorFromResource(this.contentLayout, R.color.dark_sky_blue), null);
            BindingAdapters.setRoundedBackground(this.enabledSwitch, ViewDataBinding.getColorFromResource(this.enabledSwitch, R.color.dark_sky_blue), "top");
            BindingAdapters.setRoundedBackground(this.dateLabel, ViewDataBinding.getColorFromResource(this.dateLabel, R.color.cerulean_blue), null);
            // TYPE_NULL means the holder input gets no soft-keyboard editing, so it only displays
            // the text set below.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.holderInput.setInputType(InputType.TYPE_NULL);
            }
        }
        if (accountDirty != 0) {
            // Applied only when the account part is dirty, so a change in the enabled value alone
            // leaves these five views as they were.
            BindingAdapters.setVisible(this.contentLayout, accountIbanVisible);
            BindingAdapters.setVisible(this.dateLabel, dateVisible);
            TextViewBindingAdapter.setText(this.dateLabel, dateMessage);
            TextViewBindingAdapter.setText(this.holderText, accountHolderName);
            TextViewBindingAdapter.setText(this.ibanText, formattedIban);
        }
        if (holderInputDirty != 0) {
            // The holder input gets the current account name while the switch state is on and the
            // stored account holder while it is off.
            TextViewBindingAdapter.setText(this.holderInput, holderInputText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the bankAccount id belongs to this layout; any other id returns false and leaves
        // the binding unchanged.
        if (BindingIds.bankAccount == variableId) {
            setBankAccount((ChangeBankDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
