package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller as d_2
import com.apollographql.apollo.api.Mutation as g_2
import com.apollographql.apollo.api.Operation as h_2
import com.apollographql.apollo.api.OperationName as i_2
import com.apollographql.apollo.api.ResponseField as l
import com.apollographql.apollo.api.ResponseFieldMapper as m
import com.apollographql.apollo.api.ResponseFieldMarshaller as n
import com.apollographql.apollo.api.ResponseReader as o

import de.elnonix.android.apiclient.type.SetResidentialAddressInput

/**
 * Each instance sends one SetResidentialAddress mutation. The input object is the only variable
 * and the only property that equals, hashCode and copy compare.
 */
data class SetResidentialAddressMutation(val setResidentialAddressInput: SetResidentialAddressInput) : g_2<SetResidentialAddressMutation.Data, SetResidentialAddressMutation.Data, h_2.Variables> {
  /**
   * Keeps the variables object out of Java serialization; every instance rebuilds it from
   * setResidentialAddressInput.
   */
  @Transient
  private val variables: h_2.Variables = object : h_2.Variables() {
    override fun marshaller(): d_2 {
      // This key must match $setResidentialAddressInput in QUERY_DOCUMENT and the variableName in
      // Customer's field arguments.
      return d_2 { writer -> writer.writeObject("setResidentialAddressInput", setResidentialAddressInput.marshaller()) }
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

  override fun variables(): h_2.Variables {
    return variables
  }

  override fun name(): i_2 {
    return OPERATION_NAME
  }

  override fun responseFieldMapper(): m<Data> {
    return m { Data(it) }
  }

  data class Data(val customer: Customer) : h_2.Data {
    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(l.forObject("customer", "customer", null, false, null))

      operator fun invoke(responseReader: o) = Data(
        responseReader.readObject(RESPONSE_FIELDS[0]) { reader -> Customer(reader) }
      )
    }

    override fun marshaller(): n {
      return n { writer -> writer.writeObject(RESPONSE_FIELDS[0], customer.marshaller()) }
    }
  }

  data class Customer(val __typename: String, val setResidentialAddress: SetResidentialAddress?) {
    companion object {
      /**
       * Fields are read and written by index, so this order must match invoke and marshaller.
       * setResidentialAddress may be null, and a null result is written back as null.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(l.forString("__typename", "__typename", null, false, null), l.forObject("setResidentialAddress", "setResidentialAddress", mapOf("input" to mapOf("kind" to "Variable", "variableName" to "setResidentialAddressInput")), true, null))

      operator fun invoke(responseReader: o) = Customer(
        responseReader.readString(RESPONSE_FIELDS[0]),
        responseReader.readObject(RESPONSE_FIELDS[1]) { reader -> SetResidentialAddress(reader) }
      )
    }

    fun marshaller(): n {
      return n { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], setResidentialAddress?.marshaller())
      }
    }
  }

  data class SetResidentialAddress(val __typename: String, val ok: Boolean) {
    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(l.forString("__typename", "__typename", null, false, null), l.forBoolean("ok", "ok", null, false, null))

      operator fun invoke(responseReader: o) = SetResidentialAddress(
        responseReader.readString(RESPONSE_FIELDS[0]),
        responseReader.readBoolean(RESPONSE_FIELDS[1])
      )
    }

    fun marshaller(): n {
      return n { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], ok)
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
