/*
 * Builds an AddressStrings for the definition that ModuleDefinition adds under that type. invoke
 * asks the captured module for a Context through module.c().b().n(...) and passes it straight to
 * the AddressStrings constructor, so each call returns a new object.
 */
package de.elnonix.android.base;

import android.content.Context;

import de.elnonix.android.base.account.address.AddressStrings;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class AddressFactory extends Lambda<AddressStrings> implements Function1<a, AddressStrings> {
    /**
     * Module handed in by ModuleDefinition; the lookup goes through this field and never through
     * the invoke argument.
     */
    final j.b.c.a.a $this_module;

    AddressFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final AddressStrings invoke(a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(Context.class);

        // A value from n that is not a Context fails the cast with ClassCastException before any
        // AddressStrings is created.
        AddressStrings instance = new AddressStrings(
            (Context) registry.n(new j.b.b.d.d_2("", clazz, null, parameters)));

        return instance;
    }
}
