/*
 * Wraps a GraphQL mutation that sends a verification token and code, and reads back whether the
 * username confirmation succeeded. The outer class gives the Apollo runtime the operation id,
 * document text, name and variables. responseFieldMapper then builds Data, which reads User, which
 * in turn reads ConfirmUsernameVerification, each through its companion invoke and its own
 * RESPONSE_FIELDS array. The marshaller methods walk the same tree the other way to write a parsed
 * result back out.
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

data class ConfirmUsernameMutation(
    val verificationToken: String,
    val verificationCode: String
) : Mutation<ConfirmUsernameMutation.Data, ConfirmUsernameMutation.Data, Operation.Variables> {
    
    /**
     * Marked transient so Java serialization skips this anonymous object. It is not a constructor
     * property, so the data class's equals, hashCode and copy ignore it.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The names written here must match the verificationToken and verificationCode variables
        // declared in QUERY_DOCUMENT, or the server receives unbound variables.
        override fun marshaller() = InputFieldMarshaller { writer ->
            writer.writeString("verificationToken", verificationToken)
            writer.writeString("verificationCode", verificationCode)
        }
        
        // Holds the same two entries as marshaller, under the same keys. The Variable arguments in
        // User's RESPONSE_FIELDS refer to these keys by name.
        override fun valueMap(): Map<String, Any> {
            return mapOf(
                "verificationToken" to verificationToken,
                "verificationCode" to verificationCode
            )
        }
    }
    
    override fun operationId(): String {
        return OPERATION_ID
    }
    
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }
    
    override fun name(): OperationName {
        return OPERATION_NAME
    }
    
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
    }
    
    /**
     * Data is both the parsed and the wrapped type, so it is returned unchanged.
     */
    override fun wrapData(data: Data) = data
    override fun variables() = variables
    
    companion object {
        const val OPERATION_ID: String = "718d60f94bc5bac5a56c01f30d7c9db12a6b4b3c803c7534b69a0322e4be7a05"
        
        /**
         * ${'$'} yields a literal dollar sign, because a bare $ in a Kotlin raw string would start
         * a template. trimIndent removes the shared leading spaces.
         */
        val QUERY_DOCUMENT: String = """
            mutation confirmUsername(${'$'}verificationToken: String!, ${'$'}verificationCode: String!) {
              user {
                __typename
                confirmUsernameVerification(verificationToken: ${'$'}verificationToken, verificationCode: ${'$'}verificationCode) {
                  __typename
                  ok
                }
              }
            }
        """.trimIndent()
        
        val OPERATION_NAME: OperationName = OperationName { "confirmUsername" }
    }
    
    data class Data(
        val user: User
    ) : Operation.Data {
        
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], user.marshaller())
            }
        }
        
        companion object {
            /**
             * The only entry is declared non-optional, matching the non-null user property.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "user",
                    "user",
                    null,
                    false,
                    null
                )
            )
            
            operator fun invoke(reader: ResponseReader): Data {
                val user = reader.readObject(RESPONSE_FIELDS[0]) { r -> User(r) }
                return Data(user)
            }
        }
    }
    
    data class User(
        val __typename: String,
        val confirmUsernameVerification: ConfirmUsernameVerification?
    ) {
        
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null nested result is written as null through the safe call rather than being
            // skipped.
            writer.writeObject(RESPONSE_FIELDS[1], confirmUsernameVerification?.marshaller())
        }
        
        companion object {
            /**
             * invoke and marshaller use these entries by index, so reordering the array would pair
             * values with the wrong fields. The second entry passes both operation variables as
             * Variable-kind arguments and is optional, unlike __typename.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "confirmUsernameVerification",
                    "confirmUsernameVerification",
                    mapOf(
                        "verificationToken" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "verificationToken"
                        ),
                        "verificationCode" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "verificationCode"
                        )
                    ),
                    true,
                    null
                )
            )
            
            operator fun invoke(reader: ResponseReader): User {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Because this field is optional, the server may return null, and
                // confirmUsernameVerification then stays null.
                val confirmUsernameVerification = reader.readObject(RESPONSE_FIELDS[1]) { r ->
                    ConfirmUsernameVerification(r)
                }
                
                return User(
                    __typename = __typename,
                    confirmUsernameVerification = confirmUsernameVerification
                )
            }
        }
    }
    
    data class ConfirmUsernameVerification(
        val __typename: String,
        val ok: Boolean
    ) {
        
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], ok)
        }
        
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forBoolean(
                    "ok",
                    "ok",
                    null,
                    false,
                    null
                )
            )
            
            /**
             * Reads __typename and then ok, in array order. Both fields are declared non-optional.
             */
            operator fun invoke(reader: ResponseReader): ConfirmUsernameVerification {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val ok = reader.readBoolean(RESPONSE_FIELDS[1])
                
                return ConfirmUsernameVerification(
                    __typename = __typename,
                    ok = ok
                )
            }
        }
    }
}
