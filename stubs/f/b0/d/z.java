package f.b0.d;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Stand-in under the decompiled name of kotlin.jvm.internal.Reflection: hands each call on to it. */
public final class z {
    private z() {
    }

    public static KClass b(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
