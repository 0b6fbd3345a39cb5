/*
 * Holds one shared, privately constructed Companion instance in a static constant.
 */
package de.elnonix.android.base.util;

public final class CompanionHolder {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }
}
