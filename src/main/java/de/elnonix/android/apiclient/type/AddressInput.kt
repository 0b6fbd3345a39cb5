/*
 * Holds a postal address that is sent as a GraphQL input object. The marshaller always writes
 * street, houseNumber, postalCode, city and countryCode, because they are plain non-null
 * parameters. Each Input-wrapped field is written only when its Input is defined. An undefined
 * field therefore leaves its key out, while a defined null is written as an explicit null.
 */
package de.elnonix.android.apiclient.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputType

data class AddressInput(
    val salutation: Input<SalutationType> = Input.optional(null as SalutationType?),
    val firstName: Input<String> = Input.optional(null as String?),
    val lastName: Input<String> = Input.optional(null as String?),
    val organizationName: Input<String> = Input.optional(null as String?),
    val organizationAppendix: Input<String> = Input.optional(null as String?),
    val street: String,
    val houseNumber: String,
    val postalCode: String,
    val city: String,
    val countryCode: String,
    val additionalInfo: Input<String> = Input.optional(null as String?)
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (salutation.defined) {
      // The enum is sent as its rawValue string. A defined salutation with a null value is written
      // as null through the safe call.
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
    // These five are written unconditionally, so the object always contains these keys even when a
    // string is empty.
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
