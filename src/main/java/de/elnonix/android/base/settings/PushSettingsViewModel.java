/*
 * Keeps a push switch in line with whether the stored customer has a subscription in
 * BillingService, and carries out the user's changes to it. pushEnabled is first filled from the
 * customer LiveData and later re-synced by syncWithStored. A toggle arrives through onToggleResult
 * and goes to updatePushState. That method either signals pendingState, reports an error,
 * re-syncs, or starts one asynchronous enable or disable request. The pushEnabledUpdating flag
 * marks a request in flight: while it is set, no second request starts and syncWithStored does
 * nothing. The request's callback clears the flag before it re-syncs.
 */
package de.elnonix.android.base.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import de.elnonix.android.apiclient.auth.Resource;
import de.elnonix.android.base.BillingService;
import de.elnonix.android.base.ErrorViewModel;
import de.elnonix.android.base.model.CustomerInfo;
import de.elnonix.android.base.repository.LocalCustomerRepository;
import de.elnonix.android.base.util.SingleEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PushSettingsViewModel extends ErrorViewModel {

    private final BillingService pushHelper;
    private final LocalCustomerRepository repository;
    private final MutableLiveData<Exception> errors;
    private final MutableLiveData<SingleEvent<Boolean>> pendingState;
    private final androidx.lifecycle.MediatorLiveData<Boolean> pushEnabled;
    private boolean pushEnabledUpdating;
    private final Function1<Boolean, Unit> onToggleResult;

    public PushSettingsViewModel(BillingService pushNotificationHelper, LocalCustomerRepository repository) {
        super();
        Intrinsics.checkNotNullParameter(pushNotificationHelper, "pushNotificationHelper");
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.pushHelper = pushNotificationHelper;
        this.repository = repository;
        MutableLiveData<Exception> errorData = new MutableLiveData<>();
        this.errors = errorData;
        MutableLiveData<SingleEvent<Boolean>> pendingData = new MutableLiveData<>();
        this.pendingState = pendingData;
        // A mediator is used so the value can follow the customer source and also take the values
        // that syncWithStored posts.
        final androidx.lifecycle.MediatorLiveData<Boolean> pushEnabledData = new androidx.lifecycle.MediatorLiveData<>();
        this.pushEnabled = pushEnabledData;
        final class ToggleResultCallback extends Lambda implements Function1 {
            ToggleResultCallback() {
                super(1);
            }

            public final void onResult(boolean enabled) {
                applyPushChange(PushSettingsViewModel.this, enabled);
            }

            @Override
            public Object invoke(Object obj) {
                onResult((Boolean) obj);
                return Unit.INSTANCE;
            }
        }
        this.onToggleResult = new ToggleResultCallback();
        // Each emission that carries a customer id sets the value from hasSubscription. An
        // emission with no resource, no data or no id leaves the previous value in place.
        pushEnabledData.addSource(LocalCustomerRepository.getCustomerWithDefaults(repository, false, 1, null), (Observer<Resource>) resource -> {
            CustomerInfo customer = resource != null ? (CustomerInfo) resource.getData() : null;
            if (customer != null) {
                String customerId = customer.getId();
                if (customerId != null) {
                    pushEnabledData.setValue(pushHelper.hasSubscription(customerId));
                }
            }
        });
    }

    /**
     * Public re-sync. It is ignored while a request is in flight.
     */
    public final void refresh() {
        syncWithStored();
    }

    public final LiveData<Exception> getErrors() {
        return this.errors;
    }

    public final LiveData<SingleEvent<Boolean>> getPendingState() {
        return this.pendingState;
    }

    public final LiveData<Boolean> getPushEnabled() {
        return this.pushEnabled;
    }

    /**
     * The push switch hands its new state to this callback.
     */
    public final Function1<Boolean, Unit> getOnToggleResult() {
        return this.onToggleResult;
    }

    /**
     * These static helpers let the local callback classes below reach this instance's private
     * fields and methods.
     */
    public static final void applyPushChange(
            PushSettingsViewModel pushSettingsViewModel,
            boolean enabled) {
        pushSettingsViewModel.updatePushState(enabled);
    }

    public static final BillingService getPushHelperOf(
            PushSettingsViewModel pushSettingsViewModel) {
        return pushSettingsViewModel.pushHelper;
    }

    public static final MutableLiveData getErrorsOf(
            PushSettingsViewModel pushSettingsViewModel) {
        return pushSettingsViewModel.errors;
    }

    public static final void setUpdating(
            PushSettingsViewModel pushSettingsViewModel,
            boolean updating) {
        pushSettingsViewModel.pushEnabledUpdating = updating;
    }

    public static final void refreshState(
            PushSettingsViewModel pushSettingsViewModel) {
        pushSettingsViewModel.syncWithStored();
    }

    private final void updatePushState(boolean enabled) {
        MutableLiveData xVar;
        Object newValue;

        // Enabling while the helper is not ready posts a one-shot true on pendingState and changes
        // nothing else. Disabling skips this check.
        if (enabled && !pushHelper.isReady()) {
            xVar = pendingState;
            newValue = new SingleEvent<>(Boolean.TRUE);
        } else {
            // Reads the current value rather than an emission. Before the customer LiveData has
            // produced one, this is null and leads to the error path below.
            Resource resource = (Resource) LocalCustomerRepository.getCustomerWithDefaults(repository, false, 1, null).getValue();
            if (resource != null) {
                CustomerInfo customer = (CustomerInfo) resource.getData();
                if (customer != null) {
                    final String customerId = customer.getId();
                    if (customerId != null) {
                        // Example: with enabled true, no subscription and nothing in flight, the
                        // flag is set and restorePurchases starts. If the subscription already
                        // matches, or a request is running, the method only re-syncs. In the
                        // second case the re-sync is skipped, so the switch keeps the user's
                        // value.
                        if (pushHelper.hasSubscription(customerId) != enabled && !pushEnabledUpdating) {
                            pushEnabledUpdating = true;
                            if (enabled) {
                                final class EnableResultCallback extends Lambda implements Function1 {
                                    EnableResultCallback() {
                                        super(1);
                                    }

                                    public final void onResult(boolean success) {
                                        setUpdating(PushSettingsViewModel.this, false);
                                        // Enabling fails when the callback reports false or the
                                        // subscription is still missing. The flag is cleared first
                                        // so that the closing re-sync is not skipped.
                                        if (!success || !getPushHelperOf(PushSettingsViewModel.this).hasSubscription(customerId)) {
                                            getErrorsOf(PushSettingsViewModel.this).postValue(new Exception());
                                        }
                                        refreshState(PushSettingsViewModel.this);
                                    }

                                    @Override
                                    public Object invoke(Object obj) {
                                        onResult((Boolean) obj);
                                        return Unit.INSTANCE;
                                    }
                                }
                                pushHelper.restorePurchases(customerId, new EnableResultCallback());
                            } else {
                                final class DisableResultCallback extends Lambda implements Function1 {
                                    DisableResultCallback() {
                                        super(1);
                                    }

                                    public final void onResult(boolean success) {
                                        setUpdating(PushSettingsViewModel.this, false);
                                        // Mirror of the enable check: disabling fails on false, or
                                        // when the subscription still exists afterwards.
                                        if (!success || getPushHelperOf(PushSettingsViewModel.this).hasSubscription(customerId)) {
                                            getErrorsOf(PushSettingsViewModel.this).postValue(new Exception());
                                        }
                                        refreshState(PushSettingsViewModel.this);
                                    }

                                    @Override
                                    public Object invoke(Object obj) {
                                        onResult((Boolean) obj);
                                        return Unit.INSTANCE;
                                    }
                                }
                                pushHelper.checkSubscription(customerId, new DisableResultCallback());
                            }
                        } else {
                            syncWithStored();
                        }
                        return;
                    }
                }
            }
            // No resource, customer or id was found. The re-sync finds nothing to post, so only
            // the Exception on errors has an effect.
            syncWithStored();
            xVar = errors;
            newValue = new Exception();
        }
        // Shared tail: xVar is pendingState with a one-shot true, or errors with a new Exception.
        xVar.postValue(newValue);
    }

    private final void syncWithStored() {
        // Skipped during a request so that the stored value, which may still be stale, does not
        // overwrite the switch before the callback finishes.
        if (pushEnabledUpdating) {
            return;
        }
        Resource resource = (Resource) LocalCustomerRepository.getCustomerWithDefaults(repository, false, 1, null).getValue();
        if (resource != null) {
            CustomerInfo customer = (CustomerInfo) resource.getData();
            if (customer != null) {
                String customerId = customer.getId();
                if (customerId != null) {
                    pushEnabled.postValue(pushHelper.hasSubscription(customerId));
                }
            }
        }
    }

    /**
     * When a subscription is stored but the helper is not ready, this runs the disable path of
     * updatePushState. That path skips the readiness check and starts checkSubscription, unless a
     * request is already in flight.
     */
    public final void revertPushIfUnavailable() {
        Resource resource = (Resource) LocalCustomerRepository.getCustomerWithDefaults(repository, false, 1, null).getValue();
        if (resource != null) {
            CustomerInfo customer = (CustomerInfo) resource.getData();
            if (customer != null) {
                String customerId = customer.getId();
                if (customerId != null && pushHelper.hasSubscription(customerId) && !pushHelper.isReady()) {
                    updatePushState(false);
                }
            }
        }
    }
}
