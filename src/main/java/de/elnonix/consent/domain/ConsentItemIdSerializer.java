package de.elnonix.consent.domain;

import g.b.b_2;
import g.b.q.e_2;
import g.b.q.f_2;
import g.b.q.i_2;

/**
 * Writes a ConsentItem.Id as its bare value rather than as a wrapper object. serialize and
 * deserialize must stay symmetric.
 */
public final class ConsentItemIdSerializer implements b_2<ConsentItem.Id> {
  public static final ConsentItemIdSerializer INSTANCE = new ConsentItemIdSerializer();

  private static final f_2 descriptor = i_2.a(
      "de.elnonix.consent.domain.ConsentVendorIdSerializer",
      e_2.f_2.a
  );

  private ConsentItemIdSerializer() {}

  @Override
  public ConsentItem.Id deserialize(g.b.r.e_2 decoder) {
    return new ConsentItem.Id(decoder.n());
  }

  @Override
  public f_2 getDescriptor() {
    return descriptor;
  }

  @Override
  public void serialize(
      g.b.r.f_2 encoder,
      ConsentItem.Id value
  ) {
    encoder.D(value.getValue());
  }
}
