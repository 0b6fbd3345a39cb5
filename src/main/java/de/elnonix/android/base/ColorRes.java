/*
 * Gathers colour resource ids under plain constant names so code can refer to them through one
 * class; each value is read from the R.color field with the same name, none renamed.
 */
package de.elnonix.android.base;

/**
 * Colour ids, each R.color of the same name.
 */
public final class ColorRes {
    public static final int accent = R.color.accent;

    public static final int background = R.color.background;

    /**
     * background, backgroundColor, cardBackground, cardBackgroundColor and card_background each
     * read a different R.color field, so they are distinct ids even where the names look alike;
     * removing one of those colour resources breaks its line here.
     */
    public static final int backgroundColor = R.color.backgroundColor;

    public static final int balance_background = R.color.balance_background;

    public static final int cardBackground = R.color.cardBackground;

    public static final int cardBackgroundColor = R.color.cardBackgroundColor;

    public static final int card_background = R.color.card_background;

    public static final int card_background_inactive = R.color.card_background_inactive;

    public static final int check_text_background = R.color.check_text_background;

    public static final int colorDefault = R.color.colorDefault;

    public static final int container_background = R.color.container_background;

    public static final int details_background = R.color.details_background;

    public static final int edge_light_grey = R.color.edge_light_grey;

    public static final int formBackground = R.color.formBackground;

    public static final int highlightBackground = R.color.highlightBackground;

    /**
     * highlightBackground, highlightBackgroundColor and highlight_background likewise are three
     * separate ids, one per colour resource.
     */
    public static final int highlightBackgroundColor = R.color.highlightBackgroundColor;

    public static final int highlight_background = R.color.highlight_background;

    public static final int hintColor = R.color.hintColor;

    public static final int hintHighlightColor = R.color.hintHighlightColor;

    /**
     * inbox_badge and inbox_badge_text are separate entries, each tied to its own colour resource.
     */
    public static final int inbox_badge = R.color.inbox_badge;

    public static final int inbox_badge_text = R.color.inbox_badge_text;

    public static final int item_background = R.color.item_background;

    public static final int labelBackground = R.color.labelBackground;

    public static final int label_background = R.color.label_background;

    public static final int light_grey = R.color.light_grey;

    public static final int searchBackground = R.color.searchBackground;

    public static final int toolbar_label_disabled = R.color.toolbar_label_disabled;

    public static final int toolbar_label_enabled = R.color.toolbar_label_enabled;

}
