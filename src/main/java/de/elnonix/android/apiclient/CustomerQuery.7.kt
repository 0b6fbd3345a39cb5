package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import de.elnonix.android.apiclient.type.CustomType
import de.elnonix.android.apiclient.type.CustomerProductState

// This file shows part 7 of the class CustomerQuery: its nested response types BillingAccount and
// CustomerProduct, with their response field lists, marshallers, equality and readers.
// Members used here, declared in other parts:
// companion object with QUERY_DOCUMENT: String and OPERATION_NAME: OperationName
// class Data
// class ValidFor
// class Characteristic
// class ProductOffering
// class AvailableOptionGroup
// class RuntimeTerm
// class ProviderOptionsBookingUrl
// class CostUsageBalance
// class ExtensionInfo
class CustomerQuery : Query<CustomerQuery.Data, CustomerQuery.Data, Operation.Variables> {

  data class CustomerProduct(
    val __typename: String,
    val id: String,
    val name: String,
    val status: CustomerProductState,
    val validFor: ValidFor?,
    val characteristics: List<Characteristic?>?,
    val productOffering: ProductOffering?,
    val availableOptionGroups: AvailableOptionGroup?,
    val runtimeTerms: RuntimeTerm?,
    val providerOptionsBookingUrls: List<ProviderOptionsBookingUrl?>?,
    val costUsageBalance: CostUsageBalance?,
    val extensionInfo: ExtensionInfo?,
    val billingAccount: BillingAccount?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast holds only while entry 1 stays the forCustomType entry built with
        // CustomType.ID; writeCustom and readCustomType need a CustomTypeField.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        // The enum is written as its rawValue string, and invoke turns that same string back
        // through safeValueOf, so both directions use the raw GraphQL value.
        writer.writeString(RESPONSE_FIELDS[3], status.rawValue)
        writer.writeObject(RESPONSE_FIELDS[4], validFor?.marshaller())
        // A null list reaches writeList as null and the loop is skipped. A null item inside is not
        // dropped: it passes null to writeObject, so item positions stay as received.
        writer.writeList(RESPONSE_FIELDS[5], characteristics) { value, listItemWriter ->
            if (value != null) {
                for (item in value) {
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
        }
        writer.writeObject(RESPONSE_FIELDS[6], productOffering?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[7], availableOptionGroups?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[8], runtimeTerms?.marshaller())
        // Same null handling as characteristics: a null list skips the loop, a null item still
        // passes null to writeObject.
        writer.writeList(RESPONSE_FIELDS[9], providerOptionsBookingUrls) { value, listItemWriter ->
            if (value != null) {
                for (item in value) {
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
        }
        writer.writeObject(RESPONSE_FIELDS[10], costUsageBalance?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[11], extensionInfo?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[12], billingAccount?.marshaller())
    }

    companion object {
      /**
       * Marshaller and invoke address fields only by index, so this order is binding: inserting,
       * removing or reordering an entry shifts every later index in both. Entries 0 to 3 are
       * declared non-null, 4 to 12 nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,
            false, null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomType.ID, null),
        ResponseField.forString("name", "name", null, false,
            null
        ),
        ResponseField.forEnum("status", "status", null,
            false, null),
        ResponseField.forObject("validFor", "validFor",
            null, true, null),
        ResponseField.forList("characteristics", "characteristics", mapOf<String, Any>(
            "forTypes" to "[MSISDN, SIM, IMEI, NETWORK]",
            "lastActiveOfTypes" to "[MSISDN, SIM, IMEI, NETWORK]",
            "includeInactive" to "false"
        ), true, null),
        ResponseField.forObject("productOffering", "productOffering", null, true, null),
        ResponseField.forObject("availableOptionGroups", "availableOptionGroups", mapOf<String, Any>(
            "existingOnly" to "true"
        ), true, null),
        ResponseField.forObject("runtimeTerms", "runtimeTerms", null, true, null),
        ResponseField.forList("providerOptionsBookingUrls", "providerOptionsBookingUrls", null, true, null),
        ResponseField.forObject("costUsageBalance", "costUsageBalance", null, true, null),
        ResponseField.forObject("extensionInfo", "extensionInfo", null, true, null),
        ResponseField.forObject("billingAccount", "billingAccount", null, true, null)
      )

      /**
       * Builds a CustomerProduct from one response object, reading each field at the same index
       * the marshaller writes. Fields 4 to 12 are nullable and may come back null.
       */
      operator fun invoke(reader: ResponseReader): CustomerProduct {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val name = reader.readString(RESPONSE_FIELDS[2])
        val status = CustomerProductState.Companion.safeValueOf(reader.readString(RESPONSE_FIELDS[3]))
        val validFor = reader.readObject<ValidFor>(RESPONSE_FIELDS[4]) { reader -> ValidFor(reader) }
        // RESPONSE_FIELDS[5] carries fixed arguments for this field (forTypes, lastActiveOfTypes,
        // includeInactive=false), so the list holds only what the server returns under those
        // arguments.
        val characteristics = reader.readList<Characteristic>(RESPONSE_FIELDS[5]) { listItemReader ->
            listItemReader.readObject<Characteristic> { reader -> Characteristic(reader) }
        }
        val productOffering = reader.readObject<ProductOffering>(RESPONSE_FIELDS[6]) { reader -> ProductOffering(reader) }
        val availableOptionGroups = reader.readObject<AvailableOptionGroup>(RESPONSE_FIELDS[7]) { reader -> AvailableOptionGroup(reader) }
        val runtimeTerms = reader.readObject<RuntimeTerm>(RESPONSE_FIELDS[8]) { reader -> RuntimeTerm(reader) }
        val providerOptionsBookingUrls = reader.readList<ProviderOptionsBookingUrl>(RESPONSE_FIELDS[9]) { listItemReader ->
            listItemReader.readObject<ProviderOptionsBookingUrl> { reader -> ProviderOptionsBookingUrl(reader) }
        }
        val costUsageBalance = reader.readObject<CostUsageBalance>(RESPONSE_FIELDS[10]) { reader -> CostUsageBalance(reader) }
        val extensionInfo = reader.readObject<ExtensionInfo>(RESPONSE_FIELDS[11]) { reader -> ExtensionInfo(reader) }
        val billingAccount = reader.readObject<BillingAccount>(RESPONSE_FIELDS[12]) { reader -> BillingAccount(reader) }
        // Arguments are positional and must follow the constructor's parameter order.
        return CustomerProduct(
			__typename,
			id, name, status, validFor, characteristics, productOffering, availableOptionGroups, runtimeTerms, providerOptionsBookingUrls, costUsageBalance, extensionInfo, billingAccount
        )
      }
    }
  }

  /**
   * Only __typename and id are kept, so BillingAccount's marshaller and reader touch just two
   * fields.
   */
  data class BillingAccount(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Same cast rule as CustomerProduct: entry 1 must stay the CustomType.ID field.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,
            false, null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): BillingAccount {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        return BillingAccount(
			__typename,
			id)
      }
    }
  }

}
