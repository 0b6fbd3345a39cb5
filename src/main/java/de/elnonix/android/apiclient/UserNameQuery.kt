/*
 * Defines a GraphQL query, without variables, that fetches the userName of the user object and
 * maps the reply into typed objects. The Apollo client calls responseFieldMapper, and Data.invoke
 * reads the required user object through User.invoke, which reads __typename and the nullable
 * userName. Each marshaller writes the same fields back, indexing its RESPONSE_FIELDS array by
 * position, so the order of those entries must not change.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

class UserNameQuery() : Query<UserNameQuery.Data, UserNameQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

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
        // The !! throws when user is null, which matches the non-nullable flag (false) on its
        // ResponseField.
        val user = readObject<User>(RESPONSE_FIELDS[0]) { reader ->
          User.invoke(reader)
        }!!
        Data(user)
      }
    }
  }

  data class User(
    val __typename: String,
    val userName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], userName)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("userName", "userName", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): User = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // userName is read without !!, so a null from the server stays null in User.
        val userName = readString(RESPONSE_FIELDS[1])
        User(__typename, userName)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "9c730e0d4a6a55ea23a5e0ac8ac259ac3ea156d5a08c52a753462353acb72841"

    /**
     * The text must request the same fields as the RESPONSE_FIELDS arrays, or parsing will miss
     * values that the readers treat as required.
     */
    val QUERY_DOCUMENT: String = "query UserName {\n" +
        "  user {\n" +
        "    __typename\n" +
        "    userName\n" +
        "  }\n" +
        "}"

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UserName"
    }
  }
}
