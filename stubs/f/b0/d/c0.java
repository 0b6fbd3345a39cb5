package f.b0.d;

/** Stand-in under the decompiled name of kotlin.jvm.internal.StringCompanionObject (String.Companion). */
public final class c0 {
    public static final c0 a = new c0();

    private c0() {
    }
}
