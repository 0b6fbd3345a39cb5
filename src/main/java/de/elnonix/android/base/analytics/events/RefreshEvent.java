package de.elnonix.android.base.analytics.events;

import de.elnonix.android.base.analytics.AnalyticsEvent;
import de.elnonix.android.base.analytics.EventType;

import f.w.k_2;

import java.util.List;

public final class RefreshEvent implements AnalyticsEvent {
    public static final RefreshEvent instance = new RefreshEvent();
    private static final EventType type;
    private static final List<String> parameterNames;

    static {
        type = EventType.REFRESH;
        parameterNames = k_2.f();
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
