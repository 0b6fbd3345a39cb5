/*
 * Defines a GraphQL query that, for one postal code, fetches the cities and streets lists inside a
 * validation object and maps the reply into typed Kotlin objects. The client reads the document
 * text, id and name from the companion and sends postalCode through variables(). It parses the
 * reply through responseFieldMapper(), which calls Data.invoke, which calls Validation.invoke.
 * Each nested class's reader and marshaller use the same RESPONSE_FIELDS indexes, so the array
 * order must not change.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller as Marshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

data class CitiesAndStreetsQuery(val postalCode: String): Query<CitiesAndStreetsQuery.Data, CitiesAndStreetsQuery.Data, Operation.Variables> {

	public companion object {
		public const val OPERATION_ID: String = "73218ecbe434ee06f8971d32ce698ba66325fc5f6bc107bdf5cb98df77c83379"

		/**
		 * The ${'$'} form puts a literal dollar sign into the raw string, so the GraphQL variable
		 * is not taken as Kotlin interpolation. trimIndent strips the shared leading whitespace.
		 */
		public val QUERY_DOCUMENT: String = """
		query CitiesAndStreets(${'$'}postalCode: String!) {
		  validation {
		    __typename
		    cities(forPostalCode: ${'$'}postalCode)
		    streets(forPostalCode: ${'$'}postalCode)
		  }
		}
		""".trimIndent()

		public val OPERATION_NAME: OperationName = object: OperationName {
			public override fun name(): String = "CitiesAndStreets"
		}
	}

	public override fun operationId(): String = OPERATION_ID

	public override fun queryDocument(): String = QUERY_DOCUMENT

	public override fun name(): OperationName = OPERATION_NAME

	/**
	 * This property is kept out of Java serialization. It is not a constructor parameter, so it
	 * plays no part in the data class equals, hashCode or copy; only postalCode does.
	 */
	@Transient
	private val variables: Operation.Variables = object: Operation.Variables() {
		// The key postalCode must match the variable name in QUERY_DOCUMENT and the variableName
		// in Validation's field arguments. A new map is built on each call.
		public override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("postalCode" to postalCode)

		public override fun marshaller(): Marshaller = Marshaller { writer ->
					writer.writeString("postalCode", postalCode)
		}
	}

	public override fun variables(): Operation.Variables = variables

	public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
				Data(reader)
	}

	/**
	 * Data is both the parsed type and the result type, so it is passed through unchanged, null
	 * included.
	 */
	public override fun wrapData(data: Data?): Data? = data

	public data class Data(public val validation: Validation) : Operation.Data {
		public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
					writer.writeObject(RESPONSE_FIELDS[0], validation.marshaller())
		}

		public companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
						ResponseField.forObject("validation", "validation", null, false, null)
					)

			public operator fun invoke(reader: ResponseReader): Data {
				val validation = reader.readObject<Validation>(RESPONSE_FIELDS[0]) { reader ->
					Validation(reader)
				}
				return Data(validation)
			}
		}
	}

	public data class Validation(public val __typename: String, public val cities: List<String>?,
			public val streets: List<String>?) {
		public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
					writer.writeString(RESPONSE_FIELDS[0], __typename)
					// The safe call writes no items when cities is null. The same holds for
					// streets below.
					writer.writeList(RESPONSE_FIELDS[1], cities, { list, listItemWriter ->
						list?.forEach { listItemWriter.writeString(it) }
					})
					writer.writeList(RESPONSE_FIELDS[2], streets, { list, listItemWriter ->
						list?.forEach { listItemWriter.writeString(it) }
					})
		}

		public companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
						ResponseField.forString("__typename", "__typename", null, false, null),
						ResponseField.forList("cities", "cities", mapOf("forPostalCode" to mapOf("kind" to "Variable", "variableName" to "postalCode")), true, null),
						ResponseField.forList("streets", "streets", mapOf("forPostalCode" to mapOf("kind" to "Variable", "variableName" to "postalCode")), true, null)
					)

			public operator fun invoke(reader: ResponseReader): Validation {
				val __typename = reader.readString(RESPONSE_FIELDS[0])
				val cities = reader.readList<String>(RESPONSE_FIELDS[1]) { it.readString() }
				val streets = reader.readList<String>(RESPONSE_FIELDS[2]) { it.readString() }
				return Validation(__typename, cities, streets)
			}
		}
	}
}
