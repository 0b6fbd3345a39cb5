package de.elnonix.consent.domain;

import f.b0.d.q;
import f.h0.m;

import g.b.b_2;
import g.b.q.e_2;
import g.b.q.f_2;
import g.b.q.i_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateSerializer implements b_2<Date> {
  public static final DateSerializer INSTANCE = new DateSerializer();

  /**
   * The format sets no zone, so output uses the device's default zone, written as a numeric offset
   * such as +0100.
   */
  private static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

  private static final f_2 descriptor = i_2.a(
      "de.elnonix.consent.domain.DateSerializer",
      e_2.i_2.a
  );

  private DateSerializer() {}

  @Override
  public Date deserialize(g.b.r.e_2 decoder) {
    try {
      // The UTC designator "Z" is replaced by "GMT" so the zone part of the pattern can parse it
      Date date = df.parse(m.A(decoder.n(), "Z", "GMT", false, 4, null));
      q.c(date);
      return date;
    } catch (Throwable thrown) {
      // A parse failure reaches the caller unwrapped, as the original checked ParseException.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public f_2 getDescriptor() {
    return descriptor;
  }

  @Override
  public void serialize(
      g.b.r.f_2 encoder,
      Date value
  ) {
    encoder.D(df.format(value));
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
