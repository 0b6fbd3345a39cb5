/*
 * Defines a GraphQL mutation for the Apollo client that sends one CommunicationPreferenceType
 * variable and maps the reply into nested data classes. The operation reports its query text, id
 * and name from the companion object, and variables() supplies the value both as a map and through
 * a marshaller. Responses are read from the top down: Data reads customer, Customer reads its
 * typename and the nullable changeCommunicationPreference, and that reads its typename and ok.
 * Each marshaller writes fields in the same order as its RESPONSE_FIELDS array, so indexes must
 * stay in step between reading and writing.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

import de.elnonix.android.apiclient.type.CommunicationPreferenceType

data class ChangeCommunicationTypeMutation(
  val communicationType: CommunicationPreferenceType
) : Mutation<ChangeCommunicationTypeMutation.Data, ChangeCommunicationTypeMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // The map holds the enum object itself, while the marshaller below writes only its rawValue
      // string.
      result["communicationType"] = communicationType
      return result
    }

    // The key must match the variable name declared in QUERY_DOCUMENT, or the server will not bind
    // the value.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("communicationType", communicationType.rawValue)
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data.invoke(it) }

  data class Data(
    val customer: Customer
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], customer.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("customer", "customer", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The field is declared non-null in RESPONSE_FIELDS, so the result is taken as a non-null
        // Customer.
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
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // A null preference writes a null object, which the nullable field declaration permits.
      it.writeObject(RESPONSE_FIELDS[1], changeCommunicationPreference?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("changeCommunicationPreference", "changeCommunicationPreference", mapOf<String, Any>(
          "input" to mapOf<String, Any>(
          "communicationType" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "communicationType"
          )
          )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Customer {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // May yield null, because the field is declared nullable.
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
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], ok)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("ok", "ok", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ChangeCommunicationPreference {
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
     * ${'$'} emits a literal dollar sign, which Kotlin would otherwise read as a template;
     * trimMargin strips everything up to each leading bar.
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

    val OPERATION_NAME: OperationName = OperationName { "ChangeCommunicationTypeMutation" }
  }
}
