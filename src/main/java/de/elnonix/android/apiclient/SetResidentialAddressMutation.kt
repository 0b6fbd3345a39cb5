/*
 * Describes one GraphQL mutation for the Apollo client: it sends a single
 * SetResidentialAddressInput variable and reads back customer.setResidentialAddress with its
 * __typename and ok flag. The client builds the request from queryDocument, name and variables,
 * then parses the reply through responseFieldMapper. In that parse, Data reads customer, Customer
 * reads its nullable setResidentialAddress, and SetResidentialAddress reads ok. Each class's
 * marshaller walks the same tree in the other direction, writing fields by the same
 * RESPONSE_FIELDS indexes its reader uses.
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

import de.elnonix.android.apiclient.type.SetResidentialAddressInput

data class SetResidentialAddressMutation(val setResidentialAddressInput: SetResidentialAddressInput) : Mutation<SetResidentialAddressMutation.Data, SetResidentialAddressMutation.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization; it holds no state of its own and only reads the
   * setResidentialAddressInput property.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      // The key must equal the $setResidentialAddressInput variable in QUERY_DOCUMENT, and the
      // input type's own marshaller writes its inner fields.
      return InputFieldMarshaller { writer -> writer.writeObject("setResidentialAddressInput", setResidentialAddressInput.marshaller()) }
    }

    override fun valueMap(): Map<String, Any> {
      val result = LinkedHashMap<String, Any>()
      result["setResidentialAddressInput"] = setResidentialAddressInput
      return result
    }
  }

  override fun operationId(): String {
    return "af72689e5648d1d34508a140871bd42fae8c6bdfbda4968f74ae4bd030e6c000"
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * Data is both the parsed and the returned type, so the value passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { Data(it) }
  }

  data class Data(val customer: Customer) : Operation.Data {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("customer", "customer", null, false, null))

      /**
       * Lets Data(reader) parse a reply: customer is read as a nested object, and its nested
       * reader is handed to Customer's own factory.
       */
      operator fun invoke(responseReader: ResponseReader) = Data(
        responseReader.readObject(RESPONSE_FIELDS[0]) { reader -> Customer(reader) }
      )
    }

    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], customer.marshaller()) }
    }
  }

  data class Customer(val __typename: String, val setResidentialAddress: SetResidentialAddress?) {
    companion object {
      /**
       * The second field passes its input argument as a reference to the operation variable rather
       * than a literal. It is marked optional, so setResidentialAddress may come back null while
       * __typename may not.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("setResidentialAddress", "setResidentialAddress", mapOf("input" to mapOf("kind" to "Variable", "variableName" to "setResidentialAddressInput")), true, null))

      operator fun invoke(responseReader: ResponseReader) = Customer(
        responseReader.readString(RESPONSE_FIELDS[0]),
        responseReader.readObject(RESPONSE_FIELDS[1]) { reader -> SetResidentialAddress(reader) }
      )
    }

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // When setResidentialAddress is null, the safe call hands a null marshaller to
        // writeObject, so the field is written as null.
        writer.writeObject(RESPONSE_FIELDS[1], setResidentialAddress?.marshaller())
      }
    }
  }

  data class SetResidentialAddress(val __typename: String, val ok: Boolean) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("ok", "ok", null, false, null))

      /**
       * Read order follows RESPONSE_FIELDS: index 0 is __typename and index 1 is ok, both
       * required.
       */
      operator fun invoke(responseReader: ResponseReader) = SetResidentialAddress(
        responseReader.readString(RESPONSE_FIELDS[0]),
        responseReader.readBoolean(RESPONSE_FIELDS[1])
      )
    }

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], ok)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "af72689e5648d1d34508a140871bd42fae8c6bdfbda4968f74ae4bd030e6c000"

    /**
     * The escaped dollar signs keep a literal $ in the text, since an unescaped $ would start a
     * Kotlin string template.
     */
    val QUERY_DOCUMENT: String = "mutation SetResidentialAddress(\$setResidentialAddressInput: SetResidentialAddressInput!) {\n" +
      "  customer {\n" +
      "    __typename\n" +
      "    setResidentialAddress(input: \$setResidentialAddressInput) {\n" +
      "      __typename\n" +
      "      ok\n" +
      "    }\n" +
      "  }\n" +
      "}"

    val OPERATION_NAME: OperationName = OperationName { "SetResidentialAddress" }
  }
}
