package j.b.c.b;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KClass;

/**
 * Stand-in for Koin 1.0's BeanDefinition (decompiled name j.b.c.b.a), which no registry serves.
 * It only carries what the modules declare; j.b.a.a.a.a hands each one on to Koin 2.2.3.
 */
public final class a<T> {
    public final String name;
    public final KClass<?> primaryType;
    public final List<KClass<?>> types;
    public final b_2 kind;
    public final boolean isEager;
    public final boolean allowOverride;
    public final Function1<j.b.b.e.a, T> definition;

    /** The constructor as the decompiled Kotlin default-argument call uses it (mask 140: types, path, attributes). */
    public a(String name, KClass<?> primaryType, List<KClass<?>> types, Object path, b_2 kind, boolean isEager,
            boolean allowOverride, Map<String, Object> attributes, Function1<j.b.b.e.a, T> definition, int mask,
            DefaultConstructorMarker marker) {
        this.name = name;
        this.primaryType = primaryType;
        this.types = (mask & 4) != 0 || types == null ? List.of() : types;
        this.kind = kind;
        this.isEager = isEager;
        this.allowOverride = allowOverride;
        this.definition = definition;
    }
}
