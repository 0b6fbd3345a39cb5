package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Input as c_2
import com.apollographql.apollo.api.InputFieldMarshaller as d_2
import com.apollographql.apollo.api.InputFieldWriter as e_2
import com.apollographql.apollo.api.Operation as h_2
import com.apollographql.apollo.api.OperationName as i_2
import com.apollographql.apollo.api.Query as j_2
import com.apollographql.apollo.api.ResponseField as l
import com.apollographql.apollo.api.ResponseFieldMapper as m
import com.apollographql.apollo.api.ResponseFieldMarshaller as n
import com.apollographql.apollo.api.ResponseReader as o

import de.elnonix.android.apiclient.type.CustomType
import de.elnonix.android.apiclient.type.DayOfWeek
import de.elnonix.android.apiclient.type.SalesPartnerFeatureType
import de.elnonix.android.apiclient.type.SalesPartnerType

/**
 * A GraphQL query for sales partners in one city, paged by offset and limit and optionally
 * filtered by type. Equality depends only on the four constructor properties.
 */
data class SalesPartnersByCityQuery(
  val city: String,
  val type: c_2<List<SalesPartnerType>>,
  val offset: Int,
  val limit: Int
) : j_2<SalesPartnersByCityQuery.Data, SalesPartnersByCityQuery.Data,
    h_2.Variables> {
  /**
   * This object is built once per instance and reads the constructor vals, so it always reflects
   * them. It is not a constructor property, so equals and hashCode ignore it.
   */
  @Transient
  private val variables: h_2.Variables = object : h_2.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // LinkedHashMap keeps insertion order, so variables come out as city, type, offset, limit,
      // the same order the query declares them.
      val map = LinkedHashMap<String, Any?>()
      map["city"] = city
      // "type" is only sent when the input was explicitly defined
      if (type.defined) {
        map["type"] = type.value
      }
      map["offset"] = offset
      map["limit"] = limit
      return map
    }

    override fun marshaller(): d_2 {
      return d_2 { writer ->
        writer.writeString("city", city)
        // This uses the same type.defined check as valueMap, so the map and the marshaller agree on
        // whether "type" is present.
        if (type.defined) {
          val _type = type.value
          var listWriter: e_2.ListWriter? = null
          // When type.b is set but type.a is null, listWriter stays null and "type" is still
          // written. An explicitly null filter therefore appears as a null entry, while an
          // undefined one is left out entirely.
          if (_type != null) {
            listWriter = e_2.ListWriter { listItemWriter ->
              _type.forEach {
                // Each filter value is sent as its rawValue string, the same form Type.marshaller
                // writes for a partner's type.
                listItemWriter.writeString(it.rawValue)
              }
            }
          }
          writer.writeList("type", listWriter)
        }
        // offset and limit are non-null Ints and are always written, matching Int! in the query.
        writer.writeInt("offset", offset)
        writer.writeInt("limit", limit)
      }
    }
  }

  override fun variables(): h_2.Variables = variables

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): i_2 = OPERATION_NAME

  override fun responseFieldMapper(): m<Data> = m { reader ->
      Data.invoke(reader)
  }

  /**
   * Data serves as both the operation data and the wrapped type, so no conversion happens here.
   */
  override fun wrapData(data: Data): Data = data

  data class Data(
    val salesPartner: SalesPartner
  ) : h_2.Data {
    override fun marshaller(): n = n { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], salesPartner.marshaller())
    }

    companion object {
      /**
       * Each RESPONSE_FIELDS array is read by index in marshaller and invoke. Entries must keep
       * the same order in all three places.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.forObject("salesPartner", "salesPartner", null, false,
              null)
      )

      operator fun invoke(reader: o): Data = reader.run {
        val salesPartner = readObject(RESPONSE_FIELDS[0]) { reader ->
            SalesPartner.invoke(reader)
        }
        // salesPartner is declared non-nullable (false), so a null result here throws
        // NullPointerException instead of building Data.
        Data(salesPartner = salesPartner!!)
      }
    }
  }

  data class SalesPartner(
    val __typename: String,
    val salesPartners: SalesPartner1?
  ) {
    fun marshaller(): n = n { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // A null salesPartners is written as null through the safe call.
        writer.writeObject(RESPONSE_FIELDS[1], salesPartners?.marshaller())
    }

    companion object {
      /**
       * Each variableName must match a key that valueMap puts in the map ("limit", "offset",
       * "city", "type"). The "type" entry points at a variable that may be absent from that map.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.forString("__typename", "__typename", null, false,
              null),
              l.forObject("salesPartners", "salesPartners", mapOf<String,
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

      operator fun invoke(reader: o): SalesPartner = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        // salesPartners is nullable (true), so a missing page passes through as null rather than
        // failing.
        val salesPartners = readObject(RESPONSE_FIELDS[1]) { reader ->
            SalesPartner1.invoke(reader)
        }
        SalesPartner(__typename = __typename, salesPartners = salesPartners)
      }
    }
  }

  data class SalesPartner1(
    val __typename: String,
    /**
     * Informationen über die Seite
     */
    val pageInfo: PageInfo,
    val nodes: List<Node>
  ) {
    fun marshaller(): n = n { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
        // Node items may be null and are written as null entries. The list itself is declared
        // non-nullable.
        writer.writeList(RESPONSE_FIELDS[2], nodes) {
            value, listItemWriter -> value?.forEach { nodes  -> listItemWriter.writeObject(nodes?.marshaller() )}
        }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.forString("__typename", "__typename", null, false,
              null),
              l.forObject("pageInfo", "pageInfo", null, false,
              null),
              l.forList("nodes", "nodes", null, false,
              null)
      )

      operator fun invoke(reader: o): SalesPartner1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val pageInfo = readObject(RESPONSE_FIELDS[1]) { reader ->
            PageInfo.invoke(reader)
        }
        val nodes = readList(RESPONSE_FIELDS[2]) { reader->
            reader.readObject { reader ->
                Node.invoke(reader)
            }
        }
        SalesPartner1(__typename = __typename, pageInfo = pageInfo, nodes = nodes)
      }
    }
  }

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
    fun marshaller(): n = n { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // This cast relies on index 1 being the entry built with CustomType.ID. Reordering
        // RESPONSE_FIELDS would make the cast fail at runtime, here and in invoke.
        writer.writeCustom(RESPONSE_FIELDS[1] as l.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeObject(RESPONSE_FIELDS[3], type.marshaller())
        writer.writeObject(RESPONSE_FIELDS[4], contact.marshaller())
        writer.writeList(RESPONSE_FIELDS[5], openingHours) {
            value, listItemWriter -> value?.forEach { openingHours  -> listItemWriter.writeObject(openingHours?.marshaller() )}
        }
        writer.writeList(RESPONSE_FIELDS[6], features) {
            value, listItemWriter -> value?.forEach { features  -> listItemWriter.writeObject(features?.marshaller() )}
        }
        writer.writeObject(RESPONSE_FIELDS[7], address.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.forString("__typename", "__typename", null, false,
              null),
              l.forCustomType("id", "id", null, false, CustomType.ID,
              null),
              l.forString("name", "name", null, false,
              null),
              l.forObject("type", "type", null, false,
              null),
              l.forObject("contact", "contact", null, false,
              null),
              l.forList("openingHours", "openingHours", null, false,
              null),
              l.forList("features", "features", null, false,
              null),
              l.forObject("address", "address", null, false,
              null)
      )

      operator fun invoke(reader: o): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        // The value read for the ID field is cast to String and throws ClassCastException if it is
        // anything else.
        val id = readCustomType(RESPONSE_FIELDS[1] as l.CustomTypeField) as String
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

  data class Type(
    val __typename: String,
    val name: SalesPartnerType,
    val description: String
  ) {
    fun marshaller(): n = n { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], name.rawValue)
        writer.writeString(RESPONSE_FIELDS[2], description)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.forString("__typename", "__typename", null, false,
              null),
              l.forEnum("name", "name", null, false, null),
              l.forString("description", "description", null, false,
              null)
      )

      operator fun invoke(reader: o): Type = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        // Enum fields arrive as strings and go through safeValueOf. The marshaller writes rawValue
        // back, so a read followed by a write keeps the same string.
        val name = SalesPartnerType.safeValueOf(readString(RESPONSE_FIELDS[1]))
        val description = readString(RESPONSE_FIELDS[2])
        Type(__typename = __typename, name = name, description = description)
      }
    }
  }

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
    fun marshaller(): n = n { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], phone)
        writer.writeString(RESPONSE_FIELDS[2], homepage)
        writer.writeString(RESPONSE_FIELDS[3], fax)
        writer.writeString(RESPONSE_FIELDS[4], email)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.forString("__typename", "__typename", null, false,
              null),
              l.forString("phone", "phone", null, true, null),
              l.forString("homepage", "homepage", null, true,
              null),
              l.forString("fax", "fax", null, true, null),
              l.forString("email", "email", null, true, null)
      )

      operator fun invoke(reader: o): Contact = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        // Every Contact field except __typename is nullable (true), so each value is passed on as
        // read.
        val phone = readString(RESPONSE_FIELDS[1])
        val homepage = readString(RESPONSE_FIELDS[2])
        val fax = readString(RESPONSE_FIELDS[3])
        val email = readString(RESPONSE_FIELDS[4])
        Contact(__typename = __typename, phone = phone, homepage = homepage, fax = fax, email = email)
      }
    }
  }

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
    fun marshaller(): n = n { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], dayOfWeek.rawValue)
        writer.writeList(RESPONSE_FIELDS[2], details) {
            value, listItemWriter -> value?.forEach { details -> listItemWriter.writeObject(details?.marshaller() )}
        }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.forString("__typename", "__typename", null, false,
              null),
              l.forEnum("dayOfWeek", "dayOfWeek", null, false,
              null),
              l.forList("details", "details", null, false,
              null)
      )

      operator fun invoke(reader: o): OpeningHour = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        // dayOfWeek is required and mapped through DayOfWeek.safeValueOf. details items are
        // declared non-nullable.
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

  data class Feature(
    val __typename: String,
    val type: SalesPartnerFeatureType,
    val name: String,
    val description: String?
  ) {
    fun marshaller(): n = n { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeString(RESPONSE_FIELDS[3], description)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.forString("__typename", "__typename", null, false,
              null),
              l.forEnum("type", "type", null, false, null),
              l.forString("name", "name", null, false, null),
              l.forString("description", "description", null, true,
              null)
      )

      operator fun invoke(reader: o): Feature = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        // Feature type follows the same enum path as Type.name. description may be null.
        val type = SalesPartnerFeatureType.safeValueOf(readString(RESPONSE_FIELDS[1]))
        val name = readString(RESPONSE_FIELDS[2])
        val description = readString(RESPONSE_FIELDS[3])
        Feature(__typename = __typename, type = type, name = name, description = description)
      }
    }
  }

  data class Address(
    val __typename: String,
    val street: String,
    val streetNumber: String,
    val postalCode: String,
    val city: String,
    val latitude: String,
    val longitude: String
  ) {
    fun marshaller(): n = n { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], street)
        writer.writeString(RESPONSE_FIELDS[2], streetNumber)
        writer.writeString(RESPONSE_FIELDS[3], postalCode)
        writer.writeString(RESPONSE_FIELDS[4], city)
        writer.writeString(RESPONSE_FIELDS[5], latitude)
        writer.writeString(RESPONSE_FIELDS[6], longitude)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.forString("__typename", "__typename", null, false,
              null),
              l.forString("street", "street", null, false,
              null),
              l.forString("streetNumber", "streetNumber", null,
              false, null),
              l.forString("postalCode", "postalCode", null, false,
              null),
              l.forString("city", "city", null, false, null),
              l.forString("latitude", "latitude", null, false,
              null),
              l.forString("longitude", "longitude", null, false,
              null)
      )

      operator fun invoke(reader: o): Address = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val street = readString(RESPONSE_FIELDS[1])
        val streetNumber = readString(RESPONSE_FIELDS[2])
        val postalCode = readString(RESPONSE_FIELDS[3])
        val city = readString(RESPONSE_FIELDS[4])
        // Latitude and longitude stay strings. Anything needing numbers has to parse them itself.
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
    fun marshaller(): n = n { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], totalCount)
        writer.writeBoolean(RESPONSE_FIELDS[2], hasNextPage)
        writer.writeInt(RESPONSE_FIELDS[3], offset)
        writer.writeInt(RESPONSE_FIELDS[4], limit)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.forString("__typename", "__typename", null, false,
              null),
              l.forInt("totalCount", "totalCount", null, true,
              null),
              l.forBoolean("hasNextPage", "hasNextPage", null, false,
              null),
              l.forInt("offset", "offset", null, true,
              null),
              l.forInt("limit", "limit", null, true, null)
      )

      operator fun invoke(reader: o): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val totalCount = readInt(RESPONSE_FIELDS[1])
        val hasNextPage = readBoolean(RESPONSE_FIELDS[2])
        val offset = readInt(RESPONSE_FIELDS[3])
        val limit = readInt(RESPONSE_FIELDS[4])
        // hasNextPage is the only required field in PageInfo and throws if null. totalCount,
        // offset and limit may each be null.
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
    fun marshaller(): n = n { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], from)
        writer.writeString(RESPONSE_FIELDS[2], until)
        writer.writeString(RESPONSE_FIELDS[3], notes)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.forString("__typename", "__typename", null, false,
              null),
              l.forString("from", "from", null, false, null),
              l.forString("until", "until", null, false, null),
              l.forString("notes", "notes", null, true, null)
      )

      operator fun invoke(reader: o): Detail = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val from = readString(RESPONSE_FIELDS[1])
        val until = readString(RESPONSE_FIELDS[2])
        val notes = readString(RESPONSE_FIELDS[3])
        // from and until throw if null, while notes stays optional as declared (true).
        Detail(__typename = __typename, from = from!!, until = until!!, notes = notes)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "822900a155028a35e5e5c019ef6c4231ab9dd851e22b26445d30a97561c59899"

    /**
     * trimMargin strips everything up to each leading "|". ${'$'} yields a literal dollar sign so
     * that $city and the other variables are not taken as Kotlin string templates. Only $type is
     * declared nullable, which matches the optional handling in the variables. The selection set
     * must list the same fields as the RESPONSE_FIELDS arrays.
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
     * Must equal the operation name after "query" in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: i_2 = i_2 { "SalesPartnersByCity" }
  }
}
