package de.elnonix.android.base;

import android.content.Context;

import de.elnonix.android.base.util.AppPreferences;

import f.b0.d.z;

import j.b.b.e.a;
import j.b.b.e.b_2;

/**
 * Builds AppPreferences from Context. Its entry uses the Single kind, and many factories here, as
 * well as ConsentStoreFactory, look it up.
 */
final class ProviderFactory extends f.b0.d.r<AppPreferences> implements f.b0.c.l<a, AppPreferences> {
    final j.b.c.a.a $this_module;

    ProviderFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final AppPreferences invoke(a it) {
        f.b0.d.q.e(it, "it");
        j.b.c.a.a module = this.$this_module;
        f.b0.c.a parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        f.f0.c_2 clazz = z.b(Context.class);

        AppPreferences instance = new AppPreferences(
            (Context) registry.n(new j.b.b.d.d_2("", clazz, null, parameters)));

        return instance;
    }
}
