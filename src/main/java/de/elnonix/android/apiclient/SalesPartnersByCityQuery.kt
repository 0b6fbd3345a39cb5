/*
 * Builds one paged GraphQL query for sales partners in a city, optionally filtered by partner
 * type, and maps the JSON answer into a tree of immutable Kotlin data classes. The outer class
 * holds the four request values and exposes them two ways: valueMap returns a plain map, and
 * marshaller streams the values to an InputFieldWriter. Both use the same variable names that the
 * query text declares. Parsing runs top down: responseFieldMapper calls Data.invoke, which reads
 * salesPartner, then salesPartners, then pageInfo and each node with its nested contact, opening
 * hours, features and address. Each nested class keeps a private RESPONSE_FIELDS array whose
 * positions its reader and its marshaller both use, so reordering entries without updating both
 * sides mixes up fields.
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
 * The four constructor values are the only inputs, so as a data class two queries with equal city,
 * type, offset and limit compare equal. offset and limit are passed through unchanged, so paging
 * arithmetic is left to the caller: with pages of ten counted from zero, the third page is offset
 * 20, limit 10.
 */
data class SalesPartnersByCityQuery(
  val city: String,
  val type: Input<List<SalesPartnerType>>,
  val offset: Int,
  val limit: Int
) : Query<SalesPartnersByCityQuery.Data, SalesPartnersByCityQuery.Data,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // LinkedHashMap keeps insertion order, so the keys come out as city, type, offset, limit,
      // the same order the query text declares them in.
      val map = LinkedHashMap<String, Any?>()
      map["city"] = city
      // "type" is only sent when the input was explicitly defined
      if (type.defined) {
        // A defined Input whose value is null still adds the key and maps "type" to null, which
        // differs from leaving the key out. With Input.absent() the map has only three entries.
        map["type"] = type.value
      }
      map["offset"] = offset
      map["limit"] = limit
      return map
    }

    override fun marshaller(): InputFieldMarshaller {
      // Fields are written in the same order that valueMap builds them. city goes out as a string
      // and offset and limit as ints, matching the String! and Int! declarations in
      // QUERY_DOCUMENT.
      return InputFieldMarshaller { writer ->
        writer.writeString("city", city)
        // This uses the same type.defined check as valueMap, so the map and the marshaller agree on
        // whether "type" is present.
        if (type.defined) {
          val _type = type.value
          // Stays null when the defined value is null, so writeList then emits an explicit null
          // for "type" instead of an array.
          var listWriter: InputFieldWriter.ListWriter? = null
          if (_type != null) {
            // The ListWriter is only a callback. Its body runs when the writer serializes the
            // list, and it iterates the captured _type value.
            listWriter = InputFieldWriter.ListWriter { listItemWriter ->
              _type.forEach {
                // Each enum goes out as its rawValue string, so a list of two SalesPartnerType
                // entries becomes a two-element string array in the variables.
                listItemWriter.writeString(it.rawValue)
              }
            }
          }
          writer.writeList("type", listWriter)
        }
        writer.writeInt("offset", offset)
        writer.writeInt("limit", limit)
      }
    }
  }

  /**
   * Returns the single instance built above, so repeated calls share one Variables object instead
   * of rebuilding it.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Returns the fixed identifier from the companion object. Together with queryDocument and name,
   * it forms the three constant descriptors of this operation.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point for response parsing: the lambda hands the root reader to Data.invoke, which
   * recurses through the nested invoke functions.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
      Data.invoke(reader)
  }

  /**
   * Data serves as both the raw and the wrapped result type in the Query declaration, so the same
   * object is returned unchanged.
   */
  override fun wrapData(data: Data): Data = data

  data class Data(
    val salesPartner: SalesPartner
  ) : Operation.Data {
    /**
     * Writes the object back through the same field definition used for reading and delegates the
     * nested content to SalesPartner.marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], salesPartner.marshaller())
    }

    companion object {
      /**
       * Response name and field name are both salesPartner, with no arguments, and the false flag
       * marks the field as required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("salesPartner", "salesPartner", null, false,
              null)
      )

      /**
       * reader.run makes the ResponseReader the receiver, so readObject is called on it directly.
       * The lambda's own reader parameter is the nested reader opened inside salesPartner.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val salesPartner = readObject(RESPONSE_FIELDS[0]) { reader ->
            SalesPartner.invoke(reader)
        }
        // The field is declared required, and the !! turns a missing salesPartner into a
        // NullPointerException instead of a Data with a null inside.
        Data(salesPartner = salesPartner!!)
      }
    }
  }

  /**
   * Wrapper object whose only payload is the paged salesPartners result, which may be null.
   */
  data class SalesPartner(
    val __typename: String,
    val salesPartners: SalesPartner1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The safe call passes null to writeObject when salesPartners is absent, so a null is
        // written for that field.
        writer.writeObject(RESPONSE_FIELDS[1], salesPartners?.marshaller())
    }

    companion object {
      /**
       * The argument map mirrors the input object in QUERY_DOCUMENT. Each entry marked kind
       * Variable names the operation variable that supplies that argument's value, so renaming a
       * variable in valueMap or in the query text means renaming it here too. The true flag makes
       * salesPartners optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
              null),
              ResponseField.forObject("salesPartners", "salesPartners", mapOf<String,
              Any>("input" to mapOf<String, Any>(
              "limit" to mapOf<String, Any>(
                "kind" to "Variable",
              "variableName" to "limit"), 
              "offset" to mapOf<String, Any>(
                "kind" to "Variable",
              "variableName" to "offset"), 
              "city" to mapOf<String, Any>(
                "kind" to "Variable",
              "variableName" to "city"), 
              "type" to mapOf<String, Any>(
                "kind" to "Variable",
              "variableName" to "type"))), true,
              null)
      )

      operator fun invoke(reader: ResponseReader): SalesPartner = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        // salesPartners is nullable, so a null result from readObject is kept as is, with no !!
        // here.
        val salesPartners = readObject(RESPONSE_FIELDS[1]) { reader ->
            SalesPartner1.invoke(reader)
        }
        SalesPartner(__typename = __typename, salesPartners = salesPartners)
      }
    }
  }

  /**
   * One page of results: pageInfo describes the page and nodes holds the partners on it.
   */
  data class SalesPartner1(
    val __typename: String,
    /**
     * Informationen über die Seite
     */
    val pageInfo: PageInfo,
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
        // writeList hands the list to the lambda, which writes each node as a nested object
        // through that node's own marshaller. An empty list writes no items.
        writer.writeList(RESPONSE_FIELDS[2], nodes) {
            value, listItemWriter -> value?.forEach { nodes  -> listItemWriter.writeObject(nodes?.marshaller() )}
        }
    }

    companion object {
      /**
       * Index 0 is the type name, 1 is pageInfo and 2 is nodes. invoke and marshaller both use
       * these indices unchanged.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
              null),
              ResponseField.forObject("pageInfo", "pageInfo", null, false,
              null),
              ResponseField.forList("nodes", "nodes", null, false,
              null)
      )

      operator fun invoke(reader: ResponseReader): SalesPartner1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val pageInfo = readObject(RESPONSE_FIELDS[1]) { reader ->
            PageInfo.invoke(reader)
        }
        // Reading uses two levels: readList yields an item reader for each element, and readObject
        // on that reader opens the element so Node.invoke can read its fields.
        val nodes = readList(RESPONSE_FIELDS[2]) { reader->
            reader.readObject { reader ->
                Node.invoke(reader)
            }
        }
        SalesPartner1(__typename = __typename, pageInfo = pageInfo, nodes = nodes)
      }
    }
  }

  /**
   * One sales partner with identity, name, category, contact data, weekly opening hours, features
   * and address. Only features declares nullable elements in its list.
   */
  data class Node(
    val __typename: String,
    val id: String,
    /**
     * Name des Vertragspartners
     */
    val name: String,
    val type: Type,
    val contact: Contact,
    val openingHours: List<OpeningHour>,
    val features: List<Feature?>,
    val address: Address
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The array is typed as ResponseField, so the cast to CustomTypeField is needed to reach
        // writeCustom. The cast holds because index 1 is built with forCustomType.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeObject(RESPONSE_FIELDS[3], type.marshaller())
        writer.writeObject(RESPONSE_FIELDS[4], contact.marshaller())
        writer.writeList(RESPONSE_FIELDS[5], openingHours) {
            value, listItemWriter -> value?.forEach { openingHours  -> listItemWriter.writeObject(openingHours?.marshaller() )}
        }
        writer.writeList(RESPONSE_FIELDS[6], features) {
            // The safe call writes null elements of features as null objects, which keeps list
            // positions intact.
            value, listItemWriter -> value?.forEach { features  -> listItemWriter.writeObject(features?.marshaller() )}
        }
        writer.writeObject(RESPONSE_FIELDS[7], address.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
              null),
              ResponseField.forCustomType("id", "id", null, false, CustomType.ID,
              null),
              ResponseField.forString("name", "name", null, false,
              null),
              ResponseField.forObject("type", "type", null, false,
              null),
              ResponseField.forObject("contact", "contact", null, false,
              null),
              ResponseField.forList("openingHours", "openingHours", null, false,
              null),
              ResponseField.forList("features", "features", null, false,
              null),
              ResponseField.forObject("address", "address", null, false,
              null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        // readCustomType returns whatever the adapter for CustomType.ID produces, and the cast as
        // String requires that adapter to yield a String; otherwise a ClassCastException is thrown
        // here.
        val id = readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String
        val name = readString(RESPONSE_FIELDS[2])
        val type = readObject(RESPONSE_FIELDS[3]) { reader ->
            Type.invoke(reader)
        }
        val contact = readObject(RESPONSE_FIELDS[4]) { reader ->
            Contact.invoke(reader)
        }
        val openingHours = readList(RESPONSE_FIELDS[5]) { reader->
            reader.readObject { reader ->
                OpeningHour.invoke(reader)
            }
        }
        // Feature.invoke builds each element. The declared element type Feature? admits null
        // entries, unlike openingHours.
        val features = readList(RESPONSE_FIELDS[6]) { reader->
            reader.readObject { reader ->
                Feature.invoke(reader)
            }
        }
        val address = readObject(RESPONSE_FIELDS[7]) { reader ->
            Address.invoke(reader)
        }
        Node(__typename = __typename, id = id, name = name, type = type, contact = contact,
                openingHours=openingHours, features=features, address = address)
      }
    }
  }

  /**
   * Category of a partner: the enum value plus a readable description.
   */
  data class Type(
    val __typename: String,
    val name: SalesPartnerType,
    val description: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Enum fields go back out as their rawValue string, the counterpart of the safeValueOf
        // call in invoke.
        writer.writeString(RESPONSE_FIELDS[1], name.rawValue)
        writer.writeString(RESPONSE_FIELDS[2], description)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
              null),
              ResponseField.forEnum("name", "name", null, false, null),
              ResponseField.forString("description", "description", null, false,
              null)
      )

      operator fun invoke(reader: ResponseReader): Type = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        // The enum field arrives as a plain string through forEnum, and
        // SalesPartnerType.safeValueOf converts it to the Kotlin enum.
        val name = SalesPartnerType.safeValueOf(readString(RESPONSE_FIELDS[1]))
        val description = readString(RESPONSE_FIELDS[2])
        Type(__typename = __typename, name = name, description = description)
      }
    }
  }

  /**
   * All four contact channels carry the optional flag true in RESPONSE_FIELDS, so any of them can
   * be null independently of the others.
   */
  data class Contact(
    val __typename: String,
    /**
     * Telefonnummer des Vertragspartners
     */
    val phone: String?,
    /**
     * Website des Vertragspartners
     */
    val homepage: String?,
    /**
     * Fax des Vertragspartners
     */
    val fax: String?,
    /**
     * E-Mail Adresse des Vertragspartners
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
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
              null),
              ResponseField.forString("phone", "phone", null, true, null),
              ResponseField.forString("homepage", "homepage", null, true,
              null),
              ResponseField.forString("fax", "fax", null, true, null),
              ResponseField.forString("email", "email", null, true, null)
      )

      /**
       * The nullable fields are read straight into the String? properties without checks.
       */
      operator fun invoke(reader: ResponseReader): Contact = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val phone = readString(RESPONSE_FIELDS[1])
        val homepage = readString(RESPONSE_FIELDS[2])
        val fax = readString(RESPONSE_FIELDS[3])
        val email = readString(RESPONSE_FIELDS[4])
        Contact(__typename = __typename, phone = phone, homepage = homepage, fax = fax, email = email)
      }
    }
  }

  /**
   * Opening times for one weekday. details is a list of from/until ranges, so a day with a midday
   * break can carry two entries.
   */
  data class OpeningHour(
    val __typename: String,
    /**
     * Wochentag für Öffnungszeiten
     */
    val dayOfWeek: DayOfWeek,
    /**
     * Enthält Informationen über die Öffnungszeiten
     */
    val details: List<Detail>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], dayOfWeek.rawValue)
        writer.writeList(RESPONSE_FIELDS[2], details) {
            value, listItemWriter -> value?.forEach { details -> listItemWriter.writeObject(details?.marshaller() )}
        }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
              null),
              ResponseField.forEnum("dayOfWeek", "dayOfWeek", null, false,
              null),
              ResponseField.forList("details", "details", null, false,
              null)
      )

      operator fun invoke(reader: ResponseReader): OpeningHour = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        // Same pattern as Type.name: the raw string goes through DayOfWeek.safeValueOf, and
        // marshaller writes rawValue back.
        val dayOfWeek = DayOfWeek.safeValueOf(readString(RESPONSE_FIELDS[1]))
        val details = readList(RESPONSE_FIELDS[2]) { reader->
            reader.readObject { reader ->
                Detail.invoke(reader)
            }
        }
        OpeningHour(__typename = __typename, dayOfWeek = dayOfWeek, details = details)
      }
    }
  }

  /**
   * A single feature of a partner, in which only description may be null.
   */
  data class Feature(
    val __typename: String,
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
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
              null),
              ResponseField.forEnum("type", "type", null, false, null),
              ResponseField.forString("name", "name", null, false, null),
              ResponseField.forString("description", "description", null, true,
              null)
      )

      operator fun invoke(reader: ResponseReader): Feature = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val type = SalesPartnerFeatureType.safeValueOf(readString(RESPONSE_FIELDS[1]))
        val name = readString(RESPONSE_FIELDS[2])
        val description = readString(RESPONSE_FIELDS[3])
        Feature(__typename = __typename, type = type, name = name, description = description)
      }
    }
  }

  /**
   * Postal address with coordinates. latitude and longitude are kept as the strings received, so
   * any numeric use needs parsing by the caller.
   */
  data class Address(
    val __typename: String,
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
       * Every address field is declared non-optional with false, matching the non-null String
       * properties.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
              null),
              ResponseField.forString("street", "street", null, false,
              null),
              ResponseField.forString("streetNumber", "streetNumber", null,
              false, null),
              ResponseField.forString("postalCode", "postalCode", null, false,
              null),
              ResponseField.forString("city", "city", null, false, null),
              ResponseField.forString("latitude", "latitude", null, false,
              null),
              ResponseField.forString("longitude", "longitude", null, false,
              null)
      )

      operator fun invoke(reader: ResponseReader): Address = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val street = readString(RESPONSE_FIELDS[1])
        val streetNumber = readString(RESPONSE_FIELDS[2])
        val postalCode = readString(RESPONSE_FIELDS[3])
        val city = readString(RESPONSE_FIELDS[4])
        val latitude = readString(RESPONSE_FIELDS[5])
        val longitude = readString(RESPONSE_FIELDS[6])
        Address(__typename = __typename, street = street, streetNumber = streetNumber, postalCode =
                postalCode, city = city, latitude = latitude, longitude = longitude)
      }
    }
  }

  /**
   * PageInfo enthält Informationen über die Seite
   */
  data class PageInfo(
    val __typename: String,
    /**
     * Gibt die Gesamtanzahl des Ergebnisses (ohne Paging) an
     */
    val totalCount: Int?,
    /**
     * Gibt an, ob eine weitere Ergebnisseite vorhanden ist
     */
    val hasNextPage: Boolean,
    /**
     * Offset des initialen Requests
     */
    val offset: Int?,
    /**
     * Limit des initialen Requests
     */
    val limit: Int?
  ) {
    /**
     * writeInt and writeBoolean accept nullable values, so absent totalCount, offset or limit
     * values are written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], totalCount)
        writer.writeBoolean(RESPONSE_FIELDS[2], hasNextPage)
        writer.writeInt(RESPONSE_FIELDS[3], offset)
        writer.writeInt(RESPONSE_FIELDS[4], limit)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
              null),
              ResponseField.forInt("totalCount", "totalCount", null, true,
              null),
              ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false,
              null),
              ResponseField.forInt("offset", "offset", null, true,
              null),
              ResponseField.forInt("limit", "limit", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val totalCount = readInt(RESPONSE_FIELDS[1])
        val hasNextPage = readBoolean(RESPONSE_FIELDS[2])
        val offset = readInt(RESPONSE_FIELDS[3])
        val limit = readInt(RESPONSE_FIELDS[4])
        // hasNextPage is declared required. readBoolean returns a nullable Boolean, so !! throws
        // if the response lacks it, while totalCount, offset and limit stay nullable.
        PageInfo(__typename = __typename, totalCount = totalCount, hasNextPage = hasNextPage!!,
                offset = offset, limit = limit)
      }
    }
  }

  /**
   * Enthält Informationen über die Öffnungszeiten
   */
  data class Detail(
    val __typename: String,
    /**
     * Öffnungszeiten von
     */
    val from: String,
    /**
     * Öffnungszeiten bis
     */
    val until: String,
    /**
     * Anmerkungen
     */
    val notes: String?
  ) {
    /**
     * Writes follow the RESPONSE_FIELDS indices 0 to 3, the same order in which invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], from)
        writer.writeString(RESPONSE_FIELDS[2], until)
        writer.writeString(RESPONSE_FIELDS[3], notes)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
              null),
              ResponseField.forString("from", "from", null, false, null),
              ResponseField.forString("until", "until", null, false, null),
              ResponseField.forString("notes", "notes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Detail = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val from = readString(RESPONSE_FIELDS[1])
        val until = readString(RESPONSE_FIELDS[2])
        val notes = readString(RESPONSE_FIELDS[3])
        // from and until are required both in the field flags and in the constructor, so !! throws
        // on a missing value, while the optional notes passes through.
        Detail(__typename = __typename, from = from!!, until = until!!, notes = notes)
      }
    }
  }

  /**
   * Shared constants returned by operationId, queryDocument and name.
   */
  companion object {
    const val OPERATION_ID: String =
        "822900a155028a35e5e5c019ef6c4231ab9dd851e22b26445d30a97561c59899"

    /**
     * Inside a raw string a $ would start a template, so ${'$'} inserts a literal dollar sign for
     * each GraphQL variable. trimMargin then strips each line's leading whitespace up to and
     * including the | marker, so "        |  salesPartner {" becomes "  salesPartner {". The
     * selections must match the RESPONSE_FIELDS arrays field for field, because the readers look
     * up only the names listed there.
     */
    val QUERY_DOCUMENT: String = """
        |query SalesPartnersByCity(${'$'}city: String!, ${'$'}type: [SalesPartnerType!], ${'$'}offset: Int!, ${'$'}limit: Int!) {
        |  salesPartner {
        |    __typename
        |    salesPartners(input: {limit: ${'$'}limit, offset: ${'$'}offset, city: ${'$'}city, type: ${'$'}type}) {
        |      __typename
        |      pageInfo {
        |        __typename
        |        totalCount
        |        hasNextPage
        |        offset
        |        limit
        |      }
        |      nodes {
        |        __typename
        |        id
        |        name
        |        type {
        |          __typename
        |          name
        |          description
        |        }
        |        contact {
        |          __typename
        |          phone
        |          homepage
        |          fax
        |          email
        |        }
        |        openingHours {
        |          __typename
        |          dayOfWeek
        |          details {
        |            __typename
        |            from
        |            until
        |            notes
        |          }
        |        }
        |        features {
        |          __typename
        |          type
        |          name
        |          description
        |        }
        |        address {
        |          __typename
        |          street
        |          streetNumber
        |          postalCode
        |          city
        |          latitude
        |          longitude
        |        }
        |      }
        |    }
        |  }
        |}
        """.trimMargin()

    /**
     * The name must equal the one after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = OperationName { "SalesPartnersByCity" }
  }
}
