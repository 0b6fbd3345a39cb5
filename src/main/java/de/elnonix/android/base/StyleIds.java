/*
 * Exposes one int constant, themeStyle, as a compile-time value that other code can reference.
 */
package de.elnonix.android.base;

public final class StyleIds {
    public static final int themeStyle = 0x7f110117;
}
