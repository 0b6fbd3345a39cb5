package de.elnonix.consent.domain;

import de.elnonix.consent.tcf.GlobalVendorList;

import g.b.b_2;
import g.b.q.e_2;
import g.b.q.f_2;
import g.b.q.i_2;

/**
 * Writes a Version as its bare value and reads it back the same way. Both directions must use the
 * same kind of value.
 */
public final class GlobalVendorListVersionSerializer implements b_2<GlobalVendorList.Version> {
  public static final GlobalVendorListVersionSerializer INSTANCE = new GlobalVendorListVersionSerializer();

  private static final f_2 descriptor = i_2.a(
      "de.elnonix.consent.domain.GlobalVendorListVersionSerializer",
      e_2.f_2.a
  );

  private GlobalVendorListVersionSerializer() {}

  @Override
  public GlobalVendorList.Version deserialize(g.b.r.e_2 decoder) {
    return new GlobalVendorList.Version(decoder.j());
  }

  @Override
  public f_2 getDescriptor() {
    return descriptor;
  }

  @Override
  public void serialize(
      g.b.r.f_2 encoder,
      GlobalVendorList.Version value
  ) {
    encoder.w(value.getValue());
  }
}
