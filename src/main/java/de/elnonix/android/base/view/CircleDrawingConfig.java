package de.elnonix.android.base.view;

/**
 * The look of a CircleDrawingView as read from its attributes: ring and track colours and widths
 * (pixels), the shadow colour and the progress angle in degrees. Immutable; withAngle gives a copy.
 */
public final class CircleDrawingConfig {
    private final int ringBackgroundColor;
    private final int ringBackgroundWidth;
    private final int ringColor;
    private final int ringWidth;
    private final int angle;
    private final int shadowColor;

    public CircleDrawingConfig(int ringBackgroundColor, int ringBackgroundWidth, int ringColor,
            int ringWidth, int angle, int shadowColor) {
        this.ringBackgroundColor = ringBackgroundColor;
        this.ringBackgroundWidth = ringBackgroundWidth;
        this.ringColor = ringColor;
        this.ringWidth = ringWidth;
        this.angle = angle;
        this.shadowColor = shadowColor;
    }

    public int getRingBackgroundColor() {
        return ringBackgroundColor;
    }

    public int getRingBackgroundWidth() {
        return ringBackgroundWidth;
    }

    public int getRingColor() {
        return ringColor;
    }

    public int getRingWidth() {
        return ringWidth;
    }

    public int getAngle() {
        return angle;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public CircleDrawingConfig withAngle(int angle) {
        return new CircleDrawingConfig(ringBackgroundColor, ringBackgroundWidth, ringColor, ringWidth,
                angle, shadowColor);
    }
}
