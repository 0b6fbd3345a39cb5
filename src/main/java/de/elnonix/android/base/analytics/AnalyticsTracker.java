package de.elnonix.android.base.analytics;

public interface AnalyticsTracker {
    void setUserProperty(String name, String value);
    /**
     * Values pair with event.getParameterNames() by position, so callers must pass them in that
     * order.
     */
    void logEvent(AnalyticsEvent event, String... parameterValues);
    void setAnalyticsEnabled(boolean enabled);
    void logScreenView(String screenClass, String screenName);
}
