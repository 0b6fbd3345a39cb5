/*
 * Supplies the Reloadable. It fetches a Context and AppPreferences, each with an empty qualifier,
 * from the captured module and wraps them in a new AssetFeatureRepository. FeatureBundleProvider
 * fetches this Reloadable as the second constructor argument of FeatureFlagsRepository.
 */
package de.elnonix.android.kundenservice;

import android.content.Context;

import de.elnonix.android.base.util.AppPreferences;
import de.elnonix.android.base.feature.AssetFeatureRepository;
import de.elnonix.android.base.feature.Reloadable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import j.b.b.d.c_2;
import j.b.b.d.d_2;
import kotlin.jvm.functions.Function0;

final class FeatureConfigProvider extends Lambda<Reloadable> implements Function1<j.b.b.e.a, Reloadable> {
    final j.b.c.a.a $this_module;

    FeatureConfigProvider(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final Reloadable invoke(j.b.b.e.a it) {
        // A null argument throws here, before either fetch.
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = j.b.b.e.b_2.a();
        c_2 scope = module.c().b();
        d_2 definition = new d_2("", Reflection.getOrCreateKotlinClass(Context.class), null, parameters);
        Context context = (Context) scope.n(definition);
        module = this.$this_module;
        parameters = j.b.b.e.b_2.a();
        scope = module.c().b();
        definition = new d_2("", Reflection.getOrCreateKotlinClass(AppPreferences.class), null, parameters);
        AppPreferences preferences = (AppPreferences) scope.n(definition);
        // The AssetFeatureRepository is returned as the Reloadable type, which is the class
        // CoreModuleDefinition registers it under.
        return new AssetFeatureRepository(context, preferences);
    }
}
