/*
 * Holds one int constant, animIn, that javac copies into every caller at compile time.
 */
package de.elnonix.android.base;

public final class AnimResIds {
    public static final int animIn = 2131361821;
}
