/*
 * Text view that reads optional left and right drawables from XML attributes and places them
 * beside the text at their intrinsic sizes.
 */
package de.elnonix.android.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import de.elnonix.android.base.StyleableRes;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DecoratedTextView extends AppCompatTextView {
    public Map<Integer, View> viewCache;

    /**
     * Checking hasValue first makes an absent attribute yield null, which leaves that side without
     * a drawable.
     */
    private final Drawable getOptionalDrawable(final TypedArray typedArray, final int index) {
        Drawable drawable;
        if (typedArray.hasValue(index)) {
            drawable = typedArray.getDrawable(index);
        } else {
            drawable = null;
        }
        return drawable;
    }

    private final void initAttributes(final AttributeSet set, final int defStyle) {
        final TypedArray obtainStyledAttributes = this.getContext().obtainStyledAttributes(set, StyleableRes
                .DecoratedTextView, defStyle, 0);
        // Top and bottom are passed as null, so any top or bottom compound drawable applied
        // earlier by the superclass constructor is cleared.
        this.setCompoundDrawablesWithIntrinsicBounds(this.getOptionalDrawable(obtainStyledAttributes,
                StyleableRes.DecoratedTextView_drawableLeft), null, this.getOptionalDrawable(obtainStyledAttributes, StyleableRes.DecoratedTextView_drawableRight),
                null);
        obtainStyledAttributes.recycle();
    }

    public DecoratedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewCache = new LinkedHashMap<>();
        initAttributes(attrs, 0);
    }
}
