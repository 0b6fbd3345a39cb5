/*
 * Singleton for the SHARE event, logged as share, with two positional parameters: content_type
 * first, item_id second. Passing only one value logs it as content_type and sets item_id to "---";
 * a third value is dropped.
 */
package de.elnonix.android.base.analytics.events;

import de.elnonix.android.base.analytics.AnalyticsEvent;
import de.elnonix.android.base.analytics.EventType;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ShareEvent implements AnalyticsEvent {
    public static final ShareEvent instance = new ShareEvent();
    private static final EventType type = EventType.SHARE;
    private static final List<String> parameterNames = CollectionsKt.listOf(new String[]{"content_type", "item_id"});

    private ShareEvent() {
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
