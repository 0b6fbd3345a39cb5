/*
 * Defines a GraphQL query with no variables that fetches one page of sales partners for a fixed
 * city, along with the Kotlin data classes its response is read into and written back out of. The
 * client calls responseFieldMapper(), whose reader builds Data, then SalesPartner, then
 * SalesPartner1, which builds PageInfo and each Node. Each Node builds its Type, Address, Contact,
 * Feature list and OpeningHour list, and each OpeningHour builds its Detail list. Every nested
 * class keeps a private RESPONSE_FIELDS array that its invoke reads and its marshaller writes by
 * index, so that array's order, both methods and the selection in QUERY_DOCUMENT must change
 * together. Apart from __typename, fields marked non-optional are unwrapped with !!, while
 * optional ones stay nullable.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

import de.elnonix.android.apiclient.type.CustomType
import de.elnonix.android.apiclient.type.DayOfWeek
import de.elnonix.android.apiclient.type.SalesPartnerType

/**
 * Both the raw and the wrapped result type are Data, which is why wrapData can hand its argument
 * straight back.
 */
class SalesPartnerDeailsQuery : Query<SalesPartnerDeailsQuery.Data, SalesPartnerDeailsQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed OPERATION_ID constant as-is; nothing here computes it from the query text.
   */
  override fun operationId(): String {
    return OPERATION_ID
  }

  /**
   * Returns the trimmed query text from the companion, so every instance sends the same document.
   */
  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * There are no variables, because the only argument, the city filter, is written inline in
   * QUERY_DOCUMENT rather than passed in.
   */
  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES
  }

  /**
   * Returns its argument unchanged, so for this query the result is never null or transformed.
   */
  override fun wrapData(data: Data): Data? {
    return data
  }

  /**
   * Each call to the returned mapper builds a fresh Data tree from the reader; a required field
   * that comes back null aborts the mapping with a NullPointerException from one of the !! unwraps
   * below.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { reader -> Data.invoke(reader) }
  }

  /**
   * Root of the response, holding the single required salesPartner object.
   */
  data class Data(
    val salesPartner: de.elnonix.android.apiclient.SalesPartnerDeailsQuery.SalesPartner
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      // salesPartner is non-null, so its marshaller is called directly and written under the only
      // entry.
      return ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], salesPartner.marshaller()) }
    }

    companion object {
      /**
       * One entry: no arguments and optional=false, matching the non-null property.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forObject("salesPartner",
              "salesPartner",
              null,
              false,
              null)
      )

      /**
       * Reads the root object and delegates the nested reader to SalesPartner.invoke.
       */
      operator fun invoke(reader: ResponseReader): de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Data =
          reader.run {
        // readObject hands the nested reader to the lambda; the !! turns a null salesPartner into
        // a NullPointerException, so the whole response fails instead of producing a partial Data.
        val salesPartner = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          de.elnonix.android.apiclient.SalesPartnerDeailsQuery.SalesPartner.invoke(reader)
        }!!

        de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Data(
          salesPartner = salesPartner
        )
      }
    }
  }

  /**
   * Wrapper around the paginated result; its salesPartners property is nullable because entry 1 is
   * optional.
   */
  data class SalesPartner(
    val __typename: String,
    val salesPartners: de.elnonix.android.apiclient.SalesPartnerDeailsQuery.SalesPartner1?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The ?. passes null to writeObject when salesPartners is null, so an empty result
        // round-trips as null rather than throwing.
        writer.writeObject(RESPONSE_FIELDS[1], salesPartners?.marshaller())
      }
    }

    companion object {
      /**
       * The arguments map on entry 1 mirrors the inline input object in QUERY_DOCUMENT; changing
       * the city filter means editing both the map and the document text.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename",
              "__typename",
              null,
              false,
              null),
          ResponseField.forObject("salesPartners",
              "salesPartners",
              mapOf("input" to mapOf("city" to "Hamburg")),
              true,
              null)
      )

      /**
       * Reads __typename first, then the optional nested page, in the same index order the
       * marshaller writes them.
       */
      operator fun invoke(reader: ResponseReader): de.elnonix.android.apiclient.SalesPartnerDeailsQuery.SalesPartner
          = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])

        // No !! here, so a null salesPartners gives SalesPartner(__typename, null) instead of an
        // exception; callers must handle the missing page.
        val salesPartners = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
          de.elnonix.android.apiclient.SalesPartnerDeailsQuery.SalesPartner1.invoke(reader)
        }

        de.elnonix.android.apiclient.SalesPartnerDeailsQuery.SalesPartner(
          __typename = __typename,
          salesPartners = salesPartners
        )
      }
    }
  }

  /**
   * One page of results: paging metadata plus the list of partner nodes.
   */
  data class SalesPartner1(
    val __typename: String,
    val pageInfo: de.elnonix.android.apiclient.SalesPartnerDeailsQuery.PageInfo,
    val nodes: List<de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
        // writeList gives the list to the lambda as it; each element is written through its own
        // marshaller, and the ?. on the list and on each item lets null values pass through as
        // null.
        writer.writeList(RESPONSE_FIELDS[2], nodes) { it, listItemWriter ->
          it?.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * All three entries are required, so pageInfo and nodes are both unwrapped with !! in
       * invoke.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename",
              "__typename",
              null,
              false,
              null),
          ResponseField.forObject("pageInfo",
              "pageInfo",
              null,
              false,
              null),
          ResponseField.forList("nodes",
              "nodes",
              null,
              false,
              null)
      )

      operator fun invoke(reader: ResponseReader):
          de.elnonix.android.apiclient.SalesPartnerDeailsQuery.SalesPartner1 = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])

        // A null pageInfo throws here, before the nodes list is read.
        val pageInfo = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
          de.elnonix.android.apiclient.SalesPartnerDeailsQuery.PageInfo.invoke(reader)
        }!!

        // readList calls the outer lambda once per array element with an item reader, and
        // readObject builds one Node from each; only the list itself is unwrapped, so a null nodes
        // field throws while an empty array yields an empty list.
        val nodes = reader.readList<de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Node>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Node> { reader ->
            de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Node.invoke(reader)
          }
        }!!

        de.elnonix.android.apiclient.SalesPartnerDeailsQuery.SalesPartner1(
          __typename = __typename,
          pageInfo = pageInfo,
          nodes = nodes
        )
      }
    }
  }

  /**
   * Paging metadata in which only hasNextPage is required; for example, offset 0, hasNextPage
   * true, limit null and totalCount 42 become PageInfo(offset=0, hasNextPage=true, limit=null,
   * totalCount=42).
   */
  data class PageInfo(
    val __typename: String,
    val offset: Int?,
    val hasNextPage: Boolean,
    val limit: Int?,
    val totalCount: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // writeInt accepts the nullable Int, so a null offset is written out as null, and the same
        // holds for limit and totalCount below.
        writer.writeInt(RESPONSE_FIELDS[1], offset)
        writer.writeBoolean(RESPONSE_FIELDS[2], hasNextPage)
        writer.writeInt(RESPONSE_FIELDS[3], limit)
        writer.writeInt(RESPONSE_FIELDS[4], totalCount)
      }
    }

    companion object {
      /**
       * Entries 1, 3 and 4 are optional=true and match the nullable Int properties; entry 2 is the
       * only required non-typename field.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename",
              "__typename",
              null,
              false,
              null),
          ResponseField.forInt("offset",
              "offset",
              null,
              true,
              null),
          ResponseField.forBoolean("hasNextPage",
              "hasNextPage",
              null,
              false,
              null),
          ResponseField.forInt("limit",
              "limit",
              null,
              true,
              null),
          ResponseField.forInt("totalCount",
              "totalCount",
              null,
              true,
              null)
      )

      /**
       * readInt yields a nullable Int, which goes straight into the nullable properties without
       * unwrapping.
       */
      operator fun invoke(reader: ResponseReader):
          de.elnonix.android.apiclient.SalesPartnerDeailsQuery.PageInfo = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])

        val offset = reader.readInt(RESPONSE_FIELDS[1])

        // hasNextPage is the only PageInfo value unwrapped with !!, so a null there fails the
        // whole page, in line with optional=false on entry 2.
        val hasNextPage = reader.readBoolean(RESPONSE_FIELDS[2])!!

        val limit = reader.readInt(RESPONSE_FIELDS[3])

        val totalCount = reader.readInt(RESPONSE_FIELDS[4])

        de.elnonix.android.apiclient.SalesPartnerDeailsQuery.PageInfo(
          __typename = __typename,
          offset = offset,
          hasNextPage = hasNextPage,
          limit = limit,
          totalCount = totalCount
        )
      }
    }
  }

  /**
   * One sales partner, with three required nested objects and two required lists.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val name: String,
    val type: de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Type,
    val address: de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Address,
    val contact: de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Contact,
    val features: List<de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Feature>,
    val openingHours: List<de.elnonix.android.apiclient.SalesPartnerDeailsQuery.OpeningHour>
  ) {
    /**
     * Writes entries 0 to 7 in index order, the same order invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Entry 1 is the only field built with a CustomType argument (CustomType.ID), so both
        // writing and reading cast it to ResponseField.CustomTypeField. Rebuilding that entry with another factory makes
        // this cast throw ClassCastException.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        // type, address and contact are non-null properties, so their marshallers are called
        // without ?., unlike the list items below.
        writer.writeObject(RESPONSE_FIELDS[3], type.marshaller())
        writer.writeObject(RESPONSE_FIELDS[4], address.marshaller())
        writer.writeObject(RESPONSE_FIELDS[5], contact.marshaller())
        // features and openingHours use the same list-writing pattern as SalesPartner1.nodes, each
        // item through its own marshaller.
        writer.writeList(RESPONSE_FIELDS[6], features) { it, listItemWriter ->
          it?.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
        writer.writeList(RESPONSE_FIELDS[7], openingHours) { it, listItemWriter ->
          it?.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * Indexes here are hard-wired into both marshaller and invoke, so inserting an entry shifts
       * every later index in both methods.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename",
              "__typename",
              null,
              false,
              null),
          ResponseField.forCustomType("id",
              "id",
              null,
              false,
              CustomType.ID,
              null),
          ResponseField.forString("name",
              "name",
              null,
              false,
              null),
          ResponseField.forObject("type",
              "type",
              null,
              false,
              null),
          ResponseField.forObject("address",
              "address",
              null,
              false,
              null),
          ResponseField.forObject("contact",
              "contact",
              null,
              false,
              null),
          ResponseField.forList("features",
              "features",
              null,
              false,
              null),
          ResponseField.forList("openingHours",
              "openingHours",
              null,
              false,
              null)
      )

      /**
       * Reads every field in index order; each field except __typename is unwrapped with !!, so
       * any one null value fails this Node and the response holding it.
       */
      operator fun invoke(reader: ResponseReader):
          de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Node = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])

        // The type argument String sets the Kotlin type of the id; the !! makes a null id throw.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!

        // name is a required plain string; null throws.
        val name = reader.readString(RESPONSE_FIELDS[2])!!

        // type, address and contact each get a nested reader passed to their own invoke, then are
        // unwrapped with !!.
        val type = reader.readObject(RESPONSE_FIELDS[3]) { reader ->
          de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Type.invoke(reader)
        }!!

        val address = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
          de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Address.invoke(reader)
        }!!

        val contact = reader.readObject(RESPONSE_FIELDS[5]) { reader ->
          de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Contact.invoke(reader)
        }!!

        // As with nodes, only the list is unwrapped, so a null features field throws while an
        // empty array gives an empty list; openingHours below follows the same rule.
        val features = reader.readList<de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Feature>(RESPONSE_FIELDS[6]) { reader ->
          reader.readObject<de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Feature> { reader ->
            de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Feature.invoke(reader)
          }
        }!!

        val openingHours = reader.readList<de.elnonix.android.apiclient.SalesPartnerDeailsQuery.OpeningHour>(RESPONSE_FIELDS[7]) { reader ->
          reader.readObject<de.elnonix.android.apiclient.SalesPartnerDeailsQuery.OpeningHour> { reader ->
            de.elnonix.android.apiclient.SalesPartnerDeailsQuery.OpeningHour.invoke(reader)
          }
        }!!

        de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Node(
          __typename = __typename,
          id = id,
          name = name,
          type = type,
          address = address,
          contact = contact,
          features = features,
          openingHours = openingHours
        )
      }
    }
  }

  /**
   * Partner category: name is held as the SalesPartnerType enum, while description stays a string.
   */
  data class Type(
    val __typename: String,
    val name: SalesPartnerType,
    val description: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The enum is written back as its rawValue string, the same form invoke reads from entry
        // 1, so a Type survives a write-read cycle only if safeValueOf maps that rawValue back to
        // the same constant.
        writer.writeString(RESPONSE_FIELDS[1], name.rawValue)
        writer.writeString(RESPONSE_FIELDS[2], description)
      }
    }

    companion object {
      /**
       * Entry 1 is built with forEnum, but it is read and written as a string and converted by
       * hand.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename",
              "__typename",
              null,
              false,
              null),
          ResponseField.forEnum("name",
              "name",
              null,
              false,
              null),
          ResponseField.forString("description",
              "description",
              null,
              false,
              null)
      )

      operator fun invoke(reader: ResponseReader):
          de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Type = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])

        // A null name throws at !! before safeValueOf runs; what an unlisted string becomes is
        // left to SalesPartnerType.safeValueOf.
        val name = reader.readString(RESPONSE_FIELDS[1])!!.let {
          SalesPartnerType.safeValueOf(it)
        }

        // description is required, so null throws.
        val description = reader.readString(RESPONSE_FIELDS[2])!!

        de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Type(
          __typename = __typename,
          name = name,
          description = description
        )
      }
    }
  }

  /**
   * Postal address in which latitude and longitude are held as strings, not numbers, and every
   * field is required.
   */
  data class Address(
    val __typename: String,
    val latitude: String,
    val longitude: String,
    val postalCode: String,
    val street: String,
    val streetNumber: String,
    val city: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], latitude)
        writer.writeString(RESPONSE_FIELDS[2], longitude)
        writer.writeString(RESPONSE_FIELDS[3], postalCode)
        writer.writeString(RESPONSE_FIELDS[4], street)
        writer.writeString(RESPONSE_FIELDS[5], streetNumber)
        writer.writeString(RESPONSE_FIELDS[6], city)
      }
    }

    companion object {
      /**
       * All seven entries are optional=false, which matches the !! on each read in invoke.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename",
              "__typename",
              null,
              false,
              null),
          ResponseField.forString("latitude",
              "latitude",
              null,
              false,
              null),
          ResponseField.forString("longitude",
              "longitude",
              null,
              false,
              null),
          ResponseField.forString("postalCode",
              "postalCode",
              null,
              false,
              null),
          ResponseField.forString("street",
              "street",
              null,
              false,
              null),
          ResponseField.forString("streetNumber",
              "streetNumber",
              null,
              false,
              null),
          ResponseField.forString("city",
              "city",
              null,
              false,
              null)
      )

      operator fun invoke(reader: ResponseReader):
          de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Address = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])

        // Each Address field after __typename is unwrapped with !!, so a single null, for example
        // a missing streetNumber, fails the enclosing Node and with it the entire response.
        val latitude = reader.readString(RESPONSE_FIELDS[1])!!

        val longitude = reader.readString(RESPONSE_FIELDS[2])!!

        val postalCode = reader.readString(RESPONSE_FIELDS[3])!!

        val street = reader.readString(RESPONSE_FIELDS[4])!!

        val streetNumber = reader.readString(RESPONSE_FIELDS[5])!!

        val city = reader.readString(RESPONSE_FIELDS[6])!!

        de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Address(
          __typename = __typename,
          latitude = latitude,
          longitude = longitude,
          postalCode = postalCode,
          street = street,
          streetNumber = streetNumber,
          city = city
        )
      }
    }
  }

  /**
   * Contact channels, all optional; only __typename is required.
   */
  data class Contact(
    val __typename: String,
    val phone: String?,
    val fax: String?,
    val homepage: String?,
    val email: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], phone)
        writer.writeString(RESPONSE_FIELDS[2], fax)
        writer.writeString(RESPONSE_FIELDS[3], homepage)
        writer.writeString(RESPONSE_FIELDS[4], email)
      }
    }

    companion object {
      /**
       * Entries 1 to 4 are optional=true, matching the nullable properties.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename",
              "__typename",
              null,
              false,
              null),
          ResponseField.forString("phone",
              "phone",
              null,
              true,
              null),
          ResponseField.forString("fax",
              "fax",
              null,
              true,
              null),
          ResponseField.forString("homepage",
              "homepage",
              null,
              true,
              null),
          ResponseField.forString("email",
              "email",
              null,
              true,
              null)
      )

      operator fun invoke(reader: ResponseReader):
          de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Contact = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])

        // Read without unwrapping; a partner that only lists a phone number gives Contact with
        // fax, homepage and email all null.
        val phone = reader.readString(RESPONSE_FIELDS[1])

        val fax = reader.readString(RESPONSE_FIELDS[2])

        val homepage = reader.readString(RESPONSE_FIELDS[3])

        val email = reader.readString(RESPONSE_FIELDS[4])

        de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Contact(
          __typename = __typename,
          phone = phone,
          fax = fax,
          homepage = homepage,
          email = email
        )
      }
    }
  }

  /**
   * A named feature whose description may be absent.
   */
  data class Feature(
    val __typename: String,
    val name: String,
    val description: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], name)
        // writeString accepts the nullable description and writes null when it is missing.
        writer.writeString(RESPONSE_FIELDS[2], description)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename",
              "__typename",
              null,
              false,
              null),
          ResponseField.forString("name",
              "name",
              null,
              false,
              null),
          ResponseField.forString("description",
              "description",
              null,
              true,
              null)
      )

      /**
       * name is unwrapped with !!, while description stays nullable, matching entries 1 and 2.
       */
      operator fun invoke(reader: ResponseReader):
          de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Feature = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])

        val name = reader.readString(RESPONSE_FIELDS[1])!!

        val description = reader.readString(RESPONSE_FIELDS[2])

        de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Feature(
          __typename = __typename,
          name = name,
          description = description
        )
      }
    }
  }

  /**
   * Opening hours for one day, with a list of Detail time ranges.
   */
  data class OpeningHour(
    val __typename: String,
    val dayOfWeek: DayOfWeek,
    val details: List<de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Detail>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // dayOfWeek is written as its rawValue string, mirroring how invoke reads it back through
        // DayOfWeek.safeValueOf.
        writer.writeString(RESPONSE_FIELDS[1], dayOfWeek.rawValue)
        writer.writeList(RESPONSE_FIELDS[2], details) { it, listItemWriter ->
          it?.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * Entry 1 is built with forEnum but handled as a string, as in Type.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename",
              "__typename",
              null,
              false,
              null),
          ResponseField.forEnum("dayOfWeek",
              "dayOfWeek",
              null,
              false,
              null),
          ResponseField.forList("details",
              "details",
              null,
              false,
              null)
      )

      operator fun invoke(reader: ResponseReader):
          de.elnonix.android.apiclient.SalesPartnerDeailsQuery.OpeningHour = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])

        // A null dayOfWeek throws at !!; what an unknown string becomes is up to
        // DayOfWeek.safeValueOf.
        val dayOfWeek = reader.readString(RESPONSE_FIELDS[1])!!.let {
          DayOfWeek.safeValueOf(it)
        }

        // A null details list throws, while an empty array gives a day with no time ranges.
        val details = reader.readList<de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Detail>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Detail> { reader ->
            de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Detail.invoke(reader)
          }
        }!!

        de.elnonix.android.apiclient.SalesPartnerDeailsQuery.OpeningHour(
          __typename = __typename,
          dayOfWeek = dayOfWeek,
          details = details
        )
      }
    }
  }

  /**
   * One time range; from and until stay strings and are neither parsed nor compared, so a range
   * whose until comes before its from passes through unchanged.
   */
  data class Detail(
    val __typename: String,
    val from: String,
    val until: String,
    val notes: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], from)
        writer.writeString(RESPONSE_FIELDS[2], until)
        writer.writeString(RESPONSE_FIELDS[3], notes)
      }
    }

    companion object {
      /**
       * Only notes is optional; from and until are required.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename",
              "__typename",
              null,
              false,
              null),
          ResponseField.forString("from",
              "from",
              null,
              false,
              null),
          ResponseField.forString("until",
              "until",
              null,
              false,
              null),
          ResponseField.forString("notes",
              "notes",
              null,
              true,
              null)
      )

      /**
       * Reads from and until with !! and leaves notes nullable.
       */
      operator fun invoke(reader: ResponseReader):
          de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Detail = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])

        val from = reader.readString(RESPONSE_FIELDS[1])!!

        val until = reader.readString(RESPONSE_FIELDS[2])!!

        val notes = reader.readString(RESPONSE_FIELDS[3])

        de.elnonix.android.apiclient.SalesPartnerDeailsQuery.Detail(
          __typename = __typename,
          from = from,
          until = until,
          notes = notes
        )
      }
    }
  }

  companion object {
    /**
     * This fixed identifier is what operationId() returns; nothing derives it from QUERY_DOCUMENT,
     * so editing the document leaves it unchanged.
     */
    const val OPERATION_ID: String =
        "e4966bb4aaf26bfa5b665df0ee9458f121dbd2fade88352cf3e8691ca85ec0b1"

    /**
     * trimMargin strips the leading whitespace and the | on each line and drops the blank first
     * and last lines, so the text begins at the query keyword. Every selected field must have a
     * matching RESPONSE_FIELDS entry in the same order.
     */
    val QUERY_DOCUMENT: String =
        """
        |query SalesPartnerDeails {
        |  salesPartner {
        |    __typename
        |    salesPartners(input: {city: "Hamburg"}) {
        |      __typename
        |      pageInfo {
        |        __typename
        |        offset
        |        hasNextPage
        |        limit
        |        totalCount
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
        |        address {
        |          __typename
        |          latitude
        |          longitude
        |          postalCode
        |          street
        |          streetNumber
        |          city
        |        }
        |        contact {
        |          __typename
        |          phone
        |          fax
        |          homepage
        |          email
        |        }
        |        features {
        |          __typename
        |          name
        |          description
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
        |      }
        |    }
        |  }
        |}
        """.trimMargin()

    /**
     * Returns the same operation name that appears after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SalesPartnerDeails"
    }
  }
}
