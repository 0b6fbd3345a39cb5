/*
 * Singleton for the LOGIN event with the single parameter method. The tracker logs it under the
 * name login and takes method from the first value passed; leaving it out logs "---", and
 * additional values have no effect.
 */
package de.elnonix.android.base.analytics.events;

import de.elnonix.android.base.analytics.AnalyticsEvent;
import de.elnonix.android.base.analytics.EventType;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class LoginEvent implements AnalyticsEvent {
    public static final LoginEvent instance = new LoginEvent();
    private static final EventType type = EventType.LOGIN;
    private static final List<String> parameterNames = CollectionsKt.listOf("method");

    private LoginEvent() {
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
