/*
 * Serves OrdersActivity's tabs from a fixed page list: count, titles and fragments all read the
 * same list by position. getItem returns the page's pre-built fragment instead of creating one.
 * FragmentPagerAdapter only calls getItem when the fragment manager has no fragment for that
 * position yet.
 */
package de.elnonix.android.base.orders;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Adapter for handling tabs of [OrdersActivity].
 *
 * @property pages [List] of [OrdersPage]
 */
public final class OrdersPagerAdapter extends FragmentPagerAdapter {

    private final List<OrdersActivity.OrdersPage> pages;


    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((OrdersActivity.OrdersPage) this.pages.get(position)).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        return ((OrdersActivity.OrdersPage) this.pages.get(position)).getFragment();
    }

    public OrdersPagerAdapter(FragmentManager fragmentManager, List<OrdersActivity.OrdersPage> pages) {
        super(fragmentManager, 1);
        this.pages = pages;

    }
}
