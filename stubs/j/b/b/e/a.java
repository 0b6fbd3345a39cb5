package j.b.b.e;

/** Stand-in for Koin 1.0's ParameterList (decompiled name j.b.b.e.a). */
public final class a {
    public final Object[] values;

    public a(Object... values) {
        this.values = values;
    }
}
