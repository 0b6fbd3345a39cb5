package f;

import kotlin.Pair;
import kotlin.TuplesKt;

/** Stand-in under the decompiled name of kotlin.TuplesKt: hands each call on to it. */
public final class r {
    private r() {
    }

    public static <A, B> Pair<A, B> a(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
