package de.elnonix.android.base.util;

import android.content.Context;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

public final class DensityKt {
    /**
     * Scales by densityDpi over 160: with densityDpi 320, 10 dp gives 20 px, rounded to the nearest integer.
     */
    public static final int dpToPx(Context context, float dp) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return Math.round(dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }
}
