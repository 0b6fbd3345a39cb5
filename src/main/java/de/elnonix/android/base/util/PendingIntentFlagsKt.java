/*
 * Adds FLAG_IMMUTABLE to PendingIntent flags on Android 12 (API level S) and later; on older
 * versions the flags come back unchanged. The companion argument is only a null-checked receiver
 * and does not affect the result.
 */
package de.elnonix.android.base.util;

import android.app.PendingIntent;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class PendingIntentFlagsKt {
    public static final int withImmutableFlag(CompanionHolder.Companion companion, int flags) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }
}
