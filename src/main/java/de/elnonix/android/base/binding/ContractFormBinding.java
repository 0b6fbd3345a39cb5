/*
 * Abstract data-binding holder for the contract form layout, exposing its labels, texts, decorated
 * fields, switch, save button and container layouts as public final fields. It keeps the bound
 * ContractExtensionViewModel and two click listeners in protected fields that concrete subclasses
 * fill through the abstract setters. Only the contract has a public getter. The listeners are
 * reachable only from subclasses or this package. The static inflate methods build an instance
 * from LayoutRes.contractForm through ViewDataBinding.inflateInternal.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.contractextension.ContractExtensionViewModel;
import de.elnonix.android.base.view.DecoratedTextView;

public abstract class ContractFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final Button saveButton;
  @NonNull
  public final TextView nameLabel;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final DecoratedTextView addressField;
  @NonNull
  public final DecoratedTextView cityField;
  @NonNull
  public final TextView zipLabel;
  @NonNull
  public final TextView zipText;
  @NonNull
  public final SwitchCompat termsSwitch;
  @NonNull
  public final TextView phoneLabel;
  @NonNull
  public final TextView phoneText;
  @NonNull
  public final TextView emailLabel;
  @NonNull
  public final TextView emailText;
  @NonNull
  public final TextView companyLabel;
  @NonNull
  public final TextView companyText;
  @NonNull
  public final TextView vatLabel;
  @NonNull
  public final DecoratedTextView vatField;
  @NonNull
  public final DecoratedTextView countryField;
  @NonNull
  public final DecoratedTextView stateField;
  @NonNull
  public final TextView birthdayLabel;
  @NonNull
  public final TextView birthdayText;
  @NonNull
  public final TextView noteText;
  @NonNull
  public final LinearLayout addressLayout;
  @NonNull
  public final TextView addressLabel;
  @NonNull
  public final TextView addressText;
  @NonNull
  public final LinearLayout phoneLayout;
  @NonNull
  public final TextView phoneHint;
  @NonNull
  public final LinearLayout emailLayout;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView footerText;
  @NonNull
  public final LinearLayout footerLayout;
  @NonNull
  public final TextView footerNote;
  /**
   * Read back by getContract. It stays null until a subclass's setContract stores a model.
   */
  protected ContractExtensionViewModel mContract;
  /**
   * Cancel and save handlers are held separately from the views. The binding, not the caller,
   * decides which view each handler is attached to.
   */
  protected View.OnClickListener mOnCancelListener;
  protected View.OnClickListener mOnSaveListener;

  /**
   * Stores the thirty-three views in the order given after the ViewDataBinding super call.
   * Swapping two arguments of the same type, for example two TextViews, compiles but binds the
   * wrong view to a field.
   */
  protected ContractFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, Button saveButton, TextView nameLabel,
      TextView nameText, DecoratedTextView addressField, DecoratedTextView cityField,
      TextView zipLabel, TextView zipText, SwitchCompat termsSwitch, TextView phoneLabel,
      TextView phoneText, TextView emailLabel, TextView emailText, TextView companyLabel,
      TextView companyText, TextView vatLabel, DecoratedTextView vatField,
      DecoratedTextView countryField, DecoratedTextView stateField, TextView birthdayLabel,
      TextView birthdayText, TextView noteText, LinearLayout addressLayout, TextView addressLabel,
      TextView addressText, LinearLayout phoneLayout, TextView phoneHint,
      LinearLayout emailLayout, View divider, TextView footerText, LinearLayout footerLayout,
      TextView footerNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.saveButton = saveButton;
    this.nameLabel = nameLabel;
    this.nameText = nameText;
    this.addressField = addressField;
    this.cityField = cityField;
    this.zipLabel = zipLabel;
    this.zipText = zipText;
    this.termsSwitch = termsSwitch;
    this.phoneLabel = phoneLabel;
    this.phoneText = phoneText;
    this.emailLabel = emailLabel;
    this.emailText = emailText;
    this.companyLabel = companyLabel;
    this.companyText = companyText;
    this.vatLabel = vatLabel;
    this.vatField = vatField;
    this.countryField = countryField;
    this.stateField = stateField;
    this.birthdayLabel = birthdayLabel;
    this.birthdayText = birthdayText;
    this.noteText = noteText;
    this.addressLayout = addressLayout;
    this.addressLabel = addressLabel;
    this.addressText = addressText;
    this.phoneLayout = phoneLayout;
    this.phoneHint = phoneHint;
    this.emailLayout = emailLayout;
    this.divider = divider;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.footerNote = footerNote;
  }

  /**
   * Implemented by the generated subclass, which decides where the listener is attached. Passing
   * null is allowed by the annotation.
   */
  public abstract void setOnCancelListener(@Nullable View.OnClickListener onCancelListener);

  public abstract void setOnSaveListener(@Nullable View.OnClickListener onSaveListener);

  /**
   * Abstract because the subclass must also schedule a rebind when the contract changes, not just
   * store it.
   */
  public abstract void setContract(@Nullable ContractExtensionViewModel contract);

  /**
   * Returns whatever mContract currently holds, or null before any contract is set.
   */
  @Nullable
  public ContractExtensionViewModel getContract() {
    return mContract;
  }

  @NonNull
  public static ContractFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContractFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutRes.contractForm. The cast holds only while that layout's generated binding
    // extends this class.
    return (ContractFormBinding)inflateInternal(inflater, LayoutRes.contractForm, root, attachToRoot, component);
  }
}
