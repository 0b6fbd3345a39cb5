package de.elnonix.android.apiclient.type

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputType

/**
 * This type contains the data to terminate a customer product.
 */
data class ReserveTerminate(
  /**
   * Unique ID of the customer product to be terminated.
   */
  val customerProductId: String
) : InputType {
  /**
   * The product id is sent as the ID custom scalar, not as a plain string.
   */
  @Suppress("UNCHECKED_CAST")
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("customerProductId", CustomType.ID, customerProductId)
  }
}
