/*
 * Builds the FeatureRepository from the module captured at construction. It fetches a
 * FeatureProvider, a Reloadable, AppPreferences and a Gson, each with an empty qualifier, and
 * passes them in that order to a new FeatureFlagsRepository. CoreModuleDefinition registers
 * FeatureProvider, Reloadable and Gson with FeatureRegistryProvider, FeatureConfigProvider and
 * GsonProvider. Building this repository therefore also involves the app version string and the
 * Context behind it.
 */
package de.elnonix.android.kundenservice;

import com.google.gson.Gson;

import de.elnonix.android.base.util.AppPreferences;
import de.elnonix.android.base.feature.FeatureFlagsRepository;
import de.elnonix.android.base.feature.FeatureProvider;
import de.elnonix.android.base.feature.FeatureRepository;
import de.elnonix.android.base.feature.Reloadable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import j.b.b.d.c_2;
import j.b.b.d.d_2;
import kotlin.jvm.functions.Function0;

final class FeatureBundleProvider extends Lambda<FeatureRepository> implements Function1<j.b.b.e.a, FeatureRepository> {
    final j.b.c.a.a $this_module;

    FeatureBundleProvider(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final FeatureRepository invoke(j.b.b.e.a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        // Each of the four fetches repeats the same three steps and then casts the result: fresh
        // parameters from j.b.b.e.b_2.a(), the object from module.c().b(), and a d_2 of an empty
        // qualifier and the target class.
        Function0 parameters = j.b.b.e.b_2.a();
        c_2 scope = module.c().b();
        d_2 definition = new d_2("", Reflection.getOrCreateKotlinClass(FeatureProvider.class), null, parameters);
        FeatureProvider featureProvider = (FeatureProvider) scope.n(definition);
        module = this.$this_module;
        parameters = j.b.b.e.b_2.a();
        scope = module.c().b();
        definition = new d_2("", Reflection.getOrCreateKotlinClass(Reloadable.class), null, parameters);
        Reloadable reloadable = (Reloadable) scope.n(definition);
        module = this.$this_module;
        parameters = j.b.b.e.b_2.a();
        scope = module.c().b();
        definition = new d_2("", Reflection.getOrCreateKotlinClass(AppPreferences.class), null, parameters);
        AppPreferences preferences = (AppPreferences) scope.n(definition);
        module = this.$this_module;
        parameters = j.b.b.e.b_2.a();
        scope = module.c().b();
        definition = new d_2("", Reflection.getOrCreateKotlinClass(Gson.class), null, parameters);
        Gson gson = (Gson) scope.n(definition);
        // A new FeatureFlagsRepository is returned on every call. The argument is only
        // null-checked.
        return new FeatureFlagsRepository(featureProvider, reloadable, preferences, gson);
    }
}
