/*
 * Singleton for the USER_DATA_UPDATE event, logged as user_data_update, with three positional
 * parameters: update_type, update_status and update_label. Values map in that order, so passing
 * ("email", "ok") logs update_label as "---"; a fourth value is ignored.
 */
package de.elnonix.android.base.analytics.events;

import de.elnonix.android.base.analytics.AnalyticsEvent;
import de.elnonix.android.base.analytics.EventType;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class UserDataUpdateEvent implements AnalyticsEvent {
    public static final UserDataUpdateEvent instance = new UserDataUpdateEvent();
    private static final EventType type = EventType.USER_DATA_UPDATE;
    private static final List<String> parameterNames = CollectionsKt.listOf(new String[]{"update_type", "update_status", "update_label"});

    private UserDataUpdateEvent() {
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
