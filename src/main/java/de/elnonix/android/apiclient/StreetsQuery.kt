/*
 * Describes one GraphQL query that fetches the street names for a single postal code, in the form
 * the Apollo runtime expects of a Query. The client takes the document, operation id and variables
 * from it to send the request. It then calls responseFieldMapper, which builds Data and its nested
 * Validation from the response reader. Their marshallers walk the same RESPONSE_FIELDS tables to
 * write the data back out.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

data class StreetsQuery(val postalCode: String) : Query<StreetsQuery.Data, StreetsQuery.Data, Variables> {
    companion object {
        const val OPERATION_ID =
          "fead9f96f5db857c893367ea1480b778cbdc5f7d901b1fd2b132d752aea0b9fb"
        /**
         * trimMargin drops everything up to each leading pipe, so this indentation never reaches
         * the sent text. The ${'$'} escape yields the literal dollar sign of the GraphQL variable.
         */
        val QUERY_DOCUMENT: String = """
        |query Streets(${'$'}postalCode: String!) {
        |  validation {
        |    __typename
        |    streets(forPostalCode: ${'$'}postalCode)
        |  }
        |}""".trimMargin()
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Streets"
        }
    }

    /**
     * It is declared in the body, not the constructor, so the data class's equals and hashCode
     * depend on postalCode alone.
     */
    @Transient
    private val variables: Variables = object : Variables() {
        // Builds a fresh map on each call, with one entry under the same name the document
        // declares.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            this["postalCode"] = postalCode
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeString("postalCode", postalCode)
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

    data class Validation(
        val __typename: String,
        val streets: List<String>?
    ) {
        /**
         * Fields are written in RESPONSE_FIELDS order. When streets is null, value?.forEach skips
         * and no items are written.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeList(RESPONSE_FIELDS[1], streets) {  value, listItemWriter ->
                value?.forEach {
                    listItemWriter.writeString(it)
                }
            }
        }

        companion object {
            /**
             * invoke and marshaller both index into this array, so reordering it breaks both. The
             * forPostalCode argument refers to the query's postalCode variable, not a fixed value.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("streets", "streets", mapOf<String, Any>("forPostalCode" to mapOf<String, Any>("kind" to "Variable", "variableName" to "postalCode")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Validation {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Each item is read as a string. The field is marked nullable, so streets may come
                // back null.
                val streets = reader.readList<String>(RESPONSE_FIELDS[1]) {
                    it.readString()
                }
                return Validation(
                  __typename = __typename,
                  streets = streets
                )
            }
        }
    }

    data class Data(
        val validation: Validation
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], validation.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("validation", "validation", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // The nested reader is handed to Validation's invoke to build the required
                // validation object.
                val validation = reader.readObject<Validation>(RESPONSE_FIELDS[0]) { reader ->
                    Validation(reader)
                }
                return Data(
                  validation = validation
                )
            }
        }
    }
}
