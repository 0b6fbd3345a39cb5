/*
 * Declares the views of a password-change form, plus two click listeners and a
 * ChangePasswordViewModel as binding variables. Their storage and view updates are left to a
 * subclass through the three abstract setters. The view references are fixed at construction. The
 * protected m-prefixed fields are where the current variable values can be held for that subclass
 * when it binds.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.account.password.ChangePasswordViewModel;
import de.elnonix.android.base.view.CustomToolbar;

public abstract class PasswordFormBinding extends ViewDataBinding {

    @NonNull
    public final TextView errorText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tertiaryText;
    @NonNull
    public final EditText passwordField;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CustomToolbar toolbar;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final EditText newPasswordField;
    @NonNull
    public final EditText confirmPasswordField;
    @NonNull
    public final TextView primaryText;

    /**
     * All three may be null, because each abstract setter accepts null.
     */
    protected View.OnClickListener mPrimaryClickListener;
    protected View.OnClickListener mNextClickListener;
    protected ChangePasswordViewModel mViewModel;

    /**
     * Three parameters are stored under other names: labelText becomes tertiaryText, hintText
     * becomes secondaryText and submitText becomes primaryText. Callers must pass views in this
     * parameter order, not in field order.
     */
    protected PasswordFormBinding(Object bindingComponent, View root, int localFieldCount
            , TextView errorText
            , ProgressBar progressBar
            , TextView labelText
            , EditText passwordField
            , ScrollView scrollView
            , CustomToolbar toolbar
            , TextView hintText
            , EditText newPasswordField
            , EditText confirmPasswordField
            , TextView submitText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.tertiaryText = labelText;
        this.passwordField = passwordField;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.secondaryText = hintText;
        this.newPasswordField = newPasswordField;
        this.confirmPasswordField = confirmPasswordField;
        this.primaryText = submitText;
    }

    public abstract void setNextClickListener(@Nullable View.OnClickListener Listener);
    public abstract void setPrimaryClickListener(@Nullable View.OnClickListener Listener);
    public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

}
