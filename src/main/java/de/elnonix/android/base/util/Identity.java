/*
 * Generic identity function that returns its argument unchanged.
 */
package de.elnonix.android.base.util;

public final class Identity {
    public static <T> T identity(T t) {
        return t;
    }
}
