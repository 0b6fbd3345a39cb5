/*
 * Describes one GraphQL query that fetches the current user's billing accounts, each with its
 * notification contacts and their email details, state and dated roles, selected by one string
 * variable. The outer class gives the Apollo runtime the query text, name, id and variables, and
 * its responseFieldMapper turns a response into Data. Reading walks down the nested classes: each
 * companion invoke reads its fields by RESPONSE_FIELDS index and calls the next class's invoke for
 * nested objects. Each marshaller walks the same tree back out by the same indices, so each
 * class's array, reader and writer must stay aligned with the selection in QUERY_DOCUMENT.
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
import de.elnonix.android.apiclient.type.ContactState
import de.elnonix.android.apiclient.type.ContactType
import de.elnonix.android.apiclient.type.CustomType
import de.elnonix.android.apiclient.type.RoleType
import java.util.Date

/**
 * customerFilter is the only constructor property, so it alone decides equals and hashCode; the
 * variables object below is a body property and takes no part in them.
 */
data class BillingEmailStateQuery(
  val customerFilter: String
) : Query<BillingEmailStateQuery.Data, BillingEmailStateQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data serves as both the raw and the wrapped result type, so the result is handed back
   * unchanged.
   */
  override fun wrapData(data: Data): Data = data

  /**
   * Every response is parsed through Data.invoke, which starts the top-down read of the nested
   * classes.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun variables(): Operation.Variables = variables

  @Transient
  private val variables = object : Operation.Variables() {
    // The key must match the $customerFilter variable in QUERY_DOCUMENT and the variableName in
    // Data's field arguments; for customerFilter "abc" the map is {customerFilter=abc}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["customerFilter"] =customerFilter
      return result
    }

    // Writes the same single value as valueMap, so a new variable has to be added in both places.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeString("customerFilter", customerFilter)
    }
  }

  data class Data(
    val me: Me?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the field's acceptedCustomerFilter argument to the customerFilter
       * variable rather than to a fixed value; the true flag marks me as optional.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject(
        "me",
        "me",
        mapOf("acceptedCustomerFilter" to mapOf("kind" to "Variable","variableName" to "customerFilter")),
        true,
        null
      )
      )

      /**
       * readObject yields null when the response has no me object, which is why the property is
       * nullable.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
              me = reader.readObject<Me>(RESPONSE_FIELDS[0]) { Me(it) }
      )
    }
  }



  /**
   * Holds the user object; billingAccounts is nullable because its field is flagged optional and
   * is only selected through the inline Customer fragment.
   */
  data class Me(
    val __typename: String,
    val billingAccounts: List<BillingAccount>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Each list item is written as its own nested object; null items stay null through the safe
      // call.
      it.writeList(RESPONSE_FIELDS[1], billingAccounts) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
      ),
              ResponseField.forList("billingAccounts",
                      "billingAccounts",
                      null,
                      true,
                      null)
      )

      /**
       * Index 0 must stay __typename and index 1 billingAccounts, since the reader, the writer and
       * the array are matched only by position.
       */
      operator fun invoke(reader: ResponseReader): Me = Me(
              __typename = reader.readString(RESPONSE_FIELDS[0]),
              billingAccounts = reader.readList<BillingAccount>(RESPONSE_FIELDS[1]) { it.readObject { BillingAccount(it) }  }

      )

    }
  }

  /**
   * One account; id and __typename are required, while email and the contact list may be null.
   */
  data class BillingAccount(
          val __typename: String,
          val id: String,
          val email: String?,
          val notificationContacts: List<NotificationContact>?

  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The id field is declared with forCustomType, so the cast to CustomTypeField holds;
      // changing its builder would make the cast fail at runtime.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], email)
      it.writeList(RESPONSE_FIELDS[3], notificationContacts) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
      ),
              ResponseField.forCustomType(
                      "id",
                      "id",
                      null,
                      false,
                      CustomType.ID,
                      null
              ),
              ResponseField.forString("email", "email", null, true, null),
              ResponseField.forList("notificationContacts", "notificationContacts", null, true, null)

      )

      operator fun invoke(reader: ResponseReader): BillingAccount = BillingAccount(
              __typename = reader.readString(RESPONSE_FIELDS[0]),
              id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
              email = reader.readString(RESPONSE_FIELDS[2]),
              notificationContacts = reader.readList<NotificationContact>(RESPONSE_FIELDS[3]) { it.readObject { NotificationContact(it) }  }
      )

    }
  }

  /**
   * Wraps exactly one contact, which is declared required, so contact is non-null.
   */
  data class NotificationContact(
          val __typename: String,
          val contact: Contact
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], contact.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
      ),
              ResponseField.forObject(
                      "contact",
                      "contact",
                      null,
                      false,
                      null
              )
      )

      /**
       * Reads __typename at index 0 before the nested contact at index 1, following the array
       * order.
       */
      operator fun invoke(reader: ResponseReader): NotificationContact = NotificationContact(
              __typename = reader.readString(RESPONSE_FIELDS[0]),
              contact = reader.readObject(RESPONSE_FIELDS[1]) {Contact(it)}
      )
    }
  }

  /**
   * contactType and contactDetails are required; state and contactRoles may be missing.
   */
  data class Contact(
          val __typename: String,
          val contactType: ContactType,
          val contactDetails: ContactDetail,
          val state:ContactState?,
          val contactRoles:List<ContactRole>?

  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Enums are written as their rawValue strings, mirroring the string reads in invoke.
      it.writeString(RESPONSE_FIELDS[1], contactType.rawValue)
      it.writeObject(RESPONSE_FIELDS[2], contactDetails.marshaller())
      it.writeString(RESPONSE_FIELDS[3], state?.rawValue)
      it.writeList(RESPONSE_FIELDS[4], contactRoles) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
      ),
              ResponseField.forEnum("contactType", "contactType", null, false, null),
              ResponseField.forObject(
                      "contactDetails",
                      "contactDetails",
                      null,
                      false,
                      null
              ),
              ResponseField.forEnum("state", "state", null, true, null),
              ResponseField.forList("contactRoles", "contactRoles", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Contact = Contact(
              __typename = reader.readString(RESPONSE_FIELDS[0]),
              contactType = ContactType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])),
              contactDetails= reader.readObject<ContactDetail>(RESPONSE_FIELDS[2]) { ContactDetail(it) },
              state= reader.readString(RESPONSE_FIELDS[3])?.let { ContactState.safeValueOf(it) },
              contactRoles = reader.readList<ContactRole>(RESPONSE_FIELDS[4]) { it.readObject { ContactRole(it) }  }
      )

    }
  }

  /**
   * A role of the contact with its validity period; all three fields are declared required.
   */
  data class ContactRole(
          val __typename: String,
          val validFor: ValidFor,
          val roleType:RoleType

  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], validFor.marshaller())
      it.writeString(RESPONSE_FIELDS[2], roleType.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
      ),
              ResponseField.forObject(
                      "validFor",
                      "validFor",
                      null,
                      false,
                      null
              ),
              ResponseField.forEnum("roleType", "roleType", null, false, null)

      )

      operator fun invoke(reader: ResponseReader): ContactRole = ContactRole(
              __typename = reader.readString(RESPONSE_FIELDS[0]),
              validFor = reader.readObject<ValidFor>(RESPONSE_FIELDS[1]) {ValidFor(it)},
              roleType= RoleType.safeValueOf(reader.readString(RESPONSE_FIELDS[2]))
      )

    }
  }

  /**
   * Both dates are optional, so a role may lack a start, an end or both.
   */
  data class ValidFor(
          val __typename: String,
          val startDate: Date?,
          val endDate:Date?

  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, startDate)
      it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, endDate)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
      ),
              ResponseField.forCustomType(
                      "startDate",
                      "startDate",
                      null,
                      true,
                      CustomType.DATETIME,
                      null
              ),
              ResponseField.forCustomType(
                      "endDate",
                      "endDate",
                      null,
                      true,
                      CustomType.DATETIME,
                      null
              )

      )

      operator fun invoke(reader: ResponseReader): ValidFor = ValidFor(
              __typename = reader.readString(RESPONSE_FIELDS[0]),
              startDate  = reader.readCustomType<Date>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
              endDate= reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      )

    }
  }

  /**
   * Only the email address of the contact is selected, and it is declared required.
   */
  data class ContactDetail(
          val __typename: String,
          val emailAddress: String

  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], emailAddress)
    }


    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
      ),
              ResponseField.forString("emailAddress", "emailAddress", null, false, null)

      )

      operator fun invoke(reader: ResponseReader): ContactDetail = ContactDetail(
              __typename = reader.readString(RESPONSE_FIELDS[0]),
              emailAddress= reader.readString(RESPONSE_FIELDS[1])
      )

    }
  }





  companion object {
    const val OPERATION_ID: String = "0a8c59e45d591c0c2190cd4ca991fc82a9b83e985b511d12a53b76ae3ca230ea"

    /**
     * In the raw string ${'$'} yields a literal dollar sign, and trimMargin strips each line up to
     * its bar, so "    |  me(...)" becomes "  me(...)".
     */
    val QUERY_DOCUMENT: String = """
    |query BillingEmailState(${'$'}customerFilter: String!) {
    |  me(acceptedCustomerFilter: ${'$'}customerFilter) {
    |    __typename
    |    ... on Customer {
    |      billingAccounts {
    |        __typename
    |        id
    |        email
    |        notificationContacts {
    |          __typename
    |          contact {
    |            __typename
    |            contactType
    |            contactDetails {
    |              __typename
    |              emailAddress
    |            }
    |            state
    |            contactRoles {
    |              __typename
    |              validFor {
    |                __typename
    |                startDate
    |                endDate
    |              }
    |              roleType
    |            }
    |          }
    |        }
    |      }
    |    }
    |  }
    |}""".trimMargin()

    /**
     * The name must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "BillingEmailState"
    }
  }
}
