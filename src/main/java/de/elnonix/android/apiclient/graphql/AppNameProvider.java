/*
 * Builds a display name for the app from its manifest label and removes any bracketed tag from it.
 */
package de.elnonix.android.apiclient.graphql;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class AppNameProvider {
    private final Context context;

    public AppNameProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Uses the label string resource when labelRes is nonzero, otherwise the raw label text. The
     * greedy pattern then removes everything from the first "[" through the last "] ", so "[DEV]
     * Shop" becomes "Shop" and "[A] x [B] y" becomes "y".
     */
    public final String getAppName() {
        ApplicationInfo appInfo = this.context.getApplicationInfo();
        int stringId = appInfo.labelRes;
        String appName;
        if (stringId == 0) {
            appName = appInfo.nonLocalizedLabel.toString();
        } else {
            appName = this.context.getString(stringId);
            Intrinsics.checkNotNullExpressionValue(appName, "context.getString(stringId)");
        }
        // Strips a leading "[...] " tag from the label
        return (new Regex("\\[.*] ")).replace(appName, "");
    }
}
