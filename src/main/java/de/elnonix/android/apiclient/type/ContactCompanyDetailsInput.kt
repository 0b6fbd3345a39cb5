package de.elnonix.android.apiclient.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputType

/**
 * This Type provides details about a company contact.
 */
data class ContactCompanyDetailsInput(
  /**
   * Additional information for the organization the contact works for
   */
  val organizationAppendix: Input<String> = Input.absent(),
  /**
   * Contact's organization name
   */
  val organizationName: String
) : InputType {
  /**
   * Only the organization name is required; the appendix is optional.
   */
  @Suppress("UNCHECKED_CAST")
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (organizationAppendix.defined) {
      // Written only when the caller defined it; otherwise the field is left out of the request.
      writer.writeString("organizationAppendix", organizationAppendix.value)
    }
    writer.writeString("organizationName", organizationName)
  }
}
