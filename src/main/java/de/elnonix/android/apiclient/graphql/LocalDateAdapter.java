package de.elnonix.android.apiclient.graphql;

import d.a.a.p.a;
import d.a.a.p.b_2;

import f.b0.d.q;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class LocalDateAdapter implements a<Date> {
    /**
     * A new formatter per call, since SimpleDateFormat keeps mutable state and is not safe to
     * share across threads.
     */
    private final SimpleDateFormat createDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
        format.setTimeZone(TimeZone.getTimeZone("europe/berlin"));
        return format;
    }

    public Date b(b_2<?> value) {
        q.e(value, "value");

        try {
            Date date = this.createDateFormat().parse(value.a.toString());
            q.d(date, "dateFormat().parse(value.value.toString())");
            return (Date)date;
        } catch (ParseException e) {
            // Parse failures surface as an unchecked RuntimeException wrapping the ParseException.
            throw new RuntimeException((Throwable)e);
        }
    }

    public b_2<?> a(Date value) {
        q.e(value, "value");
        return new b_2.f_2(this.createDateFormat().format(value));
    }
}
