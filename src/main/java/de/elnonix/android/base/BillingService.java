package de.elnonix.android.base;

import android.app.Activity;

/**
 * checkSubscription and restorePurchases report their Boolean through the callback, not a return
 * value.
 */
public interface BillingService {
    void checkSubscription(String customerId, f.b0.c.l<? super Boolean, f.v> callback);

    void connect();

    boolean hasSubscription(String customerId);

    boolean isReady();

    void restorePurchases(String customerId, f.b0.c.l<? super Boolean, f.v> callback);

    void showPaywall(Activity activity);
}
