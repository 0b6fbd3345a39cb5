/*
 * Bridges consent changes to the analytics tracker: enableTracker(true) calls
 * setAnalyticsEnabled(false), which in FirebaseAnalyticsTracker turns collection on and clears the
 * stored disabled flag.
 */
package de.elnonix.android.base.analytics;

import de.elnonix.consent.TrackerCallback;

public final class FirebaseConsentCallback implements TrackerCallback {
    final AnalyticsTracker analyticsTracker;

    FirebaseConsentCallback(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public void enableTracker(boolean enabled) {
        analyticsTracker.setAnalyticsEnabled(!enabled);
    }
}
