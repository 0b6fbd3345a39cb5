/*
 * Adapts a one-argument function into a ViewPager page listener: only page selection is forwarded,
 * with the new page index, while scroll and state callbacks keep the empty defaults of
 * SimpleOnPageChangeListener.
 */
package de.elnonix.android.base.contractextension;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PageChangeCallback extends ViewPager.SimpleOnPageChangeListener {

    final Function1<Integer, Unit> listener;

    @Override
    public void onPageSelected(int position) {
        this.listener.invoke(position);
    }

    PageChangeCallback(Function1<? super Integer, Unit> listener) {
        super();
        this.listener = (Function1<Integer, Unit>) listener;
    }
}
