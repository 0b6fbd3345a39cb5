/*
 * Singleton for the VIEW_CONTRACTS event, logged as view_contracts, with no parameters. The empty
 * name list means logEvent sends an empty bundle and disregards any values passed, so only the
 * event name is recorded.
 */
package de.elnonix.android.base.analytics.events;

import de.elnonix.android.base.analytics.AnalyticsEvent;
import de.elnonix.android.base.analytics.EventType;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ViewContractsEvent implements AnalyticsEvent {
    public static final ViewContractsEvent instance = new ViewContractsEvent();
    private static final EventType type = EventType.VIEW_CONTRACTS;
    private static final List<String> parameterNames = CollectionsKt.emptyList();

    private ViewContractsEvent() {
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
