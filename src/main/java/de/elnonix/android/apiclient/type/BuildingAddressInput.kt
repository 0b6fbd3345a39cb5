package de.elnonix.android.apiclient.type

import d.a.a.h.c_2
import d.a.a.h.d_2
import d.a.a.h.f_2

data class BuildingAddressInput(
    val street: String,
    val houseNumber: String,
    val postalCode: String,
    val city: String,
    val countryCode: String,
    val additionalInfo: c_2<String> = c_2.c(null as String?)
) : f_2 {
  /**
   * The five address fields are always written; additionalInfo only when its b is true.
   */
  override fun marshaller(): d_2 = d_2 { writer ->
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
