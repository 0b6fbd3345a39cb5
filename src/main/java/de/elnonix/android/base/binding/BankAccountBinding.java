/*
 * Abstract data-binding holder for the bank account layout. It exposes that layout's views as
 * public final fields and keeps the bound ChangeBankDetailsViewModel in mBankAccount. Instances
 * come from the static inflate methods, which inflate LayoutRes.bankAccount through
 * ViewDataBinding.inflateInternal and cast the result to this type. getBankAccount only reads
 * mBankAccount and nothing here writes it, so its value depends on the concrete subclass's
 * setBankAccount.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel;
import de.elnonix.android.base.view.PrefixEditText;

public abstract class BankAccountBinding extends ViewDataBinding {
  @Nullable
  public final ConstraintLayout rootLayout;
  @NonNull
  public final PrefixEditText ibanInput;
  @NonNull
  public final TextView bankCodeLabel;
  @NonNull
  public final LinearLayout mandateLayout;
  @NonNull
  public final SwitchCompat termsSwitch;
  @NonNull
  public final TextView statusLabel;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final TextView stepText;
  @NonNull
  public final PrefixEditText holderInput;
  protected ChangeBankDetailsViewModel mBankAccount;

  /**
   * Hands the binding component, root view and observable field count to ViewDataBinding, then
   * stores the views in the order given. The caller supplies views already resolved, so the
   * argument order must match the parameter order exactly.
   */
  protected BankAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, PrefixEditText ibanInput, TextView bankCodeLabel,
      LinearLayout mandateLayout, SwitchCompat termsSwitch, TextView statusLabel,
      TextView titleText, TextView descriptionText, TextView stepText,
      PrefixEditText holderInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ibanInput = ibanInput;
    this.bankCodeLabel = bankCodeLabel;
    this.mandateLayout = mandateLayout;
    this.termsSwitch = termsSwitch;
    this.statusLabel = statusLabel;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.stepText = stepText;
    this.holderInput = holderInput;
  }

  public abstract void setBankAccount(@Nullable ChangeBankDetailsViewModel bankAccount);

  /**
   * Returns null until a view model has been stored in mBankAccount.
   */
  @Nullable
  public ChangeBankDetailsViewModel getBankAccount() {
    return mBankAccount;
  }

  @NonNull
  public static BankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component, so callers without their own component get
    // the app-wide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BankAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if the class generated for LayoutRes.bankAccount extends this
    // binding.
    return (BankAccountBinding)inflateInternal(inflater, LayoutRes.bankAccount, root, attachToRoot, component);
  }
}
