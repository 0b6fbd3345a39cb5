package de.elnonix.android.apiclient.type

import d.a.a.h.c_2
import d.a.a.h.d_2
import d.a.a.h.f_2

data class AddressInput(
    val salutation: c_2<SalutationType> = c_2.c(null as SalutationType?),
    val firstName: c_2<String> = c_2.c(null as String?),
    val lastName: c_2<String> = c_2.c(null as String?),
    val organizationName: c_2<String> = c_2.c(null as String?),
    val organizationAppendix: c_2<String> = c_2.c(null as String?),
    val street: String,
    val houseNumber: String,
    val postalCode: String,
    val city: String,
    val countryCode: String,
    val additionalInfo: c_2<String> = c_2.c(null as String?)
) : f_2 {
  /**
   * Wrapped fields are written only when their b is true, so unset ones are left out rather than
   * sent as null. Street through countryCode are always written.
   */
  override fun marshaller(): d_2 = d_2 { writer ->
    if (salutation.b) {
      // Salutation goes out as its rawValue, or null when a is null.
      writer.e("salutation", salutation.a?.rawValue)
    }
    if (firstName.b) {
      writer.e("firstName", firstName.a)
    }
    if (lastName.b) {
      writer.e("lastName", lastName.a)
    }
    if (organizationName.b) {
      writer.e("organizationName", organizationName.a)
    }
    if (organizationAppendix.b) {
      writer.e("organizationAppendix", organizationAppendix.a)
    }
    writer.e("street", street)
    writer.e("houseNumber", houseNumber)
    writer.e("postalCode", postalCode)
    writer.e("city", city)
    writer.e("countryCode", countryCode)
    if (additionalInfo.b) {
      writer.e("additionalInfo", additionalInfo.a)
    }
  }
}
