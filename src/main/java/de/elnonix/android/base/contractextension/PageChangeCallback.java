package de.elnonix.android.base.contractextension;

import androidx.viewpager.widget.ViewPager;

import f.b0.c.l;

/**
 * Hands each position it receives straight to the listener, with no filtering.
 */
public final class PageChangeCallback extends ViewPager.n {

    final l<Integer, f.v> listener;

    @Override
    public void c(int position) {
        this.listener.invoke(position);
    }

    PageChangeCallback(l<? super Integer, f.v> listener) {
        super();
        this.listener = (l<Integer, f.v>) listener;
    }
}
