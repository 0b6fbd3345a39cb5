/*
 * Builds a labelled row as a compound view. It reads the label, isTop, isBottom and
 * isPaddingTopBottom attributes and inflates its layout into itself. It writes the label into the
 * title view and can widen the container's padding. It then paints a filled background whose
 * rounded corners depend on the top and bottom flags. The styled attributes are recycled in a
 * finally block whether or not these steps succeed.
 */
package de.elnonix.android.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.ImageResIds;
import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.StyleableRes;
import de.elnonix.android.base.ViewResIds;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CheckTextView extends LinearLayout {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public CheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableRes.CheckTextView);
        try {
            String label = attributes.getString(StyleableRes.CheckTextView_label);
            // An absent label attribute yields null, so it is replaced by an empty string before
            // it reaches setText.
            if (label == null) {
                label = "";
            }
            final boolean isTop = attributes.getBoolean(StyleableRes.CheckTextView_isTop, false);
            final boolean isBottom = attributes.getBoolean(StyleableRes.CheckTextView_isBottom, false);
            final boolean isPaddingTopBottom = attributes.getBoolean(StyleableRes.CheckTextView_isPaddingTopBottom, false);


            // Because this view is passed as root, the layout is attached to it and the returned
            // view is that root, so later calls on layout act on this view itself.
            View layout = inflate(context, LayoutRes.view_check_text, this);


            TextView title = layout.findViewById(ViewResIds.check_text_title);
            if (title != null) {
                title.setText(label);
            }


            if (isPaddingTopBottom){
                // Dimension resources are converted to pixels and truncated to int: a vertical
                // medium size, and a smaller size for left and right.
                int paddingVertical = (int) getResources().getDimension(ImageResIds.resMedium);
                int paddingLeftRight = (int) getResources().getDimension(ImageResIds.resSmall);
                LinearLayout layoutSelf = layout.findViewById(ViewResIds.check_text_container);
                if (layoutSelf != null) {
                    layoutSelf.setPadding(paddingLeftRight, paddingVertical, paddingLeftRight, paddingVertical);
                }
            }


            // The container is looked up again here because the padding branch's variable is out
            // of scope, and the background step must run whether or not padding was applied.
            LinearLayout layoutSelf = layout.findViewById(ViewResIds.check_text_container);
            if (layoutSelf != null) {
                float[] radius = null;
                // RoundRectShape takes eight values, x and y radius pairs for the top-left,
                // top-right, bottom-right and bottom-left corners in order. Top alone rounds only
                // the first two corners by 15 px and bottom alone only the last two. Both round
                // all four, and neither gives a square rectangle.
                if (isTop && !isBottom) radius = new float[] {
                        15, 15,
                        15, 15,
                        0, 0,
                        0, 0
                };
                else if (!isTop && isBottom) radius = new float[] {
                        0, 0,
                        0, 0,
                        15, 15,
                        15, 15
                };
                else if (isTop && isBottom) radius = new float[] {
                        15, 15,
                        15, 15,
                        15, 15,
                        15, 15
                };
                else radius = new float[] {
                        0, 0,
                        0, 0,
                        0, 0,
                        0, 0
                };
                // With no inset rectangle the shape is drawn solid and the inner radii have no
                // effect.
                RoundRectShape rectShape = new RoundRectShape(radius, null, radius);
                ShapeDrawable shapeDrawable = new ShapeDrawable(rectShape);
                shapeDrawable.getPaint().setColor(
                        ContextCompat.getColor(context, ColorRes.check_text_background)
                );
                // The background goes on the inflated root, not on the container, but only when
                // the container was found.
                layout.setBackground(shapeDrawable);
            }



        } finally {
            attributes.recycle();
        }
    }
}
