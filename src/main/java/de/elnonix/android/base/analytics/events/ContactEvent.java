/*
 * Singleton for the CONTACT event with the single parameter contact_method. It is logged as
 * contact, with the first value passed stored under contact_method; a call without values stores
 * "---", and extra values are ignored.
 */
package de.elnonix.android.base.analytics.events;

import de.elnonix.android.base.analytics.AnalyticsEvent;
import de.elnonix.android.base.analytics.EventType;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ContactEvent implements AnalyticsEvent {
    public static final ContactEvent instance = new ContactEvent();
    private static final EventType type = EventType.CONTACT;
    private static final List<String> parameterNames = CollectionsKt.listOf("contact_method");

    private ContactEvent() {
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
