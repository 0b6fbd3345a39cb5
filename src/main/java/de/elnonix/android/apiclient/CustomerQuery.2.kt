package de.elnonix.android.apiclient

import d.a.a.h.h_2
import d.a.a.h.j_2
import d.a.a.h.l
import d.a.a.h.n
import d.a.a.h.o
import de.elnonix.android.apiclient.type.CustomType
import java.util.Date

class CustomerQuery: j_2<CustomerQuery.Data, CustomerQuery.Data, h_2.b_2> {
  data class Characteristic(
    val __typename: String,
    val name: String,
    val value: String?,
    val validFor: ValidFor1?
  ) {
    fun marshaller(): n = n { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      writer.e(RESPONSE_FIELDS[1], name)
      writer.e(RESPONSE_FIELDS[2], value)
      writer.g(RESPONSE_FIELDS[3], validFor?.marshaller())
    }

    companion object {
      /**
       * Marshaller and invoke both look fields up by position in this array, so reordering entries
       * swaps fields in both directions. The fourth argument is true exactly for the nullable
       * properties, value and validFor.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.l("name", "name", null, false, null),
          l.l("value", "value", null, true, null),
          l.k("validFor", "validFor", null, true, null)
      )

      operator fun invoke(reader: o): Characteristic {
        val __typename = reader.h(RESPONSE_FIELDS[0])
        val name = reader.h(RESPONSE_FIELDS[1])
        val value = reader.h(RESPONSE_FIELDS[2])
        val validFor = reader.b(RESPONSE_FIELDS[3]) { reader ->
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
      writer.e(RESPONSE_FIELDS[0], __typename)
      writer.b(RESPONSE_FIELDS[1] as l.c_2, startDateTime)
      writer.b(RESPONSE_FIELDS[2] as l.c_2, endDateTime)
    }

    companion object {
      /**
       * Both dates are declared through l.e with CustomType.DATETIME. That is why entries 1 and 2
       * are cast to l.c_2 when writing and reading; declaring them another way makes those casts
       * throw.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.e("startDateTime", "startDateTime", null, false, CustomType.DATETIME, null),
          l.e("endDateTime", "endDateTime", null, true, CustomType.DATETIME, null)
      )

      operator fun invoke(reader: o): ValidFor2 {
        val __typename = reader.h(RESPONSE_FIELDS[0])
        // startDateTime is declared non-null in the field table, while endDateTime is declared
        // nullable to match the Date? property.
        val startDateTime = reader.a<Date>(RESPONSE_FIELDS[1] as l.c_2)
        val endDateTime = reader.a<Date>(RESPONSE_FIELDS[2] as l.c_2)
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
      writer.e(RESPONSE_FIELDS[0], __typename)
      writer.e(RESPONSE_FIELDS[1], type)
      writer.e(RESPONSE_FIELDS[2], url)
      writer.g(RESPONSE_FIELDS[3], validFor?.marshaller())
    }

    companion object {
      /**
       * Field positions here must line up with the indices used in marshaller and invoke. Only
       * validFor is declared nullable.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.l("type", "type", null, false, null),
          l.l("url", "url", null, false, null),
          l.k("validFor", "validFor", null, true, null)
      )

      operator fun invoke(reader: o): Attachment {
        val __typename = reader.h(RESPONSE_FIELDS[0])
        val type = reader.h(RESPONSE_FIELDS[1])
        val url = reader.h(RESPONSE_FIELDS[2])
        val validFor = reader.b(RESPONSE_FIELDS[3]) { reader ->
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
      writer.e(RESPONSE_FIELDS[0], __typename)
      // Missing list items are written as null objects.
      writer.c(RESPONSE_FIELDS[1], attachments) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.b(value?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.j("attachments", "attachments", null, true, null)
      )

      operator fun invoke(reader: o): ProductOffering {
        val __typename = reader.h(RESPONSE_FIELDS[0])
        // Both the list and each element may be null, mirroring List<Attachment?>?.
        val attachments = reader.d(RESPONSE_FIELDS[1]) { reader ->
          reader.b { reader ->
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
      writer.e(RESPONSE_FIELDS[0], __typename)
      // id is declared with CustomType.ID, so it goes through the same l.c_2 cast as the Date
      // fields.
      writer.b(RESPONSE_FIELDS[1] as l.c_2, id)
      writer.e(RESPONSE_FIELDS[2], label)
    }

    companion object {
      /**
       * Only label is declared nullable, matching the String? property.
       */
      private val RESPONSE_FIELDS: Array<l> = arrayOf(
          l.l("__typename", "__typename", null, false, null),
          l.e("id", "id", null, false, CustomType.ID, null),
          l.l("label", "label", null, true, null)
      )

      operator fun invoke(reader: o): Option {
        val __typename = reader.h(RESPONSE_FIELDS[0])
        val id = reader.a<String>(RESPONSE_FIELDS[1] as l.c_2)
        val label = reader.h(RESPONSE_FIELDS[2])
        return Option(__typename, id, label)
      }
    }
  }
}
