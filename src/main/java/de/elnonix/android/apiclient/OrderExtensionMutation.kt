package de.elnonix.android.apiclient

import d.a.a.h.d_2
import d.a.a.h.g_2
import d.a.a.h.h_2
import d.a.a.h.i_2
import d.a.a.h.l
import d.a.a.h.m
import d.a.a.h.n
import d.a.a.h.o
import d.a.a.h.p

import de.elnonix.android.apiclient.type.CustomType

data class OrderExtensionMutation(val extensionProductId: String) : g_2<OrderExtensionMutation.Data, OrderExtensionMutation.Data, h_2.b_2> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): i_2 = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  @Transient
  private val variables: h_2.b_2 = object : h_2.b_2 {
    // This key must equal the variable name declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mapOf("extensionProductId" to extensionProductId)

    override fun marshaller(): d_2 = d_2 { writer ->
      writer.b("extensionProductId", CustomType.ID, extensionProductId)
    }
  }

  override fun variables(): h_2.b_2 = variables

  override fun responseFieldMapper(): m<Data> = m { Data.invoke(it) }

  data class Order(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): n = n { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      writer.b(RESPONSE_FIELDS[1] as l.c_2, id)
    }

    companion object {
      /**
       * Both marshaller() and invoke() look fields up by index, so __typename must stay at 0 and
       * id at 1; reordering breaks the casts to l.c_2.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
      l.l("__typename", "__typename", null, false, null),
      l.e("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: o): Order = reader.run {
        val __typename = h(RESPONSE_FIELDS[0]) as String
        // id is declared non-nullable, so an absent id throws here instead of building an Order.
        val id = (a(RESPONSE_FIELDS[1] as l.c_2)!! as String)
        Order(__typename, id)
      }
    }
  }

  data class OrderExtension(
    val __typename: String,
    val order: Order?
  ) {
    fun marshaller(): n = n { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      // order is declared nullable, so a null order is written as null.
      writer.g(RESPONSE_FIELDS[1], order?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
      l.l("__typename", "__typename", null, false, null),
      l.k("order", "order", null, true, null)
      )

      operator fun invoke(reader: o): OrderExtension = reader.run {
        val __typename = h(RESPONSE_FIELDS[0]) as String
        val order = b<Order>(RESPONSE_FIELDS[1]) { reader ->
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
    fun marshaller(): n = n { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      writer.g(RESPONSE_FIELDS[1], orderExtension?.marshaller())
    }

    companion object {
      /**
       * The argument map binds orderExtension's extensionProductId to the variable of that name.
       * It must match the key in valueMap() and $extensionProductId in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
      l.l("__typename", "__typename", null, false, null),
      l.k("orderExtension", "orderExtension",
      mapOf(
        "extensionProductId" to
        mapOf(
          "kind" to "Variable", 
          "variableName" to "extensionProductId"
        ))
      , true, null)
      )

      operator fun invoke(reader: o): CustomerProduct = reader.run {
        val __typename = h(RESPONSE_FIELDS[0]) as String
        val orderExtension = b<OrderExtension>(RESPONSE_FIELDS[1]) { reader ->
          OrderExtension(reader)
        }
        CustomerProduct(__typename, orderExtension)
      }
    }
  }

  data class Data(val customerProduct: CustomerProduct) : h_2.a {
    override fun marshaller(): n = n { writer ->
      writer.g(RESPONSE_FIELDS[0], customerProduct.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
      l.k("customerProduct", "customerProduct", null, false, null)
      )

      operator fun invoke(reader: o): Data = reader.run {
        val customerProduct = b<CustomerProduct>(RESPONSE_FIELDS[0]) { reader ->
          CustomerProduct(reader)
        }
        Data(customerProduct)
      }
    }
  }

  /**
   * Data is both the parsed and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data): Data = data

  companion object {
    const val OPERATION_ID: String = "5d81563981467ecba18b81bbbec92901206c53e1a1826a57b5cf3b16db5adfec"

    /**
     * The nesting must mirror Data, CustomerProduct, OrderExtension and Order. Each level selects
     * __typename because each parser reads it first.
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

    val OPERATION_NAME: i_2 = i_2 { "orderExtension" }
  }
}
