/*
 * Returns a new NoOpActivityResultListener on every invoke; with no module captured and no
 * lookups, one shared static instance serves ModuleDefinition.
 */
package de.elnonix.android.base;

import j.b.b.e.a;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MapperFactory extends Lambda<ActivityResultListener> implements Function1<a, ActivityResultListener> {
    public static final MapperFactory instance = new MapperFactory();

    MapperFactory() {
        super(1);
    }

    @Override
    public final ActivityResultListener invoke(a it) {
        // A null argument still throws NullPointerException, even though the listener is built
        // without it.
        Intrinsics.checkNotNullParameter(it, "it");
        NoOpActivityResultListener instance = new NoOpActivityResultListener();
        return instance;
    }
}
