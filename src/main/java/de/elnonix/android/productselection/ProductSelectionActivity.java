/*
 * Shows the customer's product list and marks the currently selected product. When a product is
 * picked, it saves the choice through the view model and closes. The view model is created lazily
 * by the call in the field initializer and is reached through getAppComponent. The layout's items
 * and selection are refreshed whenever the products LiveData emits, and screen and event tracking
 * run on every resume.
 */
package de.elnonix.android.productselection;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.analytics.events.ViewContractsEvent;
import de.elnonix.android.base.binding.IntegerListBinding;
import de.elnonix.android.base.view.ValueCallback;

import j.b.b.e.b_2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class ProductSelectionActivity extends BaseActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Resolved on the first getValue call, so the view model is not built until onCreate first
     * uses it.
     */
    private final Lazy<ProductSelectionViewModel> viewModel =
        j.b.a.c.a.a.a.e(this, Reflection.getOrCreateKotlinClass(ProductSelectionViewModel.class), null, null, null, b_2.a());

    @Override
    public ProductSelectionViewModel getAppComponent() {
        return viewModel.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final IntegerListBinding binding =
            DataBindingUtil.setContentView(this, LayoutRes.activity_product_selection);
        // The layout's close control leaves the screen the same way as the back key.
        binding.setClickListener(button -> onBackPressed());
        binding.setSelectedCallback(new ValueCallback() {
            @Override
            public void onValueReceived(final Object value) {
                // The value must be a Number; any other type throws ClassCastException.
                onProductSelected(((Number) value).intValue());
            }

            public void onProductSelected(final int id) {
                // Saves the id first, then leaves the screen.
                getAppComponent().selectProduct(id);
                onBackPressed();
            }
        });
        setMainView(findViewById(ViewResIds.main_view));
        // The selection is set before the items so the list is drawn with the stored id. Items may
        // be null when no customer data is loaded.
        getAppComponent().getProducts().observe(this, products -> {
            binding.setSelected(getAppComponent().getSelectedProductId());
            binding.setItems(products);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including on return from another screen, not just on first
        // creation.
        getPreferenceStore().trackScreen("change_contract", "change_contract");
        getPreferenceStore().trackEvent(ViewContractsEvent.instance);
    }
}
