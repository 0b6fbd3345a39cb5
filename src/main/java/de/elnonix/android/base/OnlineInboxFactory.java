/*
 * Builds an OnlineInboxViewModel from one LocalCustomerRepository lookup through the captured
 * module, returning a new view model on each invoke. The repository is the one PsConnectionFactory
 * backs in ModuleDefinition.
 */
package de.elnonix.android.base;

import de.elnonix.android.base.onlineinbox.OnlineInboxViewModel;
import de.elnonix.android.base.repository.LocalCustomerRepository;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class OnlineInboxFactory extends Lambda<OnlineInboxViewModel> implements Function1<a, OnlineInboxViewModel> {
    /**
     * Module given by ModuleDefinition and used for the single lookup.
     */
    final j.b.c.a.a $this_module;

    OnlineInboxFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final OnlineInboxViewModel invoke(a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(LocalCustomerRepository.class);

        // A result of another type fails the cast with ClassCastException before the view model is
        // created.
        OnlineInboxViewModel instance = new OnlineInboxViewModel(
            (LocalCustomerRepository) registry.n(new j.b.b.d.d_2("", clazz, null, parameters)));

        return instance;
    }
}
