/*
 * Single-method callback that receives the view on which an action happened.
 */
package de.elnonix.android.base.callbacks;

import android.view.View;

public interface ViewActionListener {

    void onViewAction(View view);
}
