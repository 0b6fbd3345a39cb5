/*
 * Builds an Apollo GraphQL query that fetches one page of the current user's inbox documents, with
 * optional offset and limit variables. InboxDocumentsQuery gives the client the operation id,
 * query text and name, and its variables object sends only the Input values that are defined. A
 * response is parsed from the top down: Data reads me, and Me reads __typename plus an inline
 * fragment. That fragment becomes AsIndividual only for the "Individual" type, which then reads
 * Inbox, and Inbox reads Document with its Node list and PageInfo. Each nested class pairs an
 * invoke reader with a marshaller that writes the same fields in the order of its RESPONSE_FIELDS
 * array.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Input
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

data class InboxDocumentsQuery(val offset: Input<Int>, val limit: Input<Int>) : Query<InboxDocumentsQuery.Data, InboxDocumentsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID
  override fun queryDocument(): String = QUERY_DOCUMENT
  override fun name(): OperationName  = OPERATION_NAME

  /**
   * The parsed Data is returned unchanged, because the query's data type and its wrapped result
   * type are the same class.
   */
  override fun wrapData(data: Data?): Data? = data
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
  override fun variables(): Operation.Variables = variables

  @Transient private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // An Input that is not defined is left out entirely, while a defined Input holding null
      // still adds its key with a null value. For example, an undefined offset and a limit of 20
      // give {"limit": 20}.
      if (offset.defined) {
        put("offset", offset.value)
      }
      if (limit.defined) {
        put("limit", limit.value)
      }
    }

    override fun marshaller(): InputFieldMarshaller {
      // Uses the same defined checks as valueMap, so the written variables always match the map.
      return InputFieldMarshaller({ writer ->
        if (offset.defined) {
          writer.writeInt("offset", offset.value)
        }
        if (limit.defined) {
          writer.writeInt("limit", limit.value)
        }
      })
    }
  }

  data class Data(val me: Me?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
    })

    companion object {
      // The me field is nullable, so a null me in the response yields Data(null) rather than an
      // error.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("me", "me", null, true, null))
      operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject(RESPONSE_FIELDS[0]) {
            Me(it)
          })
    }
  }

  data class Me(val __typename: String, val inlineFragment: MeCustomer?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], inlineFragment?.marshaller())
    })

    companion object {
      // The second entry is an inline fragment keyed on __typename and limited to "Individual". It
      // matches the "... on Individual" block in QUERY_DOCUMENT.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInlineFragment("__typename", "__typename", listOf("Individual")))
      operator fun invoke(reader: ResponseReader): Me {
        // readConditional hands the lambda the type name. Any name not in
        // AsIndividual.POSSIBLE_TYPES gives inlineFragment = null, so for other user types the
        // inbox is never read.
        return Me(reader.readString(RESPONSE_FIELDS[0]), reader.readConditional(RESPONSE_FIELDS[1]) { conditionalType, reader ->
                  when (conditionalType) {
                    in AsIndividual.POSSIBLE_TYPES -> AsIndividual(reader)
                    else -> null
                  }
                }
        )
      }
    }
  }

  data class Inbox(val __typename: String, val unread: Int?, val documents: Document?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], unread)
      writer.writeObject(RESPONSE_FIELDS[2], documents?.marshaller())
    })

    companion object {
      // The documents arguments point to the offset and limit variables by name. If either
      // variable is renamed, this map, valueMap, the marshaller and QUERY_DOCUMENT must all change
      // together.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("unread", "unread", null, true, null), ResponseField.forObject("documents", "documents", mapOf(Pair("offset", mapOf(Pair("kind", "Variable"), Pair("variableName", "offset"))), Pair("limit", mapOf(Pair("kind", "Variable"), Pair("variableName", "limit")))), true, null))
      operator fun invoke(reader: ResponseReader): Inbox = Inbox(reader.readString(RESPONSE_FIELDS[0]), reader.readInt(RESPONSE_FIELDS[1]), reader.readObject(RESPONSE_FIELDS[2]) {
            Document(it)
          })
    }
  }

  data class Document(val __typename: String, val nodes: List<Node>, val pageInfo: PageInfo) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each node is written as a separate list item through its own marshaller, in list order.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter -> value?.forEach { node -> listItemWriter.writeObject(node?.marshaller()) } }
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("nodes", "nodes", null, false, null), ResponseField.forObject("pageInfo", "pageInfo", null, false, null))
      // Every list item is read as an object and turned into a Node. nodes and pageInfo are
      // declared non-nullable, so the parsed Document always holds both.
      operator fun invoke(reader: ResponseReader): Document = Document(reader.readString(RESPONSE_FIELDS[0]), reader.readList(RESPONSE_FIELDS[1]) { listItemReader -> listItemReader.readObject {
                  Node(it)
                } }, reader.readObject(RESPONSE_FIELDS[2]) {
            PageInfo(it)
          }
      )
    }
  }

  data class Node(val __typename: String, val date: Date?, val subject: String?, val id: String, val readDate: Date?, val size: Int?, val url: String) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // These fields are stored as ResponseField but built with forCustomType, so they are cast to
      // CustomTypeField. The date fields use CustomType.DATE and id uses CustomType.ID.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, date)
      writer.writeString(RESPONSE_FIELDS[2], subject)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, id)
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, readDate)
      writer.writeInt(RESPONSE_FIELDS[5], size)
      writer.writeString(RESPONSE_FIELDS[6], url)
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("date", "date", null, true, CustomType.DATE, null), ResponseField.forString("subject", "subject", null, true, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forCustomType("readDate", "readDate", null, true, CustomType.DATE, null), ResponseField.forInt("size", "size", null, true, null), ResponseField.forString("url", "url", null, false, null))
      // The reads follow the constructor's parameter order. Conversion of the DATE and ID custom
      // types into Date and String happens through readCustomType with the matching CustomType.
      operator fun invoke(reader: ResponseReader): Node = Node(reader.readString(RESPONSE_FIELDS[0]), reader.readCustomType<Date>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField), reader.readString(RESPONSE_FIELDS[2]), reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField), reader.readCustomType<Date>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField), reader.readInt(RESPONSE_FIELDS[5]), reader.readString(RESPONSE_FIELDS[6]))
    }
  }

  data class PageInfo(val __typename: String, val totalCount: Int?, val hasNextPage: Boolean) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], totalCount)
      writer.writeBoolean(RESPONSE_FIELDS[2], hasNextPage)
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("totalCount", "totalCount", null, true, null), ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null))
      // hasNextPage is non-nullable, so the !! throws a NullPointerException if the reader returns
      // null for it. totalCount, by contrast, may stay null.
      operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(reader.readString(RESPONSE_FIELDS[0]), reader.readInt(RESPONSE_FIELDS[1]), reader.readBoolean(RESPONSE_FIELDS[2])!!)
    }
  }

  /**
   * A common type for the inline-fragment result of me. AsIndividual is its only implementation
   * here, and Me.marshaller writes it without knowing the concrete class.
   */
  interface MeCustomer {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class AsIndividual(val __typename: String, val inbox: Inbox?) : MeCustomer {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], inbox?.marshaller())
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("inbox", "inbox", null, true, null))
      // Me.invoke checks the incoming __typename against this array to decide whether to build an
      // AsIndividual.
      val POSSIBLE_TYPES = arrayOf("Individual")
      operator fun invoke(reader: ResponseReader): AsIndividual = AsIndividual(reader.readString(RESPONSE_FIELDS[0]), reader.readObject(RESPONSE_FIELDS[1]) {
            Inbox(it)
          })
    }
  }

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "InboxDocumentsQuery"
    }

    /**
     * Returned unchanged by operationId() and treated as an opaque value here.
     */
    const val OPERATION_ID: String = "3757e2b5f73e97fe7162409c7983adffee78aab8c828a811e998160793aa1a93"
    /**
     * The \$ escapes stop Kotlin string templating, so the literal $offset and $limit reach the
     * server. The fields selected here must stay in step with each class's RESPONSE_FIELDS, or the
     * readers will look for fields the response lacks.
     */
    val QUERY_DOCUMENT: String = "query InboxDocumentsQuery(\$offset: Int, \$limit: Int) {\n" +
        "  me {\n" +
        "    __typename\n" +
        "    ... on Individual {\n" +
        "      inbox {\n" +
        "        __typename\n" +
        "        unread\n" +
        "        documents(offset: \$offset, limit: \$limit) {\n" +
        "          __typename\n" +
        "          nodes {\n" +
        "            __typename\n" +
        "            date\n" +
        "            subject\n" +
        "            id\n" +
        "            readDate\n" +
        "            size\n" +
        "            url\n" +
        "          }\n" +
        "          pageInfo {\n" +
        "            __typename\n" +
        "            totalCount\n" +
        "            hasNextPage\n" +
        "          }\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}"
  }
}
