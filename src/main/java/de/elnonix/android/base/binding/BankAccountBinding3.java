/*
 * Holds the seven view references of the bank details summary layout and the
 * ChangeBankDetailsViewModel variable that the concrete binding fills in. Callers get an instance
 * from inflate, which passes LayoutRes.fragment_change_bank_details_summary to inflateInternal.
 * The subclass then writes the model's data into these views whenever setBankAccount or a data
 * change requests a rebind.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel;

public abstract class BankAccountBinding3 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TextView infoText;

  public final SwitchCompat termsSwitch;

  public final TextView bankDetailsLine1;

  public final TextView bankDetailsLine2;

  public final TextView ibanText;

  public final TextView holderText;

  /**
   * BankAccountBindingImpl assigns this in setBankAccount and reads it once per pass in
   * executeBindings; null is allowed, and executeBindings then reads no LiveData from it.
   */
  protected ChangeBankDetailsViewModel bankAccount;

  protected BankAccountBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView infoText, SwitchCompat termsSwitch,
      TextView bankDetailsLine1, TextView bankDetailsLine2, TextView ibanText, TextView holderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.infoText = infoText;
    this.termsSwitch = termsSwitch;
    this.bankDetailsLine1 = bankDetailsLine1;
    this.bankDetailsLine2 = bankDetailsLine2;
    this.ibanText = ibanText;
    this.holderText = holderText;
  }

  public abstract void setBankAccount(ChangeBankDetailsViewModel bankAccount);

  /**
   * Supplies the default DataBindingComponent from DataBindingUtil and hands off to the
   * four-argument overload.
   */
  public static BankAccountBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BankAccountBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only while LayoutRes.fragment_change_bank_details_summary is bound to this class. Otherwise it throws
    // ClassCastException.
    return (BankAccountBinding3)inflateInternal(inflater, LayoutRes.fragment_change_bank_details_summary, root, attachToRoot, component);
  }
}
