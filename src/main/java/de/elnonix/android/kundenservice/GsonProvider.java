/*
 * Builds the Gson used for feature flags: a GsonBuilder with a FeatureApiDeserializer registered
 * for FeatureFlags. The deserializer gets the String fetched from the module under the qualifier
 * "app_version". That String is what AppVersionNameProvider produces, so creating this Gson
 * depends on the Context that provider fetches.
 */
package de.elnonix.android.kundenservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.elnonix.android.base.feature.FeatureApiDeserializer;
import de.elnonix.android.base.feature.FeatureFlags;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import j.b.b.d.c_2;
import j.b.b.d.d_2;
import kotlin.jvm.functions.Function0;

final class GsonProvider extends Lambda<Gson> implements Function1<j.b.b.e.a, Gson> {
    final j.b.c.a.a $this_module;

    GsonProvider(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final Gson invoke(j.b.b.e.a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        GsonBuilder builder = new GsonBuilder();
        Class<FeatureFlags> flagsClass = FeatureFlags.class;
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = j.b.b.e.b_2.a();
        c_2 scope = module.c().b();
        // The qualifier and class must match the "app_version" String definition in
        // CoreModuleDefinition.
        d_2 definition = new d_2("app_version", Reflection.getOrCreateKotlinClass(String.class), null, parameters);
        String appVersion = (String) scope.n(definition);
        // registerTypeAdapter applies to the exact FeatureFlags type. Gson handles other types
        // with its defaults.
        builder.registerTypeAdapter(flagsClass, new FeatureApiDeserializer(appVersion));
        // A new Gson is created on each call of invoke.
        return builder.create();
    }
}
