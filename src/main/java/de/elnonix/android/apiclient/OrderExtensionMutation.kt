/*
 * Defines a GraphQL mutation that sends one extension product ID and turns the nested
 * customerProduct, orderExtension and order response into data classes. On the request side,
 * queryDocument, operationId and variables supply the query text, its identifier and the single
 * variable. On the response side, responseFieldMapper calls Data.invoke, which reads
 * customerProduct and hands nested readers down through CustomerProduct and OrderExtension to
 * Order. Each class's marshaller writes its fields back in the same order that its invoke reads
 * them.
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

import de.elnonix.android.apiclient.type.CustomType

data class OrderExtensionMutation(val extensionProductId: String) : Mutation<OrderExtensionMutation.Data, OrderExtensionMutation.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mapOf("extensionProductId" to extensionProductId)

    // Written with CustomType.ID so the string goes out as the ID scalar that the document
    // declares as $extensionProductId: ID!.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("extensionProductId", CustomType.ID, extensionProductId)
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  data class Order(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The array is typed as plain ResponseField, so this cast is what gives writeCustom the
      // CustomTypeField it requires.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      /**
       * Both marshaller() and invoke() look fields up by index, so __typename must stay at 0 and
       * id at 1; reordering breaks the casts to ResponseField.CustomTypeField.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Order = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0]) as String
        // The id field is declared non-optional, so !! throws if the reader returns null, and the
        // result is then cast to String.
        val id = (readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String)
        Order(__typename, id)
      }
    }
  }

  data class OrderExtension(
    val __typename: String,
    val order: Order?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // order is optional in RESPONSE_FIELDS, so a null order passes a null marshaller and the
      // field is written as absent.
      writer.writeObject(RESPONSE_FIELDS[1], order?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("order", "order", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): OrderExtension = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0]) as String
        // The lambda gets a nested reader positioned on the order object, and readObject yields
        // null when the response has no order.
        val order = readObject<Order>(RESPONSE_FIELDS[1]) { reader ->
          Order(reader)
        }
        OrderExtension(__typename, order)
      }
    }
  }

  data class CustomerProduct(
    val __typename: String,
    val orderExtension: OrderExtension?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], orderExtension?.marshaller())
    }

    companion object {
      /**
       * The argument map binds orderExtension's extensionProductId argument to the operation
       * variable of that name instead of a literal, so the variable value supplies the argument.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("orderExtension", "orderExtension",
      mapOf(
        "extensionProductId" to
        mapOf(
          "kind" to "Variable", 
          "variableName" to "extensionProductId"
        ))
      , true, null)
      )

      operator fun invoke(reader: ResponseReader): CustomerProduct = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0]) as String
        val orderExtension = readObject<OrderExtension>(RESPONSE_FIELDS[1]) { reader ->
          OrderExtension(reader)
        }
        CustomerProduct(__typename, orderExtension)
      }
    }
  }

  data class Data(val customerProduct: CustomerProduct) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], customerProduct.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forObject("customerProduct", "customerProduct", null, false, null)
      )

      /**
       * customerProduct is the only root field and is declared non-optional, unlike the nullable
       * objects nested below it.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val customerProduct = readObject<CustomerProduct>(RESPONSE_FIELDS[0]) { reader ->
          CustomerProduct(reader)
        }
        Data(customerProduct)
      }
    }
  }

  /**
   * Data serves as both the raw and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data): Data = data

  companion object {
    const val OPERATION_ID: String = "5d81563981467ecba18b81bbbec92901206c53e1a1826a57b5cf3b16db5adfec"

    /**
     * The \$ escapes stop Kotlin string templating so that GraphQL receives a literal $ variable
     * sign. The field names here must match the names in each RESPONSE_FIELDS array, or the
     * readers will not find them.
     */
    val QUERY_DOCUMENT: String = "mutation orderExtension(\$extensionProductId: ID!) {\n" +
        "  customerProduct {\n" +
        "    __typename\n" +
        "    orderExtension(extensionProductId: \$extensionProductId) {\n" +
        "      __typename\n" +
        "      order {\n" +
        "        __typename\n" +
        "        id\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}"

    /**
     * Returned by name(), and it matches the operation name given in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = OperationName { "orderExtension" }
  }
}
