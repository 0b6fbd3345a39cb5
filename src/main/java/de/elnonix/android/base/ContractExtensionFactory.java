package de.elnonix.android.base;

import de.elnonix.android.base.contractextension.ContractExtensionViewModel;
import de.elnonix.android.base.feature.FeatureRepository;
import de.elnonix.android.base.repository.LocalCustomerRepository;

import f.b0.d.z;

import j.b.b.e.a;
import j.b.b.e.b_2;

/**
 * Builds ContractExtensionViewModel. LocalCustomerRepository is resolved first and
 * FeatureRepository second, matching the constructor's argument order; swapping them would not
 * compile.
 */
final class ContractExtensionFactory extends f.b0.d.r<ContractExtensionViewModel>
        implements f.b0.c.l<a, ContractExtensionViewModel> {
    final j.b.c.a.a $this_module;

    ContractExtensionFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final ContractExtensionViewModel invoke(a it) {
        f.b0.d.q.e(it, "it");
        j.b.c.a.a module = this.$this_module;
        f.b0.c.a parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        f.f0.c_2 clazz = z.b(LocalCustomerRepository.class);

        LocalCustomerRepository localCustomerRepository =
            (LocalCustomerRepository) registry.n(new j.b.b.d.d_2("", clazz, null, parameters));
        j.b.c.a.a module2 = this.$this_module;
        f.b0.c.a parameters2 = b_2.a();
        j.b.b.d.c_2 registry2 = module2.c().b();
        f.f0.c_2 clazz2 = z.b(FeatureRepository.class);

        ContractExtensionViewModel instance = new ContractExtensionViewModel(
            localCustomerRepository,
            (FeatureRepository) registry2.n(new j.b.b.d.d_2("", clazz2, null, parameters2)));

        return instance;
    }
}
