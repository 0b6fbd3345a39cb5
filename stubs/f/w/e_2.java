package f.w;

import kotlin.collections.ArraysKt;

/** Stand-in under the decompiled name of kotlin.collections.ArraysKt: hands each call on to it. */
public final class e_2 {
    private e_2() {
    }

    public static <T> T q(T[] array, int index) {
        return ArraysKt.getOrNull(array, index);
    }
}
