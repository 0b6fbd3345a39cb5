package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller as d_2
import com.apollographql.apollo.api.Mutation as g_2
import com.apollographql.apollo.api.Operation as h_2
import com.apollographql.apollo.api.OperationName as i_2
import com.apollographql.apollo.api.ResponseField as l
import com.apollographql.apollo.api.ResponseFieldMapper as m
import com.apollographql.apollo.api.ResponseFieldMarshaller as n
import com.apollographql.apollo.api.ResponseReader as o

data class ConfirmUsernameMutation(
    val verificationToken: String,
    val verificationCode: String
) : g_2<ConfirmUsernameMutation.Data, ConfirmUsernameMutation.Data, h_2.Variables> {
    
    @Transient
    private val variables: h_2.Variables = object : h_2.Variables() {
        // These keys must match the variable names declared in QUERY_DOCUMENT and the keys in
        // valueMap below.
        override fun marshaller() = d_2 { writer ->
            writer.writeString("verificationToken", verificationToken)
            writer.writeString("verificationCode", verificationCode)
        }
        
        // Must list the same keys and values as marshaller. Update both when a variable is added
        // or renamed.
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
    
    override fun name(): i_2 {
        return OPERATION_NAME
    }
    
    override fun responseFieldMapper(): m<Data> = m { reader ->
        Data(reader)
    }
    
    override fun wrapData(data: Data) = data
    override fun variables() = variables
    
    companion object {
        const val OPERATION_ID: String = "718d60f94bc5bac5a56c01f30d7c9db12a6b4b3c803c7534b69a0322e4be7a05"
        
        /**
         * ${'$'} emits a literal dollar sign, so $verificationToken stays a GraphQL variable
         * rather than Kotlin string interpolation.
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
        
        /**
         * Must equal the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: i_2 = i_2 { "confirmUsername" }
    }
    
    data class Data(
        val user: User
    ) : h_2.Data {
        
        override fun marshaller(): n {
            return n { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], user.marshaller())
            }
        }
        
        companion object {
            /**
             * marshaller and invoke address fields by index, so reordering this array changes
             * which field each index refers to.
             */
            private val RESPONSE_FIELDS = arrayOf(
                l.forObject(
                    "user",
                    "user",
                    null,
                    false,
                    null
                )
            )
            
            operator fun invoke(reader: o): Data {
                val user = reader.readObject(RESPONSE_FIELDS[0]) { r -> User(r) }
                return Data(user)
            }
        }
    }
    
    data class User(
        val __typename: String,
        val confirmUsernameVerification: ConfirmUsernameVerification?
    ) {
        
        fun marshaller() = n { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The field can be null, so the safe call passes null instead of a nested marshaller.
            writer.writeObject(RESPONSE_FIELDS[1], confirmUsernameVerification?.marshaller())
        }
        
        companion object {
            /**
             * The argument map points at the operation variables by name, so renaming a variable
             * in QUERY_DOCUMENT means updating it here too. This is the only descriptor passing
             * true, matching the only nullable property.
             */
            private val RESPONSE_FIELDS = arrayOf(
                l.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                l.forObject(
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
            
            operator fun invoke(reader: o): User {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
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
        
        fun marshaller() = n { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], ok)
        }
        
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                l.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                l.forBoolean(
                    "ok",
                    "ok",
                    null,
                    false,
                    null
                )
            )
            
            operator fun invoke(reader: o): ConfirmUsernameVerification {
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
