/*
 * Abstract binding that carries a single DashboardActivity variable; DashboardBindingImpl
 * implements setActivity to store it and request a rebind.
 */
package de.elnonix.android.base.binding;

import de.elnonix.android.base.dashboard.DashboardActivity;

public abstract class DashboardActivityBinding extends androidx.databinding.ViewDataBinding {

    protected DashboardActivity mActivity;

    protected DashboardActivityBinding(Object _bindingComponent, android.view.View _root,
                                       int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setActivity(DashboardActivity activity);
}
