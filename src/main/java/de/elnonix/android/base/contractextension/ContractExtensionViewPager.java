/*
 * Shows a fixed list of fragments in a ViewPager that ignores all touch input, so pages change
 * only through setCurrentItem. setFragments wraps the list in an adapter. setPageChangeListener
 * turns a plain function into a PageChangeCallback and calls it once with the current page.
 */
package de.elnonix.android.base.contractextension;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;

/**
 * {@link ViewPager} with swiping disabled.
 */
public final class ContractExtensionViewPager extends ViewPager {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final void setFragments(List<? extends Fragment> fragments, FragmentManager fm) {
        Intrinsics.checkNotNullParameter(fragments, "fragments");
        Intrinsics.checkNotNullParameter(fm, "fm");
        FragmentListAdapter adapter = new FragmentListAdapter(fragments, fm);
        this.setAdapter(adapter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false never claims a gesture from child views, so taps inside a page still
        // reach its controls.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Ignoring touches on the pager itself is what disables swiping.
        return false;
    }

    public final void setPageChangeListener(Function1<? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        PageChangeCallback callback = new PageChangeCallback(listener);
        this.addOnPageChangeListener(callback);
        // Immediate call, so the caller reacts to the starting page without waiting for a page
        // change.
        listener.invoke(this.getCurrentItem());
    }

    public ContractExtensionViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // A null attributeSet is rejected.
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
    }

    private final class FragmentListAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns, by position, the same fragment instances that were passed to setFragments.
            return this.fragments.get(position);
        }

        public FragmentListAdapter(List<? extends Fragment> fragments, FragmentManager fm) {
            super(fm);
            Intrinsics.checkNotNullParameter(fragments, "fragments");
            Intrinsics.checkNotNullParameter(fm, "fm");
            this.fragments = (List<Fragment>) fragments;
        }
    }
}
