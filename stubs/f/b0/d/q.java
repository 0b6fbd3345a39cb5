package f.b0.d;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in under the decompiled name of kotlin.jvm.internal.Intrinsics: hands each call on to it. */
public final class q {
    private q() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String parameter) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }
}
