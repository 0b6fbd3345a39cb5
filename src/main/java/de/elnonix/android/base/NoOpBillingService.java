package de.elnonix.android.base;

import android.app.Activity;

/**
 * Does nothing: no callback is ever invoked, and hasSubscription and isReady always return false.
 */
public final class NoOpBillingService implements BillingService {
    @Override
    public void checkSubscription(String customerId, f.b0.c.l<? super Boolean, f.v> callback) {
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
    public void restorePurchases(String customerId, f.b0.c.l<? super Boolean, f.v> callback) {
        f.b0.d.q.e(customerId, "customerId");
        f.b0.d.q.e(callback, "callback");
    }

    @Override
    public void showPaywall(Activity activity) {
        f.b0.d.q.e(activity, "activity");
    }
}
