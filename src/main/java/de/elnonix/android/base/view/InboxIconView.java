/*
 * Custom view that draws an inbox icon centered in its bounds. When the message count is positive,
 * a filled circular badge is drawn near the icon's upper right. The count is printed inside the
 * badge only for values below 10. setNumMessages stores the count and requests a redraw, and
 * onDraw renders both parts from the current count.
 */
package de.elnonix.android.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;

import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.DrawableRes;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InboxIconView extends View {

    /**
     * A count of zero or less draws no badge.
     */
    private int numMessages;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public InboxIconView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The icon is loaded and converted to a bitmap on every draw. It is centered on the view at
     * its intrinsic size.
     */
    private final void drawIcon(final Canvas canvas) {
        final Drawable drawable = ContextCompat.getDrawable(this.getContext(), DrawableRes.ic_inbox);
        if (drawable != null) {
            final float centerX = getWidth() / 2.0f;
            final float centerY = getHeight() / 2.0f;
            final int intrinsicWidth = drawable.getIntrinsicWidth();
            final int intrinsicHeight = drawable.getIntrinsicHeight();
            final Bitmap bitmap = DrawableKt.toBitmap(drawable, intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            final float iconWidth = (float) intrinsicWidth;
            final float iconHeight = (float) intrinsicHeight;
            // The left and top edges are the view center minus half the icon size; for example, a
            // 200x100 view with a 48x48 icon is drawn at 76,26.
            canvas.drawBitmap(bitmap, centerX - iconWidth / 2.0f, centerY - iconHeight / 2.0f, null);
            if (this.numMessages > 0) {
                // Badge in the upper right corner of the icon
                final Paint paint = new Paint(1);
                paint.setColor(ContextCompat.getColor(this.getContext(), ColorRes.inbox_badge));
                paint.setStyle(Paint.Style.FILL);
                final int badgeRadius = 20;
                // Integer division gives 20 / 4 = 5, which shifts the badge inward from the icon's
                // corner.
                final float badgeOffset = (float) (badgeRadius / 4);
                // For a 48x48 icon, x is center plus (48 - 8) / 2 - 5 = center + 15, and y is
                // center minus (48 - 16) / 2 + 5 = center - 11.
                final float badgeX = centerX + (iconWidth - iconWidth / 6.0f) / 2.0f - badgeOffset;
                final float badgeY = centerY - (iconHeight - iconHeight / 3.0f) / 2.0f + badgeOffset;
                canvas.drawCircle(badgeX, badgeY, (float) badgeRadius, paint);
                // Counts of 10 or more get a badge with no number in it.
                if (this.numMessages < 10) {
                    final Paint textPaint = new Paint(1);
                    textPaint.setColor(ContextCompat.getColor(this.getContext(), ColorRes.inbox_badge_text));
                    textPaint.setStyle(Paint.Style.FILL);
                    // The text size is 20 * 1.5 = 30 px, which is taller than the badge radius.
                    textPaint.setTextSize(badgeRadius * 1.5f);
                    final Rect rect = new Rect();
                    // Bounds are measured for the first character only, which matches the whole
                    // text since it is a single digit here.
                    textPaint.getTextBounds(String.valueOf(this.numMessages), 0, 1, rect);
                    // The text is centered horizontally by its measured width. Its baseline is
                    // half the glyph height below the badge center, raised by 1 px.
                    canvas.drawText(String.valueOf(this.numMessages), badgeX - textPaint
                            .measureText(String.valueOf(this.numMessages)) / 2.0f, badgeY +
                            rect.height() / 2.0f - 1.0f, textPaint);
                }
            }
        }
    }

    public final int getNumMessages() {
        return numMessages;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        drawIcon(canvas);
    }

    public final void setNumMessages(final int numMessages) {
        this.numMessages = numMessages;
        // invalidate schedules onDraw so the badge reflects the new count.
        this.invalidate();
    }
}
