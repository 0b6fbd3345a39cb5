/*
 * Describes a GraphQL mutation that sets a billing email on a billing account from a given start
 * date, and turns the server's reply into Kotlin objects. The three constructor values become the
 * operation's variables: valueMap exposes them as a plain map, and the marshaller writes them with
 * their scalar types. The reply is read top-down: responseFieldMapper builds Data, Data reads
 * customer, and customer reads the optional setBillingEmail result with its ok flag. Each nested
 * class keeps its own RESPONSE_FIELDS array, and its marshaller writes fields back in that same
 * order.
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

import de.elnonix.android.apiclient.type.CustomType

import java.util.Date

data class SetBillingEmailMutation(
    val billingAccountId: kotlin.String,
    val email: kotlin.String,
    val startDate: Date
) : Mutation<SetBillingEmailMutation.Data, SetBillingEmailMutation.Data, Operation.Variables> {

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      override fun valueMap(): kotlin.collections.Map<kotlin.String, kotlin.Any> {
          val result = mutableMapOf<kotlin.String, kotlin.Any>()
          result["billingAccountId"] = this@SetBillingEmailMutation.billingAccountId
          result["email"] = this@SetBillingEmailMutation.email
          result["startDate"] = this@SetBillingEmailMutation.startDate

          return result
      }

      // billingAccountId and startDate go through the adapters registered for CustomType.ID and
      // CustomType.DATETIME, so those adapters decide their wire form. email is written as a plain
      // string.
      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
          it.writeCustom("billingAccountId", CustomType.ID, this@SetBillingEmailMutation.billingAccountId)
          it.writeString("email", this@SetBillingEmailMutation.email)
          it.writeCustom("startDate", CustomType.DATETIME, this@SetBillingEmailMutation.startDate)
      }
  }

  override fun operationId(): kotlin.String = OPERATION_ID

  override fun queryDocument(): kotlin.String = QUERY_DOCUMENT

  /**
   * Both the data type and the wrapped type are Data, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper {
        Data(it)
      }

  override fun name(): OperationName = OPERATION_NAME

  data class Data(
    val customer: Customer
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], customer.marshaller())
    }

    companion object {
      /**
       * Index 0 is the only field, customer. The false flag marks it as non-optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("customer", "customer", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): Data = Data(
          customer = reader.readObject(RESPONSE_FIELDS[0]) { Customer.invoke(it) }
        )
    }
  }

  data class Customer(
    val __typename: kotlin.String,
    val setBillingEmail: SetBillingEmail?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@Customer.__typename)
      it.writeObject(RESPONSE_FIELDS[1], setBillingEmail?.marshaller())
    }

    companion object {
      /**
       * The setBillingEmail entry names each input key's variable by name. The reader fills these
       * from the variables above. The true flag makes the field optional, so a null reply gives a
       * null setBillingEmail rather than an error.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("setBillingEmail", "setBillingEmail", mapOf<kotlin.String, Any>("input" to mapOf<kotlin.String, Any>("billingAccountId" to mapOf<kotlin.String, Any>("kind" to "Variable", "variableName" to "billingAccountId"), "email" to mapOf<kotlin.String, Any>("kind" to "Variable", "variableName" to "email"), "startDate" to mapOf<kotlin.String, Any>("kind" to "Variable", "variableName" to "startDate"))), true, null)
      )
      /**
       * __typename is required; the !! throws NullPointerException if the reader returns null for
       * it.
       */
      operator fun invoke(reader: ResponseReader): Customer = Customer(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          setBillingEmail = reader.readObject(RESPONSE_FIELDS[1]) { reader -> SetBillingEmail.invoke(reader) }
        )
    }
  }

  data class SetBillingEmail(
    val __typename: kotlin.String,
    val ok: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@SetBillingEmail.__typename)
      it.writeBoolean(RESPONSE_FIELDS[1], this@SetBillingEmail.ok)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("ok", "ok", null, false, null)
      )
      /**
       * Both fields are required. A missing __typename or ok makes !! throw instead of producing a
       * partial object.
       */
      operator fun invoke(reader: ResponseReader): SetBillingEmail = SetBillingEmail(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          ok = reader.readBoolean(RESPONSE_FIELDS[1])!!
        )
    }
  }

  companion object {
    const val OPERATION_ID: kotlin.String = "2b714a4baf4dd9cbfe4535daee7ee87bb6ce2cf2ee5e8c94aae2e14f03bf9098"

    /**
     * ${'$'} puts a literal dollar sign into the text so Kotlin does not read $billingAccountId as
     * a template. trimMargin then strips everything up to each leading bar.
     */
    val QUERY_DOCUMENT: kotlin.String = """
      |mutation SetBillingEmail(${'$'}billingAccountId: ID!, ${'$'}email: String!, ${'$'}startDate: DateTime!) {
      |  customer {
      |    __typename
      |    setBillingEmail(input: {billingAccountId: ${'$'}billingAccountId, email: ${'$'}email, startDate: ${'$'}startDate}) {
      |      __typename
      |      ok
      |    }
      |  }
      |}""".trimMargin()

    /**
     * The returned name must match the mutation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): kotlin.String = "SetBillingEmail"
    }
  }
}
