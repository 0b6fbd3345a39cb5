/*
 * Defines an Apollo GraphQL mutation that sends one SetBillingAddressInput as the variable
 * setBillingAddressInput and reads back customer.setBillingAddress.ok. The operation gives Apollo
 * its document, id, name and variables. responseFieldMapper builds Data from a ResponseReader,
 * which builds Customer and then SetBillingAddress, each reading fields in the order of its
 * RESPONSE_FIELDS array. Each nested marshaller writes those same fields back out, so a parsed
 * response can be serialized again.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Mutation as GraphqlOperation
import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

import de.elnonix.android.apiclient.type.SetBillingAddressInput

data class SetBillingAddressMutation(val setBillingAddressInput: SetBillingAddressInput): GraphqlOperation<SetBillingAddressMutation.Data, SetBillingAddressMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type in the generic signature, so the argument is
   * returned unchanged.
   */
  override fun wrapData(data: Data) = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data.invoke(reader)
  }

  @Transient
  private val variables: Operation.Variables = object: Operation.Variables() {
    // Builds a fresh map on every call, holding the single input under the exact name the query
    // document declares.
    override fun valueMap(): MutableMap<String, Any> = mutableMapOf<String, Any>().also {
      it["setBillingAddressInput"] = setBillingAddressInput
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("setBillingAddressInput", setBillingAddressInput.marshaller())
    }
  }

  companion object{
    const val OPERATION_ID: String = "e40e62382012c98ca44f230738fe021430e3baefd62806d7700d49849c0fc934"
    val OPERATION_NAME: OperationName = OperationName { "SetBillingAddress" }
    /**
     * The variable is declared non-null with !, and each selection also requests __typename,
     * matching the fields that Customer and SetBillingAddress read.
     */
    val QUERY_DOCUMENT: String = "mutation SetBillingAddress(\$setBillingAddressInput: SetBillingAddressInput!) {\n  customer {\n    __typename\n    setBillingAddress(input: \$setBillingAddressInput) {\n      __typename\n      ok\n    }\n  }\n}"
  }

  data class Data(val customer: Customer): Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], customer.marshaller())
    }

    override fun toString(): String = "Data(customer=$customer)"

    companion object{
      /**
       * customer is marked non-nullable here, and index 0 is shared by invoke and the marshaller
       * above, so both must stay aligned with this array.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("customer", "customer", null, false, null))

      operator fun invoke(reader: ResponseReader): Data {
        val customer: Customer = reader.readObject<Customer>(RESPONSE_FIELDS[0]) { reader2 ->
          Customer.invoke(reader2)
        }
        return Data(customer)
      }
    }
  }

  data class Customer(val __typename: String, val setBillingAddress: SetBillingAddress?) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // setBillingAddress is declared optional in RESPONSE_FIELDS, so when it is null a null
        // marshaller is written for the field.
        writer.writeObject(RESPONSE_FIELDS[1], setBillingAddress?.marshaller())
      }
    }

    override fun toString(): String = "Customer(__typename=$__typename, setBillingAddress=$setBillingAddress)"

    companion object{
      /**
       * The second field carries an argument map telling Apollo to fill input from the variable
       * setBillingAddressInput; unlike __typename it is flagged nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("setBillingAddress", "setBillingAddress", mapOf("input" to mapOf("kind" to "Variable", "variableName" to "setBillingAddressInput")), true, null))

      operator fun invoke(reader: ResponseReader): Customer {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])
        // Yields null when the response holds no setBillingAddress object, which the nullable
        // property type allows.
        val setBillingAddress = reader.readObject<SetBillingAddress>(RESPONSE_FIELDS[1]) { reader2 ->
          SetBillingAddress.invoke(reader2)
        }
        return Customer(__typename, setBillingAddress)
      }
    }
  }

  data class SetBillingAddress(val __typename: String, val ok: Boolean) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], ok)
      }
    }

    override fun toString(): String = "SetBillingAddress(__typename=$__typename, ok=$ok)"
    companion object{
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("ok", "ok", null, false, null))

      /**
       * Reads __typename and then ok, following array order. Both fields are declared
       * non-nullable, so the result is always a full pair.
       */
      operator fun invoke(reader: ResponseReader): SetBillingAddress {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])
        val ok: Boolean = reader.readBoolean(RESPONSE_FIELDS[1])
        return SetBillingAddress(__typename, ok)
      }
    }
  }
}
