package f.b0.d;


import kotlin.reflect.KClass;

/** Stand-in under the half-decompiled name of kotlin.jvm.internal.Reflection: hands each call on to it. */
public final class Reflection {
    private Reflection() {
    }

    public static KClass b(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
