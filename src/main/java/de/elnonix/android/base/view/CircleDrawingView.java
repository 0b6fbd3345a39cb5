/*
 * Draws a circular progress indicator from three arcs inside the canvas clip bounds. First comes a
 * full track ring, then a progress arc starting at the top whose sweep comes from the configured
 * angle, then a full shadow circle. Colors, widths and the starting angle are read once from XML
 * by the companion into a config object. The paints take their values from that config in the
 * constructor. setAngle later swaps in a config with a new angle and triggers a redraw. The
 * rectangles are allocated once and refilled on every draw.
 */
package de.elnonix.android.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import de.elnonix.android.base.StyleableRes;
import de.elnonix.android.base.util.DensityKt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A progress visual represented using a cropped circle around the view.
 */
public final class CircleDrawingView extends View {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Attribute defaults are a color of 0 (transparent), a track width of 16 px, a ring width
         * of 32 px, an angle of 0 and a shadow color of 0.
         */
        private CircleDrawingConfig createConfig(Context context, AttributeSet attributeSet) {
            final TypedArray attributes = context.obtainStyledAttributes(attributeSet, StyleableRes.CircleDrawingView);
            try {
                return new CircleDrawingConfig(
                        attributes.getColor(StyleableRes.CircleDrawingView_ringBackgroundColor, 0),
                        attributes.getDimensionPixelSize(StyleableRes.CircleDrawingView_ringBackgroundWidth, 16),
                        attributes.getColor(StyleableRes.CircleDrawingView_ringColor, 0),
                        attributes.getDimensionPixelSize(StyleableRes.CircleDrawingView_ringWidth, 32),
                        attributes.getInt(StyleableRes.CircleDrawingView_angle, 0),
                        attributes.getColor(StyleableRes.CircleDrawingView_shadowColor, 0));
            } finally {
                attributes.recycle();
            }
        }

        /**
         * Shrinks each edge inward by inset; for example, bounds of 0,0,200,200 with an inset of
         * 50 become 50,50,150,150.
         */
        private void applyInset(final RectF into, final RectF drawingBounds, final int inset) {
            into.left = drawingBounds.left + inset;
            into.top = drawingBounds.top + inset;
            into.right = drawingBounds.right - inset;
            into.bottom = drawingBounds.bottom - inset;
        }
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final Paint trackPaint;
    private final Paint progressPaint;
    private final Paint shadowPaint;

    // pre-allocated heap managed objects
    private final RectF clipBounds;
    private final RectF progressRect;
    private final RectF shadowRect;
    /**
     * Both insets are 25 dp converted to pixels, so the progress and shadow arcs share the same
     * rectangle.
     */
    private final int progressInset;
    private final int shadowInset;

    private CircleDrawingConfig config;

    public CircleDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The config must be read before the paints are set up, because they copy its widths and
        // colors.
        config = Companion.createConfig(context, attrs);

        trackPaint = new Paint();
        progressPaint = new Paint();
        shadowPaint = new Paint();
        clipBounds = new RectF();
        progressRect = new RectF();
        shadowRect = new RectF();

        progressInset = DensityKt.dpToPx(context, 25.0F);
        shadowInset = DensityKt.dpToPx(context, 25.0F);

        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Widths and colors are copied into the paints only here; setAngle changes only the angle
        // that onDraw reads.
        progressPaint.setStrokeWidth(config.getRingWidth());
        progressPaint.setColor(config.getRingColor());
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(config.getRingBackgroundWidth());
        trackPaint.setColor(config.getRingBackgroundColor());

        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(config.getShadowColor());
        // The shadow paint gets a blurred dark gray shadow, and the view uses a software layer
        // with that paint so the shadow layer is drawn.
        shadowPaint.setShadowLayer(5, -0.5F, 2.5F, Color.DKGRAY);
        setLayerType(LAYER_TYPE_SOFTWARE, shadowPaint);

    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The canvas clip bounds serve as the drawing area, so the arcs scale to whatever region
        // is being drawn.
        clipBounds.set(canvas.getClipBounds());

        Companion.applyInset(progressRect, clipBounds, progressInset);
        Companion.applyInset(shadowRect, clipBounds, shadowInset);

        // Background
        canvas.drawArc(progressRect, 270F, 360F, false, trackPaint);

        // Progress
        if (config.getAngle() >= 0) {
            // The sweep is angle minus 360, so it runs counterclockwise from the top. An angle of
            // 0 gives -360 (a full ring), 270 gives -90 (a quarter), and 360 gives 0 (nothing).
            // Negative angles skip the progress arc entirely.
            canvas.drawArc(progressRect, 270F, config.getAngle() - 360F, false,
                    progressPaint);
        }

        // Shadow
        canvas.drawArc(shadowRect, 270F, 360F, false, shadowPaint);
    }

    @Keep
    public final void setAngle(final int angle) {
        // @Keep stops code shrinking from removing or renaming this setter; the config is replaced
        // by a copy carrying the new angle, and invalidate schedules onDraw.
        this.config = config.withAngle(angle);
        invalidate();
    }
}
