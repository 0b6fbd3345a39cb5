package de.elnonix.android.apiclient.type

import com.apollographql.apollo.api.Input as c_2
import com.apollographql.apollo.api.InputFieldMarshaller as d_2
import com.apollographql.apollo.api.InputType as f_2

data class AddressInput(
    val salutation: c_2<SalutationType> = c_2.optional(null as SalutationType?),
    val firstName: c_2<String> = c_2.optional(null as String?),
    val lastName: c_2<String> = c_2.optional(null as String?),
    val organizationName: c_2<String> = c_2.optional(null as String?),
    val organizationAppendix: c_2<String> = c_2.optional(null as String?),
    val street: String,
    val houseNumber: String,
    val postalCode: String,
    val city: String,
    val countryCode: String,
    val additionalInfo: c_2<String> = c_2.optional(null as String?)
) : f_2 {
  /**
   * Wrapped fields are written only when their b is true, so unset ones are left out rather than
   * sent as null. Street through countryCode are always written.
   */
  override fun marshaller(): d_2 = d_2 { writer ->
    if (salutation.defined) {
      // Salutation goes out as its rawValue, or null when a is null.
      writer.writeString("salutation", salutation.value?.rawValue)
    }
    if (firstName.defined) {
      writer.writeString("firstName", firstName.value)
    }
    if (lastName.defined) {
      writer.writeString("lastName", lastName.value)
    }
    if (organizationName.defined) {
      writer.writeString("organizationName", organizationName.value)
    }
    if (organizationAppendix.defined) {
      writer.writeString("organizationAppendix", organizationAppendix.value)
    }
    writer.writeString("street", street)
    writer.writeString("houseNumber", houseNumber)
    writer.writeString("postalCode", postalCode)
    writer.writeString("city", city)
    writer.writeString("countryCode", countryCode)
    if (additionalInfo.defined) {
      writer.writeString("additionalInfo", additionalInfo.value)
    }
  }
}
