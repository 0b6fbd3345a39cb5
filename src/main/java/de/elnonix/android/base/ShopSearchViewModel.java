/*
 * Backs a shop search screen. Each request goes to the customer repository with a new callback,
 * and that callback turns each Resource status it receives into updates on one of two result
 * lists, plus the inherited loading flag and error event. Nearby lookups feed one LiveData, and
 * name and postcode searches both feed the other, so a search never overwrites the nearby list.
 * All updates use postValue, so a callback may run on any thread. Observers read the lists only
 * through the two LiveData getters.
 */
package de.elnonix.android.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.elnonix.android.apiclient.auth.Resource;
import de.elnonix.android.apiclient.auth.Status;
import de.elnonix.android.apiclient.type.SalesPartnerType;
import de.elnonix.android.base.feature.FeatureRepository;
import de.elnonix.android.base.model.Shop;
import de.elnonix.android.base.repository.LocalCustomerRepository;
import de.elnonix.android.base.util.StringUtilsKt;
import de.elnonix.android.base.widgets.WidgetRefresher;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShopSearchViewModel extends ErrorViewModel {
    /**
     * The source of every shop lookup here; each call passes it a callback that receives Resource
     * updates.
     */
    private final LocalCustomerRepository repository;
    private final FeatureRepository featureFlagHelper;
    private final WidgetRefresher widgetManager;

    /**
     * Written only by NearbyCallback on success and exposed through getNearbyResults.
     */
    private final MutableLiveData<List<Shop>> nearbyResults;
    /**
     * Shared by name and postcode searches, so whichever search succeeds last sets its value.
     */
    private final MutableLiveData<List<Shop>> searchResults;

    public ShopSearchViewModel(
            LocalCustomerRepository repository,
            FeatureRepository featureFlagHelper,
            WidgetRefresher widgetManager) {
        this.repository = repository;
        this.featureFlagHelper = featureFlagHelper;
        this.widgetManager = widgetManager;

        // Both lists hold no value until the first successful response, so observers get nothing
        // before then.
        this.nearbyResults = new MutableLiveData<>();
        this.searchResults = new MutableLiveData<>();
    }

    /**
     * Arguments are forwarded in the order received, lon before lat, with the SHOP type filter and
     * the same 0 and 10 values the search lookups use; results arrive through NearbyCallback.
     */
    public final void loadNearbyShops(String lon, String lat) {
        this.repository.findShopsNearby(lon, lat, CollectionsKt.listOf(SalesPartnerType.SHOP), 0, 10, new NearbyCallback());
    }

    /**
     * Both branches end in searchResults, so observers need not know which lookup ran.
     */
    public final void search(String text) {
        // Postcodes and shop names are looked up through different endpoints.
        if (StringUtilsKt.isPostcode(text)) {
            this.loadShopsByPostcode(text);
        } else {
            this.loadShopsByName(text);
        }

    }

    private final void loadShopsByName(String name) {
        // NameCallback and PostcodeCallback handle statuses the same way, so the two searches
        // differ only in the repository call.
        this.repository.findShopsByName(name, CollectionsKt.listOf(SalesPartnerType.SHOP), 0, 10, new NameCallback());
    }

    private final void loadShopsByPostcode(String postcode) {
        this.repository.findShopsByPostcode(postcode, CollectionsKt.listOf(SalesPartnerType.SHOP), 0, 10, new PostcodeCallback());
    }

    public final LiveData<List<Shop>> getNearbyResults() {
        return this.nearbyResults;
    }

    public final LiveData<List<Shop>> getSearchResults() {
        return this.searchResults;
    }

    /**
     * Handles every state of the nearby request. SUCCESS replaces the list and clears the
     * loading flag.
     */
    private final class NearbyCallback extends Lambda implements Function1 {
        /**
         * Arity 1 tells the Kotlin Lambda base that this is a one-argument function.
         */
        NearbyCallback() {
            super(1);
        }

        @Override
        public Object invoke(final Object p1) {
            // Bridge from the untyped Function1 signature: it casts to Resource and returns Unit,
            // because Kotlin callers expect a value.
            this.invoke((Resource) p1);
            return Unit.INSTANCE;
        }

        public final void invoke(final Resource<? extends List<Shop>> it) {
            switch (it.getStatus()) {
                case SUCCESS:
                    // postValue hands the data to the main thread; if several posts happen before
                    // that runs, observers see only the latest.
                    ShopSearchViewModel.this.nearbyResults.postValue(it.getData());
                    ShopSearchViewModel.this.getLoading().postValue(false);
                    break;
                case ERROR:
                    // Reports through the inherited checkForException with the exception and error
                    // list; the mask 4 makes the Kotlin default stub use the default for the third
                    // parameter, which is why null fills that slot.
                    ErrorViewModel.checkForException$default(ShopSearchViewModel.this, it.getException(), it.getErrors(), null, 4, null);

                    // The status is ERROR in this branch, so the comparison posts false and the
                    // loading indicator is cleared.
                    ShopSearchViewModel.this.getLoading().postValue(it.getStatus() == Status.LOADING);
                    break;
                // Covers the remaining statuses: a LOADING update posts true and any other posts
                // false, and any attached exception goes straight to the error event.
                default: {
                    Exception exception = it.getException();
                    if (exception != null) {
                        ShopSearchViewModel.this.getErrorEvent().postValue(exception);
                    }

                    ShopSearchViewModel.this.getLoading().postValue(it.getStatus() == Status.LOADING);
                    break;
                }
            }

        }
    }

    /**
     * Routes name search updates into searchResults; unlike NearbyCallback, its ERROR branch posts
     * the raw exception to the error event and does not go through checkForException.
     */
    private final class NameCallback extends Lambda implements Function1 {
        NameCallback() {
            super(1);
        }

        @Override
        public Object invoke(final Object p1) {
            this.invoke((Resource) p1);
            return Unit.INSTANCE;
        }

        public final void invoke(final Resource<? extends List<Shop>> it) {
            switch (it.getStatus()) {
                case SUCCESS:
                    ShopSearchViewModel.this.searchResults.postValue(it.getData());
                    ShopSearchViewModel.this.getLoading().postValue(false);
                    break;
                // A null exception posts nothing to the error event, but loading is still posted,
                // as false, since the status here is ERROR.
                case ERROR: {
                    Exception exception = it.getException();
                    if (exception != null) {
                        ShopSearchViewModel.this.getErrorEvent().postValue(exception);
                    }

                    ShopSearchViewModel.this.getLoading().postValue(it.getStatus() == Status.LOADING);
                    break;
                }
                // Same handling as ERROR, except that a LOADING status turns the flag to true.
                default: {
                    Exception exception = it.getException();
                    if (exception != null) {
                        ShopSearchViewModel.this.getErrorEvent().postValue(exception);
                    }

                    ShopSearchViewModel.this.getLoading().postValue(it.getStatus() == Status.LOADING);
                    break;
                }
            }

        }
    }

    /**
     * Same status handling as NameCallback, writing into the shared searchResults list.
     */
    private final class PostcodeCallback extends Lambda implements Function1 {
        PostcodeCallback() {
            super(1);
        }

        @Override
        public Object invoke(final Object p1) {
            this.invoke((Resource) p1);
            return Unit.INSTANCE;
        }

        public final void invoke(final Resource<? extends List<Shop>> it) {
            switch (it.getStatus()) {
                case SUCCESS:
                    // Replaces any earlier name-search results, since both kinds of search share
                    // this LiveData.
                    ShopSearchViewModel.this.searchResults.postValue(it.getData());
                    ShopSearchViewModel.this.getLoading().postValue(false);
                    break;
                case ERROR: {
                    Exception exception = it.getException();
                    if (exception != null) {
                        ShopSearchViewModel.this.getErrorEvent().postValue(exception);
                    }

                    ShopSearchViewModel.this.getLoading().postValue(it.getStatus() == Status.LOADING);
                    break;
                }
                default: {
                    Exception exception = it.getException();
                    if (exception != null) {
                        ShopSearchViewModel.this.getErrorEvent().postValue(exception);
                    }

                    ShopSearchViewModel.this.getLoading().postValue(it.getStatus() == Status.LOADING);
                    break;
                }
            }

        }
    }
}
