package de.elnonix.android.base;

import de.elnonix.android.apiclient.auth.CucinaService;
import de.elnonix.android.base.model.ApiMapper;
import de.elnonix.android.base.repository.LocalCustomerRepository;

import f.b0.d.z;

import j.b.b.e.a;
import j.b.b.e.b_2;

/**
 * Builds LocalCustomerRepository from CucinaService and ApiMapper. ModuleDefinition never adds
 * CucinaService, so the registry must already resolve it when this runs.
 */
final class PsConnectionFactory extends f.b0.d.r<LocalCustomerRepository>
        implements f.b0.c.l<a, LocalCustomerRepository> {
    final j.b.c.a.a $this_module;

    PsConnectionFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final LocalCustomerRepository invoke(a it) {
        f.b0.d.q.e(it, "it");
        j.b.c.a.a module = this.$this_module;
        f.b0.c.a parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        f.f0.c_2 clazz = z.b(CucinaService.class);

        CucinaService cucinaService =
            (CucinaService) registry.n(new j.b.b.d.d_2("", clazz, null, parameters));
        j.b.c.a.a module2 = this.$this_module;
        f.b0.c.a parameters2 = b_2.a();
        j.b.b.d.c_2 registry2 = module2.c().b();
        f.f0.c_2 clazz2 = z.b(ApiMapper.class);

        LocalCustomerRepository instance = new LocalCustomerRepository(
            cucinaService,
            (ApiMapper) registry2.n(new j.b.b.d.d_2("", clazz2, null, parameters2)));

        return instance;
    }
}
