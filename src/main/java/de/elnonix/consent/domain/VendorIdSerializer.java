package de.elnonix.consent.domain;

import de.elnonix.consent.tcf.Vendor;

import g.b.b_2;
import g.b.q.e_2;
import g.b.q.f_2;
import g.b.q.i_2;

/**
 * Writes a Vendor.Id as its bare value rather than as a wrapper object. deserialize must read back
 * the same kind of value.
 */
public final class VendorIdSerializer implements b_2<Vendor.Id> {
  public static final VendorIdSerializer INSTANCE = new VendorIdSerializer();

  private static final f_2 descriptor = i_2.a(
      "de.elnonix.consent.domain.VendorIdSerializer",
      e_2.f_2.a
  );

  private VendorIdSerializer() {}

  @Override
  public Vendor.Id deserialize(g.b.r.e_2 decoder) {
    return new Vendor.Id(decoder.j());
  }

  @Override
  public f_2 getDescriptor() {
    return descriptor;
  }

  @Override
  public void serialize(g.b.r.f_2 encoder, Vendor.Id value) {
    encoder.w(value.getValue());
  }
}
