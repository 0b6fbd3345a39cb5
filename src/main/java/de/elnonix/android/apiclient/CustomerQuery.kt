package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.api.ResponseWriter
import de.elnonix.android.apiclient.type.CommunicationPreferenceType
import de.elnonix.android.apiclient.type.CustomType

import java.util.Date

data class CustomerQuery(
  val customerFilter: String,
  val terminatedAfter: Date
) : Query<CustomerQuery.Data, CustomerQuery.Data, Operation.Variables> {
  // Query variables, serialized by the input marshaller and exposed as a map
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // LinkedHashMap keeps insertion order, so the map lists customerFilter before
      // terminatedAfter, the same order as the document's variable list.
      val map = LinkedHashMap<String, Any?>()
      map["customerFilter"] = this@CustomerQuery.customerFilter
      map["terminatedAfter"] = this@CustomerQuery.terminatedAfter
      return map
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("customerFilter", this@CustomerQuery.customerFilter)
        // Written as the DATETIME custom type so it fits the DateTime! declaration in the
        // document. Whatever adapter is registered for DATETIME has to accept a java.util.Date.
        writer.writeCustom("terminatedAfter", CustomType.DATETIME, this@CustomerQuery.terminatedAfter)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // Reading the whole response is delegated to Data.invoke.
    return ResponseFieldMapper { responseReader -> CustomerQuery.Data.invoke(responseReader) }
  }

  /**
   * Data serves as both the response type and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  interface MeCustomer {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class AsIndividual(
    val __typename: String,
    val communicationPreference: CommunicationPreferenceType?
  ) : MeCustomer {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer -> AsIndividual.writeAsIndividual(this@AsIndividual, writer) }
    }

    companion object {
      private fun writeAsIndividual(instance: AsIndividual, writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], instance.__typename)
        // A null preference is written as null, which the nullable enum field permits. Otherwise
        // the enum's rawValue is written.
        writer.writeString(RESPONSE_FIELDS[1], instance.communicationPreference?.rawValue)
      }

      fun invoke(reader: ResponseReader): AsIndividual {
        return reader.run {
          AsIndividual(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          communicationPreference = readString(RESPONSE_FIELDS[1])?.let(CommunicationPreferenceType.Companion::safeValueOf))
        }
      }

      /**
       * The writer and invoke() pick fields by index: 0 is __typename, 1 is
       * communicationPreference. Reordering this array means updating both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("communicationPreference", "communicationPreference", null, true, null)
      )

      /**
       * "Individual" is the only typename this shape applies to, matching the "... on Individual"
       * condition.
       */
      val POSSIBLE_TYPES = arrayOf(
        "Individual"
      )
    }
  }

  data class ValidFor(
    val __typename: String,
    val startDate: Date?,
    val endDate: Date?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer -> ValidFor.writeValidFor(this@ValidFor, writer) }
    }

    companion object {
      private fun writeValidFor(instance: ValidFor, writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], instance.__typename)
        // RESPONSE_FIELDS is typed as plain ResponseField, so the cast is needed. It holds only
        // while entries 1 and 2 are built with forCustomType. Turning either into another field
        // kind makes this a ClassCastException.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, instance.startDate)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, instance.endDate)
      }

      fun invoke(reader: ResponseReader): ValidFor {
        return reader.run {
          ValidFor(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          startDate = readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as Date?,
          endDate = readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as Date?)
        }
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null),
        ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null)
      )
    }
  }

  /**
   * Same fields and layout as ValidFor, but kept as a separate type, so an edit to one does not
   * carry over to the other.
   */
  data class ValidFor1(
    val __typename: String,
    val startDate: Date?,
    val endDate: Date?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer -> ValidFor1.writeValidFor1(this@ValidFor1, writer) }
    }

    companion object {
      private fun writeValidFor1(instance: ValidFor1, writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], instance.__typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, instance.startDate)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, instance.endDate)
      }

      fun invoke(reader: ResponseReader): ValidFor1 {
        return reader.run {
          ValidFor1(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          startDate = readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as Date?,
          endDate = readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as Date?)
        }
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null),
        ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null)
      )
    }
  }

  companion object {
    /**
     * Fixed id that operationId() returns alongside QUERY_DOCUMENT. Nothing here derives it from
     * the document text, so change the two together.
     */
    const val OPERATION_ID: String = "03f94475bfbbcd6c759bdbc08dfd8d2d0b55156277cb7b59ce6bd93796cde0c6"

    /**
     * The $customerFilter and $terminatedAfter names must match the keys used in valueMap() and
     * marshaller(). The "... on Individual" selection is the one AsIndividual reads.
     */
    val QUERY_DOCUMENT: String = "query Customer(\$customerFilter: String!, \$terminatedAfter: DateTime!) {\n  me(acceptedCustomerFilter: \$customerFilter) {\n    __typename\n    ... on Customer {\n      id\n      displayName\n      customerType\n      contactEmail\n      customerProducts(sortBy: START_DATE, sortOrder: DESCENDING, includeTerminated: true, terminatedAfter: \$terminatedAfter, categories: [MOBILE_CREDIT_SERVICES]) {\n        __typename\n        id\n        name\n        status\n        validFor {\n          __typename\n          startDate\n          endDate\n        }\n        characteristics(forTypes: [\"MSISDN\", \"SIM\", \"IMEI\", \"NETWORK\"], lastActiveOfTypes: [\"MSISDN\", \"SIM\", \"IMEI\", \"NETWORK\"], includeInactive: false) {\n          __typename\n          name\n          value\n          validFor {\n            __typename\n            startDate\n            endDate\n          }\n        }\n        productOffering {\n          __typename\n          attachments {\n            __typename\n            type\n            url\n            validFor {\n              __typename\n              startDateTime\n              endDateTime\n            }\n          }\n        }\n        availableOptionGroups(existingOnly: true) {\n          __typename\n          optionsChangeId\n          groups {\n            __typename\n            options {\n              __typename\n              id\n              label\n            }\n          }\n        }\n        runtimeTerms {\n          __typename\n          runtimeInfo\n          runtimeStartDate\n          customerProductStartDate\n          runtimeEndDate\n          noticePeriodInfo\n          latestAnnouncementDate\n        }\n        providerOptionsBookingUrls {\n          __typename\n          type\n          url\n        }\n        costUsageBalance {\n          __typename\n          totals {\n            __typename\n            taxIncludedPrice\n            taxExcludedPrice\n          }\n          billItems {\n            __typename\n            description\n            taxIncludedPrice\n            currencyCode\n            period {\n              __typename\n              startDate\n              endDate\n            }\n          }\n          usagesSinceDate\n          usagesPeriod {\n            __typename\n            startDate\n            endDate\n          }\n          usageTotals(usageTypeAggregation: true) {\n            __typename\n            ...customerUsageTotals\n          }\n          usageQuotas {\n            __typename\n            ...customerUsageQuotas\n          }\n          billingPeriod {\n            __typename\n            startDate\n            endDate\n          }\n        }\n        extensionInfo {\n          __typename\n          extensionAllowed\n          extensionDateReached\n          validFor {\n            __typename\n            startDate\n          }\n        }\n        billingAccount {\n          __typename\n          id\n        }\n      }\n    }\n    ... on Individual {\n      communicationPreference\n    }\n  }\n}\nfragment customerUsageTotals on CostUsageBalanceUsageTotal {\n  __typename\n  usageType\n  amountType\n  name\n  taxIncludedPrice\n  taxExcludedPrice\n  period {\n    __typename\n    startDate\n    endDate\n  }\n  details {\n    __typename\n    name\n    usageType\n    amountType\n    usedAmount\n    taxIncludedPrice\n    taxExcludedPrice\n    period {\n      __typename\n      startDate\n      endDate\n    }\n  }\n  usedAmounts {\n    __typename\n    amountType\n    usedAmount\n  }\n}\nfragment customerUsageQuotas on CostUsageBalanceUsageQuota {\n  __typename\n  name\n  validFor {\n    __typename\n    startDate\n    endDate\n  }\n  amountType\n  initialAmount\n  usedAmount\n  billedAmount\n  remainingAmount\n  transferredAmount\n  usageTypes\n  details {\n    __typename\n    name\n    validFor {\n      __typename\n      startDate\n      endDate\n    }\n    amountType\n    initialAmount\n    usedAmount\n    billedAmount\n    remainingAmount\n    transferredAmount\n    usageTypes\n  }\n}"

    /**
     * Must match the operation name declared in QUERY_DOCUMENT ("query Customer").
     */
    val OPERATION_NAME: OperationName = OperationName { "Customer" }
  }
}
