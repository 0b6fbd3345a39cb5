/*
 * Base fragment for a dashboard tile that binds the view model's customer, product and refresh
 * data to a DashboardContentBinding. onCreateView inflates the binding, attaches three LiveData
 * observers and the click callbacks, and each observer pushes its value into the binding through
 * one of the static bind helpers. Subclasses decide what a content click does by implementing
 * onContentClicked. The tracker and the feature repository are resolved lazily, so neither is
 * looked up until first use.
 */
package de.elnonix.android.base.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elnonix.android.apiclient.type.CustomerProductState;
import de.elnonix.android.base.DashboardFragment;
import de.elnonix.android.base.analytics.AnalyticsTracker;
import de.elnonix.android.base.binding.DashboardContentBinding;
import de.elnonix.android.base.model.Attachment;
import de.elnonix.android.base.model.CustomerInfo;
import de.elnonix.android.base.model.ProductInfo;
import de.elnonix.android.base.view.ValueCallback;
import de.elnonix.android.base.view.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import j.b.b.e.b_2;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DashboardContentFragment extends DashboardFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private final Lazy trackerLazy;

    private final Lazy featureLazy;

    /**
     * Null values from the observer are skipped, so the customer already shown stays in place.
     */
    private static final void bindContractInfo(DashboardContentBinding dashboardContentBinding, CustomerInfo customerInfo) {
        Intrinsics.checkNotNullParameter(dashboardContentBinding, "$binding");
        if (customerInfo != null) {
            dashboardContentBinding.setDashboardState(customerInfo);
        }
    }

    private static final void bindProductState(DashboardContentBinding dashboardContentBinding, ProductInfo item) {
        Intrinsics.checkNotNullParameter(dashboardContentBinding, "$binding");
        if (item != null) {
            dashboardContentBinding.setItem(item);
            // setLoading gets true only when contract extension is allowed and the status is
            // ACTIVE or PENDING_TERMINATE. For example, an allowed product in any other status
            // gives false.
            dashboardContentBinding.setLoading(item.isContractExtensionAllowed() && (item.getStatus() == CustomerProductState.ACTIVE || item.getStatus() == CustomerProductState.PENDING_TERMINATE));
        }
    }

    /**
     * Reacts only to TRUE, so false or null leave the binding as it is. It reads the current
     * product again and applies the same rule as bindProductState.
     */
    private static final void bindRefreshState(DashboardContentFragment fragment, DashboardContentBinding dashboardContentBinding, Boolean bool) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(dashboardContentBinding, "$binding");
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            ProductInfo productInfo = (ProductInfo) fragment.getViewModel().getProduct().getValue();
            if (productInfo != null) {
                dashboardContentBinding.setItem(productInfo);
                dashboardContentBinding.setLoading(productInfo.isContractExtensionAllowed() && (productInfo.getStatus() == CustomerProductState.ACTIVE || productInfo.getStatus() == CustomerProductState.PENDING_TERMINATE));
            }
        }
    }

    private static final void dispatchContentClick(DashboardContentFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        fragment.onContentClicked(view);
    }

    /**
     * The view argument is unused. Product options open only once a product has loaded.
     */
    private static final void onDetailsClick(DashboardContentFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (((ProductInfo) fragment.getViewModel().getProduct().getValue()) != null) {
            ViewExtensionsKt.runOnFragmentHostActivity(fragment, ProductOptionsAction.INSTANCE);
        }
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * The first call runs TrackerLazyInitializer, and later calls return the cached tracker.
     */
    protected final AnalyticsTracker getTracker() {
        return (AnalyticsTracker) this.trackerLazy.getValue();
    }

    public abstract void onContentClicked(View view);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        DashboardContentBinding binding = DashboardContentBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        binding.setTileState(getViewModel());
        // Uses the view lifecycle rather than the fragment's, so bound LiveData stops updating
        // once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Each attachment tap builds an ItemClickAction for that attachment and passes it to
        // runOnFragmentHostActivity.
        binding.setItems(new ValueCallback<Attachment>() {
            @Override
            public void onValueReceived(Attachment item) {
                Intrinsics.checkNotNullParameter(item, "item");
                DashboardContentFragment fragment = DashboardContentFragment.this;
                ViewExtensionsKt.runOnFragmentHostActivity(fragment, new ItemClickAction(item, fragment));
            }
        });
        // The observers are tied to the view lifecycle, so they are removed with the view, and a
        // recreated view registers a new set.
        getViewModel().getCustomer().observe(getViewLifecycleOwner(), customerInfo -> bindContractInfo(binding, customerInfo));
        getViewModel().getProduct().observe(getViewLifecycleOwner(), productInfo -> bindProductState(binding, productInfo));
        getViewModel().getRefreshed().observe(getViewLifecycleOwner(), refreshed -> bindRefreshState(this, binding, refreshed));
        // The details callback goes to the subclass through onContentClicked, while the offers
        // callback opens product options.
        binding.setOnDetailsClick(view -> dispatchContentClick(this, view));
        binding.setOnOffersClick(view -> onDetailsClick(this, view));
        final class SelectTariffTab extends Lambda implements Function1 {
            SelectTariffTab() {
                super(1);
            }

            /**
             * The integer from the offers card is ignored, so any callback switches to the tariff
             * tab.
             */
            public final void accept(Integer num) {
                DashboardContentFragment.this.selectTab(DashboardBaseActivity.TabType.TARIFF);
            }

            @Override
            public Object invoke(Object obj) {
                accept((Integer) obj);
                return Unit.INSTANCE;
            }
        }
        binding.offersCard.setCallback(new SelectTariffTab());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clearViewCache is virtual, so a subclass override is the one that runs here.
        clearViewCache();
    }

    /**
     * Both initializers receive this fragment as the component callbacks, an empty name and no
     * qualifier; only the class they resolve differs.
     */
    public DashboardContentFragment() {
        Function0<j.b.b.e.a> trackerParameters = b_2.a();
        this.trackerLazy = LazyKt.lazy(new TrackerLazyInitializer(this, "", null, trackerParameters));
        Function0<j.b.b.e.a> featureParameters = b_2.a();
        this.featureLazy = LazyKt.lazy(new FeatureLazyInitializer(this, "", null, featureParameters));
    }
}
