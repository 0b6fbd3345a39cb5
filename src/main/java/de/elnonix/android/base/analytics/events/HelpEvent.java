/*
 * Singleton for the HELP event, logged as help, with one parameter, help_topic, filled from the
 * first value passed to logEvent; with no value it becomes "---". The name list is fixed when the
 * class is initialised.
 */
package de.elnonix.android.base.analytics.events;

import de.elnonix.android.base.analytics.AnalyticsEvent;
import de.elnonix.android.base.analytics.EventType;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class HelpEvent implements AnalyticsEvent {
    public static final HelpEvent instance = new HelpEvent();
    private static final EventType type = EventType.HELP;
    private static final List<String> parameterNames = CollectionsKt.listOf("help_topic");

    private HelpEvent() {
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
