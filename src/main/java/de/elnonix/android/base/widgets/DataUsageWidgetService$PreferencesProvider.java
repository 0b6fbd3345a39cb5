/*
 * Deferred lookup of AppPreferences built only from the four values the constructor captures.
 * invoke passes the callbacks to j.b.a.a.a.a.a, then calls b() and n() with a d_2 made of the
 * name, the Kotlin class of AppPreferences, the qualifier and the parameters, and returns what n
 * gives. DataUsageWidgetService wraps an instance in LazyKt.lazy, so this runs on the first read
 * of its selectionStore.
 */
package de.elnonix.android.base.widgets;

import android.content.ComponentCallbacks;

import de.elnonix.android.base.util.AppPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import j.b.b.d.d_2;

public final class DataUsageWidgetService$PreferencesProvider extends Lambda implements Function0 {

    final ComponentCallbacks callbacks;
    final String name;

    final j.b.b.h.b_2 qualifier;
    final Function0 parameters;

    public DataUsageWidgetService$PreferencesProvider(ComponentCallbacks componentCallbacks, String name, j.b.b.h.b_2 qualifier, Function0 parameters) {
        // Arity 0 matches Function0, so invoke takes no arguments and works from the fields alone.
        super(0);
        this.callbacks = componentCallbacks;
        this.name = name;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        String name = this.name;
        j.b.b.h.b_2 qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return j.b.a.a.a.a.a(componentCallbacks).b().n(new d_2(name, Reflection.getOrCreateKotlinClass(AppPreferences.class), qualifier, parameters));
    }
}
