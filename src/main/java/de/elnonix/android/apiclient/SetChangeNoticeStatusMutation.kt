/*
 * Defines a GraphQL mutation that sets the change-notice status of an extension product and reads
 * back whether it succeeded. The two constructor values become the operation variables and are
 * sent with QUERY_DOCUMENT. The response is parsed top-down: Data reads customerProduct, which
 * reads the nested setChangeNoticeStatus result. Each nested class pairs a RESPONSE_FIELDS array
 * with an invoke reader and a marshaller, and both index that array by the same positions.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

import de.elnonix.android.apiclient.type.ChangeNoticeStatusInput
import de.elnonix.android.apiclient.type.CustomType

data class SetChangeNoticeStatusMutation(
    val extensionProductId: String,
    val status: ChangeNoticeStatusInput
) : Mutation<SetChangeNoticeStatusMutation.Data, SetChangeNoticeStatusMutation.Data, Operation.Variables> {
  /**
   * Transient keeps this object out of serialization. It closes over the constructor properties,
   * so every call reads the values given at construction.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["extensionProductId"] = extensionProductId
      // The map holds the enum object itself, while the marshaller below writes only its rawValue
      // string.
      result["status"] = status
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      // Writing the id through CustomType.ID lets whatever adapter the client registers for ID
      // encode it, rather than a plain string write.
      it.writeCustom("extensionProductId", CustomType.ID, extensionProductId)
      it.writeString("status", status.rawValue)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed and the wrapped type, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  data class Data(
    val customerProduct: CustomerProduct
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      val `$fields` = RESPONSE_FIELDS
      it.writeObject(`$fields`[0]!!, customerProduct.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("customerProduct", "customerProduct", null, false, null)
      )

      /**
       * The !! throws if the response has no customerProduct object, which matches its field being
       * declared non-null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          reader.readObject<CustomerProduct>(RESPONSE_FIELDS[0]) { reader ->
            CustomerProduct(reader)
          }!!
      )
    }
  }

  data class CustomerProduct(
    val __typename: String,
    val setChangeNoticeStatus: SetChangeNoticeStatus?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      val `$fields` = RESPONSE_FIELDS
      it.writeString(`$fields`[0]!!, __typename)
      it.writeObject(`$fields`[1]!!, setChangeNoticeStatus?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the field's id and status arguments to the variables
       * extensionProductId and status. The true flag marks the result nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("setChangeNoticeStatus", "setChangeNoticeStatus", mapOf(
              "id" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "extensionProductId"
              ),
              "status" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "status"
              )
          ), true, null)
      )

      /**
       * Values are read in RESPONSE_FIELDS order. setChangeNoticeStatus stays null when the server
       * returns null for it, instead of throwing.
       */
      operator fun invoke(reader: ResponseReader): CustomerProduct = CustomerProduct(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readObject<SetChangeNoticeStatus>(RESPONSE_FIELDS[1]) { reader ->
            SetChangeNoticeStatus(reader)
          }
      )
    }
  }

  data class SetChangeNoticeStatus(
    val __typename: String,
    val ok: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      val `$fields` = RESPONSE_FIELDS
      it.writeString(`$fields`[0]!!, __typename)
      it.writeBoolean(`$fields`[1]!!, ok)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("ok", "ok", null, false, null)
      )

      /**
       * A missing __typename or ok makes the !! throw, so a parsed instance always has both.
       */
      operator fun invoke(reader: ResponseReader): SetChangeNoticeStatus = SetChangeNoticeStatus(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readBoolean(RESPONSE_FIELDS[1])!!
      )
    }
  }

  companion object {
    /**
     * This is returned by operationId(), so the client can identify the operation by this value
     * rather than only by the document text.
     */
    const val OPERATION_ID: String =
        "a666928df6f661fff45030e7bfdf1a1e784cc3a2658ed9d9d864c834cc6390b2"

    /**
     * Each $ is escaped so Kotlin keeps the GraphQL variables literal. Their names must match the
     * valueMap keys and the variableName entries above.
     */
    val QUERY_DOCUMENT: String = "mutation setChangeNoticeStatus(\$extensionProductId: ID!, \$status: ChangeNoticeStatusInput!) {\n" +
        "  customerProduct {\n" +
        "    __typename\n" +
        "    setChangeNoticeStatus(id: \$extensionProductId, status: \$status) {\n" +
        "      __typename\n" +
        "      ok\n" +
        "    }\n" +
        "  }\n" +
        "}"

    val OPERATION_NAME: OperationName = object : OperationName {
      // This must equal the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "setChangeNoticeStatus"
    }
  }
}
