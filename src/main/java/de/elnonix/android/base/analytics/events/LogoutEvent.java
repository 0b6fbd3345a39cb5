/*
 * Singleton for the LOGOUT event, logged as logout, with one parameter, logout_cause. The first
 * value passed to logEvent becomes logout_cause; with none it is "---", and a second value is
 * discarded.
 */
package de.elnonix.android.base.analytics.events;

import de.elnonix.android.base.analytics.AnalyticsEvent;
import de.elnonix.android.base.analytics.EventType;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class LogoutEvent implements AnalyticsEvent {
    public static final LogoutEvent instance = new LogoutEvent();
    private static final EventType type = EventType.LOGOUT;
    private static final List<String> parameterNames = CollectionsKt.listOf("logout_cause");

    private LogoutEvent() {
    }

    @Override
    public EventType getType() {
        return type;
    }

    @Override
    public List<String> getParameterNames() {
        return parameterNames;
    }
}
