/*
 * Supplies the KeyValueStorage definition by looking up a Context and wrapping it in a new
 * ApiClientPreferences, returned under the KeyValueStorage type.
 */
package de.elnonix.android.base;

import android.content.Context;

import de.elnonix.android.apiclient.auth.KeyValueStorage;
import de.elnonix.android.base.util.ApiClientPreferences;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class PsApiFactory extends Lambda<KeyValueStorage> implements Function1<a, KeyValueStorage> {
    /**
     * Module stored at construction; the lookup reads it rather than the invoke argument.
     */
    final j.b.c.a.a $this_module;

    PsApiFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final KeyValueStorage invoke(a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(Context.class);

        // The concrete ApiClientPreferences is hidden behind the KeyValueStorage return type, so
        // callers see only that interface.
        ApiClientPreferences instance = new ApiClientPreferences(
            (Context) registry.n(new j.b.b.d.d_2("", clazz, null, parameters)));

        return instance;
    }
}
