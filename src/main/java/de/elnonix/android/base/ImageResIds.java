package de.elnonix.android.base;

/**
 * Compile-time constants; callers inline them, so a change needs callers rebuilt.
 */
public final class ImageResIds {
    public static final int resLarge = 2131165585;

    public static final int resMedium = 2131165352;

    public static final int resSmall = 2131165266;

    public static final int resXLarge = 2131165617;

    // Names used by the code, each the id of R.dimen of the same name.
    public static final int mapPadding = R.dimen.mapPadding;
}
