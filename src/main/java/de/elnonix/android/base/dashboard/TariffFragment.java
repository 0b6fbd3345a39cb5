/*
 * Tariff tab of the dashboard. A content click tracks a banner event, then opens the contract
 * extension screen for the current product and customer, as DashboardActivity does from its
 * banner. The launch runs on the host activity through runOnFragmentHostActivity.
 */
package de.elnonix.android.base.dashboard;

import android.view.View;

import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.analytics.events.BannerInteractionEvent;
import de.elnonix.android.base.contractextension.ContractExtensionActivity;
import de.elnonix.android.base.model.CustomerInfo;
import de.elnonix.android.base.model.ProductInfo;
import de.elnonix.android.base.view.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TariffFragment extends DashboardContentFragment {
    /**
     * Declared again here, hiding the parent's viewCache, so clearViewCache below clears only this
     * map.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onContentClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Tracked before the product check, so a click with no product loaded still counts.
        getTracker().track(BannerInteractionEvent.instance, "vvl_tariffs");
        final class OpenContractExtension extends Lambda implements Function1 {
            OpenContractExtension() {
                super(1);
            }

            public final void accept(BaseActivity baseActivity) {
                Intrinsics.checkNotNullParameter(baseActivity, "it");
                // The product is read when the action runs, not at the moment of the click.
                ProductInfo productInfo = (ProductInfo) TariffFragment.this.getViewModel().getProduct().getValue();
                if (productInfo != null) {
                    TariffFragment tariffFragment = TariffFragment.this;
                    ContractExtensionActivity.ContractExtensionLauncher contractExtensionLauncher = ContractExtensionActivity.launcher;
                    String id = productInfo.getId();
                    CustomerInfo customerInfo = (CustomerInfo) tariffFragment.getViewModel().getCustomer().getValue();
                    String name;
                    // A missing customer or customer name becomes an empty string.
                    if (customerInfo == null || (name = customerInfo.getName()) == null) {
                        name = "";
                    }
                    // The activity, not the fragment, serves as the intent's context and as the
                    // launcher.
                    baseActivity.launchIntentForResult(contractExtensionLauncher.createIntent(baseActivity, id, name, productInfo.getPhoneNumber()));
                }
            }

            @Override
            public Object invoke(Object obj) {
                accept((BaseActivity) obj);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.runOnFragmentHostActivity(this, new OpenContractExtension());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
