/*
 * Draws a row of round PIN indicator dots in a container from an inflated layout and shows how
 * many of them are filled. The constructor reads two colours from XML attributes, builds one plain
 * circle drawable and one stroked circle drawable, then calls updateDots to create dotCount image
 * views that all start with the plain circle. setNumDots rebuilds the whole row, while
 * setNumDotsFilled only swaps drawables on the existing views, so a fill count applies to the row
 * built by the latest setNumDots.
 */
package de.elnonix.lockscreen.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import de.elnonix.lockscreen.ColorIds;
import de.elnonix.lockscreen.LayoutIds;
import de.elnonix.lockscreen.ViewIds;
import de.elnonix.lockscreen.ViewModelHolder;

import java.util.ArrayList;
import java.util.List;

public final class DotView extends LinearLayout {
    /**
     * One image view per dot in left-to-right order, so index i is the i-th child added to the
     * container.
     */
    private final List<ImageView> dotViews = new ArrayList<>();
    /**
     * Starts at 4 dots until setNumDots changes it.
     */
    private int dotCount = 4;
    private final int dotMargin;
    private final int dotSize;
    private final float dotPadding;
    private Integer dotColor;
    private Integer filledDotColor;
    private final Drawable dotDrawable;
    private final Drawable filledDotDrawable;

    /*
     * Primary constructor also called when inflating the layout
     */
    public DotView (Context context, AttributeSet attrs) {
        super(context, attrs);
        // The margin is 10 dp converted to pixels for the current screen density, e.g. 30 px at
        // density 3.0; size and padding below are raw pixels.
        dotMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, context.getResources().getDisplayMetrics());
        dotSize = 50;
        dotPadding = 20F;

        // recycle in the finally block frees the TypedArray even if reading a colour throws.
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, ViewModelHolder.dotViewAttrs, 0, 0);
        try {
            dotColor = styledAttributes.getColor(ViewModelHolder.dotViewDotColor,
                    ContextCompat.getColor(context, ColorIds.defaultDotColor));
            filledDotColor = styledAttributes.getColor(ViewModelHolder.dotViewFilledDotColor,
                    ContextCompat.getColor(context, ColorIds.defaultFilledDotColor));
        } finally {
            styledAttributes.recycle();
        }

        // Must run before updateDots, which looks up the dot container inside this inflated
        // layout.
        inflate(context, LayoutIds.dotViewLayout, this);

        ShapeDrawable circleShape = new ShapeDrawable(new OvalShape());
        circleShape.setIntrinsicWidth(dotSize);
        circleShape.setIntrinsicHeight(dotSize);
        Paint circlePaint = circleShape.getPaint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(dotColor != null ? dotColor : ContextCompat.getColor(context, ColorIds.defaultDotColor));
        dotDrawable = circleShape;

        ShapeDrawable strokedCircleShape = new ShapeDrawable(new OvalShape());
        // Filled dots paint both the interior and a stroke dotPadding pixels wide along the oval
        // outline, unlike plain dots which only fill.
        strokedCircleShape.getPaint().setStrokeWidth(dotPadding);
        strokedCircleShape.setIntrinsicWidth(dotSize);
        strokedCircleShape.setIntrinsicHeight(dotSize);
        Paint strokedCirclePaint = strokedCircleShape.getPaint();
        strokedCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokedCirclePaint.setColor(filledDotColor != null
                ? filledDotColor
                : ContextCompat.getColor(context, ColorIds.defaultFilledDotColor));
        filledDotDrawable = strokedCircleShape;

        updateDots();
    }

    /**
     * Only the first dot gets a left margin, so the row has dotMargin at both ends and between
     * neighbours: 4 dots with a 30 px margin give 5 gaps of 30 px.
     */
    private LinearLayout.LayoutParams createLayoutParams(boolean isFirst) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
        if (isFirst) {
            layoutParams.setMargins(dotMargin, 0, dotMargin, 0);
        } else {
            layoutParams.setMargins(0, 0, dotMargin, 0);
        }
        return layoutParams;
    }

    private void updateDots() {
        // Clearing the list and the children first makes repeated calls replace the row instead of
        // appending to it.
        dotViews.clear();
        LinearLayout linearLayout = this.findViewById(ViewIds.dotContainer);
        linearLayout.removeAllViews();
        for (int i = 0; i < dotCount; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(createLayoutParams(i == 0));
            // Each side gets half of dotPadding, 10 px with the default 20, which shrinks the area
            // the 50 px drawable is drawn into.
            imageView.setPadding((int) (dotPadding / 2), (int) (dotPadding / 2), (int) (dotPadding / 2), (int) (dotPadding / 2));
            // New dots always start unfilled, so a fill count has to be set again after the row is
            // rebuilt.
            imageView.setImageDrawable(dotDrawable);
            linearLayout.addView(imageView);
            dotViews.add(imageView);
        }
    }

    public final int getNumDots() {
        return dotCount;
    }

    public final void setNumDots(int numDots) {
        dotCount = numDots;
        updateDots();
    }

    /**
     * Dots whose index is below numDotsFilled get the filled drawable and the rest the plain one;
     * a count of 0 or less shows all plain and a count above dotCount fills all. Both drawables
     * are single instances shared by every dot.
     */
    public final void setNumDotsFilled(int numDotsFilled) {
        for (int i = 0; i < dotCount; i++) {
            dotViews.get(i).setImageDrawable(i < numDotsFilled ? filledDotDrawable : dotDrawable);
        }
    }
}
