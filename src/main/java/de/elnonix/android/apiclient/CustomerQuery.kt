/*
 * Builds one GraphQL query for the Apollo runtime. It fetches the current customer ("me"), and for
 * that customer the mobile-credit products, their characteristics, options, runtime terms, booking
 * links, cost and usage balances, extension state and billing account. CustomerQuery supplies the
 * two variables, the query text, the operation name and id, and a mapper whose root is
 * Data.invoke. Parsing descends Data → Me → CustomerProduct → the nested classes, and each
 * companion invoke reads its fields by index from a private RESPONSE_FIELDS array. The matching
 * marshaller writes the same fields back by the same indices, so the array order, the reader, the
 * writer and the query text must all agree.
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
import com.apollographql.apollo.api.ResponseWriter
import de.elnonix.android.apiclient.fragments.CustomerUsageQuota
import de.elnonix.android.apiclient.fragments.CustomerUsageTotals
import de.elnonix.android.apiclient.type.CommunicationPreferenceType
import de.elnonix.android.apiclient.type.CustomType
import de.elnonix.android.apiclient.type.CustomerProductState
import de.elnonix.android.apiclient.type.CustomerType

import java.util.Date

/**
 * The operation carries two input values, the filter string and the termination cut-off date.
 * Because it is a data class, two queries built with equal values compare equal and have equal
 * hash codes.
 */
data class CustomerQuery(
  val customerFilter: String,
  val terminatedAfter: Date
) : Query<CustomerQuery.Data, CustomerQuery.Data, Operation.Variables> {
  // Query variables, serialized by the input marshaller and exposed as a map
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new LinkedHashMap on every call, so the keys always come back in insertion order:
    // customerFilter, then terminatedAfter. Both names match the $-variables in QUERY_DOCUMENT and
    // the variableName entries in the RESPONSE_FIELDS of Data and Me.
    override fun valueMap(): Map<String, Any?> {
      val map = LinkedHashMap<String, Any?>()
      map["customerFilter"] = this@CustomerQuery.customerFilter
      // The Date is stored as the raw object here. It is turned into a wire value only in
      // marshaller below.
      map["terminatedAfter"] = this@CustomerQuery.terminatedAfter
      return map
    }

    // Serializes the same two variables for the request. The date goes through writeCustom with
    // CustomType.DATETIME, so whatever adapter the client registers for DATETIME decides its
    // string form.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("customerFilter", this@CustomerQuery.customerFilter)
        writer.writeCustom("terminatedAfter", CustomType.DATETIME, this@CustomerQuery.terminatedAfter)
      }
    }
  }

  /**
   * Returns the fixed identifier from the companion unchanged.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the full query text, including the two fragment definitions that UsageTotal and
   * UsageQuota map.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the shared OperationName instance from the companion, which reports "Customer".
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the one Variables object created with this instance, so repeated calls share it rather
   * than building a new one.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Each call returns a mapper that hands the root reader to Data.invoke, which starts the whole
   * nested parse.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader -> CustomerQuery.Data.invoke(responseReader) }
  }

  /**
   * Data serves as both the raw and the wrapped type parameter, so no conversion is needed and the
   * value, null included, passes through as is.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Common type for the part of me that is selected only under a type condition. In this file only
   * AsIndividual implements it. Me stores such a value in inlineFragment and writes it through
   * this marshaller.
   */
  interface MeCustomer {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Holds the fields selected by "... on Individual" in the query. Me.invoke creates it only when
   * the concrete type name is listed in POSSIBLE_TYPES.
   */
  data class AsIndividual(
    val __typename: String,
    val communicationPreference: CommunicationPreferenceType?
  ) : MeCustomer {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer -> AsIndividual.writeAsIndividual(this@AsIndividual, writer) }
    }

    companion object {
      /**
       * Writes the fields in RESPONSE_FIELDS order. The enum is written as its rawValue string,
       * and a null preference is written as null.
       */
      private fun writeAsIndividual(instance: AsIndividual, writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], instance.__typename)
        writer.writeString(RESPONSE_FIELDS[1], instance.communicationPreference?.rawValue)
      }

      /**
       * The !! makes a response without __typename throw a NullPointerException here. A non-null
       * preference string is converted with CommunicationPreferenceType.safeValueOf, and a null
       * one stays null without calling it.
       */
      operator fun invoke(reader: ResponseReader): AsIndividual {
        return reader.run {
          AsIndividual(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          communicationPreference = readString(RESPONSE_FIELDS[1])?.let(CommunicationPreferenceType::safeValueOf))
        }
      }

      /**
       * Entry 1 is declared with forEnum, yet it is read and written as a plain string and
       * converted through the enum's rawValue.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("communicationPreference", "communicationPreference", null, true, null)
      )

      /**
       * Me.invoke checks the concrete type name against this array. For example, "Individual"
       * produces an AsIndividual, and any other name leaves inlineFragment null.
       */
      val POSSIBLE_TYPES = arrayOf(
        "Individual"
      )
    }
  }

  /**
   * Validity window of a customer product, read from the validFor object under customerProducts.
   * Either date may be null.
   */
  data class ValidFor(
    val __typename: String,
    val startDate: Date?,
    val endDate: Date?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer -> ValidFor.writeValidFor(this@ValidFor, writer) }
    }

    companion object {
      private fun writeValidFor(instance: ValidFor, writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], instance.__typename)
        // writeCustom accepts only a CustomTypeField. Entries 1 and 2 are built with
        // forCustomType, so the downcast succeeds.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, instance.startDate)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, instance.endDate)
      }

      /**
       * Uses the untyped readCustomType and then casts the result to Date?. The DATETIME adapter
       * therefore has to yield Date objects, or this cast throws a ClassCastException.
       */
      operator fun invoke(reader: ResponseReader): ValidFor {
        return reader.run {
          ValidFor(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          startDate = readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as Date?,
          endDate = readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as Date?)
        }
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null),
        ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null)
      )
    }
  }

  /**
   * Has the same shape as ValidFor but is used only for the validity of a characteristic. It has
   * its own field array and its own reader.
   */
  data class ValidFor1(
    val __typename: String,
    val startDate: Date?,
    val endDate: Date?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer -> ValidFor1.writeValidFor1(this@ValidFor1, writer) }
    }

    companion object {
      private fun writeValidFor1(instance: ValidFor1, writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], instance.__typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, instance.startDate)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, instance.endDate)
      }

      /**
       * Declared without operator, so callers spell out ValidFor1.invoke(reader), as
       * Characteristic does, instead of ValidFor1(reader).
       */
      fun invoke(reader: ResponseReader): ValidFor1 {
        return reader.run {
          ValidFor1(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          startDate = readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as Date?,
          endDate = readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as Date?)
        }
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null),
        ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null)
      )
    }
  }

  /**
   * One product characteristic, selected with the forTypes, lastActiveOfTypes and includeInactive
   * arguments set in CustomerProduct's RESPONSE_FIELDS. value and validFor may be null, but name
   * may not.
   */
  data class Characteristic(
    val __typename: String,
    val name: String,
    val value: String?,
    val validFor: ValidFor1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], value)
      // When validFor is null, null is passed as the marshaller, so the field is written as a null
      // object rather than being left out.
      writer.writeObject(RESPONSE_FIELDS[3], validFor?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("value", "value", null, true, null),
          ResponseField.forObject("validFor", "validFor", null, true, null)
      )

      /**
       * Reads the four fields in array order. The nested validFor is built by ValidFor1.invoke
       * only when readObject supplies a reader for a present object; for a null field, the
       * library's readObject returns null.
       */
      operator fun invoke(reader: ResponseReader): Characteristic {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val name = reader.readString(RESPONSE_FIELDS[1])
        val value = reader.readString(RESPONSE_FIELDS[2])
        val validFor = reader.readObject(RESPONSE_FIELDS[3]) { reader ->
          ValidFor1.invoke(reader) }
        return Characteristic(__typename, name, value, validFor)
      }
    }
  }

  /**
   * Validity of an attachment. Unlike the other validity classes, it uses startDateTime and
   * endDateTime. The start is declared non-null in its field entry, and the end is optional.
   */
  data class ValidFor2(
    val __typename: String,
    val startDateTime: Date,
    val endDateTime: Date?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, startDateTime)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, endDateTime)
    }

    companion object {
      /**
       * Both dates are declared through ResponseField.forCustomType with CustomType.DATETIME. That is why entries 1 and 2
       * are cast to ResponseField.CustomTypeField when writing and reading; declaring them another way makes those casts
       * throw.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("startDateTime", "startDateTime", null, false, CustomType.DATETIME, null),
          ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.DATETIME, null)
      )

      /**
       * Uses the typed readCustomType<Date> form, so no separate cast to Date is needed after the
       * read.
       */
      operator fun invoke(reader: ResponseReader): ValidFor2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val startDateTime = reader.readCustomType<Date>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val endDateTime = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        return ValidFor2(__typename, startDateTime, endDateTime)
      }
    }
  }

  /**
   * One attachment of a product offering, with a mandatory type and url and an optional validity.
   */
  data class Attachment(
    val __typename: String,
    val type: String,
    val url: String,
    val validFor: ValidFor2?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], type)
      writer.writeString(RESPONSE_FIELDS[2], url)
      // Delegates the nested validity to ValidFor2.marshaller, or writes null when it is absent.
      writer.writeObject(RESPONSE_FIELDS[3], validFor?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("type", "type", null, false, null),
          ResponseField.forString("url", "url", null, false, null),
          ResponseField.forObject("validFor", "validFor", null, true, null)
      )

      /**
       * Reads the scalars first, then the nested object, in the same index order that marshaller
       * writes them.
       */
      operator fun invoke(reader: ResponseReader): Attachment {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val type = reader.readString(RESPONSE_FIELDS[1])
        val url = reader.readString(RESPONSE_FIELDS[2])
        val validFor = reader.readObject(RESPONSE_FIELDS[3]) { reader ->
          ValidFor2.invoke(reader) }
        return Attachment(__typename, type, url, validFor)
      }
    }
  }

  /**
   * Product offering of a customer product, which carries only a nullable list of attachments.
   */
  data class ProductOffering(
    val __typename: String,
    val attachments: List<Attachment>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Missing list items are written as null objects.
      writer.writeList(RESPONSE_FIELDS[1], attachments) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("attachments", "attachments", null, true, null)
      )

      /**
       * Reads the list item by item. Each item's reader is unwrapped with readObject and passed to
       * Attachment.invoke, so one Attachment is built per element.
       */
      operator fun invoke(reader: ResponseReader): ProductOffering {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val attachments = reader.readList(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject { reader ->
            Attachment.invoke(reader) }
          }
        return ProductOffering(__typename, attachments)
      }
    }
  }

  /**
   * A single selectable option inside a Group, with a mandatory id and an optional label.
   */
  data class Option(
    val __typename: String,
    val id: String,
    val label: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id is declared with CustomType.ID, so it goes through the same ResponseField.CustomTypeField cast as the Date
      // fields.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], label)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("label", "label", null, true, null)
      )

      /**
       * Reads the id through the CustomType.ID adapter as a String. The label is read as a plain
       * string.
       */
      operator fun invoke(reader: ResponseReader): Option {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val label = reader.readString(RESPONSE_FIELDS[2])
        return Option(__typename, id, label)
      }
    }
  }

    /**
     * One group of options. options is nullable at field level (true in entry 1), so a missing
     * list parses as null rather than as an empty list.
     */
    data class Group(
        val __typename: String,
        val options: List<Option>?
    ) {

        /**
         * Writes __typename and then the options list. The list lambda receives the list itself,
         * and does nothing further when that list is null.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                val ls = RESPONSE_FIELDS
                writer.writeString(
                    ls[0],
                    __typename
                )
                writer.writeList(
                    ls[1],
                    options
                ) { list, listItemWriter ->
                    if (list != null) {
                        for (listItem in list) {
                            // Each element is written through its own marshaller, and a null
                            // element is written as a null object.
                            listItemWriter.writeObject(listItem?.marshaller())
                        }
                    }
                }
            }
        }

        companion object {

            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forList(
                    "options",
                    "options",
                    null,
                    true,
                    null
                )
            )

            /**
             * Declared without operator, so AvailableOptionGroup calls Group.invoke(reader)
             * explicitly.
             */
            fun invoke(reader: ResponseReader): Group {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // One Option is built per list element via Option.invoke, in response order.
                val options = reader.readList<Option>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<Option> { reader ->
                        Option.invoke(reader)
                    }
                }
                return Group(__typename, options)
            }
        }
    }

    /**
     * Option groups of a product, requested with existingOnly set to true. groups is declared
     * non-nullable both here and in its field entry (false).
     */
    data class AvailableOptionGroup(
        val __typename: String,
        val optionsChangeId: String,
        val groups: List<Group>
    ) {

        /**
         * Writes the three fields by index. Only index 1 goes through writeCustom; the others are
         * a string and a list.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                val ls = RESPONSE_FIELDS
                writer.writeString(
                    ls[0],
                    __typename
                )
                // Only entries built with ResponseField.forCustomType carry a CustomType, and only those are cast to
                // ResponseField.CustomTypeField. optionsChangeId maps to CustomType.ID but is held here as a String.
                writer.writeCustom(ls[1] as ResponseField.CustomTypeField, optionsChangeId)
                writer.writeList(
                    ls[2],
                    groups
                ) { list, listItemWriter ->
                    if (list != null) {
                        // Each group is serialized through Group.marshaller, so nested options are
                        // written recursively.
                        for (listItem in list) {
                            listItemWriter.writeObject(listItem?.marshaller())
                        }
                    }
                }
            }
        }

        companion object {

            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forCustomType(
                    "optionsChangeId",
                    "optionsChangeId",
                    null,
                    false,
                    CustomType.ID,
                    null
                ),
                ResponseField.forList(
                    "groups",
                    "groups",
                    null,
                    false,
                    null
                )
            )

            /**
             * Reads the fields in index order. The groups list is built by calling Group.invoke
             * for each element.
             */
            operator fun invoke(reader: ResponseReader): AvailableOptionGroup {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Index 1 must stay the entry built with ResponseField.forCustomType, otherwise this cast to ResponseField.CustomTypeField fails
                // at runtime with a ClassCastException.
                val optionsChangeId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val groups = reader.readList<Group>(RESPONSE_FIELDS[2]) { listItemReader ->
                    listItemReader.readObject<Group> { reader ->
                        Group.invoke(reader)
                    }
                }
                return AvailableOptionGroup(__typename, optionsChangeId, groups)
            }
        }
    }

    /**
     * Contract runtime information for a product. Every field except __typename is nullable: two
     * free-text strings and four DATETIME values.
     */
    data class RuntimeTerm(
        val __typename: String,
        val runtimeInfo: String?,
        val runtimeStartDate: Date?,
        val customerProductStartDate: Date?,
        val runtimeEndDate: Date?,
        val noticePeriodInfo: String?,
        val latestAnnouncementDate: Date?
    ) {

        /**
         * Writes all seven entries in index order. Strings use writeString and dates use
         * writeCustom with the DATETIME entries.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                val ls = RESPONSE_FIELDS
                writer.writeString(
                    ls[0],
                    __typename
                )
                writer.writeString(
                    ls[1],
                    runtimeInfo
                )
                writer.writeCustom(ls[2] as ResponseField.CustomTypeField, runtimeStartDate)
                writer.writeCustom(ls[3] as ResponseField.CustomTypeField, customerProductStartDate)
                writer.writeCustom(ls[4] as ResponseField.CustomTypeField, runtimeEndDate)
                writer.writeString(
                    ls[5],
                    noticePeriodInfo
                )
                writer.writeCustom(ls[6] as ResponseField.CustomTypeField, latestAnnouncementDate)
            }
        }

        companion object {

            /**
             * Seven entries in the order of the constructor parameters. Indexes 2, 3, 4 and 6 are
             * the DATETIME entries and the only ones cast to ResponseField.CustomTypeField in marshaller and invoke.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "runtimeInfo",
                    "runtimeInfo",
                    null,
                    true,
                    null
                ),
                ResponseField.forCustomType(
                    "runtimeStartDate",
                    "runtimeStartDate",
                    null,
                    true,
                    CustomType.DATETIME,
                    null
                ),
                ResponseField.forCustomType(
                    "customerProductStartDate",
                    "customerProductStartDate",
                    null,
                    true,
                    CustomType.DATETIME,
                    null
                ),
                ResponseField.forCustomType(
                    "runtimeEndDate",
                    "runtimeEndDate",
                    null,
                    true,
                    CustomType.DATETIME,
                    null
                ),
                ResponseField.forString(
                    "noticePeriodInfo",
                    "noticePeriodInfo",
                    null,
                    true,
                    null
                ),
                ResponseField.forCustomType(
                    "latestAnnouncementDate",
                    "latestAnnouncementDate",
                    null,
                    true,
                    CustomType.DATETIME,
                    null
                )
            )

            /**
             * Reads the seven fields in array order with typed readCustomType<Date> calls, then
             * passes them positionally to the constructor. The read order therefore must match the
             * parameter order.
             */
            operator fun invoke(reader: ResponseReader): RuntimeTerm {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val runtimeInfo = reader.readString(RESPONSE_FIELDS[1])
                val runtimeStartDate = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val customerProductStartDate = reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
                val runtimeEndDate = reader.readCustomType<Date>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
                val noticePeriodInfo = reader.readString(RESPONSE_FIELDS[5])
                val latestAnnouncementDate = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
                return RuntimeTerm(
                    __typename,
                    runtimeInfo,
                    runtimeStartDate,
                    customerProductStartDate,
                    runtimeEndDate,
                    noticePeriodInfo,
                    latestAnnouncementDate
                )
            }
        }
    }

    /**
     * A booking link for provider options. Both type and url may be null.
     */
    data class ProviderOptionsBookingUrl(
        val __typename: String,
        val type: String?,
        val url: String?
    ) {

        /**
         * Writes the three string fields in index order. Nothing here needs a custom type.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                val ls = RESPONSE_FIELDS
                writer.writeString(
                    ls[0],
                    __typename
                )
                writer.writeString(
                    ls[1],
                    type
                )
                writer.writeString(
                    ls[2],
                    url
                )
            }
        }

        companion object {

            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "type",
                    "type",
                    null,
                    true,
                    null
                ),
                ResponseField.forString(
                    "url",
                    "url",
                    null,
                    true,
                    null
                )
            )

            /**
             * Reads the three strings and builds the object positionally.
             */
            operator fun invoke(reader: ResponseReader): ProviderOptionsBookingUrl {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val type = reader.readString(RESPONSE_FIELDS[1])
                val url = reader.readString(RESPONSE_FIELDS[2])
                return ProviderOptionsBookingUrl(__typename, type, url)
            }
        }
    }

  /**
   * Totals of a cost/usage balance. Prices are kept as the strings the server sends and are never
   * parsed into numbers here.
   */
  data class Total(
    val __typename: String,
    val taxIncludedPrice: String?,
    val taxExcludedPrice: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], taxIncludedPrice)
      writer.writeString(RESPONSE_FIELDS[2], taxExcludedPrice)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("taxIncludedPrice", "taxIncludedPrice", null, true, null),
          ResponseField.forString("taxExcludedPrice", "taxExcludedPrice", null, true, null)
      )

      /**
       * Uses named constructor arguments, so the argument order here does not depend on the read
       * order.
       */
      operator fun invoke(reader: ResponseReader): Total {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val taxIncludedPrice = reader.readString(RESPONSE_FIELDS[1])
        val taxExcludedPrice = reader.readString(RESPONSE_FIELDS[2])
        return Total(
          __typename = __typename,
          taxIncludedPrice = taxIncludedPrice,
          taxExcludedPrice = taxExcludedPrice
        )
      }
    }
  }

  /**
   * Period covered by a single BillItem.
   */
  data class Period(
    val __typename: String,
    val startDate: Date?,
    val endDate: Date?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast holds only because entries 1 and 2 are built with ResponseField.forCustomType and CustomType.DATETIME;
      // building them another way makes this cast throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, startDate)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, endDate)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null),
          ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null)
      )

      /**
       * Uses the untyped readCustomType and casts to Date?, as ValidFor does. It relies on the
       * DATETIME adapter producing Date.
       */
      operator fun invoke(reader: ResponseReader): Period {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val startDate = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as Date?
        val endDate = reader.readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as Date?
        return Period(
          __typename = __typename,
          startDate = startDate,
          endDate = endDate
        )
      }
    }
  }

  /**
   * One line of a bill. All fields except __typename are nullable, including the nested period.
   */
  data class BillItem(
    val __typename: String,
    val description: String?,
    val taxIncludedPrice: String?,
    val currencyCode: String?,
    val period: Period?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], description)
      writer.writeString(RESPONSE_FIELDS[2], taxIncludedPrice)
      writer.writeString(RESPONSE_FIELDS[3], currencyCode)
      // Delegates the nested period to Period.marshaller, or writes null.
      writer.writeObject(RESPONSE_FIELDS[4], period?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forString("taxIncludedPrice", "taxIncludedPrice", null, true, null),
          ResponseField.forString("currencyCode", "currencyCode", null, true, null),
          ResponseField.forObject("period", "period", null, true, null)
      )

      /**
       * Period(reader) resolves to Period's companion operator invoke, not to the data-class
       * constructor, because the argument is a ResponseReader.
       */
      operator fun invoke(reader: ResponseReader): BillItem {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val description = reader.readString(RESPONSE_FIELDS[1])
        val taxIncludedPrice = reader.readString(RESPONSE_FIELDS[2])
        val currencyCode = reader.readString(RESPONSE_FIELDS[3])
        val period = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
          Period(reader)
        }
        return BillItem(
          __typename = __typename,
          description = description,
          taxIncludedPrice = taxIncludedPrice,
          currencyCode = currencyCode,
          period = period
        )
      }
    }
  }

  /**
   * Time span to which the usages of a CostUsageBalance refer. It is kept apart from Period and
   * BillingPeriod even though the shape is the same.
   */
  data class UsagesPeriod(
    val __typename: String,
    val startDate: Date?,
    val endDate: Date?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Same DATETIME cast rule as in Period: these entries must stay built with ResponseField.forCustomType.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, startDate)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, endDate)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null),
          ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null)
      )

      /**
       * Reads both optional dates through the DATETIME adapter and casts each to Date?.
       */
      operator fun invoke(reader: ResponseReader): UsagesPeriod {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val startDate = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as Date?
        val endDate = reader.readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as Date?
        return UsagesPeriod(
          __typename = __typename,
          startDate = startDate,
          endDate = endDate
        )
      }
    }
  }

    /**
     * Wraps one usage total whose actual fields come from the named fragment customerUsageTotals.
     * This class itself stores only __typename and the mapped fragment.
     */
    data class UsageTotal(val __typename: String, val fragments: Fragments) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * The conditional-read callback ignores the type name it is given and always maps the
             * fragment with CustomerUsageTotals.map.
             */
            operator fun invoke(reader: ResponseReader): UsageTotal {
                // The fragment is read through the second response field.
                return UsageTotal(reader.readString(RESPONSE_FIELDS[0]), reader.readConditional(RESPONSE_FIELDS[1]) { _, reader -> Fragments(CustomerUsageTotals.map(reader)) })
            }
        }

        /**
         * After __typename, the fragment's marshaller writes into the same writer, so the
         * fragment's fields end up in the same output object as __typename.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { p: ResponseWriter ->
                p.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(p)
            }
        }

        /**
         * Holds the mapped customerUsageTotals fragment, and its marshaller hands the writer
         * straight to that fragment's marshaller.
         */
        data class Fragments(val customerUsageTotals: CustomerUsageTotals) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { p: ResponseWriter -> customerUsageTotals.marshaller().marshal(p) }
            }
        }
    }

    /**
     * Wraps one usage quota whose fields come from the named fragment customerUsageQuotas, in the
     * same way UsageTotal wraps usage totals.
     */
    data class UsageQuota(val __typename: String, val fragments: Fragments) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * The callback ignores the type name and always maps the fragment with
             * CustomerUsageQuota.map.
             */
            operator fun invoke(reader: ResponseReader): UsageQuota {
                // The fragment is read through the second response field.
                return UsageQuota(reader.readString(RESPONSE_FIELDS[0]), reader.readConditional(RESPONSE_FIELDS[1]) { _, reader -> Fragments(CustomerUsageQuota.map(reader)) })
            }
        }

        /**
         * Writes __typename, then lets the fragment write its own fields into the same writer.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { p: ResponseWriter ->
                p.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(p)
            }
        }

        /**
         * Holds the mapped customerUsageQuotas fragment and forwards writing to it.
         */
        data class Fragments(val customerUsageQuotas: CustomerUsageQuota) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { p: ResponseWriter -> customerUsageQuotas.marshaller().marshal(p) }
            }
        }
    }

    /**
     * Billing period of a CostUsageBalance, with two optional dates.
     */
    data class BillingPeriod(val __typename: String, val startDate: Date?, val endDate: Date?) {
        companion object {
            /**
             * Index order is fixed: 0 is __typename, 1 is startDate, 2 is endDate. invoke and
             * marshaller address the fields by these indices, and the ResponseField.CustomTypeField casts depend on 1 and
             * 2 being the entries built with ResponseField.forCustomType and CustomType.DATETIME.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null), ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null))

            /**
             * Reads the three fields positionally in index order and casts the two untyped custom
             * values to Date?.
             */
            operator fun invoke(reader: ResponseReader): BillingPeriod {
                return BillingPeriod(
                        reader.readString(RESPONSE_FIELDS[0]),
                        reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as Date?,
                        reader.readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as Date?)
            }
        }

        /**
         * Writes the fields in the same index order that invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { p: ResponseWriter ->
                p.writeString(RESPONSE_FIELDS[0], __typename)
                p.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, startDate)
                p.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, endDate)
            }
        }
    }

    /**
     * Cost and usage summary of a product. It combines totals, bill items, the usage start date
     * and period, usage totals and quotas, and the billing period. Every part is nullable.
     */
    data class CostUsageBalance(
        val __typename: String,
        val totals: Total?,
        val billItems: List<BillItem>?,
        val usagesSinceDate: Date?,
        val usagesPeriod: UsagesPeriod?,
        val usageTotals: List<UsageTotal>?,
        val usageQuotas: List<UsageQuota>?,
        val billingPeriod: BillingPeriod?
    ) {
        companion object {
            /**
             * Reads the eight entries strictly in RESPONSE_FIELDS order. Objects are built via
             * their companions' invoke, and lists are built element by element through readObject.
             */
            operator fun invoke(reader: ResponseReader): CustomerQuery.CostUsageBalance {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val totals = reader.readObject<Total>(RESPONSE_FIELDS[1]) { reader ->
                    Total.invoke(reader)
                }
                val billItems = reader.readList<BillItem>(RESPONSE_FIELDS[2]) { reader ->
                    reader.readObject<BillItem> { reader ->
                        BillItem.invoke(reader)
                    }
                }
                // This is the only scalar DATETIME at this level, so it is the only entry here
                // read with a CustomTypeField cast.
                val usagesSinceDate = reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
                val usagesPeriod = reader.readObject<UsagesPeriod>(RESPONSE_FIELDS[4]) { reader ->
                    UsagesPeriod.invoke(reader)
                }
                val usageTotals = reader.readList<UsageTotal>(RESPONSE_FIELDS[5]) { reader ->
                    reader.readObject<UsageTotal> { reader ->
                        UsageTotal.invoke(reader)
                    }
                }
                val usageQuotas = reader.readList<UsageQuota>(RESPONSE_FIELDS[6]) { reader ->
                    reader.readObject<UsageQuota> { reader ->
                        UsageQuota.invoke(reader)
                    }
                }
                val billingPeriod = reader.readObject<BillingPeriod>(RESPONSE_FIELDS[7]) { reader ->
                    BillingPeriod.invoke(reader)
                }
                return CustomerQuery.CostUsageBalance(__typename, totals, billItems, usagesSinceDate,
                        usagesPeriod, usageTotals, usageQuotas, billingPeriod)
            }

            /**
             * Entry 5 carries the argument usageTypeAggregation = "true", which matches
             * usageTotals(usageTypeAggregation: true) in QUERY_DOCUMENT. The other entries have no
             * arguments.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("totals", "totals", null, true, null),
                ResponseField.forList("billItems", "billItems", null, true, null),
                ResponseField.forCustomType("usagesSinceDate", "usagesSinceDate", null, true, CustomType.DATETIME, null),
                ResponseField.forObject("usagesPeriod", "usagesPeriod", null, true, null),
                ResponseField.forList("usageTotals", "usageTotals", mapOf<String, Any>(
                        "usageTypeAggregation" to "true"
                ), true, null),
                ResponseField.forList("usageQuotas", "usageQuotas", null, true, null),
                ResponseField.forObject("billingPeriod", "billingPeriod", null, true, null)
            )
        }

        /**
         * Writes the entries in index order 0 to 7. Nested objects delegate to their own
         * marshallers, and null values are written as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], totals?.marshaller())
            // A null list passes null to the lambda, and forEach on null is skipped. Each element
            // is written through its marshaller.
            writer.writeList(RESPONSE_FIELDS[2], billItems, { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            })
            // Writes the single DATETIME value through the custom-type path.
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, usagesSinceDate)
            writer.writeObject(RESPONSE_FIELDS[4], usagesPeriod?.marshaller())
            // Each UsageTotal writes its __typename and then its fragment fields as one list item.
            writer.writeList(RESPONSE_FIELDS[5], usageTotals, { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            })
            writer.writeList(RESPONSE_FIELDS[6], usageQuotas, { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            })
            writer.writeObject(RESPONSE_FIELDS[7], billingPeriod?.marshaller())
        }
    }

    /**
     * Validity of an extension. It carries only a start date, unlike the other validity classes.
     */
    data class ValidFor3(
        val __typename: String,
        val startDate: Date?
    ) {
        companion object {
            /**
             * Declared without operator, so ExtensionInfo calls ValidFor3.invoke(reader)
             * explicitly.
             */
            fun invoke(reader: ResponseReader): CustomerQuery.ValidFor3 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val startDate = reader.readCustomType<Date>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                return CustomerQuery.ValidFor3(__typename, startDate)
            }

            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null)
            )
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, startDate)
        }
    }

    /**
     * Whether and from when a product can be extended. The two Booleans are nullable, so missing
     * flags stay null rather than false.
     */
    data class ExtensionInfo(
        val __typename: String,
        val extensionAllowed: Boolean?,
        val extensionDateReached: Boolean?,
        val validFor: CustomerQuery.ValidFor3?
    ) {
        companion object {
            /**
             * Reads the two Booleans with readBoolean, then the nested validity through
             * ValidFor3.invoke.
             */
            operator fun invoke(reader: ResponseReader): CustomerQuery.ExtensionInfo {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val extensionAllowed = reader.readBoolean(RESPONSE_FIELDS[1])
                val extensionDateReached = reader.readBoolean(RESPONSE_FIELDS[2])
                val validFor = reader.readObject<ValidFor3>(RESPONSE_FIELDS[3]) { reader -> ValidFor3.invoke(reader) }
                return CustomerQuery.ExtensionInfo(__typename, extensionAllowed, extensionDateReached,
                        validFor)
            }

            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("extensionAllowed", "extensionAllowed", null, true, null),
                ResponseField.forBoolean("extensionDateReached", "extensionDateReached", null, true, null),
                ResponseField.forObject("validFor", "validFor", null, true, null)
            )
        }

        /**
         * Writes the fields in the same index order that invoke reads them. A null Boolean is
         * passed to writeBoolean as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], extensionAllowed)
            writer.writeBoolean(RESPONSE_FIELDS[2], extensionDateReached)
            writer.writeObject(RESPONSE_FIELDS[3], validFor?.marshaller())
        }
    }

  /**
   * One customer product with thirteen fields. It is the largest node in the tree, and most of the
   * other nested classes are reached only through it.
   */
  data class CustomerProduct(
    val __typename: String,
    val id: String,
    val name: String,
    val status: CustomerProductState,
    val validFor: ValidFor?,
    val characteristics: List<Characteristic?>?,
    val productOffering: ProductOffering?,
    val availableOptionGroups: AvailableOptionGroup?,
    val runtimeTerms: RuntimeTerm?,
    val providerOptionsBookingUrls: List<ProviderOptionsBookingUrl>?,
    val costUsageBalance: CostUsageBalance?,
    val extensionInfo: ExtensionInfo?,
    val billingAccount: BillingAccount?
  ) {
    /**
     * Writes all thirteen entries by index. Index 1 is the CustomType.ID entry and is the only one
     * that needs the CustomTypeField cast here.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        // status is written as its rawValue string, which is the counterpart of the safeValueOf
        // conversion in invoke.
        writer.writeString(RESPONSE_FIELDS[3], status.rawValue)
        writer.writeObject(RESPONSE_FIELDS[4], validFor?.marshaller())
        // The characteristics list may hold null elements (List<Characteristic?>). Each null
        // element is written as a null object.
        writer.writeList(RESPONSE_FIELDS[5], characteristics) { value, listItemWriter ->
            if (value != null) {
                for (item in value) {
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
        }
        writer.writeObject(RESPONSE_FIELDS[6], productOffering?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[7], availableOptionGroups?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[8], runtimeTerms?.marshaller())
        // The booking links are written element by element through their own marshallers.
        writer.writeList(RESPONSE_FIELDS[9], providerOptionsBookingUrls) { value, listItemWriter ->
            if (value != null) {
                for (item in value) {
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
        }
        // The remaining nested objects delegate to their marshallers, or are written as null when
        // absent.
        writer.writeObject(RESPONSE_FIELDS[10], costUsageBalance?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[11], extensionInfo?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[12], billingAccount?.marshaller())
    }

    companion object {
      /**
       * The argument maps mirror the literal arguments in QUERY_DOCUMENT. Here the list-valued
       * forTypes and lastActiveOfTypes are stored as plain strings, and includeInactive and
       * existingOnly are stored as the strings "false" and "true".
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,
            false, null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomType.ID, null),
        ResponseField.forString("name", "name", null, false,
            null
        ),
        ResponseField.forEnum("status", "status", null,
            false, null),
        ResponseField.forObject("validFor", "validFor",
            null, true, null),
        ResponseField.forList("characteristics", "characteristics", mapOf<String, Any>(
            "forTypes" to "[MSISDN, SIM, IMEI, NETWORK]",
            "lastActiveOfTypes" to "[MSISDN, SIM, IMEI, NETWORK]",
            "includeInactive" to "false"
        ), true, null),
        ResponseField.forObject("productOffering", "productOffering", null, true, null),
        ResponseField.forObject("availableOptionGroups", "availableOptionGroups", mapOf<String, Any>(
            "existingOnly" to "true"
        ), true, null),
        ResponseField.forObject("runtimeTerms", "runtimeTerms", null, true, null),
        ResponseField.forList("providerOptionsBookingUrls", "providerOptionsBookingUrls", null, true, null),
        ResponseField.forObject("costUsageBalance", "costUsageBalance", null, true, null),
        ResponseField.forObject("extensionInfo", "extensionInfo", null, true, null),
        ResponseField.forObject("billingAccount", "billingAccount", null, true, null)
      )

      /**
       * Reads the thirteen fields in array order and passes them positionally to the constructor.
       * Calls such as ValidFor(reader) resolve to the companions' operator invoke.
       */
      operator fun invoke(reader: ResponseReader): CustomerProduct {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val name = reader.readString(RESPONSE_FIELDS[2])
        // The status string is mapped to CustomerProductState by its safeValueOf.
        val status = CustomerProductState.safeValueOf(reader.readString(RESPONSE_FIELDS[3]))
        val validFor = reader.readObject<ValidFor>(RESPONSE_FIELDS[4]) { reader -> ValidFor(reader) }
        // Each list element is unwrapped with readObject and parsed via Characteristic's companion
        // invoke.
        val characteristics = reader.readList<Characteristic>(RESPONSE_FIELDS[5]) { listItemReader ->
            listItemReader.readObject<Characteristic> { reader -> Characteristic(reader) }
        }
        val productOffering = reader.readObject<ProductOffering>(RESPONSE_FIELDS[6]) { reader -> ProductOffering(reader) }
        val availableOptionGroups = reader.readObject<AvailableOptionGroup>(RESPONSE_FIELDS[7]) { reader -> AvailableOptionGroup(reader) }
        val runtimeTerms = reader.readObject<RuntimeTerm>(RESPONSE_FIELDS[8]) { reader -> RuntimeTerm(reader) }
        val providerOptionsBookingUrls = reader.readList<ProviderOptionsBookingUrl>(RESPONSE_FIELDS[9]) { listItemReader ->
            listItemReader.readObject<ProviderOptionsBookingUrl> { reader -> ProviderOptionsBookingUrl(reader) }
        }
        val costUsageBalance = reader.readObject<CostUsageBalance>(RESPONSE_FIELDS[10]) { reader -> CostUsageBalance(reader) }
        val extensionInfo = reader.readObject<ExtensionInfo>(RESPONSE_FIELDS[11]) { reader -> ExtensionInfo(reader) }
        val billingAccount = reader.readObject<BillingAccount>(RESPONSE_FIELDS[12]) { reader -> BillingAccount(reader) }
        return CustomerProduct(
			__typename,
			id, name, status, validFor, characteristics, productOffering, availableOptionGroups, runtimeTerms, providerOptionsBookingUrls, costUsageBalance, extensionInfo, billingAccount
        )
      }
    }
  }

  /**
   * The billing account a product belongs to, identified only by its CustomType.ID id.
   */
  data class BillingAccount(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,
            false, null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomType.ID, null)
      )

      /**
       * Reads __typename, then the id through the ID adapter as a String.
       */
      operator fun invoke(reader: ResponseReader): BillingAccount {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        return BillingAccount(
			__typename,
			id)
      }
    }
  }

    /**
     * The customer returned by me. The shared fields are selected under "... on Customer", and the
     * Individual-only fields are kept in inlineFragment.
     */
    data class Me(val __typename: String,
                  val id: String,
                  val displayName: String?,
                  val customerType: CustomerType,
                  val contactEmail: String?,
                  val customerProducts: List<CustomerProduct>?,
                  val inlineFragment: MeCustomer?) {

        companion object {
            /**
             * Entry 5's arguments mix literal values with a variable reference: the map with kind
             * "Variable" and variableName "terminatedAfter" points to the operation variable of
             * that name. Entry 6 is the inline fragment, limited to the type "Individual".
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("displayName", "displayName", null, true, null),
                ResponseField.forEnum("customerType", "customerType", null, false, null),
                ResponseField.forString("contactEmail", "contactEmail", null, true, null),
                ResponseField.forList("customerProducts", "customerProducts", mapOf<String, Any?>(
                    "sortBy" to "START_DATE",
                    "sortOrder" to "DESCENDING",
                    "includeTerminated" to "true",
                    "terminatedAfter" to mapOf<String, Any?>(
                        "kind" to "Variable",
                        "variableName" to "terminatedAfter"
                    ),
                    "categories" to "[MOBILE_CREDIT_SERVICES]"
                ), true, null),
                ResponseField.forInlineFragment("__typename", "__typename", listOf("Individual"))
            )

            /**
             * Reads the seven entries in order. Scalars are read first, then customerProducts,
             * then the conditional fragment.
             */
            operator fun invoke(reader: ResponseReader): Me {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Index 1 is the only entry built with CustomType.ID, which is why only it is cast
                // to ResponseField.CustomTypeField here and in marshaller.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val displayName = reader.readString(RESPONSE_FIELDS[2])
                // The customerType string is converted with CustomerType.safeValueOf.
                val customerType = CustomerType.safeValueOf(reader.readString(RESPONSE_FIELDS[3]))
                val contactEmail = reader.readString(RESPONSE_FIELDS[4])
                // Builds one CustomerProduct per list element via its companion invoke, keeping
                // the server's order, which the query asks to be START_DATE DESCENDING.
                val customerProducts = reader.readList(RESPONSE_FIELDS[5]) { reader ->
                    reader.readObject { reader ->
                        CustomerProduct(reader)
                    }
                }
                // readConditional passes the concrete type name. For example, "Individual" yields
                // AsIndividual(reader), and any other name yields null.
                val inlineFragment = reader.readConditional(RESPONSE_FIELDS[6]) { type, reader ->
                    if (type in AsIndividual.POSSIBLE_TYPES)
                        AsIndividual(reader)
                    else
                        null
                }
                return Me(
                    __typename,
                    id,
                    displayName,
                    customerType,
                    contactEmail,
                    customerProducts,
                    inlineFragment
                )
            }
        }

        /**
         * Writes the fields in index order. customerType is written as its rawValue string, and
         * the fragment is written through AsIndividual.marshaller or as null.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], displayName)
            writer.writeString(RESPONSE_FIELDS[3], customerType.rawValue)
            writer.writeString(RESPONSE_FIELDS[4], contactEmail)
            writer.writeList(RESPONSE_FIELDS[5], customerProducts) { value, listItemWriter ->
                    value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
                }
            writer.writeObject(RESPONSE_FIELDS[6], inlineFragment.let { it?.marshaller() })
        }
    }

    /**
     * The root of the response, holding only the possibly-null me object. It implements
     * Operation.Data so Apollo can use it as the query result.
     */
    data class Data(val me: Me?) : Operation.Data {

        /**
         * Writes me through Me.marshaller, or writes a null object when me is null.
         */
        override fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], me.let { it?.marshaller() })
        }

        companion object {
            /**
             * The acceptedCustomerFilter argument of me is bound to the operation variable
             * customerFilter by this variable-reference map.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("me", "me", mapOf<String, Any?>(
                    "acceptedCustomerFilter" to mapOf<String, Any?>(
                        "kind" to "Variable",
                        "variableName" to "customerFilter"
                    )
                ), true, null)
            )

            /**
             * The entry point that responseFieldMapper calls. It reads me as an object and
             * delegates its parsing to Me's companion invoke.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val me = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                    Me(reader)
                }
                return Data(
                    me
                )
            }
        }
    }

  companion object {
    /**
     * The fixed identifier that operationId() returns for this operation.
     */
    const val OPERATION_ID: String = "03f94475bfbbcd6c759bdbc08dfd8d2d0b55156277cb7b59ce6bd93796cde0c6"

    /**
     * The full query text sent for this operation, followed by the customerUsageTotals and
     * customerUsageQuotas fragment definitions. The field names, nesting and arguments in the
     * RESPONSE_FIELDS arrays mirror this text, so changing a selection here needs the matching
     * change in the classes that parse it.
     */
    val QUERY_DOCUMENT: String = "query Customer(\$customerFilter: String!, \$terminatedAfter: DateTime!) {\n  me(acceptedCustomerFilter: \$customerFilter) {\n    __typename\n    ... on Customer {\n      id\n      displayName\n      customerType\n      contactEmail\n      customerProducts(sortBy: START_DATE, sortOrder: DESCENDING, includeTerminated: true, terminatedAfter: \$terminatedAfter, categories: [MOBILE_CREDIT_SERVICES]) {\n        __typename\n        id\n        name\n        status\n        validFor {\n          __typename\n          startDate\n          endDate\n        }\n        characteristics(forTypes: [\"MSISDN\", \"SIM\", \"IMEI\", \"NETWORK\"], lastActiveOfTypes: [\"MSISDN\", \"SIM\", \"IMEI\", \"NETWORK\"], includeInactive: false) {\n          __typename\n          name\n          value\n          validFor {\n            __typename\n            startDate\n            endDate\n          }\n        }\n        productOffering {\n          __typename\n          attachments {\n            __typename\n            type\n            url\n            validFor {\n              __typename\n              startDateTime\n              endDateTime\n            }\n          }\n        }\n        availableOptionGroups(existingOnly: true) {\n          __typename\n          optionsChangeId\n          groups {\n            __typename\n            options {\n              __typename\n              id\n              label\n            }\n          }\n        }\n        runtimeTerms {\n          __typename\n          runtimeInfo\n          runtimeStartDate\n          customerProductStartDate\n          runtimeEndDate\n          noticePeriodInfo\n          latestAnnouncementDate\n        }\n        providerOptionsBookingUrls {\n          __typename\n          type\n          url\n        }\n        costUsageBalance {\n          __typename\n          totals {\n            __typename\n            taxIncludedPrice\n            taxExcludedPrice\n          }\n          billItems {\n            __typename\n            description\n            taxIncludedPrice\n            currencyCode\n            period {\n              __typename\n              startDate\n              endDate\n            }\n          }\n          usagesSinceDate\n          usagesPeriod {\n            __typename\n            startDate\n            endDate\n          }\n          usageTotals(usageTypeAggregation: true) {\n            __typename\n            ...customerUsageTotals\n          }\n          usageQuotas {\n            __typename\n            ...customerUsageQuotas\n          }\n          billingPeriod {\n            __typename\n            startDate\n            endDate\n          }\n        }\n        extensionInfo {\n          __typename\n          extensionAllowed\n          extensionDateReached\n          validFor {\n            __typename\n            startDate\n          }\n        }\n        billingAccount {\n          __typename\n          id\n        }\n      }\n    }\n    ... on Individual {\n      communicationPreference\n    }\n  }\n}\nfragment customerUsageTotals on CostUsageBalanceUsageTotal {\n  __typename\n  usageType\n  amountType\n  name\n  taxIncludedPrice\n  taxExcludedPrice\n  period {\n    __typename\n    startDate\n    endDate\n  }\n  details {\n    __typename\n    name\n    usageType\n    amountType\n    usedAmount\n    taxIncludedPrice\n    taxExcludedPrice\n    period {\n      __typename\n      startDate\n      endDate\n    }\n  }\n  usedAmounts {\n    __typename\n    amountType\n    usedAmount\n  }\n}\nfragment customerUsageQuotas on CostUsageBalanceUsageQuota {\n  __typename\n  name\n  validFor {\n    __typename\n    startDate\n    endDate\n  }\n  amountType\n  initialAmount\n  usedAmount\n  billedAmount\n  remainingAmount\n  transferredAmount\n  usageTypes\n  details {\n    __typename\n    name\n    validFor {\n      __typename\n      startDate\n      endDate\n    }\n    amountType\n    initialAmount\n    usedAmount\n    billedAmount\n    remainingAmount\n    transferredAmount\n    usageTypes\n  }\n}"

    /**
     * The name matches the operation name "Customer" declared at the start of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = OperationName { "Customer" }
  }
}
