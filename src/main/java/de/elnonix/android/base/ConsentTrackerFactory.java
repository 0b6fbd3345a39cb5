/*
 * Produces the ConsentTracker by handing three looked-up values, a Context, a FeatureRepository
 * and an AnalyticsTracker, to ConsentSetup.instance and returning whatever createConsentTracker
 * gives back. The AnalyticsTracker comes from the definition ConsentStoreFactory backs, so the
 * consent tracker is built over that FirebaseAnalyticsTracker.
 */
package de.elnonix.android.base;

import android.content.Context;

import de.elnonix.android.base.feature.FeatureRepository;
import de.elnonix.android.base.analytics.AnalyticsTracker;
import de.elnonix.android.base.analytics.ConsentSetup;
import de.elnonix.consent.ConsentTracker;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class ConsentTrackerFactory extends Lambda<ConsentTracker> implements Function1<a, ConsentTracker> {
    /**
     * Module passed by ModuleDefinition; all three lookups go through it.
     */
    final j.b.c.a.a $this_module;

    ConsentTrackerFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final ConsentTracker invoke(a it) {
        // A null argument throws NullPointerException here, before any lookup is made.
        Intrinsics.checkNotNullParameter(it, "it");
        // Read from a static field, so every call uses the same ConsentSetup object rather than
        // creating one.
        ConsentSetup consentSetup = ConsentSetup.instance;
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(Context.class);

        Context context =
            (Context) registry.n(new j.b.b.d.d_2("", clazz, null, parameters));
        j.b.c.a.a module2 = this.$this_module;
        Function0 parameters2 = b_2.a();
        j.b.b.d.c_2 registry2 = module2.c().b();
        KClass clazz2 = Reflection.getOrCreateKotlinClass(FeatureRepository.class);

        // The FeatureRepository lookup follows the Context one, matching the parameter order of
        // createConsentTracker.
        FeatureRepository featureRepository =
            (FeatureRepository) registry2.n(new j.b.b.d.d_2("", clazz2, null, parameters2));
        j.b.c.a.a module3 = this.$this_module;
        Function0 parameters3 = b_2.a();
        j.b.b.d.c_2 registry3 = module3.c().b();
        KClass clazz3 = Reflection.getOrCreateKotlinClass(AnalyticsTracker.class);

        // The result comes from a method call rather than a constructor, so its concrete type is
        // decided inside createConsentTracker; the AnalyticsTracker lookup in the argument list
        // runs last.
        return consentSetup.createConsentTracker(context,
            featureRepository,
            (AnalyticsTracker) registry3.n(new j.b.b.d.d_2("", clazz3, null, parameters3)));
    }
}
