/*
 * Models one GraphQL query in the Apollo client API, which fetches a customer by customer number
 * together with its contracts and each contract's product groups. Parsing runs top down: Data's
 * invoke reads the root object and hands nested readers to Customer, Contract and Product in turn.
 * Each marshaller writes the same fields back out in the same order. Every nested class keeps its
 * own private RESPONSE_FIELDS array, and both reading and writing index into it by position, so
 * the array order, the invoke reads, the marshaller writes and the QUERY_DOCUMENT selection must
 * all stay aligned.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import de.elnonix.android.apiclient.type.CustomType
import java.util.Date

/**
 * The nested lambdas below reuse the parameter names reader and value, which shadows the outer
 * names, so the compiler warning is silenced.
 */
@Suppress("NAME_SHADOWING")
class CustomerQuery : Query<CustomerQuery.Data, CustomerQuery.Data, Operation.Variables> {

  companion object {
    const val OPERATION_ID: String = "0f0cc9d246094c6558dfd2cb734b265d07972017814e2b62e82522af817e2460"

    val QUERY_DOCUMENT: String = "query customer(\$customernumber: String\u0021) {\n" +
        "  customer(customernumber: \$customernumber) {\n" +
        "    __typename\n" +
        "    id\n" +
        "    customernumber\n" +
        "    contracts {\n" +
        "      __typename\n" +
        "      id\n" +
        "      status\n" +
        "      products {\n" +
        "        __typename\n" +
        "        group\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}"

    /**
     * Returns "customer", the same name the document gives its query after the query keyword.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "customer"
    }
  }

  /**
   * The customer field is marked optional, so customer is null when the server answers with a null
   * customer.
   */
  data class Data(
    val customer: Customer?
  ) : Operation.Data {
    data class Customer(
      val __typename: String,
      val id: String,
      val customernumber: String,
      val contracts: List<Contract>?
    ) {
      /**
       * Writes indices 0 to 3 in the order of the Customer RESPONSE_FIELDS array.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], customernumber)
        // The lambda writes each contract through that contract's own marshaller, and the safe
        // call skips the loop when the list is null.
        writer.h(RESPONSE_FIELDS[3], contracts) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(
              value?.marshaller()
            )
          }
        }
      }

      /**
       * Unlike Customer.contracts, the products list here may hold null elements, and id and
       * status may be null.
       */
      data class Contract(
        val __typename: String,
        val id: String?,
        val status: String?,
        val products: List<Product?>?
      ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], id)
          writer.writeString(RESPONSE_FIELDS[2], status)
          writer.h(RESPONSE_FIELDS[3], products) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(
                value?.marshaller()
              )
            }
          }
        }

        /**
         * Leaf type: only __typename is required, while group may be null.
         */
        class Product(
          val __typename: String,
          val group: String?
        ) {
          fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], group)
          }

          companion object {
            /**
             * In each forString call the first two arguments are the response name and the field
             * name, then the arguments (none here), then the optional flag: false for __typename,
             * true for group.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("group", "group", null, true, null)
            )

            /**
             * The operator invoke lets callers write Product(reader), which reads the fields in
             * array order.
             */
            operator fun invoke(reader: ResponseReader): Product {
              val __typename = reader.readString(RESPONSE_FIELDS[0])
              val group = reader.readString(RESPONSE_FIELDS[1])
              return Product(
                __typename = __typename,
                group = group
              )
            }
          }
        }

        companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("id", "id", null, true, null),
              ResponseField.forString("status", "status", null, true, null),
              ResponseField.forList("products", "products", null, true, null)
          )

          /**
           * Reads the four fields in array order, so index 3 must stay the products list.
           */
          operator fun invoke(reader: ResponseReader): Contract {
            val __typename = reader.readString(RESPONSE_FIELDS[0])
            val id = reader.readString(RESPONSE_FIELDS[1])
            val status = reader.readString(RESPONSE_FIELDS[2])
            // Two nested lambdas read the list, then one object per element; the
            // result keeps element positions and null entries.
            val products = reader.readList(RESPONSE_FIELDS[3]) { reader ->
              reader.readObject { reader ->
                Product(reader)
              }
            }
            return Contract(
              __typename = __typename,
              id = id,
              status = status,
              products = products
            )
          }
        }
      }

      companion object {
        /**
         * The first three fields are non-optional, and only contracts may be absent.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forString("customernumber", "customernumber", null, false, null),
            ResponseField.forList("contracts", "contracts", null, true, null)
        )

        operator fun invoke(reader: ResponseReader): Customer {
          val __typename = reader.readString(RESPONSE_FIELDS[0])
          val id = reader.readString(RESPONSE_FIELDS[1])
          val customernumber = reader.readString(RESPONSE_FIELDS[2])
          // The trailing map with it!! turns List<Contract?> into List<Contract>. For example,
          // [c1, null] throws a NullPointerException, while a null list stays null because of the
          // safe call.
          val contracts = reader.readList(RESPONSE_FIELDS[3]) { reader ->
            reader.readObject { reader ->
              Contract(reader)
            }
          }?.map { it!! }
          return Customer(
            __typename = __typename,
            id = id,
            customernumber = customernumber,
            contracts = contracts
          )
        }
      }
    }

    companion object {
      /**
       * The argument map tells Apollo to fill the customer field's customernumber argument from
       * the operation variable of that name when the request is made.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("customer", "customer", mapOf("customernumber" to mapOf(
          "kind" to "Variable",
          "variableName" to "customernumber"
              )), true, null))

      /**
       * Entry point for parsing a response. If the customer object is null, the result is
       * Data(customer = null).
       */
      operator fun invoke(reader: ResponseReader): Data {
        val customer = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          Customer(reader)
        }
        return Data(
          customer = customer
        )
      }
    }
  }
}
