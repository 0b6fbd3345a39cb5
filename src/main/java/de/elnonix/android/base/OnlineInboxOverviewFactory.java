/*
 * Builds an OnlineInboxListViewModel from a single LocalCustomerRepository lookup, the same
 * dependency OnlineInboxFactory uses for the inbox detail view model. Each invoke returns a new
 * view model.
 */
package de.elnonix.android.base;

import de.elnonix.android.base.onlineinbox.OnlineInboxListViewModel;
import de.elnonix.android.base.repository.LocalCustomerRepository;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class OnlineInboxOverviewFactory extends Lambda<OnlineInboxListViewModel>
        implements Function1<a, OnlineInboxListViewModel> {
    /**
     * Module stored at construction; the lookup reads it instead of the invoke argument.
     */
    final j.b.c.a.a $this_module;

    OnlineInboxOverviewFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final OnlineInboxListViewModel invoke(a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(LocalCustomerRepository.class);

        // A value from n that is not a LocalCustomerRepository throws ClassCastException here.
        OnlineInboxListViewModel instance = new OnlineInboxListViewModel(
            (LocalCustomerRepository) registry.n(new j.b.b.d.d_2("", clazz, null, parameters)));

        return instance;
    }
}
