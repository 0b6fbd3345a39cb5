/*
 * Builds a LoginViewModel from three lookups through the captured module, LocalCustomerRepository,
 * FeatureRepository and WidgetRefresher, in that order. The repository and the refresher are
 * backed in ModuleDefinition by PsConnectionFactory and WidgetFactory, so the view model receives
 * a DataUsageWidgetRefresher. A new view model is made on every invoke.
 */
package de.elnonix.android.base;

import de.elnonix.android.base.feature.FeatureRepository;
import de.elnonix.android.base.login.LoginViewModel;
import de.elnonix.android.base.repository.LocalCustomerRepository;
import de.elnonix.android.base.widgets.WidgetRefresher;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class LoginFactory extends Lambda<LoginViewModel> implements Function1<a, LoginViewModel> {
    /**
     * Module stored at construction and reread for each lookup.
     */
    final j.b.c.a.a $this_module;

    LoginFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final LoginViewModel invoke(a it) {
        // Throws NullPointerException naming "it" for a null argument; the argument is not used
        // afterwards.
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(LocalCustomerRepository.class);

        LocalCustomerRepository localCustomerRepository =
            (LocalCustomerRepository) registry.n(new j.b.b.d.d_2("", clazz, null, parameters));
        j.b.c.a.a module2 = this.$this_module;
        Function0 parameters2 = b_2.a();
        j.b.b.d.c_2 registry2 = module2.c().b();
        KClass clazz2 = Reflection.getOrCreateKotlinClass(FeatureRepository.class);

        // Second lookup, made with its own Function0 and d_2; its result is held until the
        // constructor call below.
        FeatureRepository featureRepository =
            (FeatureRepository) registry2.n(new j.b.b.d.d_2("", clazz2, null, parameters2));
        j.b.c.a.a module3 = this.$this_module;
        Function0 parameters3 = b_2.a();
        j.b.b.d.c_2 registry3 = module3.c().b();
        KClass clazz3 = Reflection.getOrCreateKotlinClass(WidgetRefresher.class);

        // The WidgetRefresher lookup runs last, inside the argument list; if it throws, the two
        // values above are dropped.
        LoginViewModel instance = new LoginViewModel(
            localCustomerRepository,
            featureRepository,
            (WidgetRefresher) registry3.n(new j.b.b.d.d_2("", clazz3, null, parameters3)));

        return instance;
    }
}
