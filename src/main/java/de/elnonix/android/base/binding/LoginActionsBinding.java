/*
 * Binds a LoginLinksViewModel to the login actions layout by wiring two click handlers. setLogin
 * records the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings then gives titleView a listener that calls onHelpRegistrationClick and
 * actionView one that calls onForgotPasswordClick, or removes both when no model is bound. The two
 * listener objects are created once, cached in fields and rebound to each new model.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.login.LoginLinksViewModel;
import de.elnonix.android.base.view.CustomToolbar;
import de.elnonix.android.base.view.DecoratedTextView;

public class LoginActionsBinding extends ToolbarLoginBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five views are located by resource id at slots 3 to 7. Slots 0 to 2 (root layout, action
     * view, title view) come from binding tags, which is why only those three tags are cleared
     * below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewResIds.loginToolbar, 3);
        sViewsWithIds.put(ViewResIds.loginLabel, 4);
        sViewsWithIds.put(ViewResIds.loginSubtitle, 5);
        sViewsWithIds.put(ViewResIds.loginHint, 6);
        sViewsWithIds.put(ViewResIds.loginMessage, 7);
    }
    /**
     * Cached listener instances are created on the first pass that has a model and are then
     * reused, so each rebind only swaps the model they call.
     */
    private LoginActionsBinding.SecondaryClickListener mLoginForgotPasswordClickAndroidViewViewOnClickListener;
    private LoginActionsBinding.PrimaryClickListener mLoginHelpRegistrationClickAndroidViewViewOnClickListener;

    public LoginActionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoginActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: root 0, title 2, subtitle 5, action 1,
        // label 4, hint 6, message 7, toolbar 3.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (de.elnonix.android.base.view.DecoratedTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (de.elnonix.android.base.view.DecoratedTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (de.elnonix.android.base.view.CustomToolbar) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; together with the login bit 0x1 it forms the 0x3
                // mask that executeBindings tests.
                mDirtyFlags = 0x2L;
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
    public void setLogin(de.elnonix.android.base.login.LoginLinksViewModel Login) {
        this.mLogin = Login;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under the login id, which setVariable routes to this setter.
        notifyPropertyChanged(BindingIds.login);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is observed (the local field count is 0), so field changes never trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.elnonix.android.base.login.LoginLinksViewModel login = mLogin;
        LoginActionsBinding.PrimaryClickListener loginHelpRegistrationClickAndroidViewViewOnClickListener = null;
        // Either bit means the listeners must be reapplied. Example: setLogin(null) gives 0x1,
        // both views receive a null listener, and the cached instances are left untouched.
        long loginDirtyFlags = dirtyFlags & 0x3L;
        LoginActionsBinding.SecondaryClickListener loginForgotPasswordClickAndroidViewViewOnClickListener;

        // listener instances are reused and only rebound to the current view model
        if (loginDirtyFlags != 0 && login != null) {
            LoginActionsBinding.SecondaryClickListener secondaryListener = mLoginForgotPasswordClickAndroidViewViewOnClickListener;
            if (secondaryListener == null) {
                secondaryListener = new LoginActionsBinding.SecondaryClickListener();
                mLoginForgotPasswordClickAndroidViewViewOnClickListener = secondaryListener;
            }
            loginForgotPasswordClickAndroidViewViewOnClickListener = secondaryListener.bind(login);

            LoginActionsBinding.PrimaryClickListener primaryListener = mLoginHelpRegistrationClickAndroidViewViewOnClickListener;
            if (primaryListener == null) {
                primaryListener = new LoginActionsBinding.PrimaryClickListener();
                mLoginHelpRegistrationClickAndroidViewViewOnClickListener = primaryListener;
            }
            loginHelpRegistrationClickAndroidViewViewOnClickListener = primaryListener.bind(login);
        } else {
            loginForgotPasswordClickAndroidViewViewOnClickListener = null;
        }
        if (loginDirtyFlags != 0) {
            this.titleView.setOnClickListener(loginHelpRegistrationClickAndroidViewViewOnClickListener);
            this.actionView.setOnClickListener(loginForgotPasswordClickAndroidViewViewOnClickListener);
        }
    }
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private de.elnonix.android.base.login.LoginLinksViewModel value;
        public LoginActionsBinding.PrimaryClickListener bind(de.elnonix.android.base.login.LoginLinksViewModel value) {
            this.value = value;
            // Returns null for a null model, so the view gets no listener rather than one with
            // nothing to call. For a non-null model it returns this same instance.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is the model from the latest bind call; this class only attaches the listener
            // when that model was non-null.
            this.value.onHelpRegistrationClick(view);
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private de.elnonix.android.base.login.LoginLinksViewModel value;
        public LoginActionsBinding.SecondaryClickListener bind(de.elnonix.android.base.login.LoginLinksViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onForgotPasswordClick(view);
        }
    }
    // bit set of bindings waiting to be executed
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the login id is handled. Other ids return false, and a value of the wrong type
        // makes the cast throw ClassCastException.
        if (BindingIds.login == variableId) {
            setLogin((de.elnonix.android.base.login.LoginLinksViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
