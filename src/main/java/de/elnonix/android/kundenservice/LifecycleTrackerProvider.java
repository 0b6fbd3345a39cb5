package de.elnonix.android.kundenservice;

import android.content.ComponentCallbacks;

import f.b0.d.r;
import f.b0.d.z;

import j.b.b.d.d_2;

/**
 * Looks up the LifecycleTracker that KundenserviceApp registers for activity callbacks.
 */
public final class LifecycleTrackerProvider extends r implements f.b0.c.a {
    final ComponentCallbacks $this_inject;
    final String $qualifier;
    final j.b.b.h.b_2 $scope;
    final f.b0.c.a $parameters;

    public LifecycleTrackerProvider(ComponentCallbacks callbacks, String qualifier, j.b.b.h.b_2 scope,
            f.b0.c.a parameters) {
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
        f.b0.c.a parameters = this.$parameters;
        // Resolves the LifecycleTracker definition added in CoreModuleDefinition, with an empty
        // qualifier and a null scope.
        return j.b.a.a.a.a.a(callbacks).b().n(new d_2(qualifier, z.b(LifecycleTracker.class), scope, parameters));
    }
}
