package de.elnonix.android.apiclient.graphql;

import android.content.Context;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Names the screen-density bucket of the device ("mdpi", "xhdpi", ...), for the "Scale:" part of
 * the User-Agent that UserAgentHeaderProvider builds.
 */
public final class DensityProvider {
    private final Context context;

    public DensityProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final String getDensity() {
        // Each bucket covers the densities up to its own, as Android picks resources.
        int densityDpi = this.context.getResources().getDisplayMetrics().densityDpi;
        if (densityDpi <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }
}
