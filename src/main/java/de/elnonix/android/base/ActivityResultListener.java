/*
 * Callback contract that receives an Activity together with an int flags value.
 */
package de.elnonix.android.base;

import android.app.Activity;

public interface ActivityResultListener {
    void handleActivityEvent(Activity activity, int flags);
}
