package de.elnonix.android.apiclient

import d.a.a.h.d_2
import d.a.a.h.g_2
import d.a.a.h.h_2
import d.a.a.h.i_2
import d.a.a.h.l
import d.a.a.h.m
import d.a.a.h.n
import d.a.a.h.o

import de.elnonix.android.apiclient.type.SetResidentialAddressInput

/**
 * Each instance sends one SetResidentialAddress mutation. The input object is the only variable
 * and the only property that equals, hashCode and copy compare.
 */
data class SetResidentialAddressMutation(val setResidentialAddressInput: SetResidentialAddressInput) : g_2<SetResidentialAddressMutation.Data, SetResidentialAddressMutation.Data, h_2.b_2> {
  /**
   * Keeps the variables object out of Java serialization; every instance rebuilds it from
   * setResidentialAddressInput.
   */
  @Transient
  private val variables: h_2.b_2 = object : h_2.b_2() {
    override fun marshaller(): d_2 {
      // This key must match $setResidentialAddressInput in QUERY_DOCUMENT and the variableName in
      // Customer's field arguments.
      return d_2 { writer -> writer.d("setResidentialAddressInput", setResidentialAddressInput.marshaller()) }
    }

    override fun valueMap(): Map<String, Any> {
      val result = LinkedHashMap<String, Any>()
      result["setResidentialAddressInput"] = setResidentialAddressInput
      return result
    }
  }

  /**
   * Must stay equal to OPERATION_ID in the companion.
   */
  override fun operationId(): String {
    return "af72689e5648d1d34508a140871bd42fae8c6bdfbda4968f74ae4bd030e6c000"
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * Data and the wrapped type are the same class, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  override fun variables(): h_2.b_2 {
    return variables
  }

  override fun name(): i_2 {
    return OPERATION_NAME
  }

  override fun responseFieldMapper(): m<Data> {
    return m { Data(it) }
  }

  data class Data(val customer: Customer) : h_2.a {
    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(l.k("customer", "customer", null, false, null))

      operator fun invoke(responseReader: o) = Data(
        responseReader.b(RESPONSE_FIELDS[0]) { reader -> Customer(reader) }
      )
    }

    override fun marshaller(): n {
      return n { writer -> writer.g(RESPONSE_FIELDS[0], customer.marshaller()) }
    }
  }

  data class Customer(val __typename: String, val setResidentialAddress: SetResidentialAddress?) {
    companion object {
      /**
       * Fields are read and written by index, so this order must match invoke and marshaller.
       * setResidentialAddress may be null, and a null result is written back as null.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(l.l("__typename", "__typename", null, false, null), l.k("setResidentialAddress", "setResidentialAddress", mapOf("input" to mapOf("kind" to "Variable", "variableName" to "setResidentialAddressInput")), true, null))

      operator fun invoke(responseReader: o) = Customer(
        responseReader.h(RESPONSE_FIELDS[0]),
        responseReader.b(RESPONSE_FIELDS[1]) { reader -> SetResidentialAddress(reader) }
      )
    }

    fun marshaller(): n {
      return n { writer ->
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.g(RESPONSE_FIELDS[1], setResidentialAddress?.marshaller())
      }
    }
  }

  data class SetResidentialAddress(val __typename: String, val ok: Boolean) {
    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(l.l("__typename", "__typename", null, false, null), l.d("ok", "ok", null, false, null))

      operator fun invoke(responseReader: o) = SetResidentialAddress(
        responseReader.h(RESPONSE_FIELDS[0]),
        responseReader.f(RESPONSE_FIELDS[1])
      )
    }

    fun marshaller(): n {
      return n { writer ->
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.d(RESPONSE_FIELDS[1], ok)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "af72689e5648d1d34508a140871bd42fae8c6bdfbda4968f74ae4bd030e6c000"

    val QUERY_DOCUMENT: String = "mutation SetResidentialAddress(\$setResidentialAddressInput: SetResidentialAddressInput!) {\n" +
      "  customer {\n" +
      "    __typename\n" +
      "    setResidentialAddress(input: \$setResidentialAddressInput) {\n" +
      "      __typename\n" +
      "      ok\n" +
      "    }\n" +
      "  }\n" +
      "}"

    val OPERATION_NAME: i_2 = i_2 { "SetResidentialAddress" }
  }
}
