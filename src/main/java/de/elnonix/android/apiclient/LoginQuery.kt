package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller as d_2
import com.apollographql.apollo.api.Operation as h_2
import com.apollographql.apollo.api.OperationName as i_2
import com.apollographql.apollo.api.Query as j_2
import com.apollographql.apollo.api.ResponseField as l
import com.apollographql.apollo.api.ResponseFieldMapper as m
import com.apollographql.apollo.api.ResponseFieldMarshaller as n
import com.apollographql.apollo.api.ResponseReader as o

import java.util.LinkedHashMap

data class LoginQuery(
    val username: String,
    val pwd: String
) : j_2<LoginQuery.Data, LoginQuery.Data, h_2.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data): Data = data

    override fun responseFieldMapper(): m<Data> = m {
        Data.invoke(it)
    }

    override fun variables(): h_2.Variables = variables

    override fun name(): i_2 = OPERATION_NAME

    /**
     * Transient keeps this object out of Java serialization. Being declared in the body, it is
     * also outside data class equality and copy.
     */
    @Transient
    private val variables: h_2.Variables = object : h_2.Variables() {
        override fun marshaller(): d_2 = d_2{ e_ ->
            e_.writeString("username", this@LoginQuery.username)
            e_.writeString("pwd", this@LoginQuery.pwd)
        }

        override fun valueMap(): MutableMap<String, Any> {
            // Insertion order is kept, so username comes before pwd.
            val result: MutableMap<String, Any> = LinkedHashMap<String, Any>()
            result.put("username", username)
            result.put("pwd", pwd)

            return result
        }
    }


    data class Data(
        val login: String?
    ) : h_2.Data {
        override fun marshaller(): n = n {
            it.writeString(RESPONSE_FIELDS[0], this@Data.login)
        }

        companion object {
            /**
             * The variableName values must match the variables declared in QUERY_DOCUMENT and the
             * keys written by marshaller.
             */
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                l.forString("login",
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
             * login is read without !!, so a null login in the response gives Data(login = null)
             * rather than an exception.
             */
            operator fun invoke(reader: o): Data = Data(login = reader.readString(RESPONSE_FIELDS[0]))
        }
    }

    companion object {
        const val OPERATION_ID: String =
            "8934361969ce0fb55c48fb90e01904550b8bd2cb661e73cded1959308938a233"

        /**
         * ${'$'} emits a literal dollar sign instead of starting a template, and trimMargin
         * removes the leading bars.
         */
        val QUERY_DOCUMENT: String = """
            |query Login(${'$'}username: String!, ${'$'}pwd: String!) {
            |  login(username: ${'$'}username, pwd: ${'$'}pwd)
            |}""".trimMargin()

        val OPERATION_NAME: i_2 = object : i_2 {
            override fun name(): String = "Login"
        }
    }
}
