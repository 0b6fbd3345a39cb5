/*
 * Defines a GraphQL mutation with no variables for the Apollo runtime. It supplies the request
 * text, a fixed id and name, and maps the response into nested data classes. Reading starts in
 * responseFieldMapper, which builds Data. Data reads the required "user" object into User, and
 * User reads the optional "deactivate" object into Deactivate with its nullable "ok" flag. Each
 * class's marshaller writes the same fields back in the same order, so readers and writers share
 * one RESPONSE_FIELDS array per class, indexed alike.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.api.ResponseWriter

/**
 * With no variables, every instance sends an identical request, and wrapData can return data
 * unchanged because both type parameters are Data.
 */
class DeactivateUserAccountMutation : Mutation<DeactivateUserAccountMutation.Data, DeactivateUserAccountMutation.Data, Operation.Variables> {
  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES
  }

  override fun wrapData(data: Data): Data {
    return data
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // Delegates to the companion invoke operator on Data, which starts the nested read.
    return ResponseFieldMapper { Data(it) }
  }

  data class Data(val user: User) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeObject(RESPONSE_FIELDS[0], this.user.marshaller())
      }
    }

    companion object {
      /**
       * The optional flag is false, so the reader is expected to produce a non-null User for the
       * non-nullable property.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("user", "user", null, false, null))

      operator fun invoke(reader: ResponseReader): Data {
        val user = reader.readObject<User>(RESPONSE_FIELDS[0]) {
          User(it)
        }

        return Data(user)
      }
    }
  }

  data class User(val __typename: String, val deactivate: Deactivate?) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // A null deactivate writes a null object, which the field allows because its optional flag
        // is true.
        writer.writeObject(RESPONSE_FIELDS[1], this.deactivate?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("deactivate", "deactivate", null, true, null))

      operator fun invoke(reader: ResponseReader): User {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val deactivate = reader.readObject<Deactivate>(RESPONSE_FIELDS[1]) {
          Deactivate(it)
        }

        return User(__typename, deactivate)
      }
    }
  }

  data class Deactivate(val __typename: String, val ok: Boolean?) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], this.ok)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("ok", "ok", null, true, null))

      operator fun invoke(reader: ResponseReader): Deactivate {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // ok stays null when the response carries no value, which callers see as distinct from
        // false.
        val ok = reader.readBoolean(RESPONSE_FIELDS[1])
        return Deactivate(__typename, ok)
      }
    }
  }

  companion object {
    const val OPERATION_ID = "f8bcc8ce281979e4b8e71c0be71a7a46cc077c1f02e092766a0779a3ce2e21eb"

    /**
     * The document asks for __typename at each object level, which is why User and Deactivate both
     * read and write it first.
     */
    val QUERY_DOCUMENT: String = "mutation DeactivateUserAccount {\n  user {\n    __typename\n    deactivate {\n      __typename\n      ok\n    }\n  }\n}"

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "DeactivateUserAccount"
      }
    }
  }
}
