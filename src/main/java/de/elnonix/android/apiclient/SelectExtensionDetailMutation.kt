package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller as d_2
import com.apollographql.apollo.api.InputFieldWriter as e_2
import com.apollographql.apollo.api.Mutation as g_2
import com.apollographql.apollo.api.Operation as h_2
import com.apollographql.apollo.api.OperationName as i_2
import com.apollographql.apollo.api.ResponseField as l
import com.apollographql.apollo.api.ResponseFieldMapper as m
import com.apollographql.apollo.api.ResponseFieldMarshaller as n
import com.apollographql.apollo.api.ResponseReader as o
import com.apollographql.apollo.api.ResponseWriter as p

import de.elnonix.android.apiclient.type.CustomType

data class SelectExtensionDetailMutation(
    val extensionProduct: String,
    val detailGroupId: String,
    val productOfferingId: String
) : g_2<SelectExtensionDetailMutation.Data, SelectExtensionDetailMutation.Data, h_2.Variables> {
  /**
   * Built from the constructor vals, so it stays fixed; being outside the primary constructor, it
   * takes no part in equals or hashCode.
   */
  @Transient
  private val variables: h_2.Variables = object : h_2.Variables() {
    override fun marshaller(): d_2 = d_2 { writer ->
      writer.writeCustom("extensionProduct", CustomType.ID, this@SelectExtensionDetailMutation.extensionProduct)
      writer.writeCustom("detailGroupId", CustomType.ID, this@SelectExtensionDetailMutation.detailGroupId)
      writer.writeCustom("productOfferingId", CustomType.ID, this@SelectExtensionDetailMutation.productOfferingId)
    }

    // LinkedHashMap keeps the variables in the same order as they are declared in the document.
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
      put("extensionProduct", this@SelectExtensionDetailMutation.extensionProduct)
      put("detailGroupId", this@SelectExtensionDetailMutation.detailGroupId)
      put("productOfferingId", this@SelectExtensionDetailMutation.productOfferingId)
    }
  }

  override fun operationId() = OPERATION_ID

  override fun queryDocument() = QUERY_DOCUMENT

  override fun name() = OPERATION_NAME

  override fun variables(): h_2.Variables = variables

  /**
   * Data is returned unchanged.
   */
  override fun wrapData(data: Data): Data = data

  override fun responseFieldMapper() = m<Data> { reader ->
    Data.invoke(reader)
  }

  data class Data(
    val customerProduct: CustomerProduct
  ) : h_2.Data {
    override fun marshaller(): n = n { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.customerProduct.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.forObject("customerProduct", "customerProduct", null, false, null)
      )

      operator fun invoke(reader: o): Data = Data(
          customerProduct = reader.readObject(RESPONSE_FIELDS[0]) {r -> CustomerProduct.invoke(r)}
      )
    }
  }

  data class CustomerProduct(
    val __typename: String,
    val selectExtensionDetail: SelectExtensionDetail?
  ) {
    fun marshaller(): n = n { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CustomerProduct.__typename)
      // A null selectExtensionDetail is passed on as null rather than skipped.
      writer.writeObject(RESPONSE_FIELDS[1], this@CustomerProduct.selectExtensionDetail?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.forString("__typename", "__typename", null, false, null),
          l.forObject("selectExtensionDetail", "selectExtensionDetail", mapOf<String, Any>(
              "detailGroupId" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "detailGroupId"),
              "extensionProductId" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "extensionProduct"),
              "productOfferingId" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "productOfferingId")),
              true, null)
      )

      operator fun invoke(reader: o): CustomerProduct = CustomerProduct(
          __typename = reader.readString(RESPONSE_FIELDS[0]),
          selectExtensionDetail = reader.readObject(RESPONSE_FIELDS[1]) {r ->
            SelectExtensionDetail.invoke(r)}
      )
    }
  }

  data class SelectExtensionDetail(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): n = n { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SelectExtensionDetail.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as l.CustomTypeField, this@SelectExtensionDetail.id)
    }

    companion object {
      /**
       * invoke and marshaller read entries by index, so the order here is fixed; index 1 is cast
       * to l.CustomTypeField, and any other entry there throws ClassCastException.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.forString("__typename", "__typename", null, false, null),
          l.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: o): SelectExtensionDetail = SelectExtensionDetail(
          __typename = reader.readString(RESPONSE_FIELDS[0]),
          id = reader.readCustomType(RESPONSE_FIELDS[1] as l.CustomTypeField) as String
      )
    }
  }

  companion object {
    val OPERATION_NAME: i_2 = i_2 {
      "selectExtensionDetail"
    }

    /**
     * The ${'$'} pieces put a literal dollar sign into the raw string, and trimMargin strips each
     * leading "|", so the document's variable names must match the keys written in marshaller and
     * valueMap.
     */
    val QUERY_DOCUMENT: String = """
        |mutation selectExtensionDetail(${'$'}extensionProduct: ID!, ${'$'}detailGroupId: ID!, ${'$'}productOfferingId: ID!) {
        |  customerProduct {
        |    __typename
        |    selectExtensionDetail(detailGroupId: ${'$'}detailGroupId, extensionProductId: ${'$'}extensionProduct, productOfferingId: ${'$'}productOfferingId) {
        |      __typename
        |      id
        |    }
        |  }
        |}""".trimMargin()

    const val OPERATION_ID: String =
        "2f93a8cbaed915b69d9feb13b48907ec32c4089adbf6f992266e6ce68e5836b0"
  }
}
