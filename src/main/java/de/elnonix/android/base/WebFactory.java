/*
 * Builds a WebViewActivityViewModel from one LocalCustomerRepository lookup through the captured
 * module, returning a fresh view model on each invoke.
 */
package de.elnonix.android.base;

import de.elnonix.android.base.repository.LocalCustomerRepository;
import de.elnonix.android.base.web.WebViewActivityViewModel;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class WebFactory extends Lambda<WebViewActivityViewModel> implements Function1<a, WebViewActivityViewModel> {
    /**
     * Module passed by ModuleDefinition; the lookup starts from this field.
     */
    final j.b.c.a.a $this_module;

    WebFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final WebViewActivityViewModel invoke(a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(LocalCustomerRepository.class);

        // An exception from n or from the cast leaves invoke without a view model.
        WebViewActivityViewModel instance = new WebViewActivityViewModel(
            (LocalCustomerRepository) registry.n(new j.b.b.d.d_2("", clazz, null, parameters)));

        return instance;
    }
}
