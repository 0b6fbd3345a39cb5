/*
 * Date helpers: a check against the current clock and two formatters that use the German locale.
 */
package de.elnonix.android.base.util;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateExtensionsKt {
    public static final Boolean isInFuture(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        try {
            // True only when the date is strictly later than the current time; any exception is
            // logged under the tag Date_Extensions and null is returned instead.
            return Boolean.valueOf(new Date().before(date));
        } catch (Exception e) {
            Log.e("Date_Extensions", String.valueOf(e.getMessage()));
            return null;
        }
    }

    public static final String formatDateTime(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        // Creates a new formatter on each call, so no SimpleDateFormat instance is shared between
        // threads. The output has a two-digit day and month, a four-digit year and 24-hour time,
        // with dots between the date parts.
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY).format(date);
    }

    public static final String formatDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
        return simpleDateFormat.format(date);
    }
}
