/*
 * Reads the app's own versionName from the package manager, and returns an empty string when the
 * package lookup fails.
 */
package de.elnonix.android.apiclient.graphql;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

public final class AppVersionProvider {
    private final Context context;

    public AppVersionProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final String getVersionName() {
        String version;
        try {
            // Flags 0 ask for the basic PackageInfo, which already holds versionName.
            // NameNotFoundException is the only exception caught here, and it maps to "".
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            version = packageInfo.versionName;
            Intrinsics.checkNotNullExpressionValue(version, "{\n        context.packag…ame, 0).versionName\n    }");
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
            return version;
        }
    }
}
