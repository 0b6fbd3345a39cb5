package f.h0;

import kotlin.text.StringsKt;

/** Stand-in under the decompiled name of kotlin.text.StringsKt: hands each call on to it. */
public final class m {
    private m() {
    }

    public static String A(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }

    public static boolean E(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }

    public static boolean q(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean t(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
