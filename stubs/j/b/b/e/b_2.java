package j.b.b.e;

import kotlin.jvm.functions.Function0;

/** Stand-in for Koin 1.0's ParameterListKt (decompiled name j.b.b.e.b_2). */
public final class b_2 {
    private b_2() {
    }

    /** emptyParameterDefinition */
    public static Function0<a> a() {
        return a::new;
    }
}
