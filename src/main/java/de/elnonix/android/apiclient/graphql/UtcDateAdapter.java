/*
 * Apollo custom-scalar adapter that turns UTC timestamps with milliseconds and a trailing Z into
 * Date and back. Parse failures during decoding are rethrown as RuntimeException.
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

public final class UtcDateAdapter implements CustomTypeAdapter<Date> {
    private final SimpleDateFormat createDateFormat() {
        // The Z is quoted, so it is matched as literal text and the UTC zone set below fixes the
        // instant. A string without the .SSS part fails to parse.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public Date decode(CustomTypeValue value) {
        Intrinsics.checkNotNullParameter(value, "value");

        try {
            // The scalar value is parsed from its toString form, and the ParseException is wrapped
            // so the adapter signature throws no checked exception.
            Date date = this.createDateFormat().parse(value.value.toString());
            Intrinsics.checkNotNullExpressionValue(date, "dateFormat().parse(value.value.toString())");
            return (Date)date;
        } catch (ParseException e) {
            throw new RuntimeException((Throwable)e);
        }
    }

    public CustomTypeValue encode(Date value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Always writes three millisecond digits and a Z, so the epoch instant becomes
        // "1970-01-01T00:00:00.000Z".
        return new CustomTypeValue.GraphQLString(this.createDateFormat().format(value));
    }
}
