/*
 * Wraps two private SharedPreferences files. prefs_device holds the analytics opt-out, the rating
 * dialog state and force_logout; prefs_user holds the current tab, the selected product, the
 * feature flags with their timestamp, and a circle angle. clearAll wipes only prefs_user, so
 * device values survive it. Every setter writes asynchronously through apply(), and two values can
 * be observed as LiveData whose readValue goes back through the getters.
 */
package de.elnonix.android.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import de.elnonix.android.base.binding.SharedPreferenceLiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final SharedPreferences devicePreferences;
    private final SharedPreferences userPreferences;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Both files are opened with mode 0, which is Context.MODE_PRIVATE.
     */
    public AppPreferences(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("prefs_device", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "appContext.getSharedPref\u2026CE, Context.MODE_PRIVATE)");
        this.devicePreferences = sharedPreferences;
        SharedPreferences userSharedPreferences = appContext.getSharedPreferences("prefs_user", 0);
        Intrinsics.checkNotNullExpressionValue(userSharedPreferences, "appContext.getSharedPref\u2026ER, Context.MODE_PRIVATE)");
        this.userPreferences = userSharedPreferences;
    }

    /**
     * Leaves prefs_device untouched, so the analytics opt-out, the rating dialog count and
     * dismissal, and force_logout all remain after this call.
     */
    public final void clearAll() {
        this.userPreferences.edit().clear().apply();
    }

    public final int getCurrentTab() {
        return this.userPreferences.getInt("current_tab", 0);
    }

    /**
     * Returns 0 until setFeatureFlagTimestampNow has run at least once.
     */
    public final long getFeatureFlagTimestamp() {
        return this.userPreferences.getLong("feature_flag_timestamp", 0);
    }

    public final String getFeatureFlags() {
        // Returns an empty string, not null, when no flags have been stored.
        return this.userPreferences.getString("feature_flags", "");
    }

    public final int getLastDataCircleAngle() {
        return this.userPreferences.getInt("last_data_circle_angle", 0);
    }

    /**
     * Defaults to -1, so a count that was never stored can be told apart from a stored 0.
     */
    public final int getRatingDialogCount() {
        return this.devicePreferences.getInt("rating_dialog_count", -1);
    }

    public final int getSelectedProduct() {
        return this.userPreferences.getInt("selected_product", 0);
    }

    /**
     * Defaults to true, so analytics counts as disabled until a value is stored;
     * FirebaseAnalyticsTracker relies on this value at construction and on each log call.
     */
    public final boolean isFirebaseAnalyticsDisabled() {
        return this.devicePreferences.getBoolean("firebase_analytics_disabled", true);
    }

    public final boolean isRatingDialogDismissed() {
        return this.devicePreferences.getBoolean("rating_dialog_dismissed", false);
    }

    public final LiveData<String> observeFeatureFlags() {
        // readValue goes back through getFeatureFlags, so an absent key comes out as an empty
        // string rather than null.
        return new SharedPreferenceLiveData<String>(this.userPreferences, "feature_flags") {
            @Override
            public String readValue() {
                return AppPreferences.this.getFeatureFlags();
            }
        };
    }

    public final LiveData<Integer> observeSelectedProduct() {
        // readValue returns the boxed getSelectedProduct result, which is 0 when nothing is
        // stored.
        return new SharedPreferenceLiveData<Integer>(this.userPreferences, "selected_product") {
            @Override
            public Integer readValue() {
                return AppPreferences.this.getSelectedProduct();
            }
        };
    }

    public final void setCurrentTab(int tab) {
        this.userPreferences.edit().putInt("current_tab", tab).apply();
    }

    public final void setFeatureFlags(String featureFlagsJson) {
        Intrinsics.checkNotNullParameter(featureFlagsJson, "featureFlagsJson");
        this.userPreferences.edit().putString("feature_flags", featureFlagsJson).apply();
    }

    public final void setFeatureFlagTimestampNow() {
        // Stores wall-clock milliseconds since the epoch, taken at the moment of the call.
        this.userPreferences.edit().putLong("feature_flag_timestamp", System.currentTimeMillis()).apply();
    }

    /**
     * Written by FirebaseAnalyticsTracker.setAnalyticsEnabled; it lives in prefs_device, so
     * clearAll keeps it.
     */
    public final void setFirebaseAnalyticsDisabled(boolean disable) {
        this.devicePreferences.edit().putBoolean("firebase_analytics_disabled", disable).apply();
    }

    public final void setLastDataCircleAngle(int angle) {
        this.userPreferences.edit().putInt("last_data_circle_angle", angle).apply();
    }

    public final void setRatingDialogCount(int count) {
        this.devicePreferences.edit().putInt("rating_dialog_count", count).apply();
    }

    public final void setRatingDialogDismissed(boolean dismissed) {
        this.devicePreferences.edit().putBoolean("rating_dialog_dismissed", dismissed).apply();
    }

    public final void setSelectedProduct(int product) {
        this.userPreferences.edit().putInt("selected_product", product).apply();
    }

    public final void setForceLogout(boolean forceLogout) {
        this.devicePreferences.edit().putBoolean("force_logout", forceLogout).apply();
    }

    /**
     * Three states: null when force_logout was never written, otherwise the stored boolean. The
     * false default in getBoolean only serves as a fallback, because contains is checked first.
     */
    public final Boolean getForceLogout() {
        if (this.devicePreferences.contains("force_logout")) {
            return Boolean.valueOf(this.devicePreferences.getBoolean("force_logout", false));
        }
        return null;
    }
}
