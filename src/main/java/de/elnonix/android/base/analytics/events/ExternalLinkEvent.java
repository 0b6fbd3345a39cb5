/*
 * Singleton for the EXTERNAL_LINK event with two positional parameters, link_target then link_url.
 * Values must come in that order: logging with only "a" records link_target = a and link_url =
 * "---" under the name external_link.
 */
package de.elnonix.android.base.analytics.events;

import de.elnonix.android.base.analytics.AnalyticsEvent;
import de.elnonix.android.base.analytics.EventType;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ExternalLinkEvent implements AnalyticsEvent {
    public static final ExternalLinkEvent instance = new ExternalLinkEvent();
    private static final EventType type = EventType.EXTERNAL_LINK;
    private static final List<String> parameterNames = CollectionsKt.listOf(new String[]{"link_target", "link_url"});

    private ExternalLinkEvent() {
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
