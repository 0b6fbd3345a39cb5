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

/**
 * Holds the password form's views for the layout-specific subclass. The three protected fields are
 * readable and assignable by that subclass. The abstract setters below must be implemented by it.
 */
public abstract class PasswordFormBinding extends ViewDataBinding {

    @NonNull
    public final TextView errorText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final EditText passwordField;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CustomToolbar toolbar;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final EditText newPasswordField;
    @NonNull
    public final EditText confirmPasswordField;
    @NonNull
    public final TextView submitText;

    protected View.OnClickListener clickListener;
    protected View.OnClickListener onCancelListener;
    protected ChangePasswordViewModel ViewModel;

    /**
     * Each view argument is stored unchanged in the public field of the same name. localFieldCount
     * is passed on to ViewDataBinding.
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
        this.labelText = labelText;
        this.passwordField = passwordField;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.hintText = hintText;
        this.newPasswordField = newPasswordField;
        this.confirmPasswordField = confirmPasswordField;
        this.submitText = submitText;
    }

    public abstract void setNextClickListener(@Nullable View.OnClickListener Listener);
    public abstract void setPrimaryClickListener(@Nullable View.OnClickListener Listener);
    public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

}
