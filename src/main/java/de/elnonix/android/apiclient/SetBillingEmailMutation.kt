package de.elnonix.android.apiclient

import d.a.a.h.d_2
import d.a.a.h.g_2
import d.a.a.h.h_2
import d.a.a.h.i_2
import d.a.a.h.l
import d.a.a.h.m
import d.a.a.h.n
import d.a.a.h.o

import de.elnonix.android.apiclient.type.CustomType

import java.util.Date

data class SetBillingEmailMutation(
    val billingAccountId: kotlin.String,
    val email: kotlin.String,
    val startDate: Date
) : g_2<SetBillingEmailMutation.Data, SetBillingEmailMutation.Data, h_2.b_2> {

  /**
   * Marked transient, so this anonymous object, which captures the enclosing mutation, is left out
   * of Java serialization of the mutation.
   */
  @Transient
  private val variables: h_2.b_2 = object : h_2.b_2 {
      override fun valueMap(): kotlin.collections.Map<kotlin.String, kotlin.Any> {
          // Keys must match the $-variable names declared in QUERY_DOCUMENT; startDate is stored
          // as the Date object itself, not as a string.
          val result = mutableMapOf<kotlin.String, kotlin.Any>()
          result["billingAccountId"] = this@SetBillingEmailMutation.billingAccountId
          result["email"] = this@SetBillingEmailMutation.email
          result["startDate"] = this@SetBillingEmailMutation.startDate

          return result
      }

      override fun marshaller(): d_2 = d_2 {
          // The ID and DateTime variables go through CustomType, while email is written as a plain
          // string.
          it.b("billingAccountId", CustomType.ID, this@SetBillingEmailMutation.billingAccountId)
          it.e("email", this@SetBillingEmailMutation.email)
          it.b("startDate", CustomType.DATETIME, this@SetBillingEmailMutation.startDate)
      }
  }

  override fun operationId(): kotlin.String = OPERATION_ID

  override fun queryDocument(): kotlin.String = QUERY_DOCUMENT

  /**
   * Data is both the response and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): h_2.b_2 = variables

  override fun responseFieldMapper(): m<Data> =
      m {
        Data(it)
      }

  override fun name(): i_2 = OPERATION_NAME

  data class Data(
    val customer: Customer
  ) : h_2.a {
    override fun marshaller(): n = n {
      it.g(RESPONSE_FIELDS[0], customer.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        l.k("customer", "customer", null, false, null)
      )
      operator fun invoke(reader: o): Data = Data(
          customer = reader.b(RESPONSE_FIELDS[0]) { Customer.invoke(it) }
        )
    }
  }

  data class Customer(
    val __typename: kotlin.String,
    val setBillingEmail: SetBillingEmail?
  ) {
    fun marshaller(): n = n {
      it.e(RESPONSE_FIELDS[0], this@Customer.__typename)
      it.g(RESPONSE_FIELDS[1], setBillingEmail?.marshaller())
    }

    companion object {
      /**
       * Entries are read by index in marshaller and invoke, so reordering this array breaks both.
       * The argument map references variables by name, so each variableName must match a valueMap
       * key.
       */
      private val RESPONSE_FIELDS = arrayOf(
        l.l("__typename", "__typename", null, false, null),
        l.k("setBillingEmail", "setBillingEmail", mapOf<kotlin.String, Any>("input" to mapOf<kotlin.String, Any>("billingAccountId" to mapOf<kotlin.String, Any>("kind" to "Variable", "variableName" to "billingAccountId"), "email" to mapOf<kotlin.String, Any>("kind" to "Variable", "variableName" to "email"), "startDate" to mapOf<kotlin.String, Any>("kind" to "Variable", "variableName" to "startDate"))), true, null)
      )
      operator fun invoke(reader: o): Customer = Customer(
          __typename = reader.h(RESPONSE_FIELDS[0])!!,
          setBillingEmail = reader.b(RESPONSE_FIELDS[1]) { reader -> SetBillingEmail.invoke(reader) }
        )
    }
  }

  data class SetBillingEmail(
    val __typename: kotlin.String,
    val ok: Boolean
  ) {
    fun marshaller(): n = n {
      it.e(RESPONSE_FIELDS[0], this@SetBillingEmail.__typename)
      it.d(RESPONSE_FIELDS[1], this@SetBillingEmail.ok)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        l.l("__typename", "__typename", null, false, null),
        l.d("ok", "ok", null, false, null)
      )
      operator fun invoke(reader: o): SetBillingEmail = SetBillingEmail(
          __typename = reader.h(RESPONSE_FIELDS[0])!!,
          ok = reader.f(RESPONSE_FIELDS[1])!!
        )
    }
  }

  companion object {
    const val OPERATION_ID: kotlin.String = "2b714a4baf4dd9cbfe4535daee7ee87bb6ce2cf2ee5e8c94aae2e14f03bf9098"

    /**
     * ${'$'} emits a literal $, since a bare $ would start a Kotlin template; trimMargin strips
     * everything up to each "|".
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

    val OPERATION_NAME: i_2 = object : i_2 {
      override fun name(): kotlin.String = "SetBillingEmail"
    }
  }
}
