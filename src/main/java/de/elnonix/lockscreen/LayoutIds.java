package de.elnonix.lockscreen;

/**
 * Layouts of the lockscreen views, each R.layout of the snake_case name.
 */
public final class LayoutIds {
    public static final int dotViewLayout = R.layout.dot_view_layout;

    public static final int keyboardLayout = R.layout.keyboard_layout;

}
