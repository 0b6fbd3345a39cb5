/*
 * Describes one GraphQL query for the Apollo client: the query text, its two ID variables, and
 * parsing of the response into nested data classes. Apollo calls responseFieldMapper, which starts
 * at Data.invoke and walks down through Invoice, ItemizedInvoice and UsageList. Each of these
 * reads the fields of its RESPONSE_FIELDS by index, and its marshaller writes the same fields back
 * in the same order. Each RESPONSE_FIELDS array, its invoke and its marshaller must therefore
 * change together, and their names must match the selection in QUERY_DOCUMENT.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

import de.elnonix.android.apiclient.type.CustomType

import java.util.Date

/**
 * The itemized bill (EVN) of one invoice: every usage (call, SMS, data session) billed on it.
 * CucinaService.itemizedInvoice passes the invoice id first and the id of the customer product the
 * invoice belongs to second; ApiMapper.mapItemizedInvoice reads data.invoice.itemizedInvoice.usageList.
 */
data class GetItemizedInvoiceQuery(
  val invoiceId: String,
  val productId: String
) : Query<GetItemizedInvoiceQuery.Data, GetItemizedInvoiceQuery.Data, Operation.Variables> {
  /**
   * Marked transient so JVM serialization of the query skips this anonymous object. As a
   * non-constructor property it also takes no part in equals or copy. It reads invoiceId and
   * productId each time it is called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys are the $invoiceId and $productId names declared in QUERY_DOCUMENT; the linked map
    // keeps invoiceId first.
    override fun valueMap(): Map<String, Any?> = linkedMapOf("invoiceId" to invoiceId, "productId" to productId)

    // Both values are written as CustomType.ID, matching their ID! declarations in the query.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("invoiceId", CustomType.ID, invoiceId)
      writer.writeCustom("productId", CustomType.ID, productId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Apollo hands the root reader here, and Data.invoke then reads the tree top-down.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Data is both the response type and the wrapped type, so the parsed value is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(val invoice: Invoice?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], invoice?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the invoice field's id and customerProductId arguments to the
       * variables invoiceId and productId, mirroring invoice(id: $invoiceId, customerProductId:
       * $productId). true marks the field nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("invoice", "invoice", mapOf(
          "id" to mapOf("kind" to "Variable", "variableName" to "invoiceId"),
          "customerProductId" to mapOf("kind" to "Variable", "variableName" to "productId")), true, null)
      )

      /**
       * A null invoice in the response gives Data(null) without calling Invoice.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data =
        Data(reader.readObject<Invoice>(RESPONSE_FIELDS[0]) { Invoice(it) })
    }
  }

  data class Invoice(val __typename: String, val itemizedInvoice: ItemizedInvoice?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], itemizedInvoice?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("itemizedInvoice", "itemizedInvoice", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Invoice = Invoice(
        reader.readString(RESPONSE_FIELDS[0]),
        reader.readObject<ItemizedInvoice>(RESPONSE_FIELDS[1]) { ItemizedInvoice(it) })
    }
  }

  data class ItemizedInvoice(val __typename: String, val usageList: List<UsageList>?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null usageList writes a null list and no items.
      writer.writeList(RESPONSE_FIELDS[1], usageList) { list, listItemWriter ->
        list?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("usageList", "usageList", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): ItemizedInvoice = ItemizedInvoice(
        reader.readString(RESPONSE_FIELDS[0]),
        reader.readList<UsageList>(RESPONSE_FIELDS[1]) { item -> item.readObject<UsageList> { UsageList(it) } })
    }
  }

  /**
   * One billed usage. amountType is the raw AmountType value (COUNT, TIME_VOLUME, ...), type the
   * usage type text, billedAmount the billed quantity (seconds for TIME_VOLUME) and
   * taxIncludedPrice the gross price, both as decimal strings.
   */
  data class UsageList(
    val __typename: String,
    val target: String?,
    val startOfUsage: Date?,
    val amountType: String,
    val type: String,
    val billedAmount: String,
    val taxIncludedPrice: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], target)
      // The cast relies on index 2 being the forCustomType entry. Moving it in RESPONSE_FIELDS
      // would make this write and the read in invoke fail with a ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, startOfUsage)
      writer.writeString(RESPONSE_FIELDS[3], amountType)
      writer.writeString(RESPONSE_FIELDS[4], type)
      writer.writeString(RESPONSE_FIELDS[5], billedAmount)
      writer.writeString(RESPONSE_FIELDS[6], taxIncludedPrice)
    }

    companion object {
      /**
       * Only target and startOfUsage are optional. startOfUsage is the DATETIME custom type, read
       * as a Date.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("target", "target", null, true, null),
        ResponseField.forCustomType("startOfUsage", "startOfUsage", null, true, CustomType.DATETIME, null),
        ResponseField.forString("amountType", "amountType", null, false, null),
        ResponseField.forString("type", "type", null, false, null),
        ResponseField.forString("billedAmount", "billedAmount", null, false, null),
        ResponseField.forString("taxIncludedPrice", "taxIncludedPrice", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UsageList = UsageList(
        reader.readString(RESPONSE_FIELDS[0]),
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5]),
        reader.readString(RESPONSE_FIELDS[6]))
    }
  }

  companion object {
    const val OPERATION_ID: String = "4a79654cf989ac68f155ccdda653370e6f9ad681aaa6e6934c6e332e6aa763f2"

    /**
     * ${'$'} puts a literal $ into the raw string, and trimIndent removes the common leading
     * indent. The selected fields must match the RESPONSE_FIELDS names.
     */
    val QUERY_DOCUMENT: String = """
        query GetItemizedInvoice(${'$'}invoiceId: ID!, ${'$'}productId: ID!) {
          invoice(id: ${'$'}invoiceId, customerProductId: ${'$'}productId) {
            __typename
            itemizedInvoice {
              __typename
              usageList {
                __typename
                target
                startOfUsage
                amountType
                type
                billedAmount
                taxIncludedPrice
              }
            }
          }
        }
        """.trimIndent()

    /**
     * The operation name equals the one in the query header, GetItemizedInvoice.
     */
    val OPERATION_NAME: OperationName = OperationName { "GetItemizedInvoice" }
  }
}
