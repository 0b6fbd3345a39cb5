/*
 * Holds the lockscreen's view ids as static fields, each copied from the generated R.id class when
 * this class is initialised.
 */
package de.elnonix.lockscreen;

/**
 * View ids of the lockscreen, each R.id of the same name.
 */
public final class ViewIds {
    public static final int backspaceButton = R.id.backspaceButton;

    public static final int button0 = R.id.button0;

    public static final int button1 = R.id.button1;

    public static final int button2 = R.id.button2;

    public static final int button3 = R.id.button3;

    public static final int button4 = R.id.button4;

    public static final int button5 = R.id.button5;

    public static final int button6 = R.id.button6;

    public static final int button7 = R.id.button7;

    public static final int button8 = R.id.button8;

    public static final int button9 = R.id.button9;

    public static final int container = R.id.container;

    public static final int dotContainer = R.id.dotContainer;

    /**
     * The field name differs from its resource: it reads dots_view, so renaming that id means
     * editing this line.
     */
    public static final int dotView = R.id.dots_view;

    /**
     * The field name differs from its resource: it reads keyboard_view.
     */
    public static final int keyboard = R.id.keyboard_view;

}
