/*
 * Declares the analytics operations: user properties, events with positional parameter values, a
 * collection switch and screen views. The default methods add no behaviour of their own and only
 * forward to logEvent and logScreenView.
 */
package de.elnonix.android.base.analytics;

public interface AnalyticsTracker {
    void setUserProperty(String name, String value);
    void logEvent(AnalyticsEvent event, String... parameterValues);
    void setAnalyticsEnabled(boolean enabled);
    void logScreenView(String screenClass, String screenName);

    /** The names the screens call the two logs by. */
    default void trackEvent(AnalyticsEvent event, String... parameterValues) {
        logEvent(event, parameterValues);
    }

    /**
     * Forwards exactly as trackEvent does, so both names produce the same logEvent call.
     */
    default void track(AnalyticsEvent event, String... parameterValues) {
        logEvent(event, parameterValues);
    }

    default void trackScreen(String screenClass, String screenName) {
        logScreenView(screenClass, screenName);
    }
}
