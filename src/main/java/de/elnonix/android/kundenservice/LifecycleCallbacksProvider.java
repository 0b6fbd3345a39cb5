/*
 * Creates the LifecycleTracker registered in CoreModuleDefinition. It fetches a LoginTracker and a
 * CucinaService, each with an empty qualifier, from the captured module and passes them to the
 * tracker's constructor. KundenserviceApp asks for a LifecycleTracker through
 * LifecycleTrackerProvider and registers it for activity callbacks.
 */
package de.elnonix.android.kundenservice;

import de.elnonix.android.apiclient.auth.CucinaService;
import de.elnonix.android.apiclient.auth.LoginTracker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import j.b.b.d.c_2;
import j.b.b.d.d_2;
import kotlin.jvm.functions.Function0;

final class LifecycleCallbacksProvider extends Lambda<LifecycleTracker> implements Function1<j.b.b.e.a, LifecycleTracker> {
    final j.b.c.a.a $this_module;

    LifecycleCallbacksProvider(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final LifecycleTracker invoke(j.b.b.e.a it) {
        // A null argument throws here, before either fetch.
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = j.b.b.e.b_2.a();
        c_2 scope = module.c().b();
        d_2 definition = new d_2("", Reflection.getOrCreateKotlinClass(LoginTracker.class), null, parameters);
        LoginTracker loginTracker = (LoginTracker) scope.n(definition);
        module = this.$this_module;
        parameters = j.b.b.e.b_2.a();
        scope = module.c().b();
        definition = new d_2("", Reflection.getOrCreateKotlinClass(CucinaService.class), null, parameters);
        CucinaService cucinaService = (CucinaService) scope.n(definition);
        // The constructor rejects null for both arguments, so a null result from either fetch
        // throws here.
        return new LifecycleTracker(loginTracker, cucinaService);
    }
}
