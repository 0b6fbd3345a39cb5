package de.elnonix.android.base.view;

import android.view.View;

/**
 * Interface that define a menu click listener
 */
public interface OnMenuClickListener {

    /**
     * Define a method to override to handle the menu view click
     *
     * @param view the clicked view
     */
    void onMenuClicked(View view);
}
