package j.b.b;

import j.b.b.d.c_2;

/** Stand-in for Koin 1.0's KoinContext (decompiled name j.b.b.b_2): one for the app, over Koin 2.2.3. */
public final class b_2 {
    public static final b_2 INSTANCE = new b_2();

    private final c_2 registry = new c_2();

    private b_2() {
    }

    /** getInstanceRegistry */
    public c_2 b() {
        return registry;
    }
}
