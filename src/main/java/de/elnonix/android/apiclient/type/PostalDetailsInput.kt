/*
 * Turns a postal address into GraphQL input fields. The five required strings are always written,
 * and the optional add-on is written only when it has been set.
 */
package de.elnonix.android.apiclient.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputType

/**
 * This Type stores postal address.
 */
data class PostalDetailsInput(
  /**
   * Street
   */
  val street: String,
  /**
   * House number
   */
  val houseNumber: String,
  /**
   * Postal code
   */
  val postalCode: String,
  /**
   * City
   */
  val city: String,
  /**
   * Country code
   */
  val countryCode: String,
  /**
   * Address add-on
   */
  val additionalInfo: Input<String> = Input.absent()
) : InputType {
  @Suppress("UNCHECKED_CAST")
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("street", street)
    writer.writeString("houseNumber", houseNumber)
    writer.writeString("postalCode", postalCode)
    writer.writeString("city", city)
    writer.writeString("countryCode", countryCode)
    // An absent additionalInfo is left out of the request entirely, while a defined Input whose
    // value is null still writes the field, as null.
    if (additionalInfo.defined) {
      writer.writeString("additionalInfo", additionalInfo.value)
    }
  }
}
