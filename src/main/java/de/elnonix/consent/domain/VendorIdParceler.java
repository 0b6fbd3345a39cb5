/*
 * Writes a Vendor.Id into a Parcel as its int value and reads it back, through a single shared
 * instance.
 */
package de.elnonix.consent.domain;

import android.os.Parcel;

import de.elnonix.consent.tcf.Vendor;

import kotlinx.parcelize.Parceler;

public final class VendorIdParceler implements Parceler<Vendor.Id> {
  public static final VendorIdParceler INSTANCE = new VendorIdParceler();

  private VendorIdParceler() {}

  @Override
  public void write(
      Vendor.Id id,
      Parcel parcel,
      int flags
  ) {
    // create reads back exactly this one int, so the two methods must stay in step.
    parcel.writeInt(id.getValue());
  }

  @Override
  public Vendor.Id create(Parcel parcel) {
    return new Vendor.Id(parcel.readInt());
  }

  @Override
  public Vendor.Id[] newArray(int size) {
    return (Vendor.Id[]) Parceler.DefaultImpls.newArray(this, size);
  }
}
