/*
 * Builds an InvoiceDetailsViewModel from a single LocalCustomerRepository lookup through the
 * captured module, returning a new view model on each invoke. The repository comes from the
 * definition PsConnectionFactory backs in ModuleDefinition.
 */
package de.elnonix.android.base;

import de.elnonix.android.base.bills.itemized.InvoiceDetailsViewModel;
import de.elnonix.android.base.repository.LocalCustomerRepository;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class ItemizedBillsFactory extends Lambda<InvoiceDetailsViewModel>
        implements Function1<a, InvoiceDetailsViewModel> {
    /**
     * Module stored at construction and used for the one lookup.
     */
    final j.b.c.a.a $this_module;

    ItemizedBillsFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final InvoiceDetailsViewModel invoke(a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(LocalCustomerRepository.class);

        // A lookup result that is not a LocalCustomerRepository fails the cast with
        // ClassCastException.
        InvoiceDetailsViewModel instance = new InvoiceDetailsViewModel(
            (LocalCustomerRepository) registry.n(new j.b.b.d.d_2("", clazz, null, parameters)));

        return instance;
    }
}
