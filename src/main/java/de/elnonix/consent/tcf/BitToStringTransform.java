/*
 * A Kotlin one-argument lambda that maps a bit to "1" or "0"; the shared INSTANCE formats bits in
 * joinToString.
 */
package de.elnonix.consent.tcf;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BitToStringTransform extends Lambda implements Function1 {
    public static final BitToStringTransform INSTANCE = new BitToStringTransform();

    public BitToStringTransform() {
        super(1);
    }

    public final CharSequence invoke(boolean bit) {
        return bit ? "1" : "0";
    }

    @Override
    public Object invoke(Object obj) {
        // The untyped entry point that Kotlin calls unboxes its argument, so anything but a
        // Boolean fails the cast.
        return invoke(((Boolean) obj).booleanValue());
    }
}
