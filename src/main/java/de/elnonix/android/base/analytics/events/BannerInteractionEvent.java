/*
 * Singleton for the BANNER_INTERACTION event, which has one parameter, banner_name.
 * FirebaseAnalyticsTracker logs it as banner_interaction and stores the first value passed under
 * banner_name, or "---" when no value is given; further values are dropped.
 */
package de.elnonix.android.base.analytics.events;

import de.elnonix.android.base.analytics.AnalyticsEvent;
import de.elnonix.android.base.analytics.EventType;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class BannerInteractionEvent implements AnalyticsEvent {
    public static final BannerInteractionEvent instance = new BannerInteractionEvent();
    private static final EventType type = EventType.BANNER_INTERACTION;
    private static final List<String> parameterNames = CollectionsKt.listOf("banner_name");

    private BannerInteractionEvent() {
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
