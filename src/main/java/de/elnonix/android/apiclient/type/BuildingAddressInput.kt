/*
 * Holds a building's location as a GraphQL input. The marshaller always writes the five required
 * address fields and adds additionalInfo only when that Input is defined. It carries no
 * salutation, name or organization fields.
 */
package de.elnonix.android.apiclient.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputType

data class BuildingAddressInput(
    val street: String,
    val houseNumber: String,
    val postalCode: String,
    val city: String,
    val countryCode: String,
    val additionalInfo: Input<String> = Input.optional(null as String?)
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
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
