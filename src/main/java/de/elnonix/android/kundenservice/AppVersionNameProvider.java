/*
 * Produces the app version string. Given a module at construction, it takes the object from
 * module.c().b() and calls n on it with a d_2 made from an empty qualifier and the Context class.
 * It casts the result to Context and returns the version name that a new AppVersionProvider
 * reports for that context.
 */
package de.elnonix.android.kundenservice;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import j.b.b.d.c_2;
import j.b.b.d.d_2;
import kotlin.jvm.functions.Function0;

final class AppVersionNameProvider extends Lambda<String> implements Function1<j.b.b.e.a, String> {
    final j.b.c.a.a $this_module;

    AppVersionNameProvider(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final String invoke(j.b.b.e.a it) {
        // The argument is only checked for null. A null throws here, before any value is fetched.
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = j.b.b.e.b_2.a();
        c_2 scope = module.c().b();
        d_2 definition = new d_2("", Reflection.getOrCreateKotlinClass(Context.class), null, parameters);
        Context context = (Context) scope.n(definition);
        // A new AppVersionProvider is built on every call. CoreModuleDefinition registers this
        // function under the "app_version" qualifier, and GsonProvider reads that qualifier back.
        return (new de.elnonix.android.apiclient.graphql.AppVersionProvider(context)).getVersionName();
    }
}
