/*
 * Implements BillingService as a stub. It checks that arguments are non-null, always reports no
 * subscription and not ready, and never runs a callback.
 */
package de.elnonix.android.base;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NoOpBillingService implements BillingService {
    @Override
    public void attach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * The callback is never invoked, so a caller waiting for the Boolean gets no answer.
     * restorePurchases behaves the same way.
     */
    @Override
    public void checkSubscription(String customerId, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * No connection is made, so isReady still returns false afterwards.
     */
    @Override
    public void connect() {}

    /**
     * Returns false for every non-null customerId.
     */
    @Override
    public boolean hasSubscription(String customerId) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void restorePurchases(String customerId, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void showPaywall(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
