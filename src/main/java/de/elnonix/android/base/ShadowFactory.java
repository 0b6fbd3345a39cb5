package de.elnonix.android.base;

import android.content.Context;

import de.elnonix.android.base.feature.FeatureRepository;
import de.elnonix.android.base.model.ApiMapper;

import f.b0.d.z;

import j.b.b.e.a;
import j.b.b.e.b_2;

/**
 * Builds ApiMapper from Context and FeatureRepository. LocalCustomerRepository depends on this
 * entry, so anything needing that repository also needs FeatureRepository resolvable.
 */
final class ShadowFactory extends f.b0.d.r<ApiMapper> implements f.b0.c.l<a, ApiMapper> {
    final j.b.c.a.a $this_module;

    ShadowFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final ApiMapper invoke(a it) {
        f.b0.d.q.e(it, "it");
        j.b.c.a.a module = this.$this_module;
        f.b0.c.a parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        f.f0.c_2 clazz = z.b(Context.class);

        Context context =
            (Context) registry.n(new j.b.b.d.d_2("", clazz, null, parameters));
        j.b.c.a.a module2 = this.$this_module;
        f.b0.c.a parameters2 = b_2.a();
        j.b.b.d.c_2 registry2 = module2.c().b();
        f.f0.c_2 clazz2 = z.b(FeatureRepository.class);

        ApiMapper instance = new ApiMapper(context,
            (FeatureRepository) registry2.n(new j.b.b.d.d_2("", clazz2, null, parameters2)));

        return instance;
    }
}
