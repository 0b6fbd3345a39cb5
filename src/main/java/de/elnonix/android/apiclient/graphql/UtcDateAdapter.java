package de.elnonix.android.apiclient.graphql;

import d.a.a.p.a;
import d.a.a.p.b_2;

import f.b0.d.q;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class UtcDateAdapter implements a<Date> {
    private final SimpleDateFormat createDateFormat() {
        // The Z is a quoted literal, not a zone pattern, so the UTC zone set below is what makes
        // values UTC. Input lacking the millisecond part fails to parse.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public Date b(b_2<?> value) {
        q.e(value, "value");

        try {
            Date date = this.createDateFormat().parse(value.a.toString());
            q.d(date, "dateFormat().parse(value.value.toString())");
            return (Date)date;
        } catch (ParseException e) {
            // Parse failures surface as an unchecked RuntimeException.
            throw new RuntimeException((Throwable)e);
        }
    }

    public b_2<?> a(Date value) {
        q.e(value, "value");
        return new b_2.f_2(this.createDateFormat().format(value));
    }
}
