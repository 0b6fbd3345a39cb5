/*
 * Declares a GraphQL query with no variables that asks for the me object and its residential
 * address, and maps the response into nested immutable data classes. Apollo parses through
 * responseFieldMapper: it builds Data, which reads me with Me.invoke, which reads
 * residentialAddress with ResidentialAddress.invoke. Each class has a RESPONSE_FIELDS array, and
 * its reader and marshaller look fields up by index, so the array order, the constructor reads and
 * the writes must stay in step. The marshallers run the path in reverse, writing the same fields
 * back out.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

import de.elnonix.android.apiclient.type.SalutationType

/**
 * Data is both the raw response type and the wrapped type, so wrapData hands its argument back
 * unchanged.
 */
class GetResidentialAddressQuery : Query<GetResidentialAddressQuery.Data, GetResidentialAddressQuery.Data, Operation.Variables> {
  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun wrapData(data: Data?): Data? {
    return data
  }

  /**
   * The query document declares no arguments, so the empty variables object is returned.
   */
  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES
  }

  /**
   * Parsing starts here, using the Data companion's invoke operator on the reader Apollo supplies.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { Data(it) }
  }

  data class Data(
    val me: Me?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      // When me is null, null is written for the field, which RESPONSE_FIELDS[0] allows because it
      // is marked optional.
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
      }
    }

    companion object {
      /**
       * Arguments are response name, field name, arguments, optional flag and conditions; only the
       * optional flag varies across these arrays.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("me",
          "me", null, true, null))

      operator fun invoke(reader: ResponseReader): Data = Data(
        me = reader.readObject(RESPONSE_FIELDS[0]) { Me.invoke(it) }
      )
    }
  }

  data class Me(
    val __typename: String,
    val residentialAddress: ResidentialAddress?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Writes null when there is no address, matching the optional flag on RESPONSE_FIELDS[1].
        writer.writeObject(RESPONSE_FIELDS[1], residentialAddress?.marshaller())
      }
    }

    companion object {
      /**
       * Index 0 (__typename) is required and index 1 (residentialAddress) is optional, matching
       * the nullability of the constructor parameters.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forObject("residentialAddress",
          "residentialAddress", null, true, null))

      operator fun invoke(reader: ResponseReader): Me = Me(
        __typename = reader.readString(RESPONSE_FIELDS[0]),
        residentialAddress = reader.readObject(RESPONSE_FIELDS[1]) { ResidentialAddress.invoke(it)
            }
      )
    }
  }

  /**
   * street, houseNumber, postalCode, city and countryCode are non-null, matching the fields marked
   * required in RESPONSE_FIELDS; all the others may be null.
   */
  data class ResidentialAddress(
    val __typename: String,
    val salutation: SalutationType?,
    val firstName: String?,
    val lastName: String?,
    val organizationName: String?,
    val organizationAppendix: String?,
    val street: String,
    val houseNumber: String,
    val postalCode: String,
    val city: String,
    val countryCode: String,
    val additionalInfo: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The enum goes out as its rawValue string, the reverse of the safeValueOf conversion used
        // when reading.
        writer.writeString(RESPONSE_FIELDS[1], salutation?.rawValue)
        writer.writeString(RESPONSE_FIELDS[2], firstName)
        writer.writeString(RESPONSE_FIELDS[3], lastName)
        writer.writeString(RESPONSE_FIELDS[4], organizationName)
        writer.writeString(RESPONSE_FIELDS[5], organizationAppendix)
        writer.writeString(RESPONSE_FIELDS[6], street)
        writer.writeString(RESPONSE_FIELDS[7], houseNumber)
        writer.writeString(RESPONSE_FIELDS[8], postalCode)
        writer.writeString(RESPONSE_FIELDS[9], city)
        writer.writeString(RESPONSE_FIELDS[10], countryCode)
        writer.writeString(RESPONSE_FIELDS[11], additionalInfo)
      }
    }

    companion object {
      /**
       * Twelve fields whose indices 0 to 11 line up with the reads in invoke and the writes in
       * marshaller; inserting a field means shifting all three together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forEnum("salutation", "salutation", null, true,
          null), ResponseField.forString("firstName", "firstName", null, true, null),
          ResponseField.forString("lastName", "lastName", null, true, null), ResponseField.forString("organizationName",
          "organizationName", null, true, null), ResponseField.forString("organizationAppendix",
          "organizationAppendix", null, true, null), ResponseField.forString("street", "street", null,
          false, null), ResponseField.forString("houseNumber", "houseNumber", null, false, null),
          ResponseField.forString("postalCode", "postalCode", null, false, null), ResponseField.forString("city", "city",
          null, false, null), ResponseField.forString("countryCode", "countryCode", null, false,
          null), ResponseField.forString("additionalInfo", "additionalInfo", null, true, null))

      operator fun invoke(reader: ResponseReader): ResidentialAddress = ResidentialAddress(
        __typename = reader.readString(RESPONSE_FIELDS[0]),
        salutation = reader.readString(RESPONSE_FIELDS[1])?.let{ SalutationType.safeValueOf(it) },
        firstName = reader.readString(RESPONSE_FIELDS[2]),
        lastName = reader.readString(RESPONSE_FIELDS[3]),
        organizationName = reader.readString(RESPONSE_FIELDS[4]),
        organizationAppendix = reader.readString(RESPONSE_FIELDS[5]),
        street = reader.readString(RESPONSE_FIELDS[6]),
        houseNumber = reader.readString(RESPONSE_FIELDS[7]),
        postalCode = reader.readString(RESPONSE_FIELDS[8]),
        city = reader.readString(RESPONSE_FIELDS[9]),
        countryCode = reader.readString(RESPONSE_FIELDS[10]),
        additionalInfo = reader.readString(RESPONSE_FIELDS[11])
      )
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "8898b76e931df27beedc68521144fce1b1e40646f0c8a35e6c84749a7ecb134a"

    /**
     * trimMargin removes leading whitespace up to each "|", leaving a clean document whose
     * selections match the RESPONSE_FIELDS arrays, including __typename at each object level.
     */
    val QUERY_DOCUMENT: String =
        """query GetResidentialAddress {
          |  me {
          |    __typename
          |    residentialAddress {
          |      __typename
          |      salutation
          |      firstName
          |      lastName
          |      organizationName
          |      organizationAppendix
          |      street
          |      houseNumber
          |      postalCode
          |      city
          |      countryCode
          |      additionalInfo
          |    }
          |  }
          |}""".trimMargin()

    /**
     * The name returned here matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "GetResidentialAddress"
      }
    }
  }
}
