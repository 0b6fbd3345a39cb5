/*
 * Wraps a GraphQL mutation that sends a message, a stack text and a log level to the server's
 * client.log field, and reads back a Boolean result for the Apollo runtime. The constructor
 * arguments become the operation variables, which are exposed both through an input marshaller and
 * as an ordered map. The response mapper hands parsing to Data.invoke, which passes the nested
 * object to Client.invoke. The marshaller methods write the same fields back out in the same
 * order, and the RESPONSE_FIELDS arrays tie each read and write to a field name and its arguments.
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

import de.elnonix.android.apiclient.type.LogLevel

import java.util.LinkedHashMap

data class LogToAPIMutation(
    val message: String,
    val stack: String,
    val logLevel: LogLevel
) : Mutation<LogToAPIMutation.Data, LogToAPIMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data): Data = data

    /**
     * Each call builds a new mapper that delegates to Data.invoke, so parsing always starts at the
     * top-level client field.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller{ e_ ->
            e_.writeString("message", this@LogToAPIMutation.message)
            e_.writeString("stack", this@LogToAPIMutation.stack)
            // The enum is sent by its rawValue string, which is what the LogLevel! variable in
            // QUERY_DOCUMENT receives.
            e_.writeString("logLevel", logLevel.rawValue)
        }

        override fun valueMap(): MutableMap<String, Any> {
            // LinkedHashMap keeps insertion order, so the map lists message, stack and logLevel in
            // the order the query declares them.
            val result: MutableMap<String, Any> = LinkedHashMap<String, Any>()
            result.put("message", message)
            result.put("stack", stack)
            // Here the LogLevel value itself is stored, not its rawValue as in the marshaller
            // above.
            result.put("logLevel", logLevel)

            return result
        }
    }


    data class Data(
        val client: Client
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], client.marshaller())
        }

        companion object {
            /**
             * client is declared non-optional (false) and takes no arguments, which matches the !!
             * assertion in invoke below.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("client",
                    "client",
                    null,
                    false,
                    null)
            )

            /**
             * Reads the client object and builds Client from its sub-reader, and a null client
             * throws a NullPointerException through !!.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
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
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { it ->
            it.writeString(RESPONSE_FIELDS[0], this@Client.__typename)
            it.writeBoolean(RESPONSE_FIELDS[1], this@Client.log)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename",
                    "__typename",
                    null,
                    false,
                    null),
                ResponseField.forBoolean("log", "log",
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
             * A missing __typename throws through !!, while log stays nullable.
             */
            operator fun invoke(reader: ResponseReader): Client = Client(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                log = reader.readBoolean(RESPONSE_FIELDS[1])
            )
        }
    }

    companion object {
        const val OPERATION_ID: String =
            "5afd4c7be74f3e9aecbbaa729f30edcea323417eed4b6b71292fa36517f738f2"

        /**
         * trimMargin strips the indentation up to each |, and each ${'$'} produces the literal
         * dollar sign that GraphQL variables need.
         */
        val QUERY_DOCUMENT: String = """
            |mutation LogToAPI(${'$'}message: String!, ${'$'}stack: String!, ${'$'}logLevel: LogLevel!) {
            |  client {
            |    __typename
            |    log(level: ${'$'}logLevel, message: ${'$'}message, stack: ${'$'}stack)
            |  }
            |}""".trimMargin()

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "LogToAPI"
        }
    }
}
