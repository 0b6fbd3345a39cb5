/*
 * Abstract data-binding holder for an email change screen. It exposes the views of three similar
 * input blocks (billing, contact and email), plus a toolbar, a page progress bar, a divider and
 * submit, cancel and close buttons. The billing and contact blocks each carry an input, label,
 * error text, two progress bars, three status icons and a ConstraintLayout container. The email
 * block has only an input, label, error and progress bar. A single click listener and the
 * ChangeEmailViewModel are handed in through the abstract setters and kept in protected fields for
 * the concrete subclass. No inflate or getter methods are defined here.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.account.email.ChangeEmailViewModel;
import de.elnonix.android.base.view.CustomToolbar;

public abstract class EmailFormBinding extends ViewDataBinding {
  @NonNull
  public final View billingDivider;
  @NonNull
  public final EditText billingInput;
  @NonNull
  public final TextView billingLabel;
  @NonNull
  public final TextView billingError;
  @NonNull
  public final ProgressBar billingProgress;
  @NonNull
  public final ImageView billingStatusIcon;
  @NonNull
  public final ProgressBar billingRefreshProgress;
  @NonNull
  public final ImageView billingCheckIcon;
  @NonNull
  public final ImageView billingErrorIcon;
  @NonNull
  public final ConstraintLayout billingLayout;
  @NonNull
  public final View contactDivider;
  @NonNull
  public final EditText contactInput;
  @NonNull
  public final TextView contactLabel;
  @NonNull
  public final TextView contactError;
  @NonNull
  public final ProgressBar contactProgress;
  @NonNull
  public final ImageView contactStatusIcon;
  @NonNull
  public final ProgressBar contactRefreshProgress;
  @NonNull
  public final ImageView contactCheckIcon;
  @NonNull
  public final ImageView contactErrorIcon;
  @NonNull
  public final ConstraintLayout contactLayout;
  @NonNull
  public final CustomToolbar toolbar;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final View divider;
  @NonNull
  public final EditText emailInput;
  @NonNull
  public final TextView emailLabel;
  @NonNull
  public final TextView emailError;
  @NonNull
  public final ProgressBar emailProgress;
  @NonNull
  public final Button submitButton;
  @NonNull
  public final Button cancelButton;
  @NonNull
  public final Button closeButton;
  /**
   * One listener serves all clickable views. The subclass tells them apart, so nothing here maps a
   * button to an action.
   */
  protected View.OnClickListener mClickListener;
  /**
   * Protected with no getter, so only subclasses and this package can read the bound view model.
   */
  protected ChangeEmailViewModel mEmailHandler;

  /**
   * Passes the component, root and observable field count to ViewDataBinding, then stores the
   * thirty views positionally. Billing, contact and email views share types, so a misordered
   * argument compiles and silently binds the wrong view.
   */
  protected EmailFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View billingDivider, EditText billingInput, TextView billingLabel, TextView billingError,
      ProgressBar billingProgress, ImageView billingStatusIcon, ProgressBar billingRefreshProgress,
      ImageView billingCheckIcon, ImageView billingErrorIcon, ConstraintLayout billingLayout,
      View contactDivider, EditText contactInput, TextView contactLabel, TextView contactError,
      ProgressBar contactProgress, ImageView contactStatusIcon, ProgressBar contactRefreshProgress,
      ImageView contactCheckIcon, ImageView contactErrorIcon, ConstraintLayout contactLayout,
      CustomToolbar toolbar, ProgressBar progressBar, View divider, EditText emailInput,
      TextView emailLabel, TextView emailError, ProgressBar emailProgress,
      Button submitButton, Button cancelButton, Button closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingDivider = billingDivider;
    this.billingInput = billingInput;
    this.billingLabel = billingLabel;
    this.billingError = billingError;
    this.billingProgress = billingProgress;
    this.billingStatusIcon = billingStatusIcon;
    this.billingRefreshProgress = billingRefreshProgress;
    this.billingCheckIcon = billingCheckIcon;
    this.billingErrorIcon = billingErrorIcon;
    this.billingLayout = billingLayout;
    this.contactDivider = contactDivider;
    this.contactInput = contactInput;
    this.contactLabel = contactLabel;
    this.contactError = contactError;
    this.contactProgress = contactProgress;
    this.contactStatusIcon = contactStatusIcon;
    this.contactRefreshProgress = contactRefreshProgress;
    this.contactCheckIcon = contactCheckIcon;
    this.contactErrorIcon = contactErrorIcon;
    this.contactLayout = contactLayout;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.divider = divider;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.emailError = emailError;
    this.emailProgress = emailProgress;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
  }

  /**
   * Abstract. The subclass stores the listener and schedules its own rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setEmailHandler(@Nullable ChangeEmailViewModel emailHandler);
}
