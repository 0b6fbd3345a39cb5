/*
 * Builds a consent tracker from a context, the feature config and an analytics tracker. Consent
 * changes reach analytics through FirebaseConsentCallback, which switches the tracker's collection
 * flag.
 */
package de.elnonix.android.base.analytics;

import android.content.Context;

import de.elnonix.android.base.feature.FeatureRepository;
import de.elnonix.consent.ConsentTracker;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentSetup {
    /**
     * Singleton; the private constructor leaves this field as the only way to reach
     * createConsentTracker.
     */
    public static final ConsentSetup instance = new ConsentSetup();

    private ConsentSetup() {
    }

    public final ConsentTracker createConsentTracker(Context context, FeatureRepository featureFlagHelper, AnalyticsTracker firebaseTrackingManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(featureFlagHelper, "featureFlagHelper");
        Intrinsics.checkNotNullParameter(firebaseTrackingManager, "firebaseTrackingManager");
        // configure gets false and TCF support is switched off. The privacy policy is read from
        // the config each time this method is called, and apply() at the end of the chain yields
        // the configured ConsentTracker.
        return ConsentTracker.Default.configure(context, false).setEnableTCF(false).setPrivacyPolicy(featureFlagHelper.getConfig().getPrivacyPolicy()).addFirebaseTracker(new FirebaseConsentCallback(firebaseTrackingManager)).apply();
    }
}
