package de.elnonix.android.apiclient

import com.apollographql.apollo.api.InputFieldMarshaller as d_2
import com.apollographql.apollo.api.Mutation as g_2
import com.apollographql.apollo.api.Operation as h_2
import com.apollographql.apollo.api.OperationName as i_2
import com.apollographql.apollo.api.ResponseField as l
import com.apollographql.apollo.api.ResponseFieldMapper as m
import com.apollographql.apollo.api.ResponseFieldMarshaller as n
import com.apollographql.apollo.api.ResponseReader as o

data class SetUserNameMutation(val userName: String) : g_2<SetUserNameMutation.Data, SetUserNameMutation.Data, h_2.Variables> {
  @Transient
  private val variables: h_2.Variables = object : h_2.Variables() {
    override fun marshaller(): d_2 {
      // "userName" must match $userName in QUERY_DOCUMENT and the variableName of the
      // changeUsername argument.
      return d_2 { writer -> writer.writeString("userName", userName) }
    }

    override fun valueMap(): Map<String, Any> {
      val result = LinkedHashMap<String, Any>()
      result["userName"] = userName
      return result
    }
  }

  override fun operationId(): String {
    // Must stay equal to OPERATION_ID in the companion.
    return "beb8e1d683d5e59a192f304d270090d6f0b46fad1566aa251977d12ca221eec1"
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun wrapData(data: Data?): Data? {
    return data
  }

  override fun variables(): h_2.Variables {
    return variables
  }

  override fun name(): i_2 {
    return OPERATION_NAME
  }

  override fun responseFieldMapper(): m<Data> {
    return m { Data(it) }
  }

  data class Data(val user: User) : h_2.Data {
    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(l.forObject("user", "user", null, false, null))

      operator fun invoke(responseReader: o) = Data(
        responseReader.readObject(RESPONSE_FIELDS[0]) { reader -> User(reader) }
      )
    }

    override fun marshaller(): n {
      return n { writer -> writer.writeObject(RESPONSE_FIELDS[0], user.marshaller()) }
    }
  }

  /**
   * changeUsername may be null. A null reply is kept as null and written back as null.
   */
  data class User(val __typename: String, val changeUsername: String?) {
    companion object {
      /**
       * This order fixes the indices that invoke and marshaller use.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(l.forString("__typename", "__typename", null, false, null), l.forString("changeUsername", "changeUsername", mapOf("newUsername" to mapOf("kind" to "Variable", "variableName" to "userName")), true, null))

      operator fun invoke(responseReader: o) = User(
        responseReader.readString(RESPONSE_FIELDS[0]),
        responseReader.readString(RESPONSE_FIELDS[1])
      )
    }

    fun marshaller(): n {
      return n { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], changeUsername)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "beb8e1d683d5e59a192f304d270090d6f0b46fad1566aa251977d12ca221eec1"

    val QUERY_DOCUMENT: String = "mutation setUserName(\$userName: String!) {\n" +
      "  user {\n" +
      "    __typename\n" +
      "    changeUsername(newUsername: \$userName)\n" +
      "  }\n" +
      "}"

    /**
     * The lowercase setUserName matches the operation name in QUERY_DOCUMENT, not the class name.
     */
    val OPERATION_NAME: i_2 = i_2 { "setUserName" }
  }
}
