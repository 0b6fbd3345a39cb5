package de.elnonix.android.apiclient.type

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputType

/**
 * This Type provides details about a person contact.
 */
data class ContactPersonDetailsInput(
  /**
   * First name of the contact
   */
  val firstName: String,
  /**
   * Last name of the contact
   */
  val lastName: String,
  /**
   * Salutation of the contact
   */
  val salutation: de.elnonix.android.apiclient.type.SalutationType
) : InputType {
  /**
   * All three fields are required and always written.
   */
  @Suppress("UNCHECKED_CAST")
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("firstName", firstName)
    writer.writeString("lastName", lastName)
    // The salutation goes out as its rawValue string, not as the Kotlin constant name.
    writer.writeString("salutation", salutation.rawValue)
  }
}
