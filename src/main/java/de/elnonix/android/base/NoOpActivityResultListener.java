/*
 * A stateless ActivityResultListener whose handleActivityEvent ignores both its activity and flags
 * arguments.
 */
package de.elnonix.android.base;

import android.app.Activity;

public final class NoOpActivityResultListener implements ActivityResultListener {

    @Override
    public void handleActivityEvent(Activity activity, int flags) {
        // Intentionally does nothing.
    }
}
