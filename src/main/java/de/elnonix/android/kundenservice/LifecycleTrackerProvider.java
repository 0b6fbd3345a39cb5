/*
 * Zero-argument function that stores the component callbacks, qualifier, scope and parameters.
 * When invoked, it calls n on b() of j.b.a.a.a.a.a(callbacks) with a d_2 for the LifecycleTracker
 * class and returns the result uncast. KundenserviceApp wraps it in a lazy and reads it once in
 * onCreate, after passing its module list on.
 */
package de.elnonix.android.kundenservice;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import j.b.b.d.d_2;
import kotlin.jvm.functions.Function0;

public final class LifecycleTrackerProvider extends Lambda implements Function0 {
    final ComponentCallbacks $this_inject;
    final String $qualifier;
    final j.b.b.h.b_2 $scope;
    final Function0 $parameters;

    public LifecycleTrackerProvider(ComponentCallbacks callbacks, String qualifier, j.b.b.h.b_2 scope,
            Function0 parameters) {
        super(0);
        this.$this_inject = callbacks;
        this.$qualifier = qualifier;
        this.$scope = scope;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.$this_inject;
        String qualifier = this.$qualifier;
        j.b.b.h.b_2 scope = this.$scope;
        Function0 parameters = this.$parameters;
        // The result stays an Object. getLifecycleTracker in KundenserviceApp performs the cast to
        // LifecycleTracker.
        return j.b.a.a.a.a.a(callbacks).b().n(new d_2(qualifier, Reflection.getOrCreateKotlinClass(LifecycleTracker.class), scope, parameters));
    }
}
