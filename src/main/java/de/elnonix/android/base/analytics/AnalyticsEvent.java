/*
 * Describes a loggable event: its kind and the ordered names of the parameters that logEvent fills
 * by position.
 */
package de.elnonix.android.base.analytics;

import java.util.List;

public interface AnalyticsEvent {
    EventType getType();
    List<String> getParameterNames();
}
