package de.elnonix.android.apiclient.type

import com.apollographql.apollo.api.Input as c_2
import com.apollographql.apollo.api.InputFieldMarshaller as d_2
import com.apollographql.apollo.api.InputType as f_2

data class BuildingAddressInput(
    val street: String,
    val houseNumber: String,
    val postalCode: String,
    val city: String,
    val countryCode: String,
    val additionalInfo: c_2<String> = c_2.optional(null as String?)
) : f_2 {
  /**
   * The five address fields are always written; additionalInfo only when its b is true.
   */
  override fun marshaller(): d_2 = d_2 { writer ->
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
