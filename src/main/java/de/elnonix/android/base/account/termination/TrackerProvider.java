/*
 * Supplies an AnalyticsTracker on demand as a no-argument function, so it fits kotlin.Lazy. It
 * stores the component, name, qualifier and parameters it was built with and uses them only when
 * invoke runs. The lookup therefore happens at first use rather than at construction.
 */
package de.elnonix.android.base.account.termination;

import android.content.ComponentCallbacks;

import de.elnonix.android.base.analytics.AnalyticsTracker;

import j.b.b.d.d_2;
import j.b.b.h.b_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class TrackerProvider extends Lambda implements Function0 {

    final ComponentCallbacks callbacks;
    final String name;
    final b_2 qualifier;
    final Function0 parameters;

    public TrackerProvider(ComponentCallbacks callbacks, String name, b_2 qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    @NotNull
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        String trackerName = this.name;
        b_2 trackerQualifier = this.qualifier;
        Function0 trackerParameters = this.parameters;
        // The request combines the stored name, the AnalyticsTracker class, the qualifier and the
        // parameters; the result is returned uncast, and callers cast it to AnalyticsTracker.
        return j.b.a.a.a.a.a(componentCallbacks).b().n(new d_2(trackerName, Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), trackerQualifier, trackerParameters));
    }
}
