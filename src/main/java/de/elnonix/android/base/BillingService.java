/*
 * Declares the billing operations callers use: attaching an activity, connecting, checking
 * readiness, checking or restoring a subscription by customer id, and showing a paywall. The
 * checking and restoring calls report a Boolean through a callback.
 */
package de.elnonix.android.base;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface BillingService {
    void attach(Activity activity);

    void checkSubscription(String customerId, Function1<? super Boolean, Unit> callback);

    void connect();

    boolean hasSubscription(String customerId);

    boolean isReady();

    void restorePurchases(String customerId, Function1<? super Boolean, Unit> callback);

    void showPaywall(Activity activity);
}
