package j.b.c.c;

import j.b.b.b_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stand-in for Koin 1.0's ModuleKt (decompiled name j.b.c.c.a): module { } as a function of the context. */
public final class a {
    private a() {
    }

    /** module$default(path, createOnStart, override, definition, mask, marker) */
    public static Function1<b_2, j.b.c.a.a> b(String path, boolean createOnStart, boolean override,
            Function1<? super j.b.c.a.a, Unit> definition, int mask, Object marker) {
        return context -> {
            j.b.c.a.a module = new j.b.c.a.a(context);
            definition.invoke(module);
            return module;
        };
    }
}
