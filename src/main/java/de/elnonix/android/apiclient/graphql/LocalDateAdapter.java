/*
 * Apollo custom-scalar adapter that turns date-only yyyy-MM-dd strings into Date and back, reading
 * and writing in Berlin time. Parse failures during decoding are rethrown as RuntimeException.
 */
package de.elnonix.android.apiclient.graphql;

import com.apollographql.apollo.response.CustomTypeAdapter;
import com.apollographql.apollo.response.CustomTypeValue;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class LocalDateAdapter implements CustomTypeAdapter<Date> {
    /**
     * A fresh format is built on every call because SimpleDateFormat is not thread-safe, so a
     * shared instance could corrupt parses running at the same time.
     */
    private final SimpleDateFormat createDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
        return format;
    }

    public Date decode(CustomTypeValue value) {
        Intrinsics.checkNotNullParameter(value, "value");

        try {
            // The scalar value is parsed from its toString form. A yyyy-MM-dd value becomes
            // midnight Berlin time, which is 23:00 UTC of the day before in winter.
            Date date = this.createDateFormat().parse(value.value.toString());
            Intrinsics.checkNotNullExpressionValue(date, "dateFormat().parse(value.value.toString())");
            return (Date)date;
        } catch (ParseException e) {
            throw new RuntimeException((Throwable)e);
        }
    }

    public CustomTypeValue encode(Date value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Encoding drops the time of day and keeps only the Berlin calendar date.
        return new CustomTypeValue.GraphQLString(this.createDateFormat().format(value));
    }
}
