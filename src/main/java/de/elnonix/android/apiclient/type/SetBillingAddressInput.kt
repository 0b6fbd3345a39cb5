package de.elnonix.android.apiclient.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputType
import java.util.Date

/**
 * This type defines input data for a billing address change on a billing account.
 */
data class SetBillingAddressInput(
  /**
   * The *id* of the billing account on which the billing address is to be set.
   */
  val billingAccountId: String,
  /**
   * Address object.
   */
  val address: Input<AddressInput> = Input.absent(),
  /**
   * The date when the new address of the billing account shall become effective.
   */
  val startDate: Input<Date> = Input.absent(),
  /**
   * Details of a person which owns the address.
   */
  val personDetails: Input<ContactPersonDetailsInput> = Input.absent(),
  /**
   * Postal details containing house number etc.
   */
  val postalDetails: Input<PostalDetailsInput> = Input.absent(),
  /**
   * Details of a company which owns the address.
   */
  val companyDetails: Input<ContactCompanyDetailsInput> = Input.absent()
) : InputType {
  @Suppress("UNCHECKED_CAST")
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("billingAccountId", CustomType.ID, billingAccountId)
    if (address.defined) {
      // A defined address whose value is null passes null to writeObject instead of a nested
      // marshaller.
      writer.writeObject("address", address.value?.marshaller())
    }
    if (startDate.defined) {
      // The date is written as the DATETIME custom scalar rather than as a plain string.
      writer.writeCustom("startDate", CustomType.DATETIME, startDate.value)
    }
    // Nothing here makes person and company details exclusive; each is sent if defined.
    if (personDetails.defined) {
      writer.writeObject("personDetails", personDetails.value?.marshaller())
    }
    if (postalDetails.defined) {
      writer.writeObject("postalDetails", postalDetails.value?.marshaller())
    }
    if (companyDetails.defined) {
      writer.writeObject("companyDetails", companyDetails.value?.marshaller())
    }
  }
}
