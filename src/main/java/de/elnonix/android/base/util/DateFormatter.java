/*
 * Formats epoch milliseconds as day.month.year strings, optionally with time, in the default
 * locale and time zone, and computes the next local midnight. Each formatting call builds its own
 * SimpleDateFormat, so no formatter instance is shared between callers or threads. Some helpers
 * are static while others need the INSTANCE singleton.
 */
package de.elnonix.android.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatter {
    public static final DateFormatter INSTANCE = new DateFormatter();

    private DateFormatter() {}

    public static String formatDate(long epoch) {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(epoch));
    }

    /**
     * Clears the time fields to today's local midnight and then adds one day. Calendar rolls the
     * month and year over, so the last day of a year leads to the first of the next.
     */
    public Date getTomorrowMidnight() {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static String formatDateTimeMinutes(long epoch) {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy - HH:mm", Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(epoch));
    }

    public String formatDateTimeSeconds(long epoch) {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(epoch));
    }

    /**
     * Same instant as new Date(): the current system time in milliseconds.
     */
    public static Date now() {
        return new Date(System.currentTimeMillis());
    }
}
