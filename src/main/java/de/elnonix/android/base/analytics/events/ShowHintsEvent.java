/*
 * Singleton for the SHOW_HINTS event, logged as show_hints, with one parameter, hint_type, taken
 * from the first value passed to logEvent. Without any value the tracker records "---", and extra
 * values never reach the bundle.
 */
package de.elnonix.android.base.analytics.events;

import de.elnonix.android.base.analytics.AnalyticsEvent;
import de.elnonix.android.base.analytics.EventType;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ShowHintsEvent implements AnalyticsEvent {
    public static final ShowHintsEvent instance = new ShowHintsEvent();
    private static final EventType type = EventType.SHOW_HINTS;
    private static final List<String> parameterNames = CollectionsKt.listOf("hint_type");

    private ShowHintsEvent() {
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
