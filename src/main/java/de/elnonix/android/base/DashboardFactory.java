/*
 * Assembles a DashboardViewModel2 from six lookups through the captured module, done strictly in
 * constructor order: LocalCustomerRepository, AppPreferences, FeatureRepository, AnalyticsTracker,
 * WidgetRefresher and BillingService. Each lookup repeats the same steps: read the module field,
 * take a fresh Function0 from b_2.a(), fetch c().b(), make a KClass for the type and call n with a
 * new d_2 holding an empty string, that KClass, null and the Function0. One invoke therefore makes
 * six b_2.a() calls and six d_2 objects. Of these types, ModuleDefinition registers four with
 * PsConnectionFactory, ProviderFactory, ConsentStoreFactory and WidgetFactory.
 */
package de.elnonix.android.base;

import de.elnonix.android.base.dashboard.DashboardViewModel2;
import de.elnonix.android.base.feature.FeatureRepository;
import de.elnonix.android.base.util.AppPreferences;
import de.elnonix.android.base.repository.LocalCustomerRepository;
import de.elnonix.android.base.analytics.AnalyticsTracker;
import de.elnonix.android.base.widgets.WidgetRefresher;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class DashboardFactory extends Lambda<DashboardViewModel2> implements Function1<a, DashboardViewModel2> {
    /**
     * Module given by ModuleDefinition; every one of the six lookups starts from this field.
     */
    final j.b.c.a.a $this_module;

    DashboardFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final DashboardViewModel2 invoke(a it) {
        // Throws NullPointerException naming "it" for a null argument; the argument is otherwise
        // unused.
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(LocalCustomerRepository.class);

        // Each cast throws ClassCastException if n returns an object of another type, stopping
        // invoke at that lookup.
        LocalCustomerRepository localCustomerRepository     =
                (LocalCustomerRepository) registry.n(new j.b.b.d.d_2("", clazz, null, parameters));
        j.b.c.a.a module2 = this.$this_module;
        Function0 parameters2 = b_2.a();
        j.b.b.d.c_2 registry2 = module2.c().b();
        KClass clazz2 = Reflection.getOrCreateKotlinClass(AppPreferences.class);

        AppPreferences appPreferences =
                (AppPreferences) registry2.n(new j.b.b.d.d_2("", clazz2, null, parameters2));
        j.b.c.a.a module3 = this.$this_module;
        Function0 parameters3 = b_2.a();
        j.b.b.d.c_2 registry3 = module3.c().b();
        KClass clazz3 = Reflection.getOrCreateKotlinClass(FeatureRepository.class);

        FeatureRepository featureRepository =
                (FeatureRepository) registry3.n(new j.b.b.d.d_2("", clazz3, null, parameters3));
        j.b.c.a.a module4 = this.$this_module;
        Function0 parameters4 = b_2.a();
        j.b.b.d.c_2 registry4 = module4.c().b();
        KClass clazz4 = Reflection.getOrCreateKotlinClass(AnalyticsTracker.class);

        // The tracker obtained here is the FirebaseAnalyticsTracker that ConsentStoreFactory
        // builds over AppPreferences.
        AnalyticsTracker analyticsTracker =
                (AnalyticsTracker) registry4.n(new j.b.b.d.d_2("", clazz4, null, parameters4));
        j.b.c.a.a module5 = this.$this_module;
        Function0 parameters5 = b_2.a();
        j.b.b.d.c_2 registry5 = module5.c().b();
        KClass clazz5 = Reflection.getOrCreateKotlinClass(WidgetRefresher.class);

        // WidgetFactory answers this lookup with a DataUsageWidgetRefresher built from a Context.
        WidgetRefresher widgetRefresher =
                (WidgetRefresher) registry5.n(new j.b.b.d.d_2("", clazz5, null, parameters5));
        j.b.c.a.a module6 = this.$this_module;
        Function0 parameters6 = b_2.a();
        j.b.b.d.c_2 registry6 = module6.c().b();
        KClass clazz6 = Reflection.getOrCreateKotlinClass(BillingService.class);

        // The BillingService lookup is the last argument and so runs last, after the five values
        // above already exist; if it throws, those five are dropped and no view model is returned.
        DashboardViewModel2 instance =
                new DashboardViewModel2(
                        localCustomerRepository,
                        appPreferences, featureRepository,
                        analyticsTracker,
                        widgetRefresher,
                        (BillingService) registry6.n(new j.b.b.d.d_2("", clazz6, null, parameters6)));

        return instance;
    }
}
