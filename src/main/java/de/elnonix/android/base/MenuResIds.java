/*
 * Holds one int constant, menuMain, that javac copies into callers at compile time.
 */
package de.elnonix.android.base;

public final class MenuResIds {
    public static final int menuMain = 2131689474;
}
