package de.elnonix.android.base;

import android.content.Context;

import de.elnonix.android.base.account.address.AddressStrings;

import f.b0.d.z;

import j.b.b.e.a;
import j.b.b.e.b_2;

/**
 * Builds AddressStrings from the Context in the module's registry. The argument `it` is used only
 * in the first call, and nothing else reads it.
 */
final class AddressFactory extends f.b0.d.r<AddressStrings> implements f.b0.c.l<a, AddressStrings> {
    final j.b.c.a.a $this_module;

    AddressFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final AddressStrings invoke(a it) {
        f.b0.d.q.e(it, "it");
        j.b.c.a.a module = this.$this_module;
        f.b0.c.a parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        f.f0.c_2 clazz = z.b(Context.class);

        AddressStrings instance = new AddressStrings(
            (Context) registry.n(new j.b.b.d.d_2("", clazz, null, parameters)));

        return instance;
    }
}
