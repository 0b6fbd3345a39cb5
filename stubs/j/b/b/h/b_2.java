package j.b.b.h;

/** Stand-in for Koin 1.0's Scope (decompiled name j.b.b.h.b_2); the code always passes null. */
public final class b_2 {
    private b_2() {
    }
}
