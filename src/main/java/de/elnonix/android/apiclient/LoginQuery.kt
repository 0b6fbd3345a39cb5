/*
 * Wraps a GraphQL query that sends a username and pwd to the login field and reads back a nullable
 * string. The variables come from the constructor and are exposed both by an input marshaller and
 * as an ordered map. The response mapper delegates to Data.invoke, which reads the single login
 * field using the argument bindings in RESPONSE_FIELDS, and Data.marshaller writes that field back
 * out.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

import java.util.LinkedHashMap

data class LoginQuery(
    val username: String,
    val pwd: String
) : Query<LoginQuery.Data, LoginQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data): Data = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller{ e_ ->
            e_.writeString("username", this@LoginQuery.username)
            e_.writeString("pwd", this@LoginQuery.pwd)
        }

        override fun valueMap(): MutableMap<String, Any> {
            // LinkedHashMap keeps username before pwd, the same order the variables are declared
            // in the query.
            val result: MutableMap<String, Any> = LinkedHashMap<String, Any>()
            result.put("username", username)
            result.put("pwd", pwd)

            return result
        }
    }


    data class Data(
        val login: String?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], this@Data.login)
        }

        companion object {
            /**
             * login takes username and pwd arguments bound to the variables of the same names, and
             * it is optional (true).
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("login",
                    "login",
                    mapOf<String, Any>(
                        "username" to mapOf<String, Any>("kind" to
                                "Variable",
                            "variableName" to "username"),
                        "pwd" to mapOf<String, Any>("kind" to "Variable",
                            "variableName" to "pwd")
                    ), true, null)
            )

            /**
             * There is no !! here, so an absent or null login reads as null instead of throwing.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(login = reader.readString(RESPONSE_FIELDS[0]))
        }
    }

    companion object {
        const val OPERATION_ID: String =
            "8934361969ce0fb55c48fb90e01904550b8bd2cb661e73cded1959308938a233"

        /**
         * trimMargin removes the indentation up to each |, and each ${'$'} yields the literal $
         * that the GraphQL variables need.
         */
        val QUERY_DOCUMENT: String = """
            |query Login(${'$'}username: String!, ${'$'}pwd: String!) {
            |  login(username: ${'$'}username, pwd: ${'$'}pwd)
            |}""".trimMargin()

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Login"
        }
    }
}
