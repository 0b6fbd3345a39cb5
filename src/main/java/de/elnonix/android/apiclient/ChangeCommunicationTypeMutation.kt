package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller as d_2
import com.apollographql.apollo.api.Mutation as g_2
import com.apollographql.apollo.api.Operation as h_2
import com.apollographql.apollo.api.OperationName as i_2
import com.apollographql.apollo.api.ResponseField as l
import com.apollographql.apollo.api.ResponseFieldMapper as m
import com.apollographql.apollo.api.ResponseFieldMarshaller as n
import com.apollographql.apollo.api.ResponseReader as o

import de.elnonix.android.apiclient.type.CommunicationPreferenceType

data class ChangeCommunicationTypeMutation(
  val communicationType: CommunicationPreferenceType
) : g_2<ChangeCommunicationTypeMutation.Data, ChangeCommunicationTypeMutation.Data, h_2.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun name(): i_2 = OPERATION_NAME

  @Transient
  private val variables: h_2.Variables = object : h_2.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // This key must match the $communicationType variable in QUERY_DOCUMENT and the variableName
      // in Customer's field arguments.
      result["communicationType"] = communicationType
      return result
    }

    // The enum is written as its rawValue, while valueMap holds the enum object itself.
    override fun marshaller(): d_2 = d_2 { writer ->
      writer.writeString("communicationType", communicationType.rawValue)
    }
  }

  override fun variables(): h_2.Variables = variables

  override fun responseFieldMapper(): m<Data> =
      m { Data.invoke(it) }

  data class Data(
    val customer: Customer
  ) : h_2.Data {
    override fun marshaller(): n = n {
      it.writeObject(RESPONSE_FIELDS[0], customer.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
        l.forObject("customer", "customer", null, false, null)
      )

      operator fun invoke(reader: o): Data {
        val customer = reader.readObject<Customer>(RESPONSE_FIELDS[0]) {
          Customer.invoke(it)
        }
        return Data(customer)
      }
    }
  }

  data class Customer(
    val __typename: String,
    val changeCommunicationPreference: ChangeCommunicationPreference?
  ) {
    fun marshaller(): n = n {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Passes null when the preference result is absent.
      it.writeObject(RESPONSE_FIELDS[1], changeCommunicationPreference?.marshaller())
    }

    companion object {
      /**
       * Entries are used by index in marshaller and invoke, so their order must not change. The
       * argument map names the query variable rather than a literal value, mirroring input in
       * QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
        l.forString("__typename", "__typename", null, false, null),
        l.forObject("changeCommunicationPreference", "changeCommunicationPreference", mapOf<String, Any>(
          "input" to mapOf<String, Any>(
          "communicationType" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "communicationType"
          )
          )
        ), true, null)
      )

      operator fun invoke(reader: o): Customer {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val changeCommunicationPreference = reader.readObject<ChangeCommunicationPreference>(RESPONSE_FIELDS[1]) {
          ChangeCommunicationPreference.invoke(it)
        }
        return Customer(__typename, changeCommunicationPreference)
      }
    }
  }

  data class ChangeCommunicationPreference(
    val __typename: String,
    val ok: Boolean
  ) {
    fun marshaller(): n = n {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], ok)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
        l.forString("__typename", "__typename", null, false, null),
        l.forBoolean("ok", "ok", null, false, null)
      )

      operator fun invoke(reader: o): ChangeCommunicationPreference {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val ok = reader.readBoolean(RESPONSE_FIELDS[1])
        return ChangeCommunicationPreference(__typename, ok)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "fdb300666009d138e80bf1a37b291f3f36c12bc16ef438984f3e17a619ba7bb5"

    /**
     * ${'$'} puts a literal dollar sign into the text, so $communicationType is a query variable
     * rather than Kotlin interpolation; trimMargin drops everything up to each leading |.
     */
    val QUERY_DOCUMENT: String = """
        |mutation ChangeCommunicationTypeMutation(${'$'}communicationType: CommunicationPreferenceType!) {
        |  customer {
        |    __typename
        |    changeCommunicationPreference(input: {communicationType: ${'$'}communicationType}) {
        |      __typename
        |      ok
        |    }
        |  }
        |}
        """.trimMargin()

    val OPERATION_NAME: i_2 = i_2 { "ChangeCommunicationTypeMutation" }
  }
}
