/*
 * Describes one GraphQL mutation that submits the pending option change for a cart, identified by
 * cartId, and reads back whether it succeeded. The Apollo client takes the operation id, document
 * and variables from this object. It then uses responseFieldMapper to build Data, which reads a
 * required customerProduct. That object holds an optional submitOptionChange carrying a nullable
 * ok flag. Each nested class's marshaller writes the same fields back in the order of its
 * RESPONSE_FIELDS array.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import de.elnonix.android.apiclient.type.CustomType

data class SubmitProductOptionsChangeMutation(val cartId: String) :
  Mutation<SubmitProductOptionsChangeMutation.Data, SubmitProductOptionsChangeMutation.Data, Variables> {
    companion object {
        const val OPERATION_ID =
          "43c210281badd72574123996ecf30a684d74b5736cd40af80db29e0f9f96ee53"
        /**
         * cartId is declared ID! and passed inside an inline input object, which is why the
         * response field's arguments below nest it two levels deep.
         */
        val QUERY_DOCUMENT: String = """
        |mutation SubmitProductOptionsChange(${'$'}cartId: ID!) {
        |  customerProduct {
        |    __typename
        |    submitOptionChange(input: {cartId: ${'$'}cartId}) {
        |      __typename
        |      ok
        |    }
        |  }
        |}""".trimMargin()
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SubmitProductOptionsChange"
        }
    }

    /**
     * It is built from cartId and sits outside the constructor, so it takes no part in the data
     * class's equals or hashCode.
     */
    @Transient
    private val variables: Variables = object : Variables() {
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            this["cartId"] = cartId
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            // It is written as the ID custom scalar rather than a plain string, matching the ID!
            // type declared in the document.
            it.writeCustom("cartId", CustomType.ID, cartId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Variables = variables

    override fun wrapData(data: Data): Data = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
    }

    override fun name(): OperationName = OPERATION_NAME

    data class CustomerProduct(
        val __typename: String,
        val submitOptionChange: SubmitOptionChange?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // submitOptionChange is nullable, so a null marshaller is passed when the response
            // held no result.
            it.writeObject(RESPONSE_FIELDS[1], submitOptionChange?.marshaller())
        }

        companion object {
            /**
             * The input argument mirrors the document: an object whose cartId refers to the
             * mutation's cartId variable. invoke and marshaller both rely on index 0 being
             * __typename and index 1 being submitOptionChange.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("submitOptionChange", "submitOptionChange", mapOf<String, Any>("input" to mapOf<String, Any>("cartId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "cartId"))), true, null)
            )

            operator fun invoke(reader: ResponseReader): CustomerProduct {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // A null result is allowed because the field is marked optional. Otherwise the
                // nested reader builds it through SubmitOptionChange's invoke.
                val submitOptionChange = reader.readObject<SubmitOptionChange>(RESPONSE_FIELDS[1]) { reader ->
                    SubmitOptionChange(reader)
                }
                return CustomerProduct(
                  __typename = __typename,
                  submitOptionChange = submitOptionChange
                )
            }
        }
    }

    data class SubmitOptionChange(
        val __typename: String,
        val ok: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // ok is nullable both here and in RESPONSE_FIELDS, so a missing answer stays null
            // rather than becoming false.
            it.writeBoolean(RESPONSE_FIELDS[1], ok)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("ok", "ok", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SubmitOptionChange {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Yields null when the server sent no ok value, so callers see null rather than
                // false.
                val ok = reader.readBoolean(RESPONSE_FIELDS[1])
                return SubmitOptionChange(
                  __typename = __typename,
                  ok = ok
                )
            }
        }
    }

    data class Data(
        val customerProduct: CustomerProduct
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            // customerProduct is required, so its marshaller is called directly, with no null
            // check.
            it.writeObject(RESPONSE_FIELDS[0], customerProduct.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("customerProduct", "customerProduct", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // Reading starts here. Each level passes its nested reader down, from Data to
                // CustomerProduct to SubmitOptionChange.
                val customerProduct = reader.readObject<CustomerProduct>(RESPONSE_FIELDS[0]) { reader ->
                    CustomerProduct(reader)
                }
                return Data(
                  customerProduct = customerProduct
                )
            }
        }
    }
}
