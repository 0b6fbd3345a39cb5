package de.elnonix.android.apiclient

import d.a.a.h.d_2
import d.a.a.h.h_2
import d.a.a.h.i_2
import d.a.a.h.j_2
import d.a.a.h.l
import d.a.a.h.m
import d.a.a.h.n
import d.a.a.h.o

import de.elnonix.android.apiclient.type.CustomType

import java.util.Date

/**
 * The two constructor values feed the query variables $customerFilter (String!) and $productId
 * (ID!) declared in QUERY_DOCUMENT, so both are non-null here.
 */
data class InvoicesQuery(val customerFilter: String, val productId: String) : j_2<InvoicesQuery.Data, InvoicesQuery.Data, h_2.b_2> {
  /**
   * Marked transient so the JVM skips this field on serialization. The object reads customerFilter
   * and productId from the enclosing instance.
   */
  @Transient
  private val variables: h_2.b_2 = object : h_2.b_2() {
    override fun marshaller(): d_2 {
      return d_2 { writer ->
        writer.e("customerFilter", customerFilter)
        // productId goes through CustomType.ID to match its ID! declaration, while customerFilter
        // is declared as a plain String!.
        writer.b("productId", CustomType.ID, productId)
      }
    }

    // These keys must equal the variable names in QUERY_DOCUMENT and the "variableName" entries in
    // the RESPONSE_FIELDS argument maps. Renaming one without the others breaks the binding.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["customerFilter"] = customerFilter
      result["productId"] = productId
      return result
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): i_2 = OPERATION_NAME

  override fun variables(): h_2.b_2 = variables

  override fun responseFieldMapper(): m<Data> {
    return m { reader ->
      Data.invoke(reader)
    }
  }

  /**
   * Data serves as both the parsed and the wrapped result type, so it is returned unchanged.
   */
  override fun wrapData(data: Data): Data = data

  data class Data(val me: Me?) : h_2.a {
    override fun marshaller(): n {
      return n { writer ->
        writer.g(RESPONSE_FIELDS[0], me?.marshaller())
      }
    }

    companion object {
      /**
       * The argument refers to the variable by name ("customerFilter"), not by value, so it
       * follows whatever this query instance was built with.
       */
      private val RESPONSE_FIELDS = arrayOf(
          l.k("me", "me", mapOf(
              "acceptedCustomerFilter" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "customerFilter"
              )
          ), true, null)
      )

      /**
       * Each RESPONSE_FIELDS index must line up with the field it is read into. The same order is
       * used in marshaller().
       */
      operator fun invoke(reader: o): Data {
        return Data(
            me = reader.b(RESPONSE_FIELDS[0]) { reader ->
              Me.invoke(reader)
            }
        )
      }
    }
  }

  /**
   * customerProducts is selected only inside "... on Customer" in QUERY_DOCUMENT, which is why it
   * is nullable here.
   */
  data class Me(val __typename: String, val customerProducts: List<CustomerProduct>?) {
    fun marshaller(): n {
      return n { writer ->
        writer.e(RESPONSE_FIELDS[0], __typename)
        // A null list passes straight through, and each item is written through its own
        // marshaller.
        writer.c(RESPONSE_FIELDS[1], customerProducts) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.b(value?.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * These literal arguments must stay identical to those in QUERY_DOCUMENT: sorted by
       * START_DATE descending, terminated products included, and a single category.
       */
      private val RESPONSE_FIELDS = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.j("customerProducts", "customerProducts", mapOf(
              "id" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "productId"
              ),
              "sortBy" to "START_DATE",
              "sortOrder" to "DESCENDING",
              "includeTerminated" to "true",
              "categories" to "[MOBILE_CREDIT_SERVICES]"
          ), true, null)
      )

      operator fun invoke(reader: o): Me {
        return Me(
            __typename = reader.h(RESPONSE_FIELDS[0]),
            customerProducts = reader.d(RESPONSE_FIELDS[1]) { reader ->
              reader.b { reader ->
                CustomerProduct.invoke(reader)
              }
            }
        )
      }
    }
  }

  data class CustomerProduct(val __typename: String, val billingAccount: BillingAccount?) {
    fun marshaller(): n {
      return n { writer ->
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.g(RESPONSE_FIELDS[1], billingAccount?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.k("billingAccount", "billingAccount", null, true, null)
      )

      operator fun invoke(reader: o): CustomerProduct {
        return CustomerProduct(
            __typename = reader.h(RESPONSE_FIELDS[0]),
            billingAccount = reader.b(RESPONSE_FIELDS[1]) { reader ->
              BillingAccount.invoke(reader)
            }
        )
      }
    }
  }

  /**
   * invoices is non-null even though billingAccount itself may be null on a CustomerProduct.
   */
  data class BillingAccount(val __typename: String, val id: String, val invoices: Invoice) {
    fun marshaller(): n {
      return n { writer ->
        writer.e(RESPONSE_FIELDS[0], __typename)
        // The cast assumes index 1 is the CustomType.ID entry. Reordering RESPONSE_FIELDS turns it
        // into a runtime ClassCastException.
        writer.b(RESPONSE_FIELDS[1] as l.c_2, id)
        writer.g(RESPONSE_FIELDS[2], invoices.marshaller())
      }
    }

    companion object {
      /**
       * The page is fixed at offset 0 and limit 24. If totalCount reports 30, for example, six
       * invoices lie beyond this page, and pageInfo.hasNextPage is the field that signals it.
       */
      private val RESPONSE_FIELDS = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.e("id", "id", null, false, CustomType.ID, null),
          l.k("invoices", "invoices", mapOf(
              "offset" to "0",
              "limit" to "24"
          ), false, null)
      )

      /**
       * Custom-typed values come back untyped, hence the "as String" cast on id.
       */
      operator fun invoke(reader: o): BillingAccount {
        return BillingAccount(
            __typename = reader.h(RESPONSE_FIELDS[0]),
            id = reader.a(RESPONSE_FIELDS[1] as l.c_2) as String,
            invoices = reader.b(RESPONSE_FIELDS[2]) { reader ->
              Invoice.invoke(reader)
            }
        )
      }
    }
  }

  data class Invoice(val __typename: String, val nodes: List<Node>, val pageInfo: PageInfo) {
    fun marshaller(): n {
      return n { writer ->
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.c(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.b(value?.marshaller())
          }
        }
        writer.g(RESPONSE_FIELDS[2], pageInfo.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.j("nodes", "nodes", null, false, null),
          l.k("pageInfo", "pageInfo", null, false, null)
      )

      operator fun invoke(reader: o): Invoice {
        return Invoice(
            __typename = reader.h(RESPONSE_FIELDS[0]),
            nodes = reader.d(RESPONSE_FIELDS[1]) { reader ->
              reader.b { reader ->
                Node.invoke(reader)
              }
            },
            pageInfo = reader.b(RESPONSE_FIELDS[2]) { reader ->
              PageInfo.invoke(reader)
            }
        )
      }
    }
  }

  /**
   * invoiceDate is a Date because its field uses CustomType.DATETIME. taxIncludedTotal stays a
   * String with no numeric parsing.
   */
  data class Node(val __typename: String, val id: String, val taxIncludedTotal: String, val invoiceDate: Date, val documentReferences: List<DocumentReference>?) {
    fun marshaller(): n {
      return n { writer ->
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.b(RESPONSE_FIELDS[1] as l.c_2, id)
        writer.e(RESPONSE_FIELDS[2], taxIncludedTotal)
        // Index 3 must remain the DATETIME entry for this cast and the "as Date" cast in invoke()
        // to hold.
        writer.b(RESPONSE_FIELDS[3] as l.c_2, invoiceDate)
        writer.c(RESPONSE_FIELDS[4], documentReferences) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.b(value?.marshaller())
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.e("id", "id", null, false, CustomType.ID, null),
          l.l("taxIncludedTotal", "taxIncludedTotal", null, false, null),
          l.e("invoiceDate", "invoiceDate", null, false, CustomType.DATETIME, null),
          l.j("documentReferences", "documentReferences", null, true, null)
      )

      operator fun invoke(reader: o): Node {
        return Node(
            __typename = reader.h(RESPONSE_FIELDS[0]),
            id = reader.a(RESPONSE_FIELDS[1] as l.c_2) as String,
            taxIncludedTotal = reader.h(RESPONSE_FIELDS[2]),
            invoiceDate = reader.a(RESPONSE_FIELDS[3] as l.c_2) as Date,
            documentReferences = reader.d(RESPONSE_FIELDS[4]) { reader ->
              reader.b { reader ->
                DocumentReference.invoke(reader)
              }
            }
        )
      }
    }
  }

  data class DocumentReference(val __typename: String, val type: String, val contentType: String, val url: String) {
    fun marshaller(): n {
      return n { writer ->
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.e(RESPONSE_FIELDS[1], type)
        writer.e(RESPONSE_FIELDS[2], contentType)
        writer.e(RESPONSE_FIELDS[3], url)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.l("type", "type", null, false, null),
          l.l("contentType", "contentType", null, false, null),
          l.l("url", "url", null, false, null)
      )

      operator fun invoke(reader: o): DocumentReference {
        return DocumentReference(
            __typename = reader.h(RESPONSE_FIELDS[0]),
            type = reader.h(RESPONSE_FIELDS[1]),
            contentType = reader.h(RESPONSE_FIELDS[2]),
            url = reader.h(RESPONSE_FIELDS[3])
        )
      }
    }
  }

  /**
   * Only hasNextPage is required. offset, limit and totalCount may each be null.
   */
  data class PageInfo(val __typename: String, val offset: Int?, val hasNextPage: Boolean, val limit: Int?, val totalCount: Int?) {
    fun marshaller(): n {
      return n { writer ->
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.a(RESPONSE_FIELDS[1], offset)
        writer.d(RESPONSE_FIELDS[2], hasNextPage)
        writer.a(RESPONSE_FIELDS[3], limit)
        writer.a(RESPONSE_FIELDS[4], totalCount)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.i("offset", "offset", null, true, null),
          l.d("hasNextPage", "hasNextPage", null, false, null),
          l.i("limit", "limit", null, true, null),
          l.i("totalCount", "totalCount", null, true, null)
      )

      operator fun invoke(reader: o): PageInfo {
        return PageInfo(
            __typename = reader.h(RESPONSE_FIELDS[0]),
            offset = reader.c(RESPONSE_FIELDS[1]),
            hasNextPage = reader.f(RESPONSE_FIELDS[2]),
            limit = reader.c(RESPONSE_FIELDS[3]),
            totalCount = reader.c(RESPONSE_FIELDS[4])
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "bc697845db4f930b588418ad815297c593af483705e1ec7b8672eaa958cebbce"

    /**
     * A raw string cannot escape "$", so ${'$'} emits a literal dollar sign for each GraphQL
     * variable. trimIndent() then strips the shared leading indentation.
     */
    val QUERY_DOCUMENT: String = """
        query InvoicesQuery(${'$'}customerFilter: String!, ${'$'}productId: ID!) {
          me(acceptedCustomerFilter: ${'$'}customerFilter) {
            __typename
            ... on Customer {
              customerProducts(id: ${'$'}productId, sortBy: START_DATE, sortOrder: DESCENDING, includeTerminated: true, categories: [MOBILE_CREDIT_SERVICES]) {
                __typename
                billingAccount {
                  __typename
                  id
                  invoices(offset: 0, limit: 24) {
                    __typename
                    nodes {
                      __typename
                      id
                      taxIncludedTotal
                      invoiceDate
                      documentReferences {
                        __typename
                        type
                        contentType
                        url
                      }
                    }
                    pageInfo {
                      __typename
                      offset
                      hasNextPage
                      limit
                      totalCount
                    }
                  }
                }
              }
            }
          }
        }
        """.trimIndent()

    /**
     * This name must match the operation name "InvoicesQuery" in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: i_2 = object : i_2 {
      override fun name(): String = "InvoicesQuery"
    }
  }
}
