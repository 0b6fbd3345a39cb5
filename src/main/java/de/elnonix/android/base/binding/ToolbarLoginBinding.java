/*
 * Abstract data-binding base for the login screen. It exposes the root layout, toolbar, two
 * decorated text views and four plain text views as final fields and keeps the bound
 * LoginLinksViewModel in mLogin. LoginActionsBinding is one subclass; it fills these fields
 * through the constructor and implements setLogin.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.login.LoginLinksViewModel;
import de.elnonix.android.base.view.CustomToolbar;
import de.elnonix.android.base.view.DecoratedTextView;

public abstract class ToolbarLoginBinding extends ViewDataBinding {

    public final DecoratedTextView actionView;

    public final TextView hintView;

    public final TextView labelView;

    public final TextView messageView;

    public final ConstraintLayout rootLayout;

    public final TextView subtitleView;

    public final CustomToolbar toolbar;

    public final DecoratedTextView titleView;

    /**
     * Written by the subclass's setLogin; LoginActionsBinding reads it in executeBindings to
     * attach its click handlers.
     */
    protected LoginLinksViewModel mLogin;

    protected ToolbarLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, DecoratedTextView titleView, TextView subtitleView,
        DecoratedTextView actionView, TextView labelView, TextView hintView, TextView messageView,
        CustomToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.labelView = labelView;
        this.hintView = hintView;
        this.messageView = messageView;
        this.toolbar = toolbar;
    }

    /**
     * LoginActionsBinding's version stores the model, sets its dirty bit and requests a rebind so
     * that the listeners follow the new model.
     */
    public abstract void setLogin(LoginLinksViewModel login);

}
