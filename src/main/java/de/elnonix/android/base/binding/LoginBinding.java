/*
 * Abstract base for the login screen binding. It exposes the progress bar, submit button, email
 * and password inputs with their layouts, error text, three decorated text views and logo as final
 * fields. It also holds the activity and view model variables that subclasses bind through the two
 * abstract setters.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elnonix.android.base.login.LoginActivity;
import de.elnonix.android.base.login.LoginViewModel;
import de.elnonix.android.base.view.DecoratedTextView;

public abstract class LoginBinding extends ViewDataBinding {
  // views
  public final ProgressBar progressBar;
  public final Button submitButton;
  public final TextInputEditText emailInput;
  public final TextInputLayout emailLayout;
  public final TextView errorText;
  public final DecoratedTextView forgotPasswordText;
  public final DecoratedTextView registerText;
  public final DecoratedTextView helpText;
  public final ImageView logoImage;
  public final TextInputEditText passwordInput;
  public final TextInputLayout passwordLayout;

  // variables
  protected LoginActivity mActivity;

  protected LoginViewModel mViewModel;

  /**
   * Views are handed in already mapped and stored once; because the fields are final, the same
   * views stay in place for the binding's lifetime.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, Button submitButton, TextInputEditText emailInput,
      TextInputLayout emailLayout, TextView errorText, DecoratedTextView forgotPasswordText,
      DecoratedTextView registerText, DecoratedTextView helpText, ImageView logoImage,
      TextInputEditText passwordInput, TextInputLayout passwordLayout) {
    // The local field count tells the base class how many observable fields the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.errorText = errorText;
    this.forgotPasswordText = forgotPasswordText;
    this.registerText = registerText;
    this.helpText = helpText;
    this.logoImage = logoImage;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
  }

  /**
   * The activity is stored as a variable, so the layout can refer to it.
   */
  public abstract void setActivity(LoginActivity Activity);

  /**
   * The view model supplies the values the subclass writes into the login views.
   */
  public abstract void setViewModel(LoginViewModel ViewModel);
}
