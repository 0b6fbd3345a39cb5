/*
 * Builds a LoginLinksViewModel from a FeatureRepository and a LocalCustomerRepository, looked up
 * in that order, which is the reverse of the order LoginFactory uses for the same two types. A new
 * view model is returned on each invoke.
 */
package de.elnonix.android.base;

import de.elnonix.android.base.feature.FeatureRepository;
import de.elnonix.android.base.login.LoginLinksViewModel;
import de.elnonix.android.base.repository.LocalCustomerRepository;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class LoginServiceFactory extends Lambda<LoginLinksViewModel> implements Function1<a, LoginLinksViewModel> {
    /**
     * Module given by ModuleDefinition; both lookups read it.
     */
    final j.b.c.a.a $this_module;

    LoginServiceFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final LoginLinksViewModel invoke(a it) {
        // Null check on the argument, which plays no part in the lookups.
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(FeatureRepository.class);

        FeatureRepository featureRepository =
            (FeatureRepository) registry.n(new j.b.b.d.d_2("", clazz, null, parameters));
        j.b.c.a.a module2 = this.$this_module;
        Function0 parameters2 = b_2.a();
        j.b.b.d.c_2 registry2 = module2.c().b();
        KClass clazz2 = Reflection.getOrCreateKotlinClass(LocalCustomerRepository.class);

        // The repository lookup happens inside the argument list after the FeatureRepository one;
        // a wrong type there throws ClassCastException.
        LoginLinksViewModel instance = new LoginLinksViewModel(
            featureRepository,
            (LocalCustomerRepository) registry2.n(new j.b.b.d.d_2("", clazz2, null, parameters2)));

        return instance;
    }
}
