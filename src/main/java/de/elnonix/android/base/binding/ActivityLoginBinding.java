/*
 * Ties the login form to a LoginViewModel in both directions and routes its clicks to
 * LoginActivity. Typing in the e-mail or password field pushes the text into the view model's
 * LiveData through two inverse listeners. Changes to the email, password and errorMessage LiveData
 * come back through onFieldChange as the bit 1 << slot. executeBindings snapshots and clears the
 * bits, re-reads all three LiveData if any data bit is set, and then writes only the views whose
 * masks match. The text watchers are attached only on a full rebind.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.login.LoginActivity;
import de.elnonix.android.base.login.LoginViewModel;

/**
 * Binding of activity_login: e-mail and password both ways to LoginViewModel, the error text from
 * its errorMessage, and the form's clicks to LoginActivity.
 */
public class ActivityLoginBinding extends LoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views are located by view id into the given slots of the 13-slot array. The
        // remaining views come from their binding tags.
        sViewsWithIds.put(ViewResIds.login_header, 12);
        sViewsWithIds.put(ViewResIds.login_progress, 1);
        sViewsWithIds.put(ViewResIds.login_email_input, 4);
        sViewsWithIds.put(ViewResIds.login_password_input, 11);
    }

    /** Bit layout: 0x1 viewModel.email, 0x2 viewModel.password, 0x4 viewModel.errorMessage, 0x8 activity, 0x10 viewModel, 0x20 everything. */
    private long dirtyFlags = -1;

    /**
     * Runs on each edit of the e-mail field and writes its text into viewModel.email. With no view
     * model or no LiveData, the edit stays in the view only. The LiveData change then returns as
     * bit 0x1, and TextViewBindingAdapter.setText leaves the field untouched when the text already
     * matches, so the round trip ends there.
     */
    private final InverseBindingListener emailInputTextAttrChanged = () -> {
        LoginViewModel viewModel = mViewModel;
        if (viewModel != null && viewModel.getEmail() != null) {
            viewModel.getEmail().setValue(TextViewBindingAdapter.getTextString(emailInput));
        }
    };

    /**
     * Runs the same round trip for the password field, through viewModel.password and bit 0x2.
     */
    private final InverseBindingListener passwordInputTextAttrChanged = () -> {
        LoginViewModel viewModel = mViewModel;
        if (viewModel != null && viewModel.getPassword() != null) {
            viewModel.getPassword().setValue(TextViewBindingAdapter.getTextString(passwordInput));
        }
    };

    public ActivityLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed slots: 0 is email, 1 is password and 2 is errorMessage,
        // matching the bits set in onFieldChange.
        super(bindingComponent, root, 3,
                (android.widget.ProgressBar) bindings[1],
                (android.widget.Button) bindings[2],
                (com.google.android.material.textfield.TextInputEditText) bindings[3],
                (com.google.android.material.textfield.TextInputLayout) bindings[4],
                (android.widget.TextView) bindings[5],
                (de.elnonix.android.base.view.DecoratedTextView) bindings[6],
                (de.elnonix.android.base.view.DecoratedTextView) bindings[7],
                (de.elnonix.android.base.view.DecoratedTextView) bindings[8],
                (android.widget.ImageView) bindings[9],
                (com.google.android.material.textfield.TextInputEditText) bindings[10],
                (com.google.android.material.textfield.TextInputLayout) bindings[11]);
        ((View) bindings[0]).setTag(null);
        this.submitButton.setTag(null);
        this.emailInput.setTag(null);
        this.errorText.setTag(null);
        this.forgotPasswordText.setTag(null);
        this.registerText.setTag(null);
        this.helpText.setTag(null);
        this.logoImage.setTag(null);
        this.passwordInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone selects every block in executeBindings, including the text watcher setup.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.activity == variableId) {
            setActivity((LoginActivity) variable);
        } else if (BindingIds.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setActivity(LoginActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.activity);
        super.requestRebind();
    }

    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change on slots 0 to 2 is accepted, whatever the fieldId. For example, slot
        // 2 (errorMessage) sets 1 << 2 = 0x4.
        if (localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        final LoginActivity activity = mActivity;
        String email = null;
        String password = null;
        String errorMessage = null;
        // 0x37 covers every bit except 0x8, so one data change re-reads and re-registers all three
        // LiveData together. With no view model, the strings stay null and the three texts below
        // are cleared.
        if ((dirtyFlags & 0x37L) != 0 && viewModel != null) {
            MutableLiveData<String> emailData = viewModel.getEmail();
            updateLiveDataRegistration(0, emailData);
            email = emailData.getValue();
            MutableLiveData<String> passwordData = viewModel.getPassword();
            updateLiveDataRegistration(1, passwordData);
            password = passwordData.getValue();
            MutableLiveData<String> errorData = viewModel.getErrorMessage();
            updateLiveDataRegistration(2, errorData);
            errorMessage = errorData.getValue();
        }
        // 0x31 means a full rebind, a new view model or an email change. 0x32 and 0x34 work the
        // same way for the password and the error text.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, email);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.errorText, errorMessage);
        }
        // The watchers are final fields, so they only need attaching on a full rebind. They read
        // mViewModel when fired, so a view model set later still receives the edits.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputTextAttrChanged);
        }
        // 0x28 means a full rebind or a new activity. A null activity removes all five listeners.
        // The lambdas capture this activity, so a replacement takes effect only through
        // setActivity and the rebind it requests.
        if ((dirtyFlags & 0x28L) != 0) {
            this.submitButton.setOnClickListener(activity == null ? null
                    : view -> activity.clearErrors(emailLayout, passwordLayout));
            this.forgotPasswordText.setOnClickListener(activity == null ? null : activity::resetPassword);
            this.registerText.setOnClickListener(activity == null ? null : view -> activity.openRegistration());
            this.helpText.setOnClickListener(activity == null ? null : activity::showPrivacyPolicy);
            this.logoImage.setOnClickListener(activity == null ? null : activity::startUserSelectorActivity);
        }
    }
}
