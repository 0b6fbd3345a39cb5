/*
 * Defines an Apollo GraphQL mutation that sets a customer's default billing address and decodes
 * the server's reply. The constructor input is the operation's only variable. The response goes
 * through responseFieldMapper into Data, then Customer, then SetDefaultBillingAddress, and each is
 * built by its companion invoke from a ResponseReader. Each marshaller writes its fields in the
 * same order as its RESPONSE_FIELDS array, so one array drives both reading and writing.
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
import de.elnonix.android.apiclient.type.SetDefaultBillingAddressInput

data class SetDefaultBillingAddressMutation(
  val setDefaultBillingAddressInput: SetDefaultBillingAddressInput
) : Mutation<SetDefaultBillingAddressMutation.Data, SetDefaultBillingAddressMutation.Data, Operation.Variables> {
  /**
   * Keeps the anonymous variables object out of Java serialization of this data class; it reads
   * the constructor property whenever it is called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must equal the variable name in QUERY_DOCUMENT and the variableName in Customer's
    // argument map, or the argument will not resolve.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["setDefaultBillingAddressInput"] = setDefaultBillingAddressInput
    }

    // Writes the input as a nested object using the input type's own marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeObject("setDefaultBillingAddressInput", setDefaultBillingAddressInput.marshaller())
    }

  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Wrapped and raw data are the same type, so the data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun name(): OperationName = OPERATION_NAME

  data class Data(
    val customer: Customer
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], customer.marshaller())
    }

    companion object {
        /**
         * Declared non-nullable, matching the non-null customer property.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("customer", "customer", null, false, null)
        )

        operator fun invoke(reader: ResponseReader): Data = Data(
            customer = reader.readObject<Customer>(RESPONSE_FIELDS[0]) { reader ->
                Customer(reader)
            }
        )
    }

  }

  data class Customer(
    val __typename: String,
    val setDefaultBillingAddress: SetDefaultBillingAddress?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // A null result writes a null object, which is allowed because field 1 is declared
        // nullable.
        writer.writeObject(RESPONSE_FIELDS[1], setDefaultBillingAddress?.marshaller())
    }

    companion object {
        /**
         * The argument map says the input argument takes its value from the
         * setDefaultBillingAddressInput variable. Field 1 is nullable, so setDefaultBillingAddress
         * may come back null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("setDefaultBillingAddress", "setDefaultBillingAddress", mapOf<String, Any>("input" to mapOf<String, Any>("kind" to "Variable", "variableName" to "setDefaultBillingAddressInput")), true, null)
        )

        operator fun invoke(reader: ResponseReader): Customer = Customer(
            __typename = reader.readString(RESPONSE_FIELDS[0]),
            setDefaultBillingAddress = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                SetDefaultBillingAddress(reader)
            }
        )
    }

  }

  data class SetDefaultBillingAddress(
    val __typename: String,
    val ok: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // ok is non-nullable both here and in RESPONSE_FIELDS, so it is always written as a plain
        // Boolean.
        writer.writeBoolean(RESPONSE_FIELDS[1], ok)
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forBoolean("ok", "ok", null, false, null)
        )

        operator fun invoke(reader: ResponseReader): SetDefaultBillingAddress = SetDefaultBillingAddress(
            __typename = reader.readString(RESPONSE_FIELDS[0]),
            ok = reader.readBoolean(RESPONSE_FIELDS[1])
        )
    }

  }

  companion object {
    /**
     * Returned as is by operationId().
     */
    const val OPERATION_ID: String =
        "cd61c979619c91ce2e186313cd8b9a05651e2d9825c534f0004e53a5a321a34f"

    /**
     * ${"$"} puts a literal dollar sign into the Kotlin string, so the document contains
     * $setDefaultBillingAddressInput rather than a string template.
     */
    val QUERY_DOCUMENT: String = "mutation SetDefaultBillingAddress(${"$"}setDefaultBillingAddressInput: SetDefaultBillingAddressInput!) {\n  customer {\n    __typename\n    setDefaultBillingAddress(input: ${"$"}setDefaultBillingAddressInput) {\n      __typename\n      ok\n    }\n  }\n}"

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetDefaultBillingAddress"
    }
  }
}
