/*
 * Supplies the AppPreferences definition by looking up a Context through the captured module and
 * passing it to the AppPreferences constructor. Several other factories, including
 * ConsentStoreFactory, read the preferences built here.
 */
package de.elnonix.android.base;

import android.content.Context;

import de.elnonix.android.base.util.AppPreferences;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class ProviderFactory extends Lambda<AppPreferences> implements Function1<a, AppPreferences> {
    /**
     * Module passed by ModuleDefinition and used for the Context lookup.
     */
    final j.b.c.a.a $this_module;

    ProviderFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final AppPreferences invoke(a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(Context.class);

        // A value from n that is not a Context fails the cast before any AppPreferences exists.
        AppPreferences instance = new AppPreferences(
            (Context) registry.n(new j.b.b.d.d_2("", clazz, null, parameters)));

        return instance;
    }
}
