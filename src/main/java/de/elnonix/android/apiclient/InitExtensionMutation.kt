/*
 * Sends one customer product ID as a GraphQL mutation and maps the nested reply into immutable
 * Kotlin data classes. The outer class gives the Apollo client the query text, ID, name and
 * variables. The client calls responseFieldMapper, and Data's reader walks down customerProduct,
 * initExtension, detailGroup, availableOfferings and nodes, with each class building its children
 * from the same ResponseReader. Every nested class keeps a private RESPONSE_FIELDS array that both
 * its reader and its marshaller index by position, so the array order, the reads and the writes
 * must stay in step. The marshallers go the other way and write the objects back out field by
 * field.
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

import de.elnonix.android.apiclient.type.CustomType
import de.elnonix.android.apiclient.type.TimeUnit

import java.util.Date

/**
 * Holds only the mutation's input. Because the variables property is declared outside the
 * constructor, two instances with the same customerProductId are equal and have the same hashCode.
 */
data class InitExtensionMutation(
  val customerProductId: String
) : Mutation<InitExtensionMutation.Data, InitExtensionMutation.Data, Operation.Variables> {
  /**
   * Returns the fixed identifier from the companion instead of deriving one from the document, so
   * editing QUERY_DOCUMENT alone does not change it.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * The selection in this text must match the RESPONSE_FIELDS arrays of the nested classes;
   * otherwise the readers look for fields the reply does not contain.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Hands back the one instance built with the mutation rather than creating a new object on each
   * call.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Each call builds a mapper whose lambda starts parsing at Data's companion invoke, which in
   * turn drives every nested reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

  /**
   * Data is both the raw and the wrapped type parameter, so wrapping is the identity and null
   * passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Marks the backing field transient, which keeps the anonymous variables object out of Java
   * serialization; the object reads customerProductId from this instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new mutable map with one entry on every call; for customerProductId "42" it returns
    // {customerProductId=42}.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["customerProductId"] = customerProductId
      return result
    }

    // Writes the same value as valueMap, but tagged as CustomType.ID to match the ID! type of the
    // variable declared in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("customerProductId", CustomType.ID, customerProductId)
    }
  }

  /**
   * Root of the reply. customerProduct is non-null both in Kotlin and in its ResponseField.
   */
  data class Data(
    val customerProduct: CustomerProduct
  ) : Operation.Data {
    /**
     * Delegates to the child object's own marshaller, so writing recurses down the same tree that
     * reading builds.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], customerProduct.marshaller())
    }

    companion object {
      /**
       * The fourth argument of each ResponseField factory is the optional flag; false here matches
       * the non-null customerProduct property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("customerProduct", "customerProduct", null, false, null)
      )

      /**
       * Being an operator, this is called as Data(reader), which is how responseFieldMapper
       * reaches it without naming invoke.
       */
      operator fun invoke(reader: ResponseReader): Data {
        // The lambda receives a reader scoped to the customerProduct object and passes it to the
        // child factory; every nested object below is read the same way.
        val customerProduct = reader.readObject<CustomerProduct>(RESPONSE_FIELDS[0]) { reader ->
          CustomerProduct.invoke(reader)
        }

        return Data(customerProduct)

      }

    }
  }

  /**
   * The query selects __typename on every object, and each class here keeps it as its first
   * property, a plain required string.
   */
  data class CustomerProduct(
    val __typename: String,
    val initExtension: InitExtension?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The safe call passes null to writeObject when initExtension is absent, which the field's
      // optional flag allows.
      writer.writeObject(RESPONSE_FIELDS[1], initExtension?.marshaller())
    }

    companion object {
      /**
       * The arguments map mirrors the inline input in QUERY_DOCUMENT. categoryId is the literal
       * "Tarif", while customerProductId is a variable reference given by kind and variableName,
       * to be resolved from the operation's variables. If the input in the query text changes,
       * this map must change with it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("initExtension", "initExtension",
          mapOf(
            "input" to mapOf(
              "categoryId" to "Tarif",
              "customerProductId" to mapOf(
                "kind" to "Variable",
                "variableName" to "customerProductId"
              )
            )
          ),
          true, null)
      )

      /**
       * Reads in the same index order the marshaller writes, with __typename at 0 and the
       * argument-bearing initExtension field at 1.
       */
      operator fun invoke(reader: ResponseReader): CustomerProduct {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val initExtension = reader.readObject<InitExtension>(RESPONSE_FIELDS[1]) { reader ->
          InitExtension.invoke(reader)
        }

        return CustomerProduct(__typename, initExtension)
      }
    }
  }

  /**
   * Result of the initExtension call: its own required ID plus an optional detailGroup.
   */
  data class InitExtension(
    val __typename: String,
    val id: String,
    val detailGroup: DetailGroup?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because writeCustom takes a CustomTypeField. It only succeeds because
      // index 1 was built with forCustomType, so reordering the array would make it fail at
      // runtime.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeObject(RESPONSE_FIELDS[2], detailGroup?.marshaller())
    }

    companion object {
      /**
       * id is built with forCustomType and CustomType.ID, which supplies the CustomTypeField the
       * casts depend on, while the Kotlin property stays a String.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("detailGroup", "detailGroup", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): InitExtension {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // readCustomType is typed String here, so the ID scalar must come back as a string value.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val detailGroup = reader.readObject<DetailGroup>(RESPONSE_FIELDS[2]) { reader ->
          DetailGroup.invoke(reader)
        }

        return InitExtension(__typename, id, detailGroup)
      }
    }
  }

  /**
   * Same shape as InitExtension, except that its child is an optional availableOfferings object.
   */
  data class DetailGroup(
    val __typename: String,
    val id: String,
    val availableOfferings: AvailableOffering?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeObject(RESPONSE_FIELDS[2], availableOfferings?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("availableOfferings", "availableOfferings", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): DetailGroup {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val availableOfferings = reader.readObject<AvailableOffering>(RESPONSE_FIELDS[2]) { reader ->
          AvailableOffering.invoke(reader)
        }

        return DetailGroup(__typename, id, availableOfferings)

      }
    }
  }

  /**
   * Its only data is the nodes list. The list itself is required, but it can still be empty.
   */
  data class AvailableOffering(
    val __typename: String,
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // writeList hands the list back as value, and forEach writes each node as an object through
      // the node's own marshaller.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AvailableOffering {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // readList runs the outer lambda once for each list element and reads each element as an
        // object. For a reply with three nodes, Node.invoke runs three times and nodes holds three
        // entries in reply order.
        val nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject { reader ->
            Node.invoke(reader)
          }
        }

        return AvailableOffering(__typename, nodes)
      }
    }
  }

  /**
   * A node carries pricing at two levels: pricingDetails here, next to the offering, and the
   * offering's own pricingDetails inside it. The two use different classes because the query
   * selects different fields for each.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val offering: Offering,
    val pricingDetails: List<PricingDetail1>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeObject(RESPONSE_FIELDS[2], offering.marshaller())
      // This list may be null, unlike nodes, which the optional flag at index 3 permits.
      writer.writeList(RESPONSE_FIELDS[3], pricingDetails) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("offering", "offering", null, false, null),
        ResponseField.forList("pricingDetails", "pricingDetails", null,
          true, null)
      )

      /**
       * offering is required and read into a non-null property, while pricingDetails may be null;
       * the reads follow indices 0 to 3.
       */
      operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val offering = reader.readObject<Offering>(RESPONSE_FIELDS[2]) { reader ->
          Offering.invoke(reader)
        }
        val pricingDetails = reader.readList<PricingDetail1>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject { reader ->
            PricingDetail1.invoke(reader)
          }
        }

        return Node(__typename, id, offering, pricingDetails)

      }
    }
  }

  /**
   * The largest object in the reply. Only __typename, id and name are required; every list and the
   * runtimeInformation object may be null.
   */
  data class Offering(
    val __typename: String,
    val id: String,
    val name: String,
    val description: String?,
    val attachments: List<Attachment>?,
    val marketingTexts: List<MarketingText>?,
    val runtimeInformation: RuntimeInformation?,
    val terms: List<Term>?,
    val characteristics: List<Characteristic>?,
    val pricingDetails: List<PricingDetail>?
  ) {
    /**
     * Writes indices 0 through 9 in array order, and writes each list element by element through
     * that element's own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], description)
      writer.writeList(RESPONSE_FIELDS[4], attachments) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it?.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[5], marketingTexts) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[6], runtimeInformation?.marshaller())
      writer.writeList(RESPONSE_FIELDS[7], terms) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it?.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[8], characteristics) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it?.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[9], pricingDetails) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Ten entries, and only the first three have the optional flag set to false, matching the
       * three non-null properties.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("description", "description", null, true, null),
        ResponseField.forList("attachments", "attachments", null, true, null),
        ResponseField.forList("marketingTexts", "marketingTexts", null,
          true, null),
        ResponseField.forObject("runtimeInformation", "runtimeInformation", null, true, null),
        ResponseField.forList("terms", "terms", null, true, null),
        ResponseField.forList("characteristics", "characteristics", null,
          true, null),
        ResponseField.forList("pricingDetails", "pricingDetails", null,
          true, null)
      )

      /**
       * Reads each field by index and then passes the values to the constructor by position, so
       * the order of arguments in the return must follow the property order of the class.
       */
      operator fun invoke(reader: ResponseReader): Offering {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val name = reader.readString(RESPONSE_FIELDS[2])
        val description = reader.readString(RESPONSE_FIELDS[3])
        val attachments = reader.readList<Attachment>(RESPONSE_FIELDS[4]) { reader ->
          reader.readObject { reader ->
            Attachment.invoke(reader)
          }
        }
        val marketingTexts = reader.readList<MarketingText>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject { reader ->
            MarketingText.invoke(reader)
          }
        }
        val runtimeInformation = reader.readObject<RuntimeInformation>(RESPONSE_FIELDS[6]) { reader ->
          RuntimeInformation.invoke(reader)
        }
        val terms = reader.readList<Term>(RESPONSE_FIELDS[7]) { reader ->
          reader.readObject { reader ->
            Term.invoke(reader)
          }
        }
        val characteristics = reader.readList<Characteristic>(RESPONSE_FIELDS[8]) { reader ->
          reader.readObject { reader ->
            Characteristic.invoke(reader)
          }
        }
        val pricingDetails = reader.readList<PricingDetail>(RESPONSE_FIELDS[9]) { reader ->
          reader.readObject { reader ->
            PricingDetail.invoke(reader)
          }
        }

        return Offering(
          __typename, id, name, description, attachments, marketingTexts, runtimeInformation, terms,
          characteristics, pricingDetails)
      }
    }
  }

  /**
   * Every field of an attachment is required, and url is kept as a plain string without being
   * parsed.
   */
  data class Attachment(
    val __typename: String,
    val type: String,
    val url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], type)
      writer.writeString(RESPONSE_FIELDS[2], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("type", "type", null, false, null),
        ResponseField.forString("url", "url", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Attachment {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val type = reader.readString(RESPONSE_FIELDS[1])
        val url = reader.readString(RESPONSE_FIELDS[2])

        return Attachment(__typename, type, url)
      }
    }
  }

  /**
   * Only value is optional, so a marketing text can arrive with no text.
   */
  data class MarketingText(
    val __typename: String,
    val value: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): MarketingText {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val value = reader.readString(RESPONSE_FIELDS[1])

        return MarketingText(__typename, value)
      }
    }
  }

  /**
   * Both dates are optional and are read through CustomType.DATETIME into java.util.Date.
   */
  data class RuntimeInformation(
    val __typename: String,
    val startDate: Date?,
    val runtimeStartDate: Date?,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The casts depend on indices 1 and 2 having been built with forCustomType. A null date is
      // passed as it is, which the optional flag allows.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, startDate)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, runtimeStartDate)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null),
        ResponseField.forCustomType("runtimeStartDate", "runtimeStartDate", null, true, CustomType.DATETIME, null)
      )

      operator fun invoke(reader: ResponseReader): RuntimeInformation {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // The type argument is Date, so the value the client produces for CustomType.DATETIME has
        // to be a java.util.Date.
        val startDate = reader.readCustomType<Date>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val runtimeStartDate = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)

        return RuntimeInformation(__typename, startDate, runtimeStartDate)
      }
    }
  }

  /**
   * A term has a required name, an optional duration object holding an amount and its unit, and an
   * optional description.
   */
  data class Term(
    val __typename: String,
    val name: String,
    val duration: Duration?,
    val description: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeObject(RESPONSE_FIELDS[2], duration?.marshaller())
      writer.writeString(RESPONSE_FIELDS[3], description)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forObject("duration", "duration", null, true, null),
        ResponseField.forString("description", "description", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Term {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val name = reader.readString(RESPONSE_FIELDS[1])
        val duration = reader.readObject<Duration>(RESPONSE_FIELDS[2]) { reader ->
          Duration.invoke(reader)
        }
        val description = reader.readString(RESPONSE_FIELDS[3])

        return Term(__typename, name, duration, description)

      }
    }
  }

  /**
   * Pairs a required integer amount with a required TimeUnit.
   */
  data class Duration(
    val __typename: String,
    val amount: Int,
    val units: TimeUnit
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], amount)
      // The enum is written back through rawValue, the same string form that invoke reads before
      // converting.
      writer.writeString(RESPONSE_FIELDS[2], units.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("amount", "amount", null, false, null),
        ResponseField.forEnum("units", "units", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Duration {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val amount = reader.readInt(RESPONSE_FIELDS[1])
        // The enum field is read as a plain string and only then converted, which is why
        // RESPONSE_FIELDS uses forEnum while the reader calls readString.
        val units = TimeUnit.safeValueOf(reader.readString(RESPONSE_FIELDS[2]))

        return Duration(__typename, amount, units)
      }
    }
  }

  /**
   * Every characteristic field stays a string, including value and valueType; nothing here
   * converts them to numbers.
   */
  data class Characteristic(
    val __typename: String,
    val name: String,
    val value: String?,
    val unitOfMeasure: String?,
    val valueType: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], value)
      writer.writeString(RESPONSE_FIELDS[3], unitOfMeasure)
      writer.writeString(RESPONSE_FIELDS[4], valueType)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("value", "value", null, true, null),
        ResponseField.forString("unitOfMeasure", "unitOfMeasure", null, true, null),
        ResponseField.forString("valueType", "valueType", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Characteristic {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val name = reader.readString(RESPONSE_FIELDS[1])
        val value = reader.readString(RESPONSE_FIELDS[2])
        val unitOfMeasure = reader.readString(RESPONSE_FIELDS[3])
        val valueType = reader.readString(RESPONSE_FIELDS[4])

        return Characteristic(__typename, name, value, unitOfMeasure, valueType)
      }
    }
  }

  /**
   * name and description are both required here, and taxIncludedAmount is kept as an unparsed
   * string.
   */
  data class PricingDetail(
    val __typename: String,
    val name: String,
    val description: String,
    val taxIncludedAmount: String?,
    val type: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], description)
      writer.writeString(RESPONSE_FIELDS[3], taxIncludedAmount)
      writer.writeString(RESPONSE_FIELDS[4], type)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("description", "description", null, false, null),
        ResponseField.forString("taxIncludedAmount", "taxIncludedAmount", null, true, null),
        ResponseField.forString("type", "type", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): PricingDetail {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val name = reader.readString(RESPONSE_FIELDS[1])
        val description = reader.readString(RESPONSE_FIELDS[2])
        val taxIncludedAmount = reader.readString(RESPONSE_FIELDS[3])
        val type = reader.readString(RESPONSE_FIELDS[4])

        return PricingDetail(__typename, name, description, taxIncludedAmount, type)
      }
    }
  }

  // Pricing details selected on a node, with fewer fields than an offering's PricingDetail.
  data class PricingDetail1(
    val __typename: String,
    val type: String?,
    val taxIncludedAmount: String?,
  ) {
    /**
     * Writes the fields in the order of its own RESPONSE_FIELDS, which puts type before
     * taxIncludedAmount, the reverse of PricingDetail's array.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], type)
      writer.writeString(RESPONSE_FIELDS[2], taxIncludedAmount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("type", "type", null, true, null),
        ResponseField.forString("taxIncludedAmount", "taxIncludedAmount", null, true, null)
      )

      /**
       * Reads type from index 1 and taxIncludedAmount from index 2. Both are optional strings, so
       * swapping the array entries without the reads would silently exchange the two values.
       */
      operator fun invoke(reader: ResponseReader): PricingDetail1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val type = reader.readString(RESPONSE_FIELDS[1])
        val taxIncludedAmount = reader.readString(RESPONSE_FIELDS[2])

        return PricingDetail1(__typename, type, taxIncludedAmount)
      }
    }
  }

  companion object {
    /**
     * A fixed identifier returned by operationId(). It is not computed from QUERY_DOCUMENT, so the
     * two have to be maintained together.
     */
    const val OPERATION_ID: String =
        "afecf807331bd70c28b1ab9e8aae313163c3c5bc07c3d86b04ee99779f475357"

    /**
     * ${'$'} inserts a literal dollar sign, because a bare $ would start a Kotlin string template;
     * trimIndent then strips the shared leading whitespace so the text starts at mutation.
     */
    val QUERY_DOCUMENT: String = """
        mutation initExtension(${'$'}customerProductId: ID!) {
          customerProduct {
            __typename
            initExtension(input: {categoryId: "Tarif", customerProductId: ${'$'}customerProductId}) {
              __typename
              id
              detailGroup {
                __typename
                id
                availableOfferings {
                  __typename
                  nodes {
                    __typename
                    id
                    offering {
                      __typename
                      id
                      name
                      description
                      attachments {
                        __typename
                        type
                        url
                      }
                      marketingTexts {
                        __typename
                        value
                      }
                      runtimeInformation {
                        __typename
                        startDate
                        runtimeStartDate
                      }
                      terms {
                        __typename
                        name
                        duration {
                          __typename
                          amount
                          units
                        }
                        description
                      }
                      characteristics {
                        __typename
                        name
                        value
                        unitOfMeasure
                        valueType
                      }
                      pricingDetails {
                        __typename
                        name
                        description
                        taxIncludedAmount
                        type
                      }
                    }
                    pricingDetails {
                      __typename
                      type
                      taxIncludedAmount
                    }
                  }
                }
              }
            }
          }
        }
      """.trimIndent()

    /**
     * Returns "initExtension", the same name that follows mutation in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "initExtension"
    }
  }
}
