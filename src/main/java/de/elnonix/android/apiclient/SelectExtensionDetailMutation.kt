/*
 * Defines an Apollo GraphQL mutation that sends three ID variables and reads back the typename and
 * id of the selected extension detail nested under customerProduct. An Apollo client takes
 * variables() to serialize the inputs, sends QUERY_DOCUMENT or OPERATION_ID, then parses the reply
 * through responseFieldMapper(). Parsing runs top-down: Data builds CustomerProduct, which builds
 * SelectExtensionDetail. Each level's marshaller writes fields back by the same RESPONSE_FIELDS
 * indices its invoke reads, so each array's order is fixed.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputFieldWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

import de.elnonix.android.apiclient.type.CustomType

/**
 * Data class equality, hashCode and copy cover only these three constructor inputs, because
 * variables is a body property.
 */
data class SelectExtensionDetailMutation(
    val extensionProduct: String,
    val detailGroupId: String,
    val productOfferingId: String
) : Mutation<SelectExtensionDetailMutation.Data, SelectExtensionDetailMutation.Data, Operation.Variables> {
  /**
   * Transient keeps this anonymous object out of Java serialization; it reads the three properties
   * from the enclosing instance each time it is called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Every input is written as CustomType.ID rather than a plain string, so the ID custom type's
    // conversion applies to each value.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("extensionProduct", CustomType.ID, this@SelectExtensionDetailMutation.extensionProduct)
      writer.writeCustom("detailGroupId", CustomType.ID, this@SelectExtensionDetailMutation.detailGroupId)
      writer.writeCustom("productOfferingId", CustomType.ID, this@SelectExtensionDetailMutation.productOfferingId)
    }

    // LinkedHashMap keeps insertion order, so the map lists the variables in the same order the
    // marshaller writes them.
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
      put("extensionProduct", this@SelectExtensionDetailMutation.extensionProduct)
      put("detailGroupId", this@SelectExtensionDetailMutation.detailGroupId)
      put("productOfferingId", this@SelectExtensionDetailMutation.productOfferingId)
    }
  }

  override fun operationId() = OPERATION_ID

  override fun queryDocument() = QUERY_DOCUMENT

  override fun name() = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Data is used both as the operation data type and the wrapped result, so the data passes
   * through unchanged.
   */
  override fun wrapData(data: Data): Data = data

  override fun responseFieldMapper() = ResponseFieldMapper<Data> { reader ->
    Data.invoke(reader)
  }

  data class Data(
    val customerProduct: CustomerProduct
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.customerProduct.marshaller())
    }

    companion object {
      /**
       * The false flag marks customerProduct as non-optional, matching the non-null
       * customerProduct property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("customerProduct", "customerProduct", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
          customerProduct = reader.readObject(RESPONSE_FIELDS[0]) {r -> CustomerProduct.invoke(r)}
      )
    }
  }

  data class CustomerProduct(
    val __typename: String,
    val selectExtensionDetail: SelectExtensionDetail?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CustomerProduct.__typename)
      // selectExtensionDetail is nullable, so a missing detail writes a null object instead of
      // calling a marshaller.
      writer.writeObject(RESPONSE_FIELDS[1], this@CustomerProduct.selectExtensionDetail?.marshaller())
    }

    companion object {
      /**
       * The argument map binds each field argument to a mutation variable; the argument
       * extensionProductId takes the variable extensionProduct, as in QUERY_DOCUMENT, so a rename
       * must change both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("selectExtensionDetail", "selectExtensionDetail", mapOf<String, Any>(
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

      operator fun invoke(reader: ResponseReader): CustomerProduct = CustomerProduct(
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
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SelectExtensionDetail.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@SelectExtensionDetail.id)
    }

    companion object {
      /**
       * invoke and marshaller read entries by index, so the order here is fixed; index 1 is cast
       * to ResponseField.CustomTypeField, and any other entry there throws ClassCastException.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * The custom-type value is cast to String, so a non-String result for the ID type throws
       * ClassCastException here.
       */
      operator fun invoke(reader: ResponseReader): SelectExtensionDetail = SelectExtensionDetail(
          __typename = reader.readString(RESPONSE_FIELDS[0]),
          id = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String
      )
    }
  }

  companion object {
    /**
     * Returns the same name the mutation declares in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = OperationName {
      "selectExtensionDetail"
    }

    /**
     * Each ${'$'} puts a literal dollar sign into the raw string, since a bare $ would start a
     * Kotlin template; trimMargin then strips the leading | margins.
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

    /**
     * operationId() returns this constant as is; nothing here derives it from QUERY_DOCUMENT, so
     * editing the document leaves it unchanged.
     */
    const val OPERATION_ID: String =
        "2f93a8cbaed915b69d9feb13b48907ec32c4089adbf6f992266e6ce68e5836b0"
  }
}
