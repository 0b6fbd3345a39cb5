package de.elnonix.android.base;

/**
 * View ids, each R.id of the same name.
 */
public final class ViewIds {
    public static final int orders_pager = R.id.orders_pager;

}
