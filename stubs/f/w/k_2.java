package f.w;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stand-in under the decompiled name of kotlin.collections.CollectionsKt: hands each call on to it. */
public final class k_2 {
    private k_2() {
    }

    public static <T> T A(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T B(Iterable<? extends T> iterable) {
        return CollectionsKt.first(iterable);
    }

    public static <T> T C(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> String H(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, kotlin.jvm.functions.Function1 transform,
            int mask, Object marker) {
        return CollectionsKt.joinToString(iterable, separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, (mask & 8) != 0 ? -1 : limit,
                (mask & 16) != 0 ? "..." : truncated, (mask & 32) != 0 ? null : transform);
    }

    public static double R(Iterable<Double> values) {
        return CollectionsKt.sumOfDouble(values);
    }

    public static int S(Iterable<Integer> values) {
        return CollectionsKt.sumOfInt(values);
    }

    public static <T> List<T> b(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> f() {
        return CollectionsKt.emptyList();
    }

    public static <T> int h(List<? extends T> list) {
        return CollectionsKt.getLastIndex(list);
    }

    @SafeVarargs
    public static <T> List<T> i(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static void n() {
        CollectionsKt.throwIndexOverflow();
    }

    public static <T> int o(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T> boolean s(Collection<? super T> collection, Iterable<? extends T> elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    public static <T> boolean v(Iterable<? extends T> iterable) {
        return CollectionsKt.any(iterable);
    }
}
