package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Operation as h_2
import com.apollographql.apollo.api.Query as j_2
import com.apollographql.apollo.api.ResponseField as l
import com.apollographql.apollo.api.ResponseFieldMarshaller as n
import com.apollographql.apollo.api.ResponseReader as o
import de.elnonix.android.apiclient.type.CustomType
import java.util.Date

class CustomerQuery: j_2<CustomerQuery.Data, CustomerQuery.Data, h_2.Variables> {
  data class Characteristic(
    val __typename: String,
    val name: String,
    val value: String?,
    val validFor: ValidFor1?
  ) {
    fun marshaller(): n = n { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], value)
      writer.writeObject(RESPONSE_FIELDS[3], validFor?.marshaller())
    }

    companion object {
      /**
       * Marshaller and invoke both look fields up by position in this array, so reordering entries
       * swaps fields in both directions. The fourth argument is true exactly for the nullable
       * properties, value and validFor.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.forString("__typename", "__typename", null, false, null),
          l.forString("name", "name", null, false, null),
          l.forString("value", "value", null, true, null),
          l.forObject("validFor", "validFor", null, true, null)
      )

      operator fun invoke(reader: o): Characteristic {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val name = reader.readString(RESPONSE_FIELDS[1])
        val value = reader.readString(RESPONSE_FIELDS[2])
        val validFor = reader.readObject(RESPONSE_FIELDS[3]) { reader ->
          ValidFor1.invoke(reader) }
        return Characteristic(__typename, name, value, validFor)
      }
    }
  }

  data class ValidFor2(
    val __typename: String,
    val startDateTime: Date,
    val endDateTime: Date?
  ) {
    fun marshaller(): n = n { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as l.CustomTypeField, startDateTime)
      writer.writeCustom(RESPONSE_FIELDS[2] as l.CustomTypeField, endDateTime)
    }

    companion object {
      /**
       * Both dates are declared through l.e with CustomType.DATETIME. That is why entries 1 and 2
       * are cast to l.CustomTypeField when writing and reading; declaring them another way makes those casts
       * throw.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.forString("__typename", "__typename", null, false, null),
          l.forCustomType("startDateTime", "startDateTime", null, false, CustomType.DATETIME, null),
          l.forCustomType("endDateTime", "endDateTime", null, true, CustomType.DATETIME, null)
      )

      operator fun invoke(reader: o): ValidFor2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // startDateTime is declared non-null in the field table, while endDateTime is declared
        // nullable to match the Date? property.
        val startDateTime = reader.readCustomType<Date>(RESPONSE_FIELDS[1] as l.CustomTypeField)
        val endDateTime = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as l.CustomTypeField)
        return ValidFor2(__typename, startDateTime, endDateTime)
      }
    }
  }

  data class Attachment(
    val __typename: String,
    val type: String,
    val url: String,
    val validFor: ValidFor2?
  ) {
    fun marshaller(): n = n { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], type)
      writer.writeString(RESPONSE_FIELDS[2], url)
      writer.writeObject(RESPONSE_FIELDS[3], validFor?.marshaller())
    }

    companion object {
      /**
       * Field positions here must line up with the indices used in marshaller and invoke. Only
       * validFor is declared nullable.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.forString("__typename", "__typename", null, false, null),
          l.forString("type", "type", null, false, null),
          l.forString("url", "url", null, false, null),
          l.forObject("validFor", "validFor", null, true, null)
      )

      operator fun invoke(reader: o): Attachment {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val type = reader.readString(RESPONSE_FIELDS[1])
        val url = reader.readString(RESPONSE_FIELDS[2])
        val validFor = reader.readObject(RESPONSE_FIELDS[3]) { reader ->
          ValidFor2.invoke(reader) }
        return Attachment(__typename, type, url, validFor)
      }
    }
  }

  data class ProductOffering(
    val __typename: String,
    val attachments: List<Attachment?>?
  ) {
    fun marshaller(): n = n { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Missing list items are written as null objects.
      writer.writeList(RESPONSE_FIELDS[1], attachments) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.forString("__typename", "__typename", null, false, null),
          l.forList("attachments", "attachments", null, true, null)
      )

      operator fun invoke(reader: o): ProductOffering {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // Both the list and each element may be null, mirroring List<Attachment?>?.
        val attachments = reader.readList(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject { reader ->
            Attachment.invoke(reader) }
          }
        return ProductOffering(__typename, attachments)
      }
    }
  }

  data class Option(
    val __typename: String,
    val id: String,
    val label: String?
  ) {
    fun marshaller(): n = n { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id is declared with CustomType.ID, so it goes through the same l.CustomTypeField cast as the Date
      // fields.
      writer.writeCustom(RESPONSE_FIELDS[1] as l.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], label)
    }

    companion object {
      /**
       * Only label is declared nullable, matching the String? property.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.forString("__typename", "__typename", null, false, null),
          l.forCustomType("id", "id", null, false, CustomType.ID, null),
          l.forString("label", "label", null, true, null)
      )

      operator fun invoke(reader: o): Option {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as l.CustomTypeField)
        val label = reader.readString(RESPONSE_FIELDS[2])
        return Option(__typename, id, label)
      }
    }
  }
}
