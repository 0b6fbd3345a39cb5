/*
 * Re-exports the attribute sets of four styleables (CheckTextView, CircleDrawingView,
 * CustomToolbar and DecoratedTextView) and the index of each of their attributes. An int[] field
 * is the attribute set to pass to obtainStyledAttributes. Each int field after it is a position in
 * the TypedArray that call returns, so an index only has meaning with the array of the same
 * prefix.
 */
package de.elnonix.android.base;

/**
 * Styleable attribute arrays and indexes, each R.styleable of the same name.
 */
public final class StyleableRes {
    /**
     * The four CheckTextView_ indexes below select attributes in a TypedArray obtained with this
     * array, and with no other array here.
     */
    public static final int[] CheckTextView = R.styleable.CheckTextView;

    public static final int CheckTextView_isBottom = R.styleable.CheckTextView_isBottom;

    public static final int CheckTextView_isPaddingTopBottom = R.styleable.CheckTextView_isPaddingTopBottom;

    public static final int CheckTextView_isTop = R.styleable.CheckTextView_isTop;

    public static final int CheckTextView_label = R.styleable.CheckTextView_label;

    /**
     * The six CircleDrawingView_ indexes below belong to this array. Used with another styleable's
     * TypedArray, an index reads an unrelated position.
     */
    public static final int[] CircleDrawingView = R.styleable.CircleDrawingView;

    public static final int CircleDrawingView_angle = R.styleable.CircleDrawingView_angle;

    public static final int CircleDrawingView_ringBackgroundColor = R.styleable.CircleDrawingView_ringBackgroundColor;

    public static final int CircleDrawingView_ringBackgroundWidth = R.styleable.CircleDrawingView_ringBackgroundWidth;

    public static final int CircleDrawingView_ringColor = R.styleable.CircleDrawingView_ringColor;

    public static final int CircleDrawingView_ringWidth = R.styleable.CircleDrawingView_ringWidth;

    public static final int CircleDrawingView_shadowColor = R.styleable.CircleDrawingView_shadowColor;

    /**
     * The attribute set for the six CustomToolbar_ indexes that follow.
     */
    public static final int[] CustomToolbar = R.styleable.CustomToolbar;

    public static final int CustomToolbar_rightLabel = R.styleable.CustomToolbar_rightLabel;

    public static final int CustomToolbar_showBackButton = R.styleable.CustomToolbar_showBackButton;

    public static final int CustomToolbar_showInboxButton = R.styleable.CustomToolbar_showInboxButton;

    public static final int CustomToolbar_showShareButton = R.styleable.CustomToolbar_showShareButton;

    public static final int CustomToolbar_showSortButton = R.styleable.CustomToolbar_showSortButton;

    public static final int CustomToolbar_title = R.styleable.CustomToolbar_title;

    /**
     * The attribute set for the two DecoratedTextView_ indexes, the last ones here.
     */
    public static final int[] DecoratedTextView = R.styleable.DecoratedTextView;

    public static final int DecoratedTextView_drawableLeft = R.styleable.DecoratedTextView_drawableLeft;

    public static final int DecoratedTextView_drawableRight = R.styleable.DecoratedTextView_drawableRight;

}
