package f.c0;

import kotlin.math.MathKt;

/** Stand-in under the decompiled name of kotlin.math.MathKt: hands each call on to it. */
public final class b_2 {
    private b_2() {
    }

    public static int b(double value) {
        return MathKt.roundToInt(value);
    }

    public static int b(float value) {
        return MathKt.roundToInt(value);
    }
}
