/*
 * Defines an Apollo GraphQL query that sends a customer filter and a product id as variables, and
 * maps the JSON reply into a tree of immutable data classes. The query object supplies the
 * document text, operation id, name and variables to Apollo. Apollo calls responseFieldMapper, and
 * Data.invoke reads the root field and hands each nested reader down through Me, CustomerProduct,
 * BillingAccount, Invoice, Node, DocumentReference and PageInfo. Each of these classes keeps a
 * private RESPONSE_FIELDS array that its invoke reader and its marshaller both index by position,
 * so the array order, the reads and the writes must stay in step. The argument maps and
 * nullability flags in those arrays mirror QUERY_DOCUMENT.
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
 * Equality, hashCode, toString and copy cover only the two constructor values. The variables
 * object below is a body property, so each copy builds a fresh one bound to the copy's own values.
 */
data class InvoicesQuery(val customerFilter: String, val productId: String) : Query<InvoicesQuery.Data, InvoicesQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      // Writes the request variables. productId goes through the CustomType.ID adapter rather than
      // as a plain string, which matches its ID! type in QUERY_DOCUMENT.
      return InputFieldMarshaller { writer ->
        writer.writeString("customerFilter", customerFilter)
        writer.writeCustom("productId", CustomType.ID, productId)
      }
    }

    // Builds a new map on every call. Its keys must equal the variableName entries in the
    // RESPONSE_FIELDS argument maps. For example, InvoicesQuery("a", "7") yields
    // {customerFilter=a, productId=7}, which supplies acceptedCustomerFilter on me and id on
    // customerProducts.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["customerFilter"] = customerFilter
      result["productId"] = productId
      return result
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Returns a new mapper on each call. Apollo passes it the reader for the root object, and
   * Data.invoke starts the nested parse.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { reader ->
      Data.invoke(reader)
    }
  }

  /**
   * Data is both the parsed type and the exposed result type, so no wrapping is applied.
   */
  override fun wrapData(data: Data): Data = data

  /**
   * me is nullable because its field is marked optional, so a null from the server yields Data(me
   * = null) and an empty write here.
   */
  data class Data(val me: Me?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
      }
    }

    companion object {
      /**
       * The argument value is not a literal. Kind Variable tells Apollo to take
       * acceptedCustomerFilter from the variable named customerFilter whenever it resolves this
       * field.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("me", "me", mapOf(
              "acceptedCustomerFilter" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "customerFilter"
              )
          ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            me = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
              Me.invoke(reader)
            }
        )
      }
    }
  }

  /**
   * __typename is required and customerProducts is optional, so the list can be null.
   * QUERY_DOCUMENT selects the list only inside the inline fragment on Customer.
   */
  data class Me(val __typename: String, val customerProducts: List<CustomerProduct>?) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Writes each product through its own marshaller. A null list is written as null and the
        // forEach is skipped.
        writer.writeList(RESPONSE_FIELDS[1], customerProducts) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * These arguments mirror the productId variable and the literal sort, order,
       * includeTerminated and category values in QUERY_DOCUMENT. Changing one place without the
       * other leaves the field arguments out of step with the query that is actually sent.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("customerProducts", "customerProducts", mapOf(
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

      /**
       * Reads index 0, then index 1. readList runs the lambda once per element, and each element
       * reader builds one CustomerProduct.
       */
      operator fun invoke(reader: ResponseReader): Me {
        return Me(
            __typename = reader.readString(RESPONSE_FIELDS[0]),
            customerProducts = reader.readList(RESPONSE_FIELDS[1]) { reader ->
              reader.readObject { reader ->
                CustomerProduct.invoke(reader)
              }
            }
        )
      }
    }
  }

  /**
   * billingAccount is optional, so it stays null when the reply holds null for it.
   */
  data class CustomerProduct(val __typename: String, val billingAccount: BillingAccount?) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], billingAccount?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("billingAccount", "billingAccount", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): CustomerProduct {
        return CustomerProduct(
            __typename = reader.readString(RESPONSE_FIELDS[0]),
            billingAccount = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
              BillingAccount.invoke(reader)
            }
        )
      }
    }
  }

  /**
   * id arrives through CustomType.ID. invoices is required, so this class has no null case for it.
   */
  data class BillingAccount(val __typename: String, val id: String, val invoices: Invoice) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast is needed because writeCustom takes a CustomTypeField while the array's element
        // type is the base ResponseField. The cast holds only while index 1 stays the
        // forCustomType entry.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeObject(RESPONSE_FIELDS[2], invoices.marshaller())
      }
    }

    companion object {
      /**
       * offset 0 and limit 24 repeat the literals on invoices in QUERY_DOCUMENT, so the request
       * asks for at most 24 invoices starting at offset 0. Both places must change together to
       * page differently.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forObject("invoices", "invoices", mapOf(
              "offset" to "0",
              "limit" to "24"
          ), false, null)
      )

      /**
       * The id cast to String throws ClassCastException if the adapter for CustomType.ID yields
       * another type.
       */
      operator fun invoke(reader: ResponseReader): BillingAccount {
        return BillingAccount(
            __typename = reader.readString(RESPONSE_FIELDS[0]),
            id = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String,
            invoices = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
              Invoice.invoke(reader)
            }
        )
      }
    }
  }

  /**
   * nodes and pageInfo are both marked required (optional false), unlike customerProducts and
   * documentReferences.
   */
  data class Invoice(val __typename: String, val nodes: List<Node>, val pageInfo: PageInfo) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
        writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      /**
       * Each node reader is passed to Node.invoke, and pageInfo is read after the whole nodes
       * list.
       */
      operator fun invoke(reader: ResponseReader): Invoice {
        return Invoice(
            __typename = reader.readString(RESPONSE_FIELDS[0]),
            nodes = reader.readList(RESPONSE_FIELDS[1]) { reader ->
              reader.readObject { reader ->
                Node.invoke(reader)
              }
            },
            pageInfo = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
              PageInfo.invoke(reader)
            }
        )
      }
    }
  }

  /**
   * Holds one invoice. taxIncludedTotal is kept as the server's string and is not parsed to a
   * number, while invoiceDate is a java.util.Date built from the DATETIME custom type.
   */
  data class Node(val __typename: String, val id: String, val taxIncludedTotal: String, val invoiceDate: Date, val documentReferences: List<DocumentReference>?) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], taxIncludedTotal)
        // writeCustom serializes the Date through whatever adapter is registered for
        // CustomType.DATETIME.
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, invoiceDate)
        writer.writeList(RESPONSE_FIELDS[4], documentReferences) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("taxIncludedTotal", "taxIncludedTotal", null, false, null),
          ResponseField.forCustomType("invoiceDate", "invoiceDate", null, false, CustomType.DATETIME, null),
          ResponseField.forList("documentReferences", "documentReferences", null, true, null)
      )

      /**
       * Reads the fields in index order. The cast to Date throws ClassCastException unless the
       * DATETIME adapter yields a Date. documentReferences is optional, so it is null when the
       * reply holds null.
       */
      operator fun invoke(reader: ResponseReader): Node {
        return Node(
            __typename = reader.readString(RESPONSE_FIELDS[0]),
            id = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String,
            taxIncludedTotal = reader.readString(RESPONSE_FIELDS[2]),
            invoiceDate = reader.readCustomType(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField) as Date,
            documentReferences = reader.readList(RESPONSE_FIELDS[4]) { reader ->
              reader.readObject { reader ->
                DocumentReference.invoke(reader)
              }
            }
        )
      }
    }
  }

  /**
   * All four strings are required and are stored as raw strings without parsing.
   */
  data class DocumentReference(val __typename: String, val type: String, val contentType: String, val url: String) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], type)
        writer.writeString(RESPONSE_FIELDS[2], contentType)
        writer.writeString(RESPONSE_FIELDS[3], url)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("type", "type", null, false, null),
          ResponseField.forString("contentType", "contentType", null, false, null),
          ResponseField.forString("url", "url", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): DocumentReference {
        return DocumentReference(
            __typename = reader.readString(RESPONSE_FIELDS[0]),
            type = reader.readString(RESPONSE_FIELDS[1]),
            contentType = reader.readString(RESPONSE_FIELDS[2]),
            url = reader.readString(RESPONSE_FIELDS[3])
        )
      }
    }
  }

  /**
   * Apart from __typename, hasNextPage is the only required field. offset, limit and totalCount
   * are nullable Ints, and writeInt passes a null value through as null.
   */
  data class PageInfo(val __typename: String, val offset: Int?, val hasNextPage: Boolean, val limit: Int?, val totalCount: Int?) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], offset)
        writer.writeBoolean(RESPONSE_FIELDS[2], hasNextPage)
        writer.writeInt(RESPONSE_FIELDS[3], limit)
        writer.writeInt(RESPONSE_FIELDS[4], totalCount)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("offset", "offset", null, true, null),
          ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
          ResponseField.forInt("limit", "limit", null, true, null),
          ResponseField.forInt("totalCount", "totalCount", null, true, null)
      )

      /**
       * Reads five fields by index. Each nullable Int comes back as null when the reply holds
       * null.
       */
      operator fun invoke(reader: ResponseReader): PageInfo {
        return PageInfo(
            __typename = reader.readString(RESPONSE_FIELDS[0]),
            offset = reader.readInt(RESPONSE_FIELDS[1]),
            hasNextPage = reader.readBoolean(RESPONSE_FIELDS[2]),
            limit = reader.readInt(RESPONSE_FIELDS[3]),
            totalCount = reader.readInt(RESPONSE_FIELDS[4])
        )
      }
    }
  }

  companion object {
    /**
     * Fixed id handed to Apollo unchanged through operationId().
     */
    const val OPERATION_ID: String =
        "bc697845db4f930b588418ad815297c593af483705e1ec7b8672eaa958cebbce"

    /**
     * A raw string cannot escape a dollar sign, so ${'$'} inserts a literal $ before each variable
     * name. trimIndent then strips the common leading indentation from every line.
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
     * name() returns the same name that follows the query keyword in QUERY_DOCUMENT, so keep the
     * two equal.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "InvoicesQuery"
    }
  }
}
