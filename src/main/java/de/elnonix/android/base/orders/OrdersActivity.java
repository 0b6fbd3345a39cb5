/*
 * Hosts the orders screen: a ViewPager with two OrdersFragment tabs, work-in-progress at index 0
 * and resolved at index 1, linked to a TabLayout. onCreate binds the layout to the OrdersViewModel
 * and observes its two order lists. Each change is pushed to the matching page's fragment through
 * setItems. The page list built in onCreate is what both the pager adapter and the observer
 * helpers index into, so its order has to match theirs. Each resume logs a screen view through a
 * lazily created tracker.
 */
package de.elnonix.android.base.orders;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.analytics.AnalyticsTracker;
import de.elnonix.android.base.binding.OrdersBinding;
import de.elnonix.android.base.model.Order;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Screen showing the user's orders in tabs.
 *
 * @property binding for layout orders
 * @property viewModel [OrdersViewModel]
 */

public final class OrdersActivity extends BaseActivity {

    /**
     * OrdersActivity companion object.
     */
    public static final OrdersActivity.Companion Companion = new OrdersActivity.Companion(null);

    private OrdersBinding binding;

    /**
     * Only created here. Nothing else in this class reads or writes it.
     */
    public Map<Integer, View> viewCache;

    private final Lazy tracker$delegate;
    private final Lazy viewModel$delegate;

    public OrdersActivity() {
        viewCache = new LinkedHashMap<>();
        Function0<j.b.b.e.a> trackerParameters = j.b.b.e.b_2.a();
        // Kotlin lazy builds the tracker on the first getTracker call and reuses it afterwards. In
        // this class that first call happens in onResume.
        tracker$delegate = LazyKt.lazy(new Function0<AnalyticsTracker>() {
            @Override
            public AnalyticsTracker invoke() {
                return (AnalyticsTracker) j.b.a.a.a.a.a(OrdersActivity.this).b().n(new j.b.b.d.d_2("", Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), (j.b.b.h.b_2) null, trackerParameters));
            }
        });
        Function0<j.b.b.e.a> viewModelParameters = j.b.b.e.b_2.a();
        viewModel$delegate = j.b.a.c.a.a.a.e(this, Reflection.getOrCreateKotlinClass(OrdersViewModel.class), null, null, null, viewModelParameters);
    }

    private final AnalyticsTracker getTracker() {
        return (AnalyticsTracker) this.tracker$delegate.getValue();
    }

    /**
     * Writes into page 0, the work-in-progress tab. A null list from the view model becomes an
     * empty list, so the tab clears.
     */
    private static void applyWipOrders(List<OrdersPage> pages, List<Order> it) {
        ((OrdersFragment) ((OrdersPage) pages.get(0)).getFragment()).setItems(it == null ? CollectionsKt.<Order>emptyList() : it);
    }

    /**
     * Writes into page 1, the resolved tab, with the same null-to-empty handling as the
     * work-in-progress tab.
     */
    private static void applyResolvedOrders(List<OrdersPage> pages, List<Order> it) {
        ((OrdersFragment) ((OrdersPage) pages.get(1)).getFragment()).setItems(it == null ? CollectionsKt.<Order>emptyList() : it);
    }

    @Override
    public OrdersViewModel getAppComponent() {
        // Returns the screen's OrdersViewModel, which the layout and both observers use.
        return (OrdersViewModel) this.viewModel$delegate.getValue();
    }

    public final void onBack(View view) {
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, LayoutRes.activity_orders);
        this.binding = (OrdersBinding) contentBinding;
        this.binding.setViewModel(this.getAppComponent());
        // The lifecycle owner lets LiveData used in the layout's binding expressions refresh when
        // it changes.
        this.binding.setLifecycleOwner(this);
        this.binding.setActivity(this);
        // This order fixes the tab order. It must match the page types 0 and 1 passed to
        // OrdersFragment and the indices 0 and 1 used by applyWipOrders and applyResolvedOrders.
        List<OrdersPage> pages = CollectionsKt.listOf(
                new OrdersActivity.OrdersPage(new OrdersFragment(0), this.getString(ResourceIds.orders_tab_wip)),
                new OrdersActivity.OrdersPage(new OrdersFragment(1), this.getString(ResourceIds.orders_tab_resolved)));

        ViewPager viewPager = this.binding.viewPager;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The adapter hands back these same fragment instances rather than creating new ones.
        viewPager.setAdapter(new OrdersPagerAdapter(fragmentManager, pages));

        TabLayout tabLayout = this.binding.tabLayout;
        // setupWithViewPager builds one tab per adapter page and takes each label from
        // getPageTitle.
        tabLayout.setupWithViewPager(this.binding.viewPager);
        // Observers follow the activity lifecycle. Values that arrive before a page's view exists
        // are taken up by OrdersFragment.onViewCreated, as setItems does nothing without an adapter.
        this.getAppComponent().getWipOrders().observe(this, it -> applyWipOrders(pages, it));
        this.getAppComponent().getResolvedOrders().observe(this, it -> applyResolvedOrders(pages, it));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning to this screen counts as a new view. The same text
        // is passed as both arguments.
        this.getTracker().logScreenView("Meine Aufträge - Übersicht", "Meine Aufträge - Übersicht");
    }


    /**
     * A tab of the orders pager with its fragment and title.
     */
    public static final class OrdersPage {
        /**
         * Pairs a tab's fragment with its label. equals compares both fields.
         */
        private final Fragment fragment;
        private final String title;

        public OrdersPage(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }

        public Fragment getFragment() {
            return this.fragment;
        }

        public String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OrdersActivity.OrdersPage)) {
                return false;
            } else {
                if (!Objects.equals(this.fragment, ((OrdersActivity.OrdersPage) other).fragment)) {
                    return false;
                } else if (!Objects.equals(this.title, ((OrdersActivity.OrdersPage) other).title)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Calls hashCode on both fields, so both must be non-null here. Example: fragment hash
            // h and title hash t give 31h + t.
            return this.fragment.hashCode() * 31 + this.title.hashCode();
        }

        @Override
        public String toString() {
            return "Page(fragment=" + this.fragment + ", title=" + this.title + ")";
        }

    }

    /**
     * Has no members. The marker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
