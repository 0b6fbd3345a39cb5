package de.elnonix.android.apiclient.type

import com.apollographql.apollo.api.InputFieldMarshaller as d_2
import com.apollographql.apollo.api.InputType as f_2

data class ChangePasswordInput(
    val username: String?,
    val newPassword: String,
    val oldPassword: String
) : f_2 {
  /**
   * All three fields are required and always written.
   */
  override fun marshaller(): d_2 = d_2 { writer ->
    writer.writeString("username", username)
    writer.writeString("newPassword", newPassword)
    writer.writeString("oldPassword", oldPassword)
  }
}
