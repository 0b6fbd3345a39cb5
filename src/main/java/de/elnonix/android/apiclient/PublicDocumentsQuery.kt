/*
 * Defines a GraphQL query without variables that fetches public documents with their
 * terms-and-conditions entries, and maps that response to and from Kotlin data classes. To read a
 * response, Apollo calls responseFieldMapper. Data.invoke reads the required publicDocuments
 * object and passes it to PublicDocument.invoke, which builds each list element through
 * TermsAndCondition.invoke. The marshaller methods walk the same tree in the opposite direction
 * and write each class's fields by its RESPONSE_FIELDS indices. Each class's reader and writer
 * must use matching indices into that array.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.api.ResponseWriter

class PublicDocumentsQuery : Query<PublicDocumentsQuery.Data, PublicDocumentsQuery.Data, Operation.Variables>
{
    override fun operationId(): String
    {
        // Returns the same string as the OPERATION_ID constant in the companion, so the two must
        // be kept equal.
        return "bc9aed3a02e0d91f32f20d61ee8cbc0242e3230712345d9bc15ece38970f387f"
    }

    override fun queryDocument(): String
    {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables
    {
        // The query document declares no arguments, so the shared empty variables object is
        // enough.
        return Operation.EMPTY_VARIABLES
    }

    override fun wrapData(data: Data): Data?
    {
        // Data is both the raw and the wrapped type here, so the parsed result passes through
        // unchanged.
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data>
    {
        // Every response parse starts here: the lambda hands the root reader straight to
        // Data.invoke.
        return ResponseFieldMapper<Data> { responseReader: ResponseReader -> Data.invoke(responseReader) }
    }

    override fun name(): OperationName
    {
        return OPERATION_NAME
    }

    data class Data(val publicDocuments: PublicDocument) : Operation.Data
    {
        override fun marshaller(): ResponseFieldMarshaller
        {
            // Writes publicDocuments under the index-0 field and delegates its contents to the
            // nested marshaller.
            return ResponseFieldMarshaller { writer: ResponseWriter -> writer.writeObject(RESPONSE_FIELDS[0], publicDocuments.marshaller()) }
        }

        companion object
        {
            // The fourth argument marks whether the field is optional; false means publicDocuments
            // is required in the response.
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forObject("publicDocuments", "publicDocuments", null, false, null),
            )

            fun invoke(reader: ResponseReader): Data
            {
                return Data(
                    reader.readObject(RESPONSE_FIELDS[0]) { reader -> PublicDocument.invoke(reader) }
                )
            }
        }
    }

    data class PublicDocument(val __typename: String, val termsAndConditions: List<TermsAndCondition>?)
    {
        fun marshaller(): ResponseFieldMarshaller
        {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // termsAndConditions may be null; in that case the item lambda writes nothing, and
                // any null element is written as a null object.
                writer.writeList(RESPONSE_FIELDS[1],
                    termsAndConditions
                ) { list, listItemWriter ->
                    if (list != null)
                    {
                        for (item in list)
                        {
                            listItemWriter.writeObject(if (item != null) (item as TermsAndCondition).marshaller() else null)
                        }
                    }
                }
            }
        }

        companion object
        {
            // Index 0 is __typename and index 1 is the optional list (true); marshaller and invoke
            // both rely on this order.
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("termsAndConditions", "termsAndConditions", null, true, null),
            )

            fun invoke(reader: ResponseReader): PublicDocument
            {
                return PublicDocument(
                    reader.readString(RESPONSE_FIELDS[0]),
                    reader.readList(
                        RESPONSE_FIELDS[1]
                    ) { obj -> obj.readObject { reader1 -> TermsAndCondition.invoke(reader1) } },
                )
            }
        }
    }

    /**
     * All four fields are required strings, and they are read and written in the same order,
     * indices 0 to 3.
     */
    data class TermsAndCondition(val __typename: String, val type: String, val contentType: String, val url: String)
    {
        fun marshaller(): ResponseFieldMarshaller
        {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], type)
                writer.writeString(RESPONSE_FIELDS[2], contentType)
                writer.writeString(RESPONSE_FIELDS[3], url)
            }
        }

        companion object
        {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forString("contentType", "contentType", null, false, null),
                ResponseField.forString("url", "url", null, false, null),
            )

            fun invoke(reader: ResponseReader): TermsAndCondition
            {
                return TermsAndCondition(
                    reader.readString(RESPONSE_FIELDS[0]),
                    reader.readString(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readString(RESPONSE_FIELDS[3]),
                )
            }
        }
    }

    companion object
    {
        // Returned by name(); the value matches the operation name used in QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String
            {
                return "publicDocuments"
            }
        }
        const val OPERATION_ID = "bc9aed3a02e0d91f32f20d61ee8cbc0242e3230712345d9bc15ece38970f387f"
        // The selection set must list the same fields as the RESPONSE_FIELDS arrays, with
        // __typename requested at each object level.
        val QUERY_DOCUMENT = ("query publicDocuments {\n"
                + "  publicDocuments {\n"
                + "    __typename\n" +
                "    termsAndConditions {\n" +
                "      __typename\n" +
                "      type\n" +
                "      contentType\n" +
                "      url\n" +
                "    }\n" +
                "  }\n" +
                "}")
    }
}
