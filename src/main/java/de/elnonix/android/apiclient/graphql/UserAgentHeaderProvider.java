/*
 * Assembles a User-Agent value from the app name and version, the device maker and model, the
 * Android release and the screen density. It returns the value as a one-entry map, which
 * UserAgentInterceptor copies onto each request.
 */
package de.elnonix.android.apiclient.graphql;

import android.os.Build;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class UserAgentHeaderProvider {
    private final AppNameProvider appNameProvider;
    private final AppVersionProvider appVersionProvider;
    private final DensityProvider screenDensityProvider;

    public UserAgentHeaderProvider(AppNameProvider appNameProvider, AppVersionProvider appVersionProvider, DensityProvider screenDensityProvider) {
        Intrinsics.checkNotNullParameter(appNameProvider, "appNameProvider");
        Intrinsics.checkNotNullParameter(appVersionProvider, "appVersionProvider");
        Intrinsics.checkNotNullParameter(screenDensityProvider, "screenDensityProvider");
        this.appNameProvider = appNameProvider;
        this.appVersionProvider = appVersionProvider;
        this.screenDensityProvider = screenDensityProvider;
    }

    public final Map<String, String> buildHeaders() {

        String appName = appNameProvider.getAppName();
        String appVersion = appVersionProvider.getVersionName();
        String deviceBrand = Build.MANUFACTURER;
        String deviceName = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        String scale = screenDensityProvider.getDensity();

        // For example, name "MyApp", version "2.1", maker "Maker", model "X1", release "13" and
        // density "2.0" give "MyApp/2.1 (Maker X1; Android 13; Scale: 2.0)". Any null part appears
        // as the text null, because string concatenation is used.
        String userAgentValue = appName + "/" + appVersion + " (" + deviceBrand + " " + deviceName + "; Android " + osVersion + "; Scale: " + scale + ")";

        Pair<String, String> userAgentHeader = TuplesKt.to("User-Agent", userAgentValue);

        return MapsKt.mapOf(userAgentHeader);
    }
}
