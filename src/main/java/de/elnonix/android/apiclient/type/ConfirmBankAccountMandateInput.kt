package de.elnonix.android.apiclient.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputType

/**
 * Input data for the mandate confirmation mutation.
 */
data class ConfirmBankAccountMandateInput(
  /**
   * The received mandate confirmation token.
   */
  val mandateConfirmationToken: String,
  /**
   * A copy of the signed mandate.
   */
  val document: Input<String> = Input.absent(),
  /**
   * The business interaction id, sent as an ID.
   */
  val businessInteractionId: Input<String> = Input.absent()
) : InputType {
  @Suppress("UNCHECKED_CAST")
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("mandateConfirmationToken", mandateConfirmationToken)
    // Fields left absent are skipped entirely, so the request omits them rather than sending null.
    if (document.defined) {
      writer.writeString("document", document.value)
    }
    if (businessInteractionId.defined) {
      // Written as the ID custom scalar rather than as a plain string.
      writer.writeCustom("businessInteractionId", CustomType.ID, businessInteractionId.value)
    }
  }
}
