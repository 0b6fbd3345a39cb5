/*
 * Describes one GraphQL query that fetches a page of sales partners for a postal code, optionally
 * filtered by partner type, and maps the JSON result into nested immutable data classes. Apollo
 * calls queryDocument(), variables() and responseFieldMapper() on an instance. The mapper builds
 * Data, whose companion invoke reads salesPartner, then salesPartners, then pageInfo and each node
 * with its type, contact, opening hours, features and address. Each nested class pairs a private
 * RESPONSE_FIELDS array with an invoke that reads fields by index and a marshaller that writes
 * them back in the same order. Variable values come from the constructor arguments and are exposed
 * both as a value map and through an input marshaller.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputFieldWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

import de.elnonix.android.apiclient.type.CustomType
import de.elnonix.android.apiclient.type.DayOfWeek
import de.elnonix.android.apiclient.type.SalesPartnerFeatureType
import de.elnonix.android.apiclient.type.SalesPartnerType

/**
 * Equality and hashing cover only postalCode, type, offset and limit, because the variables object
 * is declared in the body rather than in the constructor. offset and limit are passed on
 * unchanged, with no range check here.
 */
data class SalesPartnersByPostalCodeQuery(val postalCode: String, val type: Input<List<SalesPartnerType>>, val offset: Int, val limit: Int) : Query<SalesPartnersByPostalCodeQuery.Data, SalesPartnersByPostalCodeQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the fixed document text. Variable values are not inlined into it but supplied
   * separately by variables().
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the parsed data unchanged, because both the data type and the wrapped type of this
   * query are Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the single object held in the private variables property, not a new one per call.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Data(it) resolves to Data.Companion.invoke, so parsing starts at the root salesPartner field
   * and recurses down through every nested companion.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  data class PageInfo(val __typename: String,
    val totalCount: Int?,
    val hasNextPage: Boolean,
    val offset: Int?,
    val limit: Int?
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order, and the nullable totalCount, offset and limit
     * are written as null when absent.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], totalCount)
      writer.writeBoolean(RESPONSE_FIELDS[2], hasNextPage)
      writer.writeInt(RESPONSE_FIELDS[3], offset)
      writer.writeInt(RESPONSE_FIELDS[4], limit)
    }

    companion object {
      /**
       * The fourth argument of each forX factory marks the field optional, so only totalCount,
       * offset and limit may be null here, matching the nullable properties. marshaller and invoke
       * share the indexes into this array, so reordering one without the others mixes up fields.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("totalCount", "totalCount", null, true,
          null), ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
          ResponseField.forInt("offset", "offset", null, true, null),
          ResponseField.forInt("limit", "limit", null, true, null))

      /**
       * No !! is applied here, so the three nullable Int values stay null when the server omits
       * them.
       */
      operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(reader.readString(RESPONSE_FIELDS[0]), reader.readInt(RESPONSE_FIELDS[1]), reader.readBoolean(RESPONSE_FIELDS[2]),
          reader.readInt(RESPONSE_FIELDS[3]), reader.readInt(RESPONSE_FIELDS[4]))
    }
  }

  data class Type(val __typename: String,
    val name: SalesPartnerType,
    val description: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The enum is written as its rawValue string, the same form that invoke reads back and
      // passes to safeValueOf.
      writer.writeString(RESPONSE_FIELDS[1], name.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], description)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forEnum("name", "name", null, false, null),
          ResponseField.forString("description", "description", null, false, null))

      /**
       * name is read as a plain string and then converted. The !! throws NullPointerException if
       * the server sends null for this non-optional enum.
       */
      operator fun invoke(reader: ResponseReader): Type = Type(reader.readString(RESPONSE_FIELDS[0]), reader.readString(RESPONSE_FIELDS[1])!!.let({
        SalesPartnerType.safeValueOf(it)
      }), reader.readString(RESPONSE_FIELDS[2]))
    }
  }

  data class Contact(val __typename: String,
    val phone: String?,
    val homepage: String?,
    val fax: String?,
    val email: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], phone)
      writer.writeString(RESPONSE_FIELDS[2], homepage)
      writer.writeString(RESPONSE_FIELDS[3], fax)
      writer.writeString(RESPONSE_FIELDS[4], email)
    }

    companion object {
      /**
       * Every contact channel is marked optional, so a partner with no phone, homepage, fax or
       * email still parses.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("phone", "phone", null, true,
          null), ResponseField.forString("homepage", "homepage", null, true, null), ResponseField.forString("fax", "fax", null, true, null),
          ResponseField.forString("email", "email", null, true, null))

      operator fun invoke(reader: ResponseReader): Contact = Contact(reader.readString(RESPONSE_FIELDS[0]), reader.readString(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2]),
          reader.readString(RESPONSE_FIELDS[3]), reader.readString(RESPONSE_FIELDS[4]))
    }
  }

  data class Detail(val __typename: String,
    val from: String,
    val until: String,
    val notes: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], from)
      writer.writeString(RESPONSE_FIELDS[2], until)
      writer.writeString(RESPONSE_FIELDS[3], notes)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("from", "from", null, false,
          null), ResponseField.forString("until", "until", null, false, null), ResponseField.forString("notes", "notes", null, true, null))

      /**
       * from and until are required and asserted with !!, while notes may be null. The times are
       * kept as strings and are not parsed here.
       */
      operator fun invoke(reader: ResponseReader): Detail = Detail(reader.readString(RESPONSE_FIELDS[0]), reader.readString(RESPONSE_FIELDS[1])!!, reader.readString(RESPONSE_FIELDS[2])!!,
          reader.readString(RESPONSE_FIELDS[3]))
    }
  }

  data class OpeningHour(val __typename: String,
    val dayOfWeek: DayOfWeek,
    val details: List<Detail>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], dayOfWeek.rawValue)
      // The lambda receives the list and a list writer, and writes each Detail through its own
      // marshaller. The ?. calls let a null list or element pass through as null.
      writer.writeList(RESPONSE_FIELDS[2], details, { list, listWriter ->
        list?.forEach {
          listWriter.writeObject(it?.marshaller())
        }
      })
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forEnum("dayOfWeek", "dayOfWeek", null, false,
          null), ResponseField.forList("details", "details", null, false, null))

      /**
       * dayOfWeek follows the same read-then-safeValueOf path as the other enums. details are read
       * item by item with Detail's companion invoke.
       */
      operator fun invoke(reader: ResponseReader): OpeningHour = OpeningHour(reader.readString(RESPONSE_FIELDS[0]), reader.readString(RESPONSE_FIELDS[1])!!.let({
        DayOfWeek.safeValueOf(it)
      }), reader.readList(RESPONSE_FIELDS[2], {
        it.readObject(Detail.Companion::invoke)
      }))
    }
  }

  data class Feature(val __typename: String,
    val type: SalesPartnerFeatureType,
    val name: String,
    val description: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], description)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forEnum("type", "type", null, false,
          null), ResponseField.forString("name", "name", null, false, null), ResponseField.forString("description", "description", null, true, null))

      /**
       * The feature type and name must both be present (!!), while description stays nullable.
       */
      operator fun invoke(reader: ResponseReader): Feature = Feature(reader.readString(RESPONSE_FIELDS[0]), reader.readString(RESPONSE_FIELDS[1])!!.let({
        SalesPartnerFeatureType.safeValueOf(it)
      }), reader.readString(RESPONSE_FIELDS[2])!!, reader.readString(RESPONSE_FIELDS[3]))
    }
  }

  data class Address(val __typename: String,
    val street: String,
    val streetNumber: String,
    val postalCode: String,
    val city: String,
    val latitude: String,
    val longitude: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], street)
      writer.writeString(RESPONSE_FIELDS[2], streetNumber)
      writer.writeString(RESPONSE_FIELDS[3], postalCode)
      writer.writeString(RESPONSE_FIELDS[4], city)
      writer.writeString(RESPONSE_FIELDS[5], latitude)
      writer.writeString(RESPONSE_FIELDS[6], longitude)
    }

    companion object {
      /**
       * All seven address fields, including latitude and longitude, are non-optional strings. The
       * coordinates are kept as text and not converted to numbers.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("street", "street", null, false,
          null), ResponseField.forString("streetNumber", "streetNumber", null, false, null), ResponseField.forString("postalCode", "postalCode", null, false,
          null), ResponseField.forString("city", "city", null, false, null), ResponseField.forString("latitude", "latitude", null, false, null),
          ResponseField.forString("longitude", "longitude", null, false, null))

      /**
       * Each !! throws if its field is null, so one incomplete address makes the whole response
       * fail to parse.
       */
      operator fun invoke(reader: ResponseReader): Address = Address(reader.readString(RESPONSE_FIELDS[0]), reader.readString(RESPONSE_FIELDS[1])!!, reader.readString(RESPONSE_FIELDS[2])!!,
          reader.readString(RESPONSE_FIELDS[3])!!, reader.readString(RESPONSE_FIELDS[4])!!, reader.readString(RESPONSE_FIELDS[5])!!, reader.readString(RESPONSE_FIELDS[6])!!)
    }
  }

  /**
   * Nested objects are parsed by their own companion invoke calls. features is the only list whose
   * elements are declared nullable, while the list itself is required.
   */
  data class Node(val __typename: String,
    val id: String,
    val name: String,
    val type: Type,
    val contact: Contact,
    val openingHours: List<OpeningHour>,
    val features: List<Feature?>,
    val address: Address
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id uses the ID custom type, so its field must be cast to CustomTypeField before
      // writeCustom. The value itself is kept as a String.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeObject(RESPONSE_FIELDS[3], type.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], contact.marshaller())
      writer.writeList(RESPONSE_FIELDS[5], openingHours, { list, listWriter ->
        list?.forEach {
          listWriter.writeObject(it?.marshaller())
        }
      })
      // A null Feature element becomes a null entry in the written list through it?.marshaller().
      writer.writeList(RESPONSE_FIELDS[6], features, { list, listWriter ->
        list?.forEach {
          listWriter.writeObject(it?.marshaller())
        }
      })
      writer.writeObject(RESPONSE_FIELDS[7], address.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false,
          CustomType.ID, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forObject("type", "type", null, false,
          null), ResponseField.forObject("contact", "contact", null, false, null), ResponseField.forList("openingHours", "openingHours", null,
          false, null), ResponseField.forList("features", "features", null, false, null), ResponseField.forObject("address", "address", null,
          false, null))

      /**
       * Fields are read in array order. Each object and list is asserted with !!, so a missing
       * contact, address or list throws NullPointerException instead of producing a partial Node.
       */
      operator fun invoke(reader: ResponseReader): Node = Node(reader.readString(RESPONSE_FIELDS[0]),
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, reader.readString(RESPONSE_FIELDS[2])!!, reader.readObject(RESPONSE_FIELDS[3], {
        Type.invoke(it)
      })!!, reader.readObject(RESPONSE_FIELDS[4], {
        Contact.invoke(it)
      })!!, reader.readList(RESPONSE_FIELDS[5], {
        it.readObject(OpeningHour.Companion::invoke)
      })!!, reader.readList(RESPONSE_FIELDS[6], {
        it.readObject(Feature.Companion::invoke)
      })!!, reader.readObject(RESPONSE_FIELDS[7], {
        Address.invoke(it)
      })!!)
    }
  }

  /**
   * Holds the paginated result: pageInfo describes the page and nodes holds the partners on it.
   */
  data class SalesPartner1(val __typename: String,
    val pageInfo: PageInfo,
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
      writer.writeList(RESPONSE_FIELDS[2], nodes, { list, listWriter ->
        list?.forEach {
          listWriter.writeObject(it?.marshaller())
        }
      })
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("pageInfo", "pageInfo", null,
          false, null), ResponseField.forList("nodes", "nodes", null, false, null))

      /**
       * Both pageInfo and nodes are required, and the list is read element by element through
       * Node's companion invoke.
       */
      operator fun invoke(reader: ResponseReader): SalesPartner1 = SalesPartner1(reader.readString(RESPONSE_FIELDS[0]), reader.readObject(RESPONSE_FIELDS[1], {
        PageInfo.invoke(it)
      })!!, reader.readList(RESPONSE_FIELDS[2], {
        it.readObject(Node.Companion::invoke)
      })!!)
    }
  }

  /**
   * salesPartners is nullable, so a response can carry this wrapper without any result object.
   */
  data class SalesPartner(val __typename: String,
    val salesPartners: SalesPartner1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null salesPartners is written as a null object rather than skipped.
      writer.writeObject(RESPONSE_FIELDS[1], salesPartners?.marshaller())
    }

    companion object {
      /**
       * The arguments map mirrors the input object in QUERY_DOCUMENT. Each entry of kind Variable
       * names an operation variable, so limit, offset, postalCode and type for this field are
       * taken from variables() rather than fixed here.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("salesPartners",
          "salesPartners", mapOf<String, Any?>("input" to mapOf<String, Any?>("limit" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "limit"),
          "offset" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "offset"), "postalCode" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "postalCode"),
          "type" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "type"))), true, null))

      /**
       * There is no !! here, so a null salesPartners becomes null instead of causing a failure.
       */
      operator fun invoke(reader: ResponseReader): SalesPartner = SalesPartner(reader.readString(RESPONSE_FIELDS[0]), reader.readObject(RESPONSE_FIELDS[1], {
        SalesPartner1.invoke(it)
      }))
    }
  }

  /**
   * Root of the response. salesPartner is required, and invoke throws when it is absent.
   */
  data class Data(val salesPartner: SalesPartner) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], salesPartner.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("salesPartner", "salesPartner", null, false, null))

      operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject(RESPONSE_FIELDS[0], {
        SalesPartner.invoke(it)
      })!!)
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // LinkedHashMap keeps the insertion order postalCode, type, offset, limit. For example, with
      // postalCode 12345, offset 20, limit 10 and type absent, the map is {postalCode=12345,
      // offset=20, limit=10}.
      val map = LinkedHashMap<String, Any?>()
      map["postalCode"] = postalCode
      // "type" is only sent when the caller defined it
      if (type.defined) {
        // If type was defined with a null value, the key is present with null, which differs from
        // leaving the key out.
        map["type"] = type.value
      }
      map["offset"] = offset
      map["limit"] = limit
      return map
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("postalCode", postalCode)
        if (type.defined) {
          // Each SalesPartnerType is written as its rawValue, and a type that is defined but null
          // passes null to writeList.
          writer.writeList("type", type.value?.let { value ->
            InputFieldWriter.ListWriter { listWriter ->
              value.forEach { listWriter.writeString(it.rawValue) }
            }
          })
        }
        writer.writeInt("offset", offset)
        writer.writeInt("limit", limit)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "8091f0459930c8cae2100f462729ea11f1e9400241d99f70a257a7c73c12a67e"

    /**
     * The selection set must list the same fields as the RESPONSE_FIELDS arrays, because the
     * readers look values up by those names. $type is the only optional variable, which matches
     * the Input wrapper on type.
     */
    val QUERY_DOCUMENT: String = "query SalesPartnersByPostalCode(\$postalCode: String!, \$type: [SalesPartnerType!], \$offset: Int!, \$limit: Int!) {\n  salesPartner {\n    __typename\n    salesPartners(input: {limit: \$limit, offset: \$offset, postalCode: \$postalCode, type: \$type}) {\n      __typename\n      pageInfo {\n        __typename\n        totalCount\n        hasNextPage\n        offset\n        limit\n      }\n      nodes {\n        __typename\n        id\n        name\n        type {\n          __typename\n          name\n          description\n        }\n        contact {\n          __typename\n          phone\n          homepage\n          fax\n          email\n        }\n        openingHours {\n          __typename\n          dayOfWeek\n          details {\n            __typename\n            from\n            until\n            notes\n          }\n        }\n        features {\n          __typename\n          type\n          name\n          description\n        }\n        address {\n          __typename\n          street\n          streetNumber\n          postalCode\n          city\n          latitude\n          longitude\n        }\n      }\n    }\n  }\n}"

    /**
     * name() returns the operation name exactly as it appears after the query keyword in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SalesPartnersByPostalCode"
    }
  }
}
