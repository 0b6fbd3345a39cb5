/*
 * Carries a password change as a GraphQL input. All three fields are always written, so a null
 * username is sent as an explicit null.
 */
package de.elnonix.android.apiclient.type

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputType

data class ChangePasswordInput(
    val username: String?,
    val newPassword: String,
    val oldPassword: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("username", username)
    writer.writeString("newPassword", newPassword)
    writer.writeString("oldPassword", oldPassword)
  }
}
