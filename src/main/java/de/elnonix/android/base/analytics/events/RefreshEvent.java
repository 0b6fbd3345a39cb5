/*
 * Singleton for the REFRESH event, logged as refresh, with no parameters. Because its name list is
 * empty, logEvent builds an empty bundle and ignores any values passed, so only the event name is
 * recorded. Both fields are set in the static block.
 */
package de.elnonix.android.base.analytics.events;

import de.elnonix.android.base.analytics.AnalyticsEvent;
import de.elnonix.android.base.analytics.EventType;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class RefreshEvent implements AnalyticsEvent {
    public static final RefreshEvent instance = new RefreshEvent();
    private static final EventType type;
    private static final List<String> parameterNames;

    static {
        type = EventType.REFRESH;
        parameterNames = CollectionsKt.emptyList();
    }

    private RefreshEvent() {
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
