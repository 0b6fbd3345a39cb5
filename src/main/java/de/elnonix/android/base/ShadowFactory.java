/*
 * Supplies the ApiMapper definition from a Context and a FeatureRepository, looked up in that
 * order through the captured module. PsConnectionFactory reads this ApiMapper when it builds
 * LocalCustomerRepository, so the view models that take the repository rely on this factory too.
 */
package de.elnonix.android.base;

import android.content.Context;

import de.elnonix.android.base.feature.FeatureRepository;
import de.elnonix.android.base.model.ApiMapper;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class ShadowFactory extends Lambda<ApiMapper> implements Function1<a, ApiMapper> {
    /**
     * Module stored at construction and reread for both lookups.
     */
    final j.b.c.a.a $this_module;

    ShadowFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final ApiMapper invoke(a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(Context.class);

        Context context =
            (Context) registry.n(new j.b.b.d.d_2("", clazz, null, parameters));
        j.b.c.a.a module2 = this.$this_module;
        Function0 parameters2 = b_2.a();
        j.b.b.d.c_2 registry2 = module2.c().b();
        KClass clazz2 = Reflection.getOrCreateKotlinClass(FeatureRepository.class);

        // The FeatureRepository lookup runs inside the argument list after the Context one; an
        // exception there leaves invoke with no ApiMapper.
        ApiMapper instance = new ApiMapper(context,
            (FeatureRepository) registry2.n(new j.b.b.d.d_2("", clazz2, null, parameters2)));

        return instance;
    }
}
