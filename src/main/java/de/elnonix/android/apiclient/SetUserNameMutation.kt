package de.elnonix.android.apiclient

import d.a.a.h.d_2
import d.a.a.h.g_2
import d.a.a.h.h_2
import d.a.a.h.i_2
import d.a.a.h.l
import d.a.a.h.m
import d.a.a.h.n
import d.a.a.h.o

data class SetUserNameMutation(val userName: String) : g_2<SetUserNameMutation.Data, SetUserNameMutation.Data, h_2.b_2> {
  @Transient
  private val variables: h_2.b_2 = object : h_2.b_2() {
    override fun marshaller(): d_2 {
      // "userName" must match $userName in QUERY_DOCUMENT and the variableName of the
      // changeUsername argument.
      return d_2 { writer -> writer.e("userName", userName) }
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

  override fun variables(): h_2.b_2 {
    return variables
  }

  override fun name(): i_2 {
    return OPERATION_NAME
  }

  override fun responseFieldMapper(): m<Data> {
    return m { Data(it) }
  }

  data class Data(val user: User) : h_2.a {
    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(l.k("user", "user", null, false, null))

      operator fun invoke(responseReader: o) = Data(
        responseReader.b(RESPONSE_FIELDS[0]) { reader -> User(reader) }
      )
    }

    override fun marshaller(): n {
      return n { writer -> writer.g(RESPONSE_FIELDS[0], user.marshaller()) }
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
      private val RESPONSE_FIELDS: Array<l> = arrayOf(l.l("__typename", "__typename", null, false, null), l.l("changeUsername", "changeUsername", mapOf("newUsername" to mapOf("kind" to "Variable", "variableName" to "userName")), true, null))

      operator fun invoke(responseReader: o) = User(
        responseReader.h(RESPONSE_FIELDS[0]),
        responseReader.h(RESPONSE_FIELDS[1])
      )
    }

    fun marshaller(): n {
      return n { writer ->
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.e(RESPONSE_FIELDS[1], changeUsername)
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
