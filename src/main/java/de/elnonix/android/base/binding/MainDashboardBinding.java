/*
 * Abstract base for the binding of one layout, which the static inflate methods create. It holds
 * four nested bindings of included layouts and four variables. Subclasses implement the setters
 * for title, activity, usage and presenter, while this class keeps the references the constructor
 * receives.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.dashboard.DashboardActivity;
import de.elnonix.android.base.dashboard.DashboardViewModel2;
import de.elnonix.android.base.dashboard.overview.ProductUsageViewModel;

/**
 * Base binding of the fragment_start layout (the dashboard's START tab). The four boxes are the
 * bindings of its included layouts: header the active contract, toolbar the empty state, footer
 * the inactive contract and content the maintenance box.
 */
public abstract class MainDashboardBinding extends ViewDataBinding {
    /**
     * Each box is final and set once in the constructor, so callers can reach the included layouts
     * without lookups.
     */
    public final DashboardBinding4 header;

    public final SingleViewBinding toolbar;

    public final DashboardActivityBinding footer;

    public final ButtonTextBinding content;

    /**
     * The variables are protected so that subclass setters can store them.
     */
    protected String title;

    protected DashboardActivity activity;

    protected ProductUsageViewModel usage;

    protected DashboardViewModel2 presenter;

    protected MainDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DashboardBinding4 header, SingleViewBinding toolbar, DashboardActivityBinding footer,
            ButtonTextBinding content) {
        // The local field count goes to ViewDataBinding, which reserves that many observer slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.toolbar = toolbar;
        this.footer = footer;
        this.content = content;
    }

    public abstract void setTitle(String title);

    public abstract void setActivity(DashboardActivity activity);

    public abstract void setUsage(ProductUsageViewModel usage);

    public abstract void setPresenter(DashboardViewModel2 presenter);

    public static MainDashboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainDashboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // inflateInternal returns the binding class registered for LayoutRes.fragment_start. The
        // cast requires that class to extend this one.
        return (MainDashboardBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.fragment_start, root,
                attachToRoot, component);
    }
}
