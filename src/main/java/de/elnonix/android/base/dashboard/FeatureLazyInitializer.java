/*
 * Initializer for DashboardContentFragment's feature repository lazy. invoke builds a d_2 from the
 * stored name, FeatureRepository's Kotlin class, the qualifier and the parameter supplier, passes
 * it to the object reached from the callbacks, and returns the result.
 */
package de.elnonix.android.base.dashboard;

import android.content.ComponentCallbacks;

import de.elnonix.android.base.feature.FeatureRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import j.b.b.d.d_2;
import j.b.b.h.b_2;

public final class FeatureLazyInitializer extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final String name;
    final b_2 qualifier;
    final Function0 parameters;

    public FeatureLazyInitializer(ComponentCallbacks callbacks, String name, b_2 qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * Kotlin's lazy calls this once per fragment and caches the returned value.
     */
    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        String str = this.name;
        b_2 qualifierValue = this.qualifier;
        return j.b.a.a.a.a.a(componentCallbacks).b().n(new d_2(str, Reflection.getOrCreateKotlinClass(FeatureRepository.class), qualifierValue, this.parameters));
    }
}
