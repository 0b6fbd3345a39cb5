package f.w;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Stand-in under the decompiled name of kotlin.collections.MapsKt: hands each call on to it. */
public final class e0 {
    private e0() {
    }

    public static <K, V> Map<K, V> c(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }

    public static <K, V> Map<K, V> e() {
        return MapsKt.emptyMap();
    }

    @SafeVarargs
    public static <K, V> Map<K, V> g(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static <K, V> Map<K, V> o(Map<? extends K, ? extends V> map) {
        return MapsKt.toMutableMap(map);
    }
}
