package de.elnonix.android.base;

/**
 * Drawable ids, each R.drawable of the same name (snake_case, as file names must be).
 */
public final class DrawableRes {
    public static final int divider = R.drawable.divider;

    public static final int ic_bullet = R.drawable.ic_bullet;

    public static final int ic_inbox = R.drawable.ic_inbox;

    public static final int ic_phone = R.drawable.ic_phone;

    public static final int listIcon = R.drawable.list_icon;

    public static final int mapIcon = R.drawable.map_icon;

}
