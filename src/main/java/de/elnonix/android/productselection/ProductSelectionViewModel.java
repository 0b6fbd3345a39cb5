/*
 * Supplies the product selection screen with a LiveData of the customer's products, derived from
 * the repository's customer data. It also reads and writes the selected product id in
 * AppPreferences. An error carried with the customer data is posted to the inherited error event,
 * yet the list is still produced from whatever data came with it. Selecting a product also
 * refreshes widgets and resets a stored circle angle.
 */
package de.elnonix.android.productselection;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import de.elnonix.android.base.ErrorViewModel;
import de.elnonix.android.base.model.CustomerInfo;
import de.elnonix.android.base.model.ProductInfo;
import de.elnonix.android.base.repository.LocalCustomerRepository;
import de.elnonix.android.base.util.AppPreferences;
import de.elnonix.android.base.widgets.WidgetRefresher;

import java.util.List;

public final class ProductSelectionViewModel extends ErrorViewModel {

    private final LocalCustomerRepository repository;
    private final AppPreferences appPreferences;
    private final WidgetRefresher widgetManager;
    /**
     * Mapped lazily: the mapping runs only while this LiveData has active observers.
     */
    private final LiveData<List<ProductInfo>> products;

    public ProductSelectionViewModel(
        final LocalCustomerRepository repository,
        final AppPreferences appPreferences,
        final WidgetRefresher widgetManager) {

        this.repository = repository;
        this.appPreferences = appPreferences;
        this.widgetManager = widgetManager;
        // Reports load errors and exposes the customer's products
        this.products = Transformations.map(LocalCustomerRepository.getCustomerWithDefaults(repository, false, 1, null), (value) -> {
            // A null emission posts no error and maps to a null list.
            if (value != null) {
                Exception exception = value.getException();
                if (exception != null) {
                    // postValue lets this run off the main thread; the value is delivered later on
                    // it.
                    getErrorEvent().postValue(exception);
                }
            }
            CustomerInfo customerInfo = (value != null) ? value.getData() : null;
            // Null when the result carries no customer data, for example after an error.
            return (customerInfo != null) ? customerInfo.getProducts() : null;
        });
    }

    public LiveData<List<ProductInfo>> getProducts() {
        return products;
    }

    public int getSelectedProductId() {
        return appPreferences.getSelectedProduct();
    }

    public void selectProduct(final int id) {
        widgetManager.refresh();
        appPreferences.setSelectedProduct(id);
        // Resets the stored angle to 0 whenever the product changes.
        appPreferences.setLastDataCircleAngle(0);
    }
}
