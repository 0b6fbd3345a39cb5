package de.elnonix.android.apiclient

import d.a.a.h.h_2
import d.a.a.h.i_2
import d.a.a.h.j_2
import d.a.a.h.l
import d.a.a.h.n
import d.a.a.h.o
import de.elnonix.android.apiclient.type.CustomType
import java.util.Date

/**
 * Nested reader, writer and value lambda parameters reuse the outer names on purpose; this
 * suppresses the shadowing warnings that reuse produces.
 */
@Suppress("NAME_SHADOWING")
class CustomerQuery : j_2<CustomerQuery.Data, CustomerQuery.Data, h_2.b_2> {
  data class Total(
    val __typename: String,
    val taxIncludedPrice: String?,
    val taxExcludedPrice: String?
  ) {
    /**
     * Each write uses the same RESPONSE_FIELDS index as the matching read in invoke, so reordering
     * the array must keep both sides in step.
     */
    fun marshaller(): n = n { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      writer.e(RESPONSE_FIELDS[1], taxIncludedPrice)
      writer.e(RESPONSE_FIELDS[2], taxExcludedPrice)
    }

    companion object {
      /**
       * The boolean argument follows the property's nullability: false only for the non-null
       * __typename, true for the nullable prices.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.l("taxIncludedPrice", "taxIncludedPrice", null, true, null),
          l.l("taxExcludedPrice", "taxExcludedPrice", null, true, null)
      )

      operator fun invoke(reader: o): Total {
        val __typename = reader.h(RESPONSE_FIELDS[0])
        val taxIncludedPrice = reader.h(RESPONSE_FIELDS[1])
        val taxExcludedPrice = reader.h(RESPONSE_FIELDS[2])
        return Total(
          __typename = __typename,
          taxIncludedPrice = taxIncludedPrice,
          taxExcludedPrice = taxExcludedPrice
        )
      }
    }
  }

  data class Period(
    val __typename: String,
    val startDate: Date?,
    val endDate: Date?
  ) {
    fun marshaller(): n = n { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      // The cast holds only because entries 1 and 2 are built with l.e and CustomType.DATETIME;
      // building them another way makes this cast throw ClassCastException.
      writer.b(RESPONSE_FIELDS[1] as l.c_2, startDate)
      writer.b(RESPONSE_FIELDS[2] as l.c_2, endDate)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.e("startDate", "startDate", null, true, CustomType.DATETIME, null),
          l.e("endDate", "endDate", null, true, CustomType.DATETIME, null)
      )

      operator fun invoke(reader: o): Period {
        val __typename = reader.h(RESPONSE_FIELDS[0])
        // A nullable cast lets an absent date through as null, but any non-Date value throws
        // ClassCastException.
        val startDate = reader.a(RESPONSE_FIELDS[1] as l.c_2) as Date?
        val endDate = reader.a(RESPONSE_FIELDS[2] as l.c_2) as Date?
        return Period(
          __typename = __typename,
          startDate = startDate,
          endDate = endDate
        )
      }
    }
  }

  data class BillItem(
    val __typename: String,
    val description: String?,
    val taxIncludedPrice: String?,
    val currencyCode: String?,
    val period: Period?
  ) {
    fun marshaller(): n = n { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      writer.e(RESPONSE_FIELDS[1], description)
      writer.e(RESPONSE_FIELDS[2], taxIncludedPrice)
      writer.e(RESPONSE_FIELDS[3], currencyCode)
      // A null period passes null here instead of calling marshaller on a missing object.
      writer.g(RESPONSE_FIELDS[4], period?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.l("description", "description", null, true, null),
          l.l("taxIncludedPrice", "taxIncludedPrice", null, true, null),
          l.l("currencyCode", "currencyCode", null, true, null),
          l.k("period", "period", null, true, null)
      )

      operator fun invoke(reader: o): BillItem {
        val __typename = reader.h(RESPONSE_FIELDS[0])
        val description = reader.h(RESPONSE_FIELDS[1])
        val taxIncludedPrice = reader.h(RESPONSE_FIELDS[2])
        val currencyCode = reader.h(RESPONSE_FIELDS[3])
        val period = reader.b(RESPONSE_FIELDS[4]) { reader ->
          Period(reader)
        }
        return BillItem(
          __typename = __typename,
          description = description,
          taxIncludedPrice = taxIncludedPrice,
          currencyCode = currencyCode,
          period = period
        )
      }
    }
  }

  data class UsagesPeriod(
    val __typename: String,
    val startDate: Date?,
    val endDate: Date?
  ) {
    fun marshaller(): n = n { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      // Same DATETIME cast rule as in Period: these entries must stay built with l.e.
      writer.b(RESPONSE_FIELDS[1] as l.c_2, startDate)
      writer.b(RESPONSE_FIELDS[2] as l.c_2, endDate)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.e("startDate", "startDate", null, true, CustomType.DATETIME, null),
          l.e("endDate", "endDate", null, true, CustomType.DATETIME, null)
      )

      operator fun invoke(reader: o): UsagesPeriod {
        val __typename = reader.h(RESPONSE_FIELDS[0])
        val startDate = reader.a(RESPONSE_FIELDS[1] as l.c_2) as Date?
        val endDate = reader.a(RESPONSE_FIELDS[2] as l.c_2) as Date?
        return UsagesPeriod(
          __typename = __typename,
          startDate = startDate,
          endDate = endDate
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "0f0cc9d246094c6558dfd2cb734b265d07972017814e2b62e82522af817e2460"

    /**
     * The field selection here must match the RESPONSE_FIELDS entries of Data, Customer, Contract
     * and Product, or reads look up fields the response never carries.
     */
    val QUERY_DOCUMENT: String = "query customer(customernumber: String\u0021) {\n" +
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

    val OPERATION_NAME: i_2 = object : i_2 {
      // Matches the operation name declared at the start of QUERY_DOCUMENT.
      override fun name(): String = "customer"
    }
  }

  data class Data(
    val customer: Customer?
  ) : j_2.b_2 {
    data class Customer(
      val __typename: String,
      val id: String,
      val customernumber: String,
      val contracts: List<Contract>?
    ) {
      fun marshaller(): n = n { writer ->
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.e(RESPONSE_FIELDS[1], id)
        writer.e(RESPONSE_FIELDS[2], customernumber)
        // A null contracts list writes no elements; each element's marshaller is called in list
        // order.
        writer.h(RESPONSE_FIELDS[3], contracts) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.b(
              value?.marshaller()
            )
          }
        }
      }

      data class Contract(
        val __typename: String,
        val id: String?,
        val status: String?,
        val products: List<Product?>?
      ) {
        fun marshaller(): n = n { writer ->
          writer.e(RESPONSE_FIELDS[0], __typename)
          writer.e(RESPONSE_FIELDS[1], id)
          writer.e(RESPONSE_FIELDS[2], status)
          // Products allows null elements (List<Product?>), so each element goes through
          // value?.marshaller() and a null entry passes null.
          writer.h(RESPONSE_FIELDS[3], products) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.b(
                value?.marshaller()
              )
            }
          }
        }

        /**
         * A plain class, unlike its siblings, so two equal Products compare by identity and have
         * no copy or generated toString.
         */
        class Product(
          val __typename: String,
          val group: String?
        ) {
          fun marshaller(): n = n { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            writer.e(RESPONSE_FIELDS[1], group)
          }

          companion object {
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                l.l("__typename", "__typename", null, false, null),
                l.l("group", "group", null, true, null)
            )

            operator fun invoke(reader: o): Product {
              val __typename = reader.h(RESPONSE_FIELDS[0])
              val group = reader.h(RESPONSE_FIELDS[1])
              return Product(
                __typename = __typename,
                group = group
              )
            }
          }
        }

        companion object {
          private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.l("__typename", "__typename", null, false, null),
              l.l("id", "id", null, true, null),
              l.l("status", "status", null, true, null),
              l.j("products", "products", null, true, null)
          )

          operator fun invoke(reader: o): Contract {
            val __typename = reader.h(RESPONSE_FIELDS[0])
            val id = reader.h(RESPONSE_FIELDS[1])
            val status = reader.h(RESPONSE_FIELDS[2])
            // Three nested lambdas read the field, then the list, then one object per element; the
            // result keeps element positions and null entries.
            val products = reader.b(RESPONSE_FIELDS[3]) { reader ->
              reader.a { reader ->
                reader.b { reader ->
                  Product(reader)
                }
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
         * id and customernumber are flagged false to match their non-null String properties, while
         * contracts is true to match List<Contract>?.
         */
        private val RESPONSE_FIELDS: Array<l> = arrayOf(
            l.l("__typename", "__typename", null, false, null),
            l.l("id", "id", null, false, null),
            l.l("customernumber", "customernumber", null, false, null),
            l.j("contracts", "contracts", null, true, null)
        )

        operator fun invoke(reader: o): Customer {
          val __typename = reader.h(RESPONSE_FIELDS[0])
          val id = reader.h(RESPONSE_FIELDS[1])
          val customernumber = reader.h(RESPONSE_FIELDS[2])
          val contracts = reader.b(RESPONSE_FIELDS[3]) { reader ->
            reader.a { reader ->
              reader.b { reader ->
                Contract(reader)
              }
            }
          }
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
       * The argument map binds the customer field's customernumber argument to the operation
       * variable of the same name, so renaming either side must change both.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.l("customer", "customer", mapOf("customernumber" to mapOf(
          "kind" to "Variable",
          "variableName" to "customernumber"
              )), true, null))

      operator fun invoke(reader: o): Data {
        val customer = reader.b(RESPONSE_FIELDS[0]) { reader ->
          Customer(reader)
        }
        return Data(
          customer = customer
        )
      }
    }
  }
}
