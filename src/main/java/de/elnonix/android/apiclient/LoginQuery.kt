package de.elnonix.android.apiclient

import d.a.a.h.d_2
import d.a.a.h.h_2
import d.a.a.h.i_2
import d.a.a.h.j_2
import d.a.a.h.l
import d.a.a.h.m
import d.a.a.h.n
import d.a.a.h.o

import java.util.LinkedHashMap

data class LoginQuery(
    val username: String,
    val pwd: String
) : j_2<LoginQuery.Data, LoginQuery.Data, h_2.b_2> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data): Data = data

    override fun responseFieldMapper(): m<Data> = m {
        Data.invoke(it)
    }

    override fun variables(): h_2.b_2 = variables

    override fun name(): i_2 = OPERATION_NAME

    /**
     * Transient keeps this object out of Java serialization. Being declared in the body, it is
     * also outside data class equality and copy.
     */
    @Transient
    private val variables: h_2.b_2 = object : h_2.b_2 {
        override fun marshaller(): d_2 = d_2{ e_ ->
            e_.e("username", this@LoginQuery.username)
            e_.e("pwd", this@LoginQuery.pwd)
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
    ) : h_2.a {
        override fun marshaller(): n = n {
            it.e(RESPONSE_FIELDS[0], this@Data.login)
        }

        companion object {
            /**
             * The variableName values must match the variables declared in QUERY_DOCUMENT and the
             * keys written by marshaller.
             */
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                l.l("login",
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
            operator fun invoke(reader: o): Data = Data(login = reader.h(RESPONSE_FIELDS[0]))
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
