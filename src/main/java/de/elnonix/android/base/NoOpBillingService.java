package de.elnonix.android.base;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Does nothing: no callback is ever invoked, and hasSubscription and isReady always return false.
 */
public final class NoOpBillingService implements BillingService {
    @Override
    public void attach(Activity activity) {
        f.b0.d.q.e(activity, "activity");
    }

    @Override
    public void checkSubscription(String customerId, Function1<? super Boolean, Unit> callback) {
        f.b0.d.q.e(customerId, "customerId");
        f.b0.d.q.e(callback, "callback");
    }

    @Override
    public void connect() {}

    @Override
    public boolean hasSubscription(String customerId) {
        f.b0.d.q.e(customerId, "customerId");
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void restorePurchases(String customerId, Function1<? super Boolean, Unit> callback) {
        f.b0.d.q.e(customerId, "customerId");
        f.b0.d.q.e(callback, "callback");
    }

    @Override
    public void showPaywall(Activity activity) {
        f.b0.d.q.e(activity, "activity");
    }
}
