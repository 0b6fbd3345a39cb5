package de.elnonix.android.base.updatehandling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.elnonix.android.base.util.AppPreferences;

public final class AppUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(context != null) {
            AppPreferences appPreferences = new AppPreferences(context);
            // A stored false is left as it is. Only a null value, which the comment below reads as
            // never set, becomes true.
            Boolean forceLogout = appPreferences.getForceLogout();
            // Only set the force logout flag if it has never been set before.
            if (forceLogout == null) {
                appPreferences.setForceLogout(true);
            }
        }
    }
}
