package de.elnonix.android.apiclient

import d.a.a.h.d_2
import d.a.a.h.e_2
import d.a.a.h.g_2
import d.a.a.h.h_2
import d.a.a.h.i_2
import d.a.a.h.l
import d.a.a.h.m
import d.a.a.h.n
import d.a.a.h.o
import d.a.a.h.p

import de.elnonix.android.apiclient.type.CustomType

data class SelectExtensionDetailMutation(
    val extensionProduct: String,
    val detailGroupId: String,
    val productOfferingId: String
) : g_2<SelectExtensionDetailMutation.Data, SelectExtensionDetailMutation.Data, h_2.b_2> {
  /**
   * Built from the constructor vals, so it stays fixed; being outside the primary constructor, it
   * takes no part in equals or hashCode.
   */
  @Transient
  private val variables: h_2.b_2 = object : h_2.b_2() {
    override fun marshaller(): d_2 = d_2 { writer ->
      writer.b("extensionProduct", CustomType.ID, this@SelectExtensionDetailMutation.extensionProduct)
      writer.b("detailGroupId", CustomType.ID, this@SelectExtensionDetailMutation.detailGroupId)
      writer.b("productOfferingId", CustomType.ID, this@SelectExtensionDetailMutation.productOfferingId)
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

  override fun variables(): h_2.b_2 = variables

  /**
   * Data is returned unchanged.
   */
  override fun wrapData(data: Data): Data = data

  override fun responseFieldMapper() = m<Data> { reader ->
    Data.invoke(reader)
  }

  data class Data(
    val customerProduct: CustomerProduct
  ) : h_2.a {
    override fun marshaller(): n = n { writer ->
      writer.g(RESPONSE_FIELDS[0], this@Data.customerProduct.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.k("customerProduct", "customerProduct", null, false, null)
      )

      operator fun invoke(reader: o): Data = Data(
          customerProduct = reader.b(RESPONSE_FIELDS[0]) {r -> CustomerProduct.invoke(r)}
      )
    }
  }

  data class CustomerProduct(
    val __typename: String,
    val selectExtensionDetail: SelectExtensionDetail?
  ) {
    fun marshaller(): n = n { writer ->
      writer.e(RESPONSE_FIELDS[0], this@CustomerProduct.__typename)
      // A null selectExtensionDetail is passed on as null rather than skipped.
      writer.g(RESPONSE_FIELDS[1], this@CustomerProduct.selectExtensionDetail?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.k("selectExtensionDetail", "selectExtensionDetail", mapOf<String, Any>(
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
          __typename = reader.h(RESPONSE_FIELDS[0]),
          selectExtensionDetail = reader.b(RESPONSE_FIELDS[1]) {r ->
            SelectExtensionDetail.invoke(r)}
      )
    }
  }

  data class SelectExtensionDetail(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): n = n { writer ->
      writer.e(RESPONSE_FIELDS[0], this@SelectExtensionDetail.__typename)
      writer.b(RESPONSE_FIELDS[1] as l.c_2, this@SelectExtensionDetail.id)
    }

    companion object {
      /**
       * invoke and marshaller read entries by index, so the order here is fixed; index 1 is cast
       * to l.c_2, and any other entry there throws ClassCastException.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.e("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: o): SelectExtensionDetail = SelectExtensionDetail(
          __typename = reader.h(RESPONSE_FIELDS[0]),
          id = reader.a(RESPONSE_FIELDS[1] as l.c_2) as String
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
