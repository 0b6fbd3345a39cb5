/*
 * Defines a GraphQL mutation, without variables, that calls reportEvent with reportEventType OPEN
 * on the user object and maps the reply into typed objects. The Apollo client calls
 * responseFieldMapper, and Data.invoke reads the required user object through User.invoke.
 * User.invoke then reads __typename and the optional reportEvent through ReportEvent.invoke. Each
 * nested class keeps a RESPONSE_FIELDS array. Both its reader and its marshaller index that array
 * by position, so the order of its entries matters.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

class TrackLastLoginMutation() : Mutation<TrackLastLoginMutation.Data, TrackLastLoginMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped result type, so the data passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  data class Data(
    val user: User
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], user.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("user", "user", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! throws when user comes back null, which matches the non-nullable flag (false) on
        // its ResponseField.
        val user = readObject<User>(RESPONSE_FIELDS[0]) { reader ->
          User.invoke(reader)
        }!!
        Data(user)
      }
    }
  }

  data class User(
    val __typename: String,
    val reportEvent: ReportEvent?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // reportEvent is optional, so a null value writes a null object instead of calling its
      // marshaller.
      writer.writeObject(RESPONSE_FIELDS[1], reportEvent?.marshaller())
    }

    companion object {
      /**
       * The argument map carries reportEventType OPEN, the same literal that QUERY_DOCUMENT
       * hard-codes, and the true flag marks reportEvent as nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("reportEvent", "reportEvent", mapOf("reportEventType" to "OPEN"), true, null)
      )

      operator fun invoke(reader: ResponseReader): User = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val reportEvent = readObject<ReportEvent>(RESPONSE_FIELDS[1]) { reader ->
          ReportEvent.invoke(reader)
        }
        User(__typename, reportEvent)
      }
    }
  }

  data class ReportEvent(
    val __typename: String,
    val ok: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], ok)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("ok", "ok", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): ReportEvent = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // ok is read without !!, so a null from the server stays null rather than turning into
        // false.
        val ok = readBoolean(RESPONSE_FIELDS[1])
        ReportEvent(__typename, ok)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "803c6920ff700495b9701fd8556b6aa93494bd6db4685fed065fcad9f95b9a81"

    /**
     * The field names and the argument here must match the RESPONSE_FIELDS arrays, or the readers
     * will not find the values they expect.
     */
    val QUERY_DOCUMENT: String = "mutation TrackLastLogin {\n" +
        "  user {\n" +
        "    __typename\n" +
        "    reportEvent(reportEventType: OPEN) {\n" +
        "      __typename\n" +
        "      ok\n" +
        "    }\n" +
        "  }\n" +
        "}"

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "TrackLastLogin"
    }
  }
}
