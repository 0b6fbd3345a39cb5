package de.elnonix.android.apiclient

import d.a.a.h.d_2
import d.a.a.h.g_2
import d.a.a.h.h_2
import d.a.a.h.i_2
import d.a.a.h.l
import d.a.a.h.m
import d.a.a.h.n
import d.a.a.h.o

import de.elnonix.android.apiclient.type.CommunicationPreferenceType

data class ChangeCommunicationTypeMutation(
  val communicationType: CommunicationPreferenceType
) : g_2<ChangeCommunicationTypeMutation.Data, ChangeCommunicationTypeMutation.Data, h_2.b_2> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun name(): i_2 = OPERATION_NAME

  @Transient
  private val variables: h_2.b_2 = object : h_2.b_2() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // This key must match the $communicationType variable in QUERY_DOCUMENT and the variableName
      // in Customer's field arguments.
      result["communicationType"] = communicationType
      return result
    }

    // The enum is written as its rawValue, while valueMap holds the enum object itself.
    override fun marshaller(): d_2 = d_2 { writer ->
      writer.e("communicationType", communicationType.rawValue)
    }
  }

  override fun variables(): h_2.b_2 = variables

  override fun responseFieldMapper(): m<Data> =
      m { Data.invoke(it) }

  data class Data(
    val customer: Customer
  ) : h_2.a {
    override fun marshaller(): n = n {
      it.g(RESPONSE_FIELDS[0], customer.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
        l.k("customer", "customer", null, false, null)
      )

      operator fun invoke(reader: o): Data {
        val customer = reader.b<Customer>(RESPONSE_FIELDS[0]) {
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
      it.e(RESPONSE_FIELDS[0], __typename)
      // Passes null when the preference result is absent.
      it.g(RESPONSE_FIELDS[1], changeCommunicationPreference?.marshaller())
    }

    companion object {
      /**
       * Entries are used by index in marshaller and invoke, so their order must not change. The
       * argument map names the query variable rather than a literal value, mirroring input in
       * QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
        l.l("__typename", "__typename", null, false, null),
        l.k("changeCommunicationPreference", "changeCommunicationPreference", mapOf<String, Any>(
          "input" to mapOf<String, Any>(
          "communicationType" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "communicationType"
          )
          )
        ), true, null)
      )

      operator fun invoke(reader: o): Customer {
        val __typename = reader.h(RESPONSE_FIELDS[0])
        val changeCommunicationPreference = reader.b<ChangeCommunicationPreference>(RESPONSE_FIELDS[1]) {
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
      it.e(RESPONSE_FIELDS[0], __typename)
      it.d(RESPONSE_FIELDS[1], ok)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
        l.l("__typename", "__typename", null, false, null),
        l.d("ok", "ok", null, false, null)
      )

      operator fun invoke(reader: o): ChangeCommunicationPreference {
        val __typename = reader.h(RESPONSE_FIELDS[0])
        val ok = reader.f(RESPONSE_FIELDS[1])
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
