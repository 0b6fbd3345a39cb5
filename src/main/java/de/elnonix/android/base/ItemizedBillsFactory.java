package de.elnonix.android.base;

import de.elnonix.android.base.bills.itemized.InvoiceDetailsViewModel;
import de.elnonix.android.base.repository.LocalCustomerRepository;

import f.b0.d.z;

import j.b.b.e.a;
import j.b.b.e.b_2;

/**
 * Builds InvoiceDetailsViewModel, whose only dependency is LocalCustomerRepository. A new view
 * model is returned on every invoke, because its entry uses the Factory kind.
 */
final class ItemizedBillsFactory extends f.b0.d.r<InvoiceDetailsViewModel>
        implements f.b0.c.l<a, InvoiceDetailsViewModel> {
    final j.b.c.a.a $this_module;

    ItemizedBillsFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final InvoiceDetailsViewModel invoke(a it) {
        f.b0.d.q.e(it, "it");
        j.b.c.a.a module = this.$this_module;
        f.b0.c.a parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        f.f0.c_2 clazz = z.b(LocalCustomerRepository.class);

        InvoiceDetailsViewModel instance = new InvoiceDetailsViewModel(
            (LocalCustomerRepository) registry.n(new j.b.b.d.d_2("", clazz, null, parameters)));

        return instance;
    }
}
