package de.elnonix.android.apiclient

import d.a.a.h.c_2
import d.a.a.h.d_2
import d.a.a.h.e_2
import d.a.a.h.h_2
import d.a.a.h.i_2
import d.a.a.h.j_2
import d.a.a.h.l
import d.a.a.h.m
import d.a.a.h.n
import d.a.a.h.o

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
    h_2.b_2> {
  /**
   * This object is built once per instance and reads the constructor vals, so it always reflects
   * them. It is not a constructor property, so equals and hashCode ignore it.
   */
  @Transient
  private val variables: h_2.b_2 = object : h_2.b_2() {
    override fun valueMap(): Map<String, Any?> {
      // LinkedHashMap keeps insertion order, so variables come out as city, type, offset, limit,
      // the same order the query declares them.
      val map = LinkedHashMap<String, Any?>()
      map["city"] = city
      // "type" is only sent when the input was explicitly defined
      if (type.b) {
        map["type"] = type.a
      }
      map["offset"] = offset
      map["limit"] = limit
      return map
    }

    override fun marshaller(): d_2 {
      return d_2 { writer ->
        writer.e("city", city)
        // This uses the same type.b check as valueMap, so the map and the marshaller agree on
        // whether "type" is present.
        if (type.b) {
          val _type = type.a
          var listWriter: e_2.b? = null
          // When type.b is set but type.a is null, listWriter stays null and "type" is still
          // written. An explicitly null filter therefore appears as a null entry, while an
          // undefined one is left out entirely.
          if (_type != null) {
            listWriter = e_2.b { listItemWriter ->
              _type.forEach {
                // Each filter value is sent as its rawValue string, the same form Type.marshaller
                // writes for a partner's type.
                listItemWriter.a(it.rawValue)
              }
            }
          }
          writer.c("type", listWriter)
        }
        // offset and limit are non-null Ints and are always written, matching Int! in the query.
        writer.a("offset", offset)
        writer.a("limit", limit)
      }
    }
  }

  override fun variables(): h_2.b_2 = variables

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
  ) : h_2.a {
    override fun marshaller(): n = n { writer ->
        writer.g(RESPONSE_FIELDS[0], salesPartner.marshaller())
    }

    companion object {
      /**
       * Each RESPONSE_FIELDS array is read by index in marshaller and invoke. Entries must keep
       * the same order in all three places.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.k("salesPartner", "salesPartner", null, false,
              null)
      )

      operator fun invoke(reader: o): Data = reader.run {
        val salesPartner = b(RESPONSE_FIELDS[0]) { reader ->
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
        writer.e(RESPONSE_FIELDS[0], __typename)
        // A null salesPartners is written as null through the safe call.
        writer.g(RESPONSE_FIELDS[1], salesPartners?.marshaller())
    }

    companion object {
      /**
       * Each variableName must match a key that valueMap puts in the map ("limit", "offset",
       * "city", "type"). The "type" entry points at a variable that may be absent from that map.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.l("__typename", "__typename", null, false,
              null),
              l.k("salesPartners", "salesPartners", mapOf<String,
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
        val __typename = h(RESPONSE_FIELDS[0])
        // salesPartners is nullable (true), so a missing page passes through as null rather than
        // failing.
        val salesPartners = b(RESPONSE_FIELDS[1]) { reader ->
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
    val nodes: List<Node?>
  ) {
    fun marshaller(): n = n { writer ->
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.g(RESPONSE_FIELDS[1], pageInfo.marshaller())
        // Node items may be null and are written as null entries. The list itself is declared
        // non-nullable.
        writer.c(RESPONSE_FIELDS[2], nodes) {
            value, listItemWriter -> value?.forEach { nodes  -> listItemWriter.b(nodes?.marshaller() )}
        }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.l("__typename", "__typename", null, false,
              null),
              l.k("pageInfo", "pageInfo", null, false,
              null),
              l.j("nodes", "nodes", null, false,
              null)
      )

      operator fun invoke(reader: o): SalesPartner1 = reader.run {
        val __typename = h(RESPONSE_FIELDS[0])
        val pageInfo = b(RESPONSE_FIELDS[1]) { reader ->
            PageInfo.invoke(reader)
        }
        val nodes = d(RESPONSE_FIELDS[2]) { reader->
            reader.b { reader ->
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
    val openingHours: List<OpeningHour?>,
    val features: List<Feature?>,
    val address: Address
  ) {
    fun marshaller(): n = n { writer ->
        writer.e(RESPONSE_FIELDS[0], __typename)
        // This cast relies on index 1 being the entry built with CustomType.ID. Reordering
        // RESPONSE_FIELDS would make the cast fail at runtime, here and in invoke.
        writer.b(RESPONSE_FIELDS[1] as l.c_2, id)
        writer.e(RESPONSE_FIELDS[2], name)
        writer.g(RESPONSE_FIELDS[3], type.marshaller())
        writer.g(RESPONSE_FIELDS[4], contact.marshaller())
        writer.c(RESPONSE_FIELDS[5], openingHours) {
            value, listItemWriter -> value?.forEach { openingHours  -> listItemWriter.b(openingHours?.marshaller() )}
        }
        writer.c(RESPONSE_FIELDS[6], features) {
            value, listItemWriter -> value?.forEach { features  -> listItemWriter.b(features?.marshaller() )}
        }
        writer.g(RESPONSE_FIELDS[7], address.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.l("__typename", "__typename", null, false,
              null),
              l.e("id", "id", null, false, CustomType.ID,
              null),
              l.l("name", "name", null, false,
              null),
              l.k("type", "type", null, false,
              null),
              l.k("contact", "contact", null, false,
              null),
              l.j("openingHours", "openingHours", null, false,
              null),
              l.j("features", "features", null, false,
              null),
              l.k("address", "address", null, false,
              null)
      )

      operator fun invoke(reader: o): Node = reader.run {
        val __typename = h(RESPONSE_FIELDS[0])
        // The value read for the ID field is cast to String and throws ClassCastException if it is
        // anything else.
        val id = a(RESPONSE_FIELDS[1] as l.c_2) as String
        val name = h(RESPONSE_FIELDS[2])
        val type = b(RESPONSE_FIELDS[3]) { reader ->
            Type.invoke(reader)
        }
        val contact = b(RESPONSE_FIELDS[4]) { reader ->
            Contact.invoke(reader)
        }
        val openingHours = d(RESPONSE_FIELDS[5]) { reader->
            reader.b { reader ->
                OpeningHour.invoke(reader)
            }
        }
        val features = d(RESPONSE_FIELDS[6]) { reader->
            reader.b { reader ->
                Feature.invoke(reader)
            }
        }
        val address = b(RESPONSE_FIELDS[7]) { reader ->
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
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.e(RESPONSE_FIELDS[1], name.rawValue)
        writer.e(RESPONSE_FIELDS[2], description)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.l("__typename", "__typename", null, false,
              null),
              l.g("name", "name", null, false, null),
              l.l("description", "description", null, false,
              null)
      )

      operator fun invoke(reader: o): Type = reader.run {
        val __typename = h(RESPONSE_FIELDS[0])
        // Enum fields arrive as strings and go through safeValueOf. The marshaller writes rawValue
        // back, so a read followed by a write keeps the same string.
        val name = SalesPartnerType.safeValueOf(h(RESPONSE_FIELDS[1]))
        val description = h(RESPONSE_FIELDS[2])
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
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.e(RESPONSE_FIELDS[1], phone)
        writer.e(RESPONSE_FIELDS[2], homepage)
        writer.e(RESPONSE_FIELDS[3], fax)
        writer.e(RESPONSE_FIELDS[4], email)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.l("__typename", "__typename", null, false,
              null),
              l.l("phone", "phone", null, true, null),
              l.l("homepage", "homepage", null, true,
              null),
              l.l("fax", "fax", null, true, null),
              l.l("email", "email", null, true, null)
      )

      operator fun invoke(reader: o): Contact = reader.run {
        val __typename = h(RESPONSE_FIELDS[0])
        // Every Contact field except __typename is nullable (true), so each value is passed on as
        // read.
        val phone = h(RESPONSE_FIELDS[1])
        val homepage = h(RESPONSE_FIELDS[2])
        val fax = h(RESPONSE_FIELDS[3])
        val email = h(RESPONSE_FIELDS[4])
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
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.e(RESPONSE_FIELDS[1], dayOfWeek.rawValue)
        writer.c(RESPONSE_FIELDS[2], details) {
            value, listItemWriter -> value?.forEach { details -> listItemWriter.b(details?.marshaller() )}
        }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.l("__typename", "__typename", null, false,
              null),
              l.g("dayOfWeek", "dayOfWeek", null, false,
              null),
              l.j("details", "details", null, false,
              null)
      )

      operator fun invoke(reader: o): OpeningHour = reader.run {
        val __typename = h(RESPONSE_FIELDS[0])
        // dayOfWeek is required and mapped through DayOfWeek.safeValueOf. details items are
        // declared non-nullable.
        val dayOfWeek = DayOfWeek.safeValueOf(h(RESPONSE_FIELDS[1]))
        val details = d(RESPONSE_FIELDS[2]) { reader->
            reader.b { reader ->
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
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.e(RESPONSE_FIELDS[1], type.rawValue)
        writer.e(RESPONSE_FIELDS[2], name)
        writer.e(RESPONSE_FIELDS[3], description)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.l("__typename", "__typename", null, false,
              null),
              l.g("type", "type", null, false, null),
              l.l("name", "name", null, false, null),
              l.l("description", "description", null, true,
              null)
      )

      operator fun invoke(reader: o): Feature = reader.run {
        val __typename = h(RESPONSE_FIELDS[0])
        // Feature type follows the same enum path as Type.name. description may be null.
        val type = SalesPartnerFeatureType.safeValueOf(h(RESPONSE_FIELDS[1]))
        val name = h(RESPONSE_FIELDS[2])
        val description = h(RESPONSE_FIELDS[3])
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
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.e(RESPONSE_FIELDS[1], street)
        writer.e(RESPONSE_FIELDS[2], streetNumber)
        writer.e(RESPONSE_FIELDS[3], postalCode)
        writer.e(RESPONSE_FIELDS[4], city)
        writer.e(RESPONSE_FIELDS[5], latitude)
        writer.e(RESPONSE_FIELDS[6], longitude)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.l("__typename", "__typename", null, false,
              null),
              l.l("street", "street", null, false,
              null),
              l.l("streetNumber", "streetNumber", null,
              false, null),
              l.l("postalCode", "postalCode", null, false,
              null),
              l.l("city", "city", null, false, null),
              l.l("latitude", "latitude", null, false,
              null),
              l.l("longitude", "longitude", null, false,
              null)
      )

      operator fun invoke(reader: o): Address = reader.run {
        val __typename = h(RESPONSE_FIELDS[0])
        val street = h(RESPONSE_FIELDS[1])
        val streetNumber = h(RESPONSE_FIELDS[2])
        val postalCode = h(RESPONSE_FIELDS[3])
        val city = h(RESPONSE_FIELDS[4])
        // Latitude and longitude stay strings. Anything needing numbers has to parse them itself.
        val latitude = h(RESPONSE_FIELDS[5])
        val longitude = h(RESPONSE_FIELDS[6])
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
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.a(RESPONSE_FIELDS[1], totalCount)
        writer.d(RESPONSE_FIELDS[2], hasNextPage)
        writer.a(RESPONSE_FIELDS[3], offset)
        writer.a(RESPONSE_FIELDS[4], limit)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.l("__typename", "__typename", null, false,
              null),
              l.i("totalCount", "totalCount", null, true,
              null),
              l.d("hasNextPage", "hasNextPage", null, false,
              null),
              l.i("offset", "offset", null, true,
              null),
              l.i("limit", "limit", null, true, null)
      )

      operator fun invoke(reader: o): PageInfo = reader.run {
        val __typename = h(RESPONSE_FIELDS[0])
        val totalCount = c(RESPONSE_FIELDS[1])
        val hasNextPage = f(RESPONSE_FIELDS[2])
        val offset = c(RESPONSE_FIELDS[3])
        val limit = c(RESPONSE_FIELDS[4])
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
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.e(RESPONSE_FIELDS[1], from)
        writer.e(RESPONSE_FIELDS[2], until)
        writer.e(RESPONSE_FIELDS[3], notes)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
              l.l("__typename", "__typename", null, false,
              null),
              l.l("from", "from", null, false, null),
              l.l("until", "until", null, false, null),
              l.l("notes", "notes", null, true, null)
      )

      operator fun invoke(reader: o): Detail = reader.run {
        val __typename = h(RESPONSE_FIELDS[0])
        val from = h(RESPONSE_FIELDS[1])
        val until = h(RESPONSE_FIELDS[2])
        val notes = h(RESPONSE_FIELDS[3])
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
