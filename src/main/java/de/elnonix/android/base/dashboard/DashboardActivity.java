/*
 * Dashboard activity that caches view lookups, turns deep-link handling off, and starts the
 * contract extension screen when its banner is tapped.
 */
package de.elnonix.android.base.dashboard;

import android.view.View;

import de.elnonix.android.base.analytics.events.BannerInteractionEvent;
import de.elnonix.android.base.contractextension.ContractExtensionActivity;
import de.elnonix.android.base.model.CustomerInfo;
import de.elnonix.android.base.model.ProductInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DashboardActivity extends DashboardBaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Only views that are found get stored, so an id with no matching view is searched again on
     * every call.
     */
    @Override
    public View findViewCached(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                map.put(Integer.valueOf(id), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void openDeepLink(String str) {
    }

    /**
     * Every URI is reported as not a deep link, and openDeepLink ignores its argument.
     */
    @Override
    public boolean isDeepLinkUri(String str) {
        return false;
    }

    @Override
    public void contractExtensionClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The tap is tracked even when no product is loaded and so nothing gets launched.
        getPreferenceStore().track(BannerInteractionEvent.instance, "vvl_home");
        ProductInfo productInfo = (ProductInfo) getAppComponent().getProduct().getValue();
        if (productInfo != null) {
            ContractExtensionActivity.ContractExtensionLauncher contractExtensionLauncher = ContractExtensionActivity.launcher;
            String id = productInfo.getId();
            CustomerInfo customerInfo = (CustomerInfo) getAppComponent().getCustomer().getValue();
            String name;
            // A missing customer or customer name falls back to an empty string, so the intent
            // always receives a name.
            if (customerInfo == null || (name = customerInfo.getName()) == null) {
                name = "";
            }
            launchIntentForResult(contractExtensionLauncher.createIntent(this, id, name, productInfo.getPhoneNumber()));
        }
    }
}
