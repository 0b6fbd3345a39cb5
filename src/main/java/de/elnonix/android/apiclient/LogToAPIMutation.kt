package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller as d_2
import com.apollographql.apollo.api.Mutation as g_2
import com.apollographql.apollo.api.Operation as h_2
import com.apollographql.apollo.api.OperationName as i_2
import com.apollographql.apollo.api.ResponseField as l
import com.apollographql.apollo.api.ResponseFieldMapper as m
import com.apollographql.apollo.api.ResponseFieldMarshaller as n
import com.apollographql.apollo.api.ResponseReader as o

import de.elnonix.android.apiclient.type.LogLevel

import java.util.LinkedHashMap

/**
 * Data class equality, hashCode and copy cover only message, stack and logLevel, never the
 * variables object declared in the body.
 */
data class LogToAPIMutation(
    val message: String,
    val stack: String,
    val logLevel: LogLevel
) : g_2<LogToAPIMutation.Data, LogToAPIMutation.Data, h_2.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data): Data = data

    override fun responseFieldMapper(): m<Data> = m {
        Data.invoke(it)
    }

    override fun variables(): h_2.Variables = variables

    override fun name(): i_2 = OPERATION_NAME

    /**
     * Transient keeps this anonymous object out of Java serialization of the mutation.
     */
    @Transient
    private val variables: h_2.Variables = object : h_2.Variables() {
        override fun marshaller(): d_2 = d_2{ e_ ->
            e_.writeString("message", this@LogToAPIMutation.message)
            e_.writeString("stack", this@LogToAPIMutation.stack)
            // The enum is written as its rawValue, while valueMap below stores the LogLevel
            // itself.
            e_.writeString("logLevel", logLevel.rawValue)
        }

        override fun valueMap(): MutableMap<String, Any> {
            // LinkedHashMap keeps insertion order, so keys come out as message, stack, logLevel.
            val result: MutableMap<String, Any> = LinkedHashMap<String, Any>()
            result.put("message", message)
            result.put("stack", stack)
            result.put("logLevel", logLevel)

            return result
        }
    }


    data class Data(
        val client: Client
    ) : h_2.Data {
        override fun marshaller(): n = n {
            it.writeObject(RESPONSE_FIELDS[0], client.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                l.forObject("client",
                    "client",
                    null,
                    false,
                    null)
            )

            /**
             * The !! throws if the response has no client object; a Data without a client is never
             * built.
             */
            operator fun invoke(reader: o): Data = Data(
                client = reader.readObject<Client>(RESPONSE_FIELDS[0]) { reader ->
                    Client.invoke(
                        reader
                    )
                }!!
            )
        }
    }

    data class Client(
        val __typename: String,
        val log: Boolean?
    ) {
        fun marshaller(): n = n { it ->
            it.writeString(RESPONSE_FIELDS[0], this@Client.__typename)
            it.writeBoolean(RESPONSE_FIELDS[1], this@Client.log)
        }

        companion object {
            /**
             * The field argument "level" is bound to the variable "logLevel". These variable names
             * must match the keys written by marshaller and the names declared in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<l> = arrayOf(
                l.forString("__typename",
                    "__typename",
                    null,
                    false,
                    null),
                l.forBoolean("log", "log",
                    mapOf<String, Any>(
                        "level" to mapOf<String, Any>("kind" to "Variable",
                            "variableName" to "logLevel"),
                        "message" to mapOf<String, Any>("kind" to "Variable",
                            "variableName" to "message"),
                        "stack" to mapOf<String, Any>("kind" to "Variable",
                            "variableName" to "stack")
                    ), true, null)
            )

            /**
             * Indices 0 and 1 follow the order of RESPONSE_FIELDS, so reordering the array changes
             * which field each read takes. __typename is forced non-null, while log may stay null.
             */
            operator fun invoke(reader: o): Client = Client(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                log = reader.readBoolean(RESPONSE_FIELDS[1])
            )
        }
    }

    companion object {
        const val OPERATION_ID: String =
            "5afd4c7be74f3e9aecbbaa729f30edcea323417eed4b6b71292fa36517f738f2"

        /**
         * ${'$'} yields a literal dollar sign so Kotlin does not read $message as a template;
         * trimMargin then strips everything up to each leading bar.
         */
        val QUERY_DOCUMENT: String = """
            |mutation LogToAPI(${'$'}message: String!, ${'$'}stack: String!, ${'$'}logLevel: LogLevel!) {
            |  client {
            |    __typename
            |    log(level: ${'$'}logLevel, message: ${'$'}message, stack: ${'$'}stack)
            |  }
            |}""".trimMargin()

        val OPERATION_NAME: i_2 = object : i_2 {
            override fun name(): String = "LogToAPI"
        }
    }
}
