package de.elnonix.android.base;

import de.elnonix.android.base.account.termination.TerminateContractViewModel;
import de.elnonix.android.base.feature.FeatureRepository;
import de.elnonix.android.base.repository.LocalCustomerRepository;

import f.b0.d.z;

import j.b.b.e.a;
import j.b.b.e.b_2;

/**
 * Builds TerminateContractViewModel from LocalCustomerRepository and FeatureRepository.
 * AccountDeactivationViewModel is built by TerminationGFactory, not here.
 */
final class TerminationFactory extends f.b0.d.r<TerminateContractViewModel>
        implements f.b0.c.l<a, TerminateContractViewModel> {
    final j.b.c.a.a $this_module;

    TerminationFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final TerminateContractViewModel invoke(a it) {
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

        TerminateContractViewModel instance = new TerminateContractViewModel(
            localCustomerRepository,
            (FeatureRepository) registry2.n(new j.b.b.d.d_2("", clazz2, null, parameters2)));

        return instance;
    }
}
