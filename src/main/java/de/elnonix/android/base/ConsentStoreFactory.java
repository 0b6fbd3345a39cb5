/*
 * Supplies the AnalyticsTracker definition: invoke looks up AppPreferences through the captured
 * module and wraps it in a new FirebaseAnalyticsTracker, returned under the AnalyticsTracker type.
 * The AppPreferences it receives is the one ModuleDefinition registers with ProviderFactory.
 */
package de.elnonix.android.base;

import de.elnonix.android.base.util.AppPreferences;
import de.elnonix.android.base.analytics.AnalyticsTracker;
import de.elnonix.android.base.analytics.FirebaseAnalyticsTracker;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class ConsentStoreFactory extends Lambda<AnalyticsTracker> implements Function1<a, AnalyticsTracker> {
    /**
     * Module stored by ModuleDefinition and used for the single lookup in invoke.
     */
    final j.b.c.a.a $this_module;

    ConsentStoreFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final AnalyticsTracker invoke(a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(AppPreferences.class);

        // A result that is not an AppPreferences fails the cast with ClassCastException, and an
        // exception from n leaves invoke before the tracker is built.
        AppPreferences appPreferences = (AppPreferences) registry.n(new j.b.b.d.d_2("",
            clazz, null, parameters));

        // The concrete FirebaseAnalyticsTracker is what every AnalyticsTracker lookup in this
        // module receives, including those in ConsentTrackerFactory and DashboardFactory.
        FirebaseAnalyticsTracker instance = new
            FirebaseAnalyticsTracker(appPreferences);

        return instance;
    }
}
