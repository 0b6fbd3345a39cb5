/*
 * Supplies the WidgetRefresher definition by looking up a Context and wrapping it in a new
 * DataUsageWidgetRefresher. Dashboard, debug, login and shop search view models all receive the
 * refresher built here.
 */
package de.elnonix.android.base;

import android.content.Context;

import de.elnonix.android.base.widgets.DataUsageWidgetRefresher;
import de.elnonix.android.base.widgets.WidgetRefresher;

import j.b.b.e.a;
import j.b.b.e.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class WidgetFactory extends Lambda<WidgetRefresher> implements Function1<a, WidgetRefresher> {
    /**
     * Module stored at construction and used for the Context lookup.
     */
    final j.b.c.a.a $this_module;

    WidgetFactory(j.b.c.a.a module) {
        super(1);
        this.$this_module = module;
    }

    @Override
    public final WidgetRefresher invoke(a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        j.b.c.a.a module = this.$this_module;
        Function0 parameters = b_2.a();
        j.b.b.d.c_2 registry = module.c().b();
        KClass clazz = Reflection.getOrCreateKotlinClass(Context.class);

        // The concrete DataUsageWidgetRefresher is returned under the WidgetRefresher type, so
        // callers depend only on that interface.
        DataUsageWidgetRefresher instance = new DataUsageWidgetRefresher(
            (Context) registry.n(new j.b.b.d.d_2("", clazz, null, parameters)));

        return instance;
    }
}
