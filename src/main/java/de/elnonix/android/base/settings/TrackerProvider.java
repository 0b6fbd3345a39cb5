/*
 * Supplies an AnalyticsTracker on demand. invoke passes the stored component, qualifier, extra
 * parameters and parameter definition, together with the AnalyticsTracker class, into a lookup
 * rooted at the component, then casts the result. AppLockActivity wraps this in LazyKt.lazy, so
 * the lookup runs on the first getTracker call and the instance is then reused.
 */
package de.elnonix.android.base.settings;

import android.content.ComponentCallbacks;

import de.elnonix.android.base.analytics.AnalyticsTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import j.b.b.d.d_2;
import j.b.b.h.b_2;

public final class TrackerProvider extends Lambda<AnalyticsTracker> implements Function0<AnalyticsTracker> {
    final ComponentCallbacks owner;
    final String qualifier;
    final b_2 parameters;
    final Function0 defaultParams;

    public TrackerProvider(ComponentCallbacks componentCallbacks, String qualifierName, b_2 qualifierParameters, Function0 parametersDefinition) {
        super(0);
        this.owner = componentCallbacks;
        this.qualifier = qualifierName;
        this.parameters = qualifierParameters;
        this.defaultParams = parametersDefinition;
    }

    @Override
    public final AnalyticsTracker invoke() {
        ComponentCallbacks componentCallbacks = this.owner;
        String qualifierName = this.qualifier;
        b_2 qualifierParameters = this.parameters;
        Function0 parametersDefinition = this.defaultParams;
        // Each invoke runs a new lookup. Only a wrapping lazy, as in AppLockActivity, limits it to
        // one.
        return (AnalyticsTracker) j.b.a.a.a.a.a(componentCallbacks).b().n(new d_2(qualifierName, Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), qualifierParameters, parametersDefinition));
    }
}
