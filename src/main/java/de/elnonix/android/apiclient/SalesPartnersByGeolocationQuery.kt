/*
 * Describes one GraphQL query that asks for sales partners near a latitude and longitude,
 * optionally filtered by partner type, with offset and limit for paging, and parses the reply into
 * nested Kotlin data classes. The outer class holds the variables and serializes them both as a
 * map and through an InputFieldMarshaller, and it hands the query text, identifier and name to the
 * Apollo runtime. Responses enter through responseFieldMapper, which calls Data.invoke. Each
 * nested invoke reads its own fields and calls the invoke of its children, from Data through
 * SalesPartner, SalesPartner1 and PageInfo down to Node and the classes below it. Each marshaller
 * walks the same tree the other way, and both directions index into that class's private
 * RESPONSE_FIELDS array, whose fields must match what QUERY_DOCUMENT selects.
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
 * Holds the query variables. latitude, longitude and type are Input wrappers, so a caller can
 * leave them out entirely. offset and limit are plain Int values that every request sends,
 * matching the Int! types the query declares for them. As a data class, its equality and hashCode
 * come from these five constructor values only.
 */
data class SalesPartnersByGeolocationQuery(
  val latitude: Input<String>,
  val longitude: Input<String>,
  val type: Input<List<SalesPartnerType>>,
  val offset: Int,
  val limit: Int
) : Query<SalesPartnersByGeolocationQuery.Data, SalesPartnersByGeolocationQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds the variables as a plain map. An Input that is not defined leaves its key out,
        // while a defined Input whose value is null still adds the key with null. Example:
        // latitude, longitude and type absent, offset 0 and limit 20 give {offset=0, limit=20}.
        override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (latitude.defined) {
        result["latitude"] = latitude.value
      }
      if (longitude.defined) {
        result["longitude"] = longitude.value
      }
      if (type.defined) {
        result["type"] = type.value
      }
      result["offset"] = offset
      result["limit"] = limit
      return result
    }

        // Writes the same variables as valueMap, in the same order and under the same rules, but
        // through the Apollo input writer. The keys must match the dollar-prefixed variable names
        // declared in QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (latitude.defined) {
        writer.writeString("latitude", latitude.value)
      }
      if (longitude.defined) {
        writer.writeString("longitude", longitude.value)
      }
      if (type.defined) {
        // Enum values go out as their rawValue strings, one per list item. If the defined Input
        // holds a null list, writeList receives null instead of a list writer.
        writer.writeList("type", type.value?.let { typeValue ->
          InputFieldWriter.ListWriter { listItemWriter ->
            typeValue.forEach { listItemWriter.writeString(it.rawValue) }
          }
        })
      }
      writer.writeInt("offset", offset)
      writer.writeInt("limit", limit)
    }
      }

  /**
   * Returns the fixed OPERATION_ID constant, which is not computed from the query text at run
   * time.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * This is the entry point for parsing: the runtime supplies a ResponseReader at the root of the
   * data, and Data.invoke builds the whole object tree from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  /**
   * Data serves as both the raw and the wrapped type parameter of Query, so the parsed result is
   * returned unchanged.
   */
  override fun wrapData(data: Data) = data

  /**
   * Root of the response, holding a single non-null salesPartner object.
   */
  data class Data(
    val salesPartner: SalesPartner
  ) : Operation.Data {
    /**
     * Writes the root back as one object field, delegating the contents to SalesPartner's
     * marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], salesPartner.marshaller())
    }

    companion object {
      fun invoke(reader: ResponseReader): Data = Data(
        salesPartner = reader.readObject(RESPONSE_FIELDS[0]) { SalesPartner.invoke(it) }
      )

      /**
       * The false flag marks the field as not optional, which matches the non-null salesPartner
       * property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("salesPartner", "salesPartner", null, false, null)
      )
    }
  }

  /**
   * Container object; its nullable salesPartners field is where the query's variables are applied
   * as arguments.
   */
  data class SalesPartner(
    val __typename: String,
    /**
     * Get a paginated list of sales partners
     */
    val salesPartners: SalesPartner1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // When salesPartners is null, writeObject receives a null marshaller and the field is
      // written as null.
      writer.writeObject(RESPONSE_FIELDS[1], salesPartners?.marshaller())
    }

    companion object {
      fun invoke(reader: ResponseReader): SalesPartner = SalesPartner(
        __typename = reader.readString(RESPONSE_FIELDS[0]),
        salesPartners = reader.readObject(RESPONSE_FIELDS[1]) { SalesPartner1.invoke(it) }
      )

      /**
       * The argument map mirrors the input object in QUERY_DOCUMENT. Each entry of kind Variable
       * names an operation variable (limit, offset, latitude, longitude, type) whose value is
       * taken from this query's variables when the field's arguments are resolved, rather than
       * being a literal. The true flag matches the nullable SalesPartner1? type.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("salesPartners", "salesPartners", mapOf<String, Any?>("input" to mapOf<String, Any?>("limit" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "limit"), "offset" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "offset"), "latitude" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "latitude"), "longitude" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "longitude"), "type" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "type"))), true, null)
      )
    }
  }

  /**
   * One page of results: paging metadata plus the list of partner nodes.
   */
  data class SalesPartner1(
    val __typename: String,
    val pageInfo: PageInfo,
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
      // Each node writes itself through its own marshaller. The list and its items are handled as
      // nullable, so a null list writes no items.
      writer.writeList(RESPONSE_FIELDS[2], nodes) { list, listItemWriter ->
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      fun invoke(reader: ResponseReader): SalesPartner1 = SalesPartner1(
        __typename = reader.readString(RESPONSE_FIELDS[0]),
        pageInfo = reader.readObject(RESPONSE_FIELDS[1]) { PageInfo.invoke(it) },
        nodes = reader.readList(RESPONSE_FIELDS[2]) { listItemReader -> listItemReader.readObject {
              Node.invoke(it) } }
      )

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )
    }
  }

  /**
   * Paging metadata. hasNextPage is required, while totalCount, offset and limit may each be null,
   * as the true flags in RESPONSE_FIELDS mark them.
   */
  data class PageInfo(
    val __typename: String,
    val totalCount: Int?,
    val hasNextPage: Boolean,
    val offset: Int?,
    val limit: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], totalCount)
      writer.writeBoolean(RESPONSE_FIELDS[2], hasNextPage)
      writer.writeInt(RESPONSE_FIELDS[3], offset)
      writer.writeInt(RESPONSE_FIELDS[4], limit)
    }

    companion object {
      /**
       * readBoolean yields a nullable value, so the !! turns a null hasNextPage into a
       * NullPointerException that propagates out through Data.invoke.
       */
      fun invoke(reader: ResponseReader): PageInfo = PageInfo(
        __typename = reader.readString(RESPONSE_FIELDS[0]),
        totalCount = reader.readInt(RESPONSE_FIELDS[1]),
        hasNextPage = reader.readBoolean(RESPONSE_FIELDS[2])!!,
        offset = reader.readInt(RESPONSE_FIELDS[3]),
        limit = reader.readInt(RESPONSE_FIELDS[4])
      )

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, true, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
        ResponseField.forInt("offset", "offset", null, true, null),
        ResponseField.forInt("limit", "limit", null, true, null)
      )
    }
  }

  /**
   * One sales partner. Every field is non-null, with nested objects for type, contact and address
   * and lists for opening hours and features.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val name: String,
    val type: Type,
    val contact: Contact,
    val openingHours: List<OpeningHour>,
    val features: List<Feature>,
    val address: Address
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id is a custom scalar, so its field must be cast to CustomTypeField before writeCustom
      // will accept it. The runtime then maps the String through the adapter for CustomType.ID.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeObject(RESPONSE_FIELDS[3], type.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], contact.marshaller())
      writer.writeList(RESPONSE_FIELDS[5], openingHours) { list, listItemWriter ->
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeList(RESPONSE_FIELDS[6], features) { list, listItemWriter ->
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeObject(RESPONSE_FIELDS[7], address.marshaller())
    }

    companion object {
      /**
       * Reads fields in RESPONSE_FIELDS order and hands each nested object and list item to that
       * class's invoke. readCustomType<String> expects the value for CustomType.ID to come back as
       * a String.
       */
      fun invoke(reader: ResponseReader): Node = Node(
        __typename = reader.readString(RESPONSE_FIELDS[0]),
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
        name = reader.readString(RESPONSE_FIELDS[2]),
        type = reader.readObject(RESPONSE_FIELDS[3]) { Type.invoke(it) },
        contact = reader.readObject(RESPONSE_FIELDS[4]) { Contact.invoke(it) },
        openingHours = reader.readList(RESPONSE_FIELDS[5]) { listItemReader -> listItemReader.readObject {
              OpeningHour.invoke(it) } },
        features = reader.readList(RESPONSE_FIELDS[6]) { listItemReader -> listItemReader.readObject {
              Feature.invoke(it) } },
        address = reader.readObject(RESPONSE_FIELDS[7]) { Address.invoke(it) }
      )

      /**
       * invoke and marshaller refer to these entries by position. Inserting a field in the middle
       * shifts every later index in both methods, so all of those indices have to be updated
       * together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forObject("type", "type", null, false, null),
        ResponseField.forObject("contact", "contact", null, false, null),
        ResponseField.forList("openingHours", "openingHours", null, false, null),
        ResponseField.forList("features", "features", null, false, null),
        ResponseField.forObject("address", "address", null, false, null)
      )
    }
  }

  /**
   * The partner category: name is read as an enum field and stored as SalesPartnerType.
   */
  data class Type(
    val __typename: String,
    val name: SalesPartnerType,
    /**
     * Description the sales partner type
     */
    val description: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The enum is written back as its rawValue string, the same string form that safeValueOf
      // consumes in invoke.
      writer.writeString(RESPONSE_FIELDS[1], name.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], description)
    }

    companion object {
      /**
       * The !! throws if the enum string is null, because safeValueOf is given a non-null String
       * here.
       */
      fun invoke(reader: ResponseReader): Type = Type(
        __typename = reader.readString(RESPONSE_FIELDS[0]),
        name = SalesPartnerType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
        description = reader.readString(RESPONSE_FIELDS[2])
      )

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("name", "name", null, false, null),
        ResponseField.forString("description", "description", null, false, null)
      )
    }
  }

  /**
   * All four contact channels are optional, and each may be null independently of the others.
   */
  data class Contact(
    val __typename: String,
    /**
     * Get contact phone number
     */
    val phone: String?,
    /**
     * Get contact homepage
     */
    val homepage: String?,
    /**
     * Get contact fax number
     */
    val fax: String?,
    /**
     * Get contact email address
     */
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
      fun invoke(reader: ResponseReader): Contact = Contact(
        __typename = reader.readString(RESPONSE_FIELDS[0]),
        phone = reader.readString(RESPONSE_FIELDS[1]),
        homepage = reader.readString(RESPONSE_FIELDS[2]),
        fax = reader.readString(RESPONSE_FIELDS[3]),
        email = reader.readString(RESPONSE_FIELDS[4])
      )

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("phone", "phone", null, true, null),
        ResponseField.forString("homepage", "homepage", null, true, null),
        ResponseField.forString("fax", "fax", null, true, null),
        ResponseField.forString("email", "email", null, true, null)
      )
    }
  }

  /**
   * Opening hours for one weekday, with a list of time ranges for that day.
   */
  data class OpeningHour(
    val __typename: String,
    /**
     * Get the day of the week opening hour details are for
     */
    val dayOfWeek: DayOfWeek,
    /**
     * Get opening hour details for the sales partner
     */
    val details: List<Detail>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The weekday goes out as its rawValue string, matching what DayOfWeek.safeValueOf reads
      // back in invoke.
      writer.writeString(RESPONSE_FIELDS[1], dayOfWeek.rawValue)
      writer.writeList(RESPONSE_FIELDS[2], details) { list, listItemWriter ->
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * dayOfWeek arrives as a string and is mapped through DayOfWeek.safeValueOf. A null value
       * throws at the !! before the mapping runs.
       */
      fun invoke(reader: ResponseReader): OpeningHour = OpeningHour(
        __typename = reader.readString(RESPONSE_FIELDS[0]),
        dayOfWeek = DayOfWeek.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
        details = reader.readList(RESPONSE_FIELDS[2]) { listItemReader -> listItemReader.readObject {
              Detail.invoke(it) } }
      )

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("dayOfWeek", "dayOfWeek", null, false, null),
        ResponseField.forList("details", "details", null, false, null)
      )
    }
  }

  /**
   * One time range. from and until are kept as strings exactly as received, and nothing here
   * parses them as times.
   */
  data class Detail(
    val __typename: String,
    /**
     * Get start time
     */
    val from: String,
    /**
     * Get end time
     */
    val until: String,
    /**
     * Get additional information
     */
    val notes: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], from)
      writer.writeString(RESPONSE_FIELDS[2], until)
      writer.writeString(RESPONSE_FIELDS[3], notes)
    }

    companion object {
      /**
       * The !! on from and until enforces their non-null declaration. notes is passed through as
       * is and may be null.
       */
      fun invoke(reader: ResponseReader): Detail = Detail(
        __typename = reader.readString(RESPONSE_FIELDS[0]),
        from = reader.readString(RESPONSE_FIELDS[1])!!,
        until = reader.readString(RESPONSE_FIELDS[2])!!,
        notes = reader.readString(RESPONSE_FIELDS[3])
      )

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("from", "from", null, false, null),
        ResponseField.forString("until", "until", null, false, null),
        ResponseField.forString("notes", "notes", null, true, null)
      )
    }
  }

  /**
   * A feature of a partner, tagged with a SalesPartnerFeatureType enum, with a required name and
   * an optional description.
   */
  data class Feature(
    val __typename: String,
    /**
     * Get feature type
     */
    val type: SalesPartnerFeatureType,
    /**
     * Get feature name
     */
    val name: String,
    /**
     * Get feature description
     */
    val description: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], description)
    }

    companion object {
      /**
       * As in Type and OpeningHour, the enum string is unwrapped with !! and mapped through
       * safeValueOf, and the required name also throws if null.
       */
      fun invoke(reader: ResponseReader): Feature = Feature(
        __typename = reader.readString(RESPONSE_FIELDS[0]),
        type = SalesPartnerFeatureType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
        name = reader.readString(RESPONSE_FIELDS[2])!!,
        description = reader.readString(RESPONSE_FIELDS[3])
      )

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("description", "description", null, true, null)
      )
    }
  }

  /**
   * All address fields are required strings. latitude and longitude stay as text here, the same
   * form as the latitude and longitude query variables.
   */
  data class Address(
    val __typename: String,
    /**
     * Get street
     */
    val street: String,
    /**
     * Get street number
     */
    val streetNumber: String,
    /**
     * Get postal code
     */
    val postalCode: String,
    /**
     * Get city
     */
    val city: String,
    /**
     * Get latitude
     */
    val latitude: String,
    /**
     * Get longitude
     */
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
       * Every field except __typename is unwrapped with !!, so a null in any one of them throws
       * and stops the Address from being built.
       */
      fun invoke(reader: ResponseReader): Address = Address(
        __typename = reader.readString(RESPONSE_FIELDS[0]),
        street = reader.readString(RESPONSE_FIELDS[1])!!,
        streetNumber = reader.readString(RESPONSE_FIELDS[2])!!,
        postalCode = reader.readString(RESPONSE_FIELDS[3])!!,
        city = reader.readString(RESPONSE_FIELDS[4])!!,
        latitude = reader.readString(RESPONSE_FIELDS[5])!!,
        longitude = reader.readString(RESPONSE_FIELDS[6])!!
      )

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("street", "street", null, false, null),
        ResponseField.forString("streetNumber", "streetNumber", null, false, null),
        ResponseField.forString("postalCode", "postalCode", null, false, null),
        ResponseField.forString("city", "city", null, false, null),
        ResponseField.forString("latitude", "latitude", null, false, null),
        ResponseField.forString("longitude", "longitude", null, false, null)
      )
    }
  }

  /**
   * Constants shared by every instance of the query.
   */
  companion object {
    /**
     * A fixed, opaque identifier returned by operationId().
     */
    const val OPERATION_ID: String =
        "de27336ecd0c2a54f3eb7910dab3d7b14a3d37ad20486f046f986bbff8409f99"

    /**
     * ${'$'} emits a literal dollar sign, because a bare $ would start a Kotlin string template;
     * "${'$'}limit" becomes "$limit" in the text sent. The selection set must line up with each
     * class's RESPONSE_FIELDS. A field selected here but not listed there is never read, and a
     * listed field that is not selected is absent from the response.
     */
    val QUERY_DOCUMENT: String = "query SalesPartnersByGeolocation(${'$'}latitude: String, ${'$'}longitude: String, ${'$'}type: [SalesPartnerType!], ${'$'}offset: Int!, ${'$'}limit: Int!) {\n" +
        "  salesPartner {\n" +
        "    __typename\n" +
        "    salesPartners(input: {limit: ${'$'}limit, offset: ${'$'}offset, latitude: ${'$'}latitude, longitude: ${'$'}longitude, type: ${'$'}type}) {\n" +
        "      __typename\n" +
        "      pageInfo {\n" +
        "        __typename\n" +
        "        totalCount\n" +
        "        hasNextPage\n" +
        "        offset\n" +
        "        limit\n" +
        "      }\n" +
        "      nodes {\n" +
        "        __typename\n" +
        "        id\n" +
        "        name\n" +
        "        type {\n" +
        "          __typename\n" +
        "          name\n" +
        "          description\n" +
        "        }\n" +
        "        contact {\n" +
        "          __typename\n" +
        "          phone\n" +
        "          homepage\n" +
        "          fax\n" +
        "          email\n" +
        "        }\n" +
        "        openingHours {\n" +
        "          __typename\n" +
        "          dayOfWeek\n" +
        "          details {\n" +
        "            __typename\n" +
        "            from\n" +
        "            until\n" +
        "            notes\n" +
        "          }\n" +
        "        }\n" +
        "        features {\n" +
        "          __typename\n" +
        "          type\n" +
        "          name\n" +
        "          description\n" +
        "        }\n" +
        "        address {\n" +
        "          __typename\n" +
        "          street\n" +
        "          streetNumber\n" +
        "          postalCode\n" +
        "          city\n" +
        "          latitude\n" +
        "          longitude\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}"

    /**
     * The name returned here matches the operation name written at the start of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SalesPartnersByGeolocation"
    }
  }
}
