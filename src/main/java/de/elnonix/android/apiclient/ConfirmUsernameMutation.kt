package de.elnonix.android.apiclient

import d.a.a.h.d_2
import d.a.a.h.g_2
import d.a.a.h.h_2
import d.a.a.h.i_2
import d.a.a.h.l
import d.a.a.h.m
import d.a.a.h.n
import d.a.a.h.o

data class ConfirmUsernameMutation(
    val verificationToken: String,
    val verificationCode: String
) : g_2<ConfirmUsernameMutation.Data, ConfirmUsernameMutation.Data, h_2.b_2> {
    
    @Transient
    private val variables: h_2.b_2 = object : h_2.b_2() {
        // These keys must match the variable names declared in QUERY_DOCUMENT and the keys in
        // valueMap below.
        override fun marshaller() = d_2 { writer ->
            writer.e("verificationToken", verificationToken)
            writer.e("verificationCode", verificationCode)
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
    ) : h_2.a {
        
        override fun marshaller(): n {
            return n { writer ->
                writer.g(RESPONSE_FIELDS[0], user.marshaller())
            }
        }
        
        companion object {
            /**
             * marshaller and invoke address fields by index, so reordering this array changes
             * which field each index refers to.
             */
            private val RESPONSE_FIELDS = arrayOf(
                l.k(
                    "user",
                    "user",
                    null,
                    false,
                    null
                )
            )
            
            operator fun invoke(reader: o): Data {
                val user = reader.b(RESPONSE_FIELDS[0]) { r -> User(r) }
                return Data(user)
            }
        }
    }
    
    data class User(
        val __typename: String,
        val confirmUsernameVerification: ConfirmUsernameVerification?
    ) {
        
        fun marshaller() = n { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            // The field can be null, so the safe call passes null instead of a nested marshaller.
            writer.g(RESPONSE_FIELDS[1], confirmUsernameVerification?.marshaller())
        }
        
        companion object {
            /**
             * The argument map points at the operation variables by name, so renaming a variable
             * in QUERY_DOCUMENT means updating it here too. This is the only descriptor passing
             * true, matching the only nullable property.
             */
            private val RESPONSE_FIELDS = arrayOf(
                l.l(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                l.k(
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
                val __typename = reader.h(RESPONSE_FIELDS[0])
                val confirmUsernameVerification = reader.b(RESPONSE_FIELDS[1]) { r ->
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
            writer.e(RESPONSE_FIELDS[0], __typename)
            writer.d(RESPONSE_FIELDS[1], ok)
        }
        
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                l.l(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                l.d(
                    "ok",
                    "ok",
                    null,
                    false,
                    null
                )
            )
            
            operator fun invoke(reader: o): ConfirmUsernameVerification {
                val __typename = reader.h(RESPONSE_FIELDS[0])
                val ok = reader.f(RESPONSE_FIELDS[1])
                
                return ConfirmUsernameVerification(
                    __typename = __typename,
                    ok = ok
                )
            }
        }
    }
}
