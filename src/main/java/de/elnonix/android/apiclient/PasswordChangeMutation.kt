/*
 * Defines an Apollo GraphQL mutation that sends a ChangePasswordInput and reads back the result of
 * the user's password change. The constructor argument feeds the variables object, which writes it
 * under the name "changePasswordInput" that the query document also uses. When a response arrives,
 * responseFieldMapper builds Data from the reader; Data reads the required "user" object into
 * User, whose nullable changePassword string carries the result. The marshallers reverse this
 * path, writing fields through the same RESPONSE_FIELDS arrays used for reading.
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

import de.elnonix.android.apiclient.type.ChangePasswordInput

/**
 * The GraphQL mutation for the password change process.
 */
data class PasswordChangeMutation(val changePasswordInput: ChangePasswordInput) : Mutation<PasswordChangeMutation.Data, PasswordChangeMutation.Data, Operation.Variables>
{
    companion object
    {
        const val OPERATION_ID = "ad42cb0537cbf8f71808f022c673476b8c7a067cc2a6a1955d896e202e57329b"
        // The variable name $changePasswordInput must match the key written by the variables
        // marshaller and the variableName in User's changePassword field arguments, or the
        // argument would be left unbound.
        val QUERY_DOCUMENT = "mutation passwordChange(\$changePasswordInput: ChangePasswordInput!) {\n  user {\n    __typename\n    changePassword(input: \$changePasswordInput)\n  }\n}"
        val OPERATION_NAME = OperationName { "passwordChange" }
    }

    @Transient
    private val variables: Operation.Variables =
            object : Operation.Variables() {
                override fun marshaller(): InputFieldMarshaller {

                    return InputFieldMarshaller {
                        // The input is written as a nested object through its own marshaller, not
                        // as a scalar value.
                        it.writeObject("changePasswordInput",changePasswordInput.marshaller())
                    }
                }

                override fun valueMap(): Map<String, Any> {
                    val result = mutableMapOf<String, Any>()
                    result["changePasswordInput"] = changePasswordInput
                    return result
                }
            }


    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName
    {
        return OPERATION_NAME
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * The parsed and the wrapped data types are both Data, so the value is passed through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data>
    {
        return ResponseFieldMapper() { reader -> Data(reader)}
    }

    /**
     * The container for all the data of the mutation.
     * @property user The user object entry point. 
     */
    data class Data(val user : User) : Operation.Data
    {
        companion object
        {
            // Passing false marks "user" as non-null, which matches the non-null user property of
            // Data.
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("user", "user", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PasswordChangeMutation.Data
            {
                return de.elnonix.android.apiclient.PasswordChangeMutation.Data(
                        user = reader.readObject(RESPONSE_FIELDS[0]) {reader1 -> de.elnonix.android.apiclient.PasswordChangeMutation.User(reader1) }
                )
            }
        }

        override fun marshaller(): ResponseFieldMarshaller
        {
            return ResponseFieldMarshaller() {writer -> writer.writeObject(RESPONSE_FIELDS[0],user.marshaller())}
        }
    }

    /**
     * The user entry point of the mutation.
     * @property __typename The object type's name.
     * @property changePassword The result of the password change, if any.
     */
    data class User(val __typename : String, val changePassword : String?)
    {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller() { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // changePassword may be null, which matches the optional field declared at index
                // 1.
                writer.writeString(RESPONSE_FIELDS[1], changePassword)
            }
        }

        companion object
        {
            // Both invoke and marshaller use indexes 0 and 1, so reordering this array would swap
            // __typename and changePassword on read and on write. The second entry binds the
            // "input" argument to the changePasswordInput variable.
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("changePassword", "changePassword", mapOf("input" to mapOf("kind" to "Variable", "variableName" to "changePasswordInput")), true, null)
            )

            operator fun invoke(reader: ResponseReader) : User
            {
                return User(
                        __typename  = reader.readString(RESPONSE_FIELDS[0]),
                        changePassword = reader.readString(RESPONSE_FIELDS[1])
                )
            }
        }
    }
}
