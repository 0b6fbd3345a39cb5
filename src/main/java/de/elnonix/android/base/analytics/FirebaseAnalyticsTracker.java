/*
 * Sends analytics to Firebase, gated by a disabled flag kept in AppPreferences. The constructor
 * copies the stored flag into Firebase's collection setting, and logEvent and logScreenView check
 * it again on each call, so nothing is logged while the flag is set. An event becomes a Firebase
 * event named after its lower-cased EventType, with a bundle that pairs the event's parameter
 * names with the given values by position.
 */
package de.elnonix.android.base.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.elnonix.android.base.util.AppPreferences;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class FirebaseAnalyticsTracker implements AnalyticsTracker {

    /**
     * Holds the persisted disabled flag: it is read on every log call and written by
     * setAnalyticsEnabled.
     */
    private final AppPreferences preferences;
    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsTracker(AppPreferences appPreferences) {
        Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        this.preferences = appPreferences;
        this.firebaseAnalytics = com.google.firebase.analytics.ktx.a.a(com.google.firebase.ktx.a.a);
        // With no stored value the disabled flag defaults to true, so on a fresh install
        // collection starts switched off.
        firebaseAnalytics.setAnalyticsCollectionEnabled(isAnalyticsEnabled());
    }

    @Override
    public void setUserProperty(String label, String value) {
        // Only label is null-checked; value goes to Firebase as given, and this call does not
        // check the enabled flag, unlike the log methods.
        Intrinsics.checkNotNullParameter(label, "label");
        firebaseAnalytics.setUserProperty(label, value);
    }

    @Override
    public void logEvent(AnalyticsEvent event, String... parameterValues) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(parameterValues, "parameterValues");
        if (isAnalyticsEnabled()) {
            Bundle bundle = new Bundle();
            int index = 0;
            // Parameter values are matched to the event's parameter names by position; missing ones become "---"
            for (String name : event.getParameterNames()) {
                int nextIndex = index + 1;
                // Throws if the running index has wrapped past Integer.MAX_VALUE and turned
                // negative.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // A null entry in the array is also replaced by "---", and values beyond the name
                // list are dropped. For example, ExternalLinkEvent with only "a" gives link_target
                // = a and link_url = ---.
                String value = ArraysKt.getOrNull(parameterValues, index);
                if (value == null) {
                    value = "---";
                }
                bundle.putString(name, value);
                index = nextIndex;
            }
            FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
            String eventType = event.getType().toString();
            // Locale.ROOT keeps lower-casing independent of the device language, so
            // USER_DATA_UPDATE always becomes user_data_update.
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            String lowerCase = eventType.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            firebaseAnalytics.logEvent(lowerCase, bundle);
        }
    }

    @Override
    public void setAnalyticsEnabled(boolean enabled) {
        // true turns Firebase collection off and stores the disabled flag as true; false does the
        // reverse. FirebaseConsentCallback negates its argument before calling, so granted consent
        // arrives here as false.
        firebaseAnalytics.setAnalyticsCollectionEnabled(!enabled);
        preferences.setFirebaseAnalyticsDisabled(enabled);
    }

    @Override
    public void logScreenView(String screenClass, String screenName) {
        Intrinsics.checkNotNullParameter(screenClass, "screenClass");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        if (isAnalyticsEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("screen_class", screenClass);
            bundle.putString("screen_name", screenName);
            firebaseAnalytics.logEvent("screen_view", bundle);
        }
    }

    /**
     * Inverts the stored flag, which reads as disabled until a value has been written.
     */
    public boolean isAnalyticsEnabled() {
        return !this.preferences.isFirebaseAnalyticsDisabled();
    }
}
