/*
 * Describes one GraphQL query that fetches a customer product, the extension product chosen by two
 * ID variables, its change notice and that notice's documents, and maps the response into nested
 * data classes. The outer class supplies the query text, name, operation id and variables. Its
 * response mapper starts at Data, and each companion's invoke reads its own fields and hands
 * nested objects on: Data, CustomerProduct, ExtensionProduct, ChangeNotice, then Document. The
 * marshallers walk the same chain back out. Each RESPONSE_FIELDS array is read by position, so its
 * order must match the constructor, the reads, the writes and QUERY_DOCUMENT.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

import de.elnonix.android.apiclient.type.ChangeNoticeStatus
import de.elnonix.android.apiclient.type.CustomType

/**
 * The two constructor values are the IDs sent as query variables; as a data class, two queries
 * with equal IDs compare equal.
 */
data class GetEECCDocumentsQuery(
  val extensionProductId: String,
  val customerProductId: String
) : Query<GetEECCDocumentsQuery.Data, GetEECCDocumentsQuery.Data, Operation.Variables> {

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Both values are written as CustomType.ID to match the ID! types declared in QUERY_DOCUMENT,
    // and the written names must match the $ variable names there.
    override fun marshaller(): com.apollographql.apollo.api.InputFieldMarshaller {
      return com.apollographql.apollo.api.InputFieldMarshaller { writer ->
        writer.writeCustom("extensionProductId", CustomType.ID, this@GetEECCDocumentsQuery.extensionProductId)
        writer.writeCustom("customerProductId", CustomType.ID, this@GetEECCDocumentsQuery.customerProductId)
      }
    }

    override fun valueMap(): Map<String, Any?> {
      // LinkedHashMap keeps insertion order, so extensionProductId is listed before
      // customerProductId, the same order the marshaller writes them.
      val map = LinkedHashMap<String, Any?>()
      map.put("extensionProductId", this@GetEECCDocumentsQuery.extensionProductId)
      map.put("customerProductId", this@GetEECCDocumentsQuery.customerProductId)
      return map
    }
  }

  /**
   * Returns the same literal as the OPERATION_ID constant below, so the two must be changed
   * together.
   */
  override fun operationId(): String {
    return "661b9ee5c373265feb73db8dd0899f626c13ef5c224e414cd58d85e81ed684b8"
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun name(): OperationName {
    return GetEECCDocumentsQuery.Companion.OPERATION_NAME
  }

  /**
   * The mapper parses a whole response by starting at Data, which reads customerProduct and
   * descends through the nested types.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { reader ->
      GetEECCDocumentsQuery.Data.invoke(reader)
    }
  }

  override fun variables(): Operation.Variables = this.variables

  /**
   * Data serves as both the raw and the wrapped result type, so it is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * One document of a change notice: url is flagged non-optional, while name and type are flagged
   * optional in RESPONSE_FIELDS.
   */
  data class Document(
    val __typename: String,
    val name: String?,
    val url: String,
    val type: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(GetEECCDocumentsQuery.Document.Companion.RESPONSE_FIELDS[0], this@Document.__typename)
        writer.writeString(GetEECCDocumentsQuery.Document.Companion.RESPONSE_FIELDS[1], this@Document.name)
        writer.writeString(GetEECCDocumentsQuery.Document.Companion.RESPONSE_FIELDS[2], this@Document.url)
        writer.writeString(GetEECCDocumentsQuery.Document.Companion.RESPONSE_FIELDS[3], this@Document.type)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField>

      init {
        // Positions are 0 __typename, 1 name, 2 url and 3 type, and invoke and marshaller address
        // the fields by these indexes.
        RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("url", "url", null, false, null),
          ResponseField.forString("type", "type", null, true, null)
        )
      }

      operator fun invoke(reader: ResponseReader): GetEECCDocumentsQuery.Document {
        return GetEECCDocumentsQuery.Document(
          reader.readString(GetEECCDocumentsQuery.Document.Companion.RESPONSE_FIELDS[0]), 
          reader.readString(GetEECCDocumentsQuery.Document.Companion.RESPONSE_FIELDS[1]), 
          reader.readString(GetEECCDocumentsQuery.Document.Companion.RESPONSE_FIELDS[2]), 
          reader.readString(GetEECCDocumentsQuery.Document.Companion.RESPONSE_FIELDS[3])
        )
      }
    }
  }

  data class ChangeNotice(
    val __typename: String,
    val id: String,
    val documents: List<Document?>?,
    val status: ChangeNoticeStatus?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(GetEECCDocumentsQuery.ChangeNotice.Companion.RESPONSE_FIELDS[0], this@ChangeNotice.__typename)
        // The id entry is declared with CustomType.ID, so it is cast to ResponseField.CustomTypeField here and when read.
        writer.writeCustom(GetEECCDocumentsQuery.ChangeNotice.Companion.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ChangeNotice.id)
        // A null list writes no items, and a null entry is written as a null object because
        // document?.marshaller() yields null.
        writer.writeList(GetEECCDocumentsQuery.ChangeNotice.Companion.RESPONSE_FIELDS[2], this@ChangeNotice.documents) { items, listItemWriter ->
          items?.forEach { document ->
            listItemWriter.writeObject(document?.marshaller())
          }
        }
        // The enum is written as its rawValue string, and a null status is written as null.
        writer.writeString(GetEECCDocumentsQuery.ChangeNotice.Companion.RESPONSE_FIELDS[3], (if (this@ChangeNotice.status != null) this@ChangeNotice.status.rawValue else null)
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField>

      init {
        RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forList("documents", "documents", null, true, null),
          ResponseField.forEnum("status", "status", null, true, null)
        )
      }

      operator fun invoke(reader: ResponseReader): GetEECCDocumentsQuery.ChangeNotice {
        val __typename = reader.readString(GetEECCDocumentsQuery.ChangeNotice.Companion.RESPONSE_FIELDS[0])
        val id = reader.readCustomType(GetEECCDocumentsQuery.ChangeNotice.Companion.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String
        // Each list element is read as an object and mapped by Document.invoke, so documents keeps
        // the response's element order.
        val documents = reader.readList(GetEECCDocumentsQuery.ChangeNotice.Companion.RESPONSE_FIELDS[2]) { reader ->
          reader.readObject { reader ->
            GetEECCDocumentsQuery.Document.invoke(reader)
          }
        }
        val it = reader.readString(GetEECCDocumentsQuery.ChangeNotice.Companion.RESPONSE_FIELDS[3])
        // Status is read as a plain string and is only turned into ChangeNoticeStatus through
        // safeValueOf when present, so a missing status stays null.
        return GetEECCDocumentsQuery.ChangeNotice(__typename, id, documents, if (it != null) ChangeNoticeStatus.safeValueOf(it) else null)
      }
    }
  }

  /**
   * The extension product selected by the query arguments; changeNotice is flagged optional in its
   * RESPONSE_FIELDS entry.
   */
  data class ExtensionProduct(
    val __typename: String,
    val id: String,
    val changeNotice: ChangeNotice?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(GetEECCDocumentsQuery.ExtensionProduct.Companion.RESPONSE_FIELDS[0], this@ExtensionProduct.__typename)
        writer.writeCustom(GetEECCDocumentsQuery.ExtensionProduct.Companion.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ExtensionProduct.id)
        val changeNotice = this@ExtensionProduct.changeNotice
        // A null changeNotice passes a null marshaller, so the field is written as null rather
        // than left out.
        writer.writeObject(GetEECCDocumentsQuery.ExtensionProduct.Companion.RESPONSE_FIELDS[2], changeNotice?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField>

      init {
        RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forObject("changeNotice", "changeNotice", null, true, null)
        )
      }

      operator fun invoke(reader: ResponseReader): GetEECCDocumentsQuery.ExtensionProduct {
        // The id is read through the CustomType.ID field and cast to String, and readObject runs
        // ChangeNotice.invoke only on the nested reader for changeNotice.
        return GetEECCDocumentsQuery.ExtensionProduct(
          reader.readString(GetEECCDocumentsQuery.ExtensionProduct.Companion.RESPONSE_FIELDS[0]), 
          reader.readCustomType(GetEECCDocumentsQuery.ExtensionProduct.Companion.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String, 
          reader.readObject(GetEECCDocumentsQuery.ExtensionProduct.Companion.RESPONSE_FIELDS[2]) { reader ->
            GetEECCDocumentsQuery.ChangeNotice.invoke(reader)
          }
        )
      }
    }
  }

  data class CustomerProduct(
    val __typename: String,
    val extensionProduct: ExtensionProduct?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(GetEECCDocumentsQuery.CustomerProduct.Companion.RESPONSE_FIELDS[0], this@CustomerProduct.__typename)
        val extensionProduct = this@CustomerProduct.extensionProduct
        writer.writeObject(GetEECCDocumentsQuery.CustomerProduct.Companion.RESPONSE_FIELDS[1], extensionProduct?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField>

      init {
        // Field arguments bound to the query variables
        val arguments = mapOf(
          "extensionProductId" to mapOf("kind" to "Variable", "variableName" to "extensionProductId"), 
          "customerProductId" to mapOf("kind" to "Variable", "variableName" to "customerProductId")
        )
        // Only extensionProduct carries arguments, matching the query text, where customerProduct
        // takes none and extensionProduct takes both IDs.
        RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forObject(
            "extensionProduct", 
            "extensionProduct", 
            arguments, 
            true, 
            null
          )
        )
      }

      operator fun invoke(reader: ResponseReader): GetEECCDocumentsQuery.CustomerProduct {
        return GetEECCDocumentsQuery.CustomerProduct(
          reader.readString(GetEECCDocumentsQuery.CustomerProduct.Companion.RESPONSE_FIELDS[0]), 
          reader.readObject(GetEECCDocumentsQuery.CustomerProduct.Companion.RESPONSE_FIELDS[1]) { reader ->
            GetEECCDocumentsQuery.ExtensionProduct.invoke(reader)
          }
        )
      }
    }
  }

  /**
   * Root of the response; customerProduct is declared non-null, so the marshaller calls its
   * marshaller directly without a null check.
   */
  data class Data(
    val customerProduct: CustomerProduct
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(GetEECCDocumentsQuery.Data.Companion.RESPONSE_FIELDS[0], this@Data.customerProduct.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField>

      init {
        // customerProduct is flagged non-optional (false), unlike the optional nested objects
        // below it.
        RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject(
            "customerProduct", 
            "customerProduct", 
            null, 
            false, 
            null
          )
        )
      }

      operator fun invoke(reader: ResponseReader): GetEECCDocumentsQuery.Data {
        return GetEECCDocumentsQuery.Data(
          reader.readObject(GetEECCDocumentsQuery.Data.Companion.RESPONSE_FIELDS[0]) { reader ->
            GetEECCDocumentsQuery.CustomerProduct.invoke(reader)
          }
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "661b9ee5c373265feb73db8dd0899f626c13ef5c224e414cd58d85e81ed684b8"

    /**
     * The \$ escapes stop Kotlin string templates, so the GraphQL text keeps its literal $
     * variable names. Its selections and their order must match the RESPONSE_FIELDS arrays.
     */
    val QUERY_DOCUMENT: String = "query getEECCDocuments(\$extensionProductId: ID!, \$customerProductId: ID!) {\n  customerProduct {\n    __typename\n    extensionProduct(extensionProductId: \$extensionProductId, customerProductId: \$customerProductId) {\n      __typename\n      id\n      changeNotice {\n        __typename\n        id\n        documents {\n          __typename\n          name\n          url\n          type\n        }\n        status\n      }\n    }\n  }\n}"

    /**
     * The returned name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "getEECCDocuments"
      }
    }
  }
}
