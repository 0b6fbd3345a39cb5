/*
 * Defines an Apollo GraphQL query that asks the validation object for the postal codes of one
 * city. The city string is the only variable; it is written under "city" and is also returned in
 * the value map. Responses are parsed from Data, which requires a "validation" object, into
 * Validation, whose postalCodes list may be null. The marshallers write the same fields back in
 * the order set by each RESPONSE_FIELDS array.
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

data class PostalCodesQuery(val city: String) : Query<PostalCodesQuery.Data, PostalCodesQuery.Data, Operation.Variables>
{

    companion object {
        const val OPERATION_ID = "426d23b0dfc56ede0bc560f4b7a4ec7106a9099d1ce560c0ab7bd1edc5f48851"
        /**
         * $city must match the "city" key written by the variables marshaller and the variableName
         * of the forCity argument in Validation's fields.
         */
        val QUERY_DOCUMENT = "query PostalCodes(\$city: String!) {\n  validation {\n    __typename\n    postalCodes(forCity: \$city)\n  }\n}"
        val OPERATION_NAME = OperationName { "PostalCodes" }
    }

    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {
            override fun marshaller(): InputFieldMarshaller {
                return InputFieldMarshaller {
                    // The city is written as a plain string scalar.
                    it.writeString("city", city)
                }
            }

            override fun valueMap(): Map<String, Any> {
                val result = mutableMapOf<String, Any>()
                // For example, PostalCodesQuery("Berlin") yields the map {"city" to "Berlin"}.
                result["city"] = city
                return result
            }
        }


    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Data is both the parsed and the wrapped type, so it is returned as is.
     */
    override fun wrapData(data: PostalCodesQuery.Data?): PostalCodesQuery.Data? {
        return data
    }
    override fun responseFieldMapper(): ResponseFieldMapper<PostalCodesQuery.Data> {
        return ResponseFieldMapper(){ reader -> PostalCodesQuery.Data(reader)}
    }

    data class Data(val validation: Validation) : Operation.Data {
        companion object
        {
            // Passing false marks "validation" as non-null, which matches the non-null validation
            // property.
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("validation", "validation", null, false, null)
            )

            operator fun invoke( reader : ResponseReader) : Data{
                return Data(
                    validation = reader.readObject(RESPONSE_FIELDS[0]){ reader -> Validation(reader)}
                )
            }

        }

        override fun marshaller(): ResponseFieldMarshaller
        {
            return ResponseFieldMarshaller(){writer -> writer.writeObject(RESPONSE_FIELDS[0],validation.marshaller())}
        }

    }

    data class Validation(val __typename: String, val postalCodes: List<String>?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller() { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The safe call means a null postalCodes list writes no items inside this lambda;
                // otherwise each code is written as a string in list order.
                writer.writeList(RESPONSE_FIELDS[1], postalCodes) { list, listItemWriter ->
                    list?.forEach { listItemWriter.writeString(it)}
                }
            }
        }

        companion object {
            /**
             * Index 0 is __typename and index 1 is postalCodes, and invoke and marshaller both
             * rely on this order. postalCodes is marked optional and takes its forCity argument
             * from the city variable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList(
                    "postalCodes",
                    "postalCodes",
                    mapOf("forCity" to mapOf("kind" to "Variable", "variableName" to "city")),
                    true,
                    null)
            )

            operator fun invoke(reader: ResponseReader): Validation {
                return Validation(
                    __typename = reader.readString(RESPONSE_FIELDS[0]),
                    postalCodes = reader.readList(RESPONSE_FIELDS[1]){it.readString()})
            }
        }
    }
}
