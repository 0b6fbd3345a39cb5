package de.elnonix.consent.domain;

import de.elnonix.consent.tcf.Purpose;

import g.b.b_2;
import g.b.q.e_2;
import g.b.q.f_2;
import g.b.q.i_2;

import java.util.NoSuchElementException;

public final class PurposeSerializer implements b_2<Purpose> {
  public static final PurposeSerializer INSTANCE = new PurposeSerializer();

  private static final f_2 descriptor = i_2.a(
      "de.elnonix.consent.domain.PurposeSerializer",
      e_2.f_2.a
  );

  private PurposeSerializer() {}

  @Override
  public Purpose deserialize(g.b.r.e_2 decoder) {
    // Looks for the constant whose value matches. An unknown value throws NoSuchElementException
    // instead of giving null. If two constants shared a value, the first one declared would win.
    int value = decoder.j();
    for (Purpose purpose : Purpose.values()) {
      if (purpose.getValue() == value) {
        return purpose;
      }
    }
    throw new NoSuchElementException("Array contains no element matching the predicate.");
  }

  @Override
  public f_2 getDescriptor() {
    return descriptor;
  }

  @Override
  public void serialize(
      g.b.r.f_2 encoder,
      Purpose value
  ) {
    encoder.w(value.getValue());
  }
}
