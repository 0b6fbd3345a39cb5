/*
 * Holds a request, ignoring the scope argument.
 */
package j.b.b.d;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** Stand-in for Koin 1.0's InstanceRequest (decompiled name j.b.b.d.d_2). */
public final class d_2 {
    final String name;
    final KClass<?> clazz;
    final Function0<j.b.b.e.a> parameters;

    public d_2(String name, KClass<?> clazz, j.b.b.h.b_2 scope, Function0<j.b.b.e.a> parameters) {
        this.name = name;
        this.clazz = clazz;
        this.parameters = parameters;
    }
}
