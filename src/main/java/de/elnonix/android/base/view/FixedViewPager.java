/*
 * ViewPager that ignores all touch input and turns every programmatic page change into an instant
 * jump.
 */
package de.elnonix.android.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A ViewPager implementation which can't be switched with user interactions.
 * Programmatic selection change is still possible, always without smooth scrolling.
 */
public final class FixedViewPager extends ViewPager {
    public Map<Integer, View> viewCache;

    public FixedViewPager(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The smoothScroll argument is ignored, so the page always switches without animation.
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The pager never intercepts touches, so they reach the child pages.
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // The pager never consumes a touch, so swipes never change the page.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form is overridden as well, because the base version can choose a
        // smooth scroll on its own.
        super.setCurrentItem(item, false);
    }
}
