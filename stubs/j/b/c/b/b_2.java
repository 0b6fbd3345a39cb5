package j.b.c.b;

/** Stand-in for Koin 1.0's definition Kind (decompiled name j.b.c.b.b_2). */
public enum b_2 {
    Single,
    Factory
}
