/*
 * Defines a GraphQL query that fetches only the cities list for one postal code inside a
 * validation object. It follows the same layout as CitiesAndStreetsQuery but has no streets field.
 * The postal code goes out through variables(), and responseFieldMapper() parses the reply into
 * Data and then into Validation. Each marshaller writes its fields back at the same
 * RESPONSE_FIELDS index its reader used.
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

data class CitiesQuery(val postalCode: String): Query<CitiesQuery.Data, CitiesQuery.Data, Operation.Variables> {

	public companion object {
		public const val OPERATION_ID: String = "e9d61bad6706d65389332a890562982ca45cd13ed65daaf8e606b0876439cc97"

		public val QUERY_DOCUMENT: String = """
		query Cities(${'$'}postalCode: String!) {
		  validation {
		    __typename
		    cities(forPostalCode: ${'$'}postalCode)
		  }
		}
		""".trimIndent()

		public val OPERATION_NAME: OperationName = object: OperationName {
			public override fun name(): String = "Cities"
		}
	}

	public override fun operationId(): String = OPERATION_ID

	public override fun queryDocument(): String = QUERY_DOCUMENT

	public override fun name(): OperationName = OPERATION_NAME

	/**
	 * This property is excluded from Java serialization and from the data class equality. Two
	 * queries with the same postalCode compare equal.
	 */
	@Transient
	private val variables: Operation.Variables = object: Operation.Variables() {
		// The key must match $postalCode in QUERY_DOCUMENT and the variableName in the cities
		// field arguments.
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
	 * Data is both the parsed type and the result type, so this is an identity pass-through.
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
				// The validation field is declared non-optional. The lambda builds Validation from
				// the nested reader.
				val validation = reader.readObject<Validation>(RESPONSE_FIELDS[0]) { reader ->
					Validation(reader)
				}
				return Data(validation)
			}
		}
	}

	/**
	 * cities is nullable, which matches the optional flag on its ResponseField.
	 */
	public data class Validation(public val __typename: String, public val cities: List<String>?) {
		public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
					writer.writeString(RESPONSE_FIELDS[0], __typename)
					// When cities is null, the safe call writes no list items.
					writer.writeList(RESPONSE_FIELDS[1], cities, { list, listItemWriter ->
						list?.forEach { listItemWriter.writeString(it) }
					})
		}

		public companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
						ResponseField.forString("__typename", "__typename", null, false, null),
						ResponseField.forList("cities", "cities", mapOf("forPostalCode" to mapOf("kind" to "Variable", "variableName" to "postalCode")), true, null)
					)

			public operator fun invoke(reader: ResponseReader): Validation {
				val __typename = reader.readString(RESPONSE_FIELDS[0])
				// Each list item is read as a plain string, in the order set by RESPONSE_FIELDS,
				// with __typename read first.
				val cities = reader.readList<String>(RESPONSE_FIELDS[1]) { it.readString() }
				return Validation(__typename, cities)
			}
		}
	}
}
