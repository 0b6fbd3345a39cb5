package de.elnonix.android.apiclient.type

import d.a.a.h.d_2
import d.a.a.h.f_2

data class ChangePasswordInput(
    val username: String,
    val newPassword: String,
    val oldPassword: String
) : f_2 {
  /**
   * All three fields are required and always written.
   */
  override fun marshaller(): d_2 = d_2 { writer ->
    writer.e("username", username)
    writer.e("newPassword", newPassword)
    writer.e("oldPassword", oldPassword)
  }
}
