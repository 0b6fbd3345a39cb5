/*
 * Holds one int constant, layoutMain, that javac copies into callers at compile time.
 */
package de.elnonix.android.base;

public final class LayoutResIds {
    public static final int layoutMain = 2131558402;
}
