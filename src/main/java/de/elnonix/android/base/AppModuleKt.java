/*
 * Holds the application module, built once during class initialisation from
 * ModuleDefinition.instance; getModule returns that same Function1 on every call.
 */
package de.elnonix.android.base;

import j.b.b.b_2;
import j.b.c.c.a;
import kotlin.jvm.functions.Function1;

public final class AppModuleKt {

    private static final Function1<b_2, j.b.c.a.a> module = a.b(null, false, false, ModuleDefinition.instance, 7, null);

    public static final Function1<b_2, j.b.c.a.a> getModule() {
        return module;
    }
}
