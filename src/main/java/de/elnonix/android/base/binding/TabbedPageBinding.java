/*
 * Declares the typed views of a tabbed page layout, including a view pager, tab layout,
 * swipe-refresh layout and toolbar. It also declares two bindable variables, one for the toolbar
 * and one for the tabs. A subclass supplies the views through the constructor and implements both
 * setters, so the variables can be set independently.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class TabbedPageBinding extends ViewDataBinding {


    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final de.elnonix.android.base.view.FixedViewPager viewPager;
    /**
     * Filled from the constructor parameter swipeRefresh, whose name differs from this field's.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final de.elnonix.android.base.view.CustomToolbar toolbar;
    // variables
    @Bindable
    protected de.elnonix.android.base.dashboard.DashboardBaseActivity toolbarViewModel;
    @Bindable
    protected de.elnonix.android.base.dashboard.DashboardViewModel2 tabsViewModel;

    /**
     * Views are stored in the order given; _localFieldCount goes to the base class.
     */
    protected TabbedPageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , android.widget.FrameLayout fragmentContainer
            , android.widget.ProgressBar progressBar
            , de.elnonix.android.base.view.FixedViewPager viewPager
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
            , com.google.android.material.tabs.TabLayout tabLayout
            , de.elnonix.android.base.view.CustomToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.fragmentContainer = fragmentContainer;
        this.progressBar = progressBar;
        this.viewPager = viewPager;
        this.swipeRefreshLayout = swipeRefresh;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    /**
     * Abstract like setTabsViewModel; the annotations allow null for both.
     */
    public abstract void setToolbarViewModel(@Nullable de.elnonix.android.base.dashboard.DashboardBaseActivity toolbarViewModel);

    public abstract void setTabsViewModel(@Nullable de.elnonix.android.base.dashboard.DashboardViewModel2 tabsViewModel);

}
