/*
 * Describes the setUserName GraphQL mutation for the Apollo client: the userName string is sent as
 * a variable, and the reply's user.changeUsername field, a nullable string, is parsed into Data
 * and User. The request comes from queryDocument, name and variables. responseFieldMapper turns
 * the reply into Data, which reads user, whose factory reads __typename and changeUsername. The
 * marshallers write the same fields back by the same RESPONSE_FIELDS indexes.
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

data class SetUserNameMutation(val userName: String) : Mutation<SetUserNameMutation.Data, SetUserNameMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      // Writes userName under the name of the $userName variable in QUERY_DOCUMENT; valueMap below
      // exposes the same single entry.
      return InputFieldMarshaller { writer -> writer.writeString("userName", userName) }
    }

    override fun valueMap(): Map<String, Any> {
      val result = LinkedHashMap<String, Any>()
      result["userName"] = userName
      return result
    }
  }

  override fun operationId(): String {
    return "beb8e1d683d5e59a192f304d270090d6f0b46fad1566aa251977d12ca221eec1"
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * The parsed and returned types are both Data, so the reply is passed on as is.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { Data(it) }
  }

  data class Data(val user: User) : Operation.Data {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("user", "user", null, false, null))

      operator fun invoke(responseReader: ResponseReader) = Data(
        responseReader.readObject(RESPONSE_FIELDS[0]) { reader -> User(reader) }
      )
    }

    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], user.marshaller()) }
    }
  }

  data class User(val __typename: String, val changeUsername: String?) {
    companion object {
      /**
       * changeUsername is a scalar string taking newUsername from the userName variable. Being
       * optional, it may be absent, giving a null changeUsername while __typename stays required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("changeUsername", "changeUsername", mapOf("newUsername" to mapOf("kind" to "Variable", "variableName" to "userName")), true, null))

      operator fun invoke(responseReader: ResponseReader) = User(
        responseReader.readString(RESPONSE_FIELDS[0]),
        responseReader.readString(RESPONSE_FIELDS[1])
      )
    }

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // writeString accepts the nullable value, so a null changeUsername is written back as
        // null.
        writer.writeString(RESPONSE_FIELDS[1], changeUsername)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "beb8e1d683d5e59a192f304d270090d6f0b46fad1566aa251977d12ca221eec1"

    /**
     * The operation is named setUserName with a lowercase s, matching OPERATION_NAME below.
     */
    val QUERY_DOCUMENT: String = "mutation setUserName(\$userName: String!) {\n" +
      "  user {\n" +
      "    __typename\n" +
      "    changeUsername(newUsername: \$userName)\n" +
      "  }\n" +
      "}"

    val OPERATION_NAME: OperationName = OperationName { "setUserName" }
  }
}
