package de.elnonix.lockscreen;

/**
 * Styleable of DotView: the attribute array and the indexes of its two colours.
 */
public final class ViewModelHolder {
    public static final int[] dotViewAttrs = R.styleable.DotView;

    public static final int dotViewDotColor = R.styleable.DotView_dotColor;

    public static final int dotViewFilledDotColor = R.styleable.DotView_filledDotColor;

}
