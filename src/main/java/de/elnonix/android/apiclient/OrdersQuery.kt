/*
 * Defines a GraphQL query with no variables that fetches the orders under the `me` object, with
 * each order's status history, and converts responses between Apollo's reader/writer form and
 * Kotlin data classes. The classes nest as Data → Me → Order → History, the same shape as the
 * selection set in QUERY_DOCUMENT. At each level a companion invoke reads fields from a
 * ResponseReader, and a marshaller writes them back, both indexing the same RESPONSE_FIELDS array.
 * Parsing starts at responseFieldMapper, which passes the root reader to Data.invoke, and each
 * level hands its nested objects to the next level's invoke.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

import de.elnonix.android.apiclient.type.CustomType

import java.util.Date

class OrdersQuery : Query<OrdersQuery.Data, OrdersQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Apollo calls this mapper with the reader at the response root, and Data.invoke then walks
     * down through Me, Order and History.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * Data serves as both the operation data and the wrapped type, so the parsed value is returned
     * as is, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(val me: Me?) :
        Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // When me is null, null is written for the field, which the nullable "me" entry
            // allows.
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("me", "me", null, true, null)
            )

            /**
             * The "me" field is declared optional (the fourth argument to forObject is true), so
             * readObject may return null and Data then holds null instead of failing.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(
                    me = reader.readObject<Me>(RESPONSE_FIELDS[0]) { reader ->
                        Me.invoke(reader)
                    }
                )
        }
    }

    data class Me(val __typename: String, val orders: List<Order>?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Each order is written through its own marshaller, and a null orders list skips
                // the loop entirely.
                writer.writeList(RESPONSE_FIELDS[1], orders) { item, listItemWriter ->
                    item?.forEach { orders ->
                        listItemWriter.writeObject((orders as Order?)?.marshaller())
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("orders", "orders", null, true, null)
            )

            /**
             * The !! on __typename makes a missing value throw a NullPointerException instead of
             * yielding a Me. Orders may be null, and each list element is read as an object
             * through Order.invoke.
             */
            operator fun invoke(reader: ResponseReader): Me =
                Me(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    orders = reader.readList<Order>(RESPONSE_FIELDS[1]) { reader ->
                        reader.readObject<Order> { reader ->
                            Order.invoke(reader)
                        }
                    }
                )
        }
    }

    data class Order(
        val __typename: String,
        val id: String,
        val name: String?,
        val status: String,
        val created: Date,
        val contacttype: String?,
        val history: List<History>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The id is written through the custom-type path for CustomType.ID, although the
                // Kotlin property is a plain String.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], name)
                writer.writeString(RESPONSE_FIELDS[3], status)
                // created goes through the custom-type path for CustomType.DATETIME rather than
                // being written as a string.
                writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, created)
                writer.writeString(RESPONSE_FIELDS[5], contacttype)
                writer.writeList(RESPONSE_FIELDS[6], history) { item, listItemWriter ->
                    item?.forEach { history ->
                        listItemWriter.writeObject((history as History?)?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * Entries are read by index in both invoke and marshaller, so inserting or reordering
             * one shifts every index below it. Entries 1 and 4 are built with a custom type, which
             * is why only those two are cast to ResponseField.CustomTypeField.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("status", "status", null, false, null),
                ResponseField.forCustomType("created", "created", null, false, CustomType.DATETIME, null),
                ResponseField.forString("contacttype", "contacttype", null, true, null),
                ResponseField.forList("history", "history", null, true, null)
            )

            /**
             * The four fields read with !! (__typename, id, status and created) are required, so a
             * null for any of them throws and the whole order fails to parse. name, contacttype
             * and history may stay null.
             */
            operator fun invoke(reader: ResponseReader): Order =
                Order(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    name = reader.readString(RESPONSE_FIELDS[2]),
                    status = reader.readString(RESPONSE_FIELDS[3])!!,
                    created = reader.readCustomType<Date>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!,
                    contacttype = reader.readString(RESPONSE_FIELDS[5]),
                    history = reader.readList<History>(RESPONSE_FIELDS[6]) { reader ->
                        reader.readObject<History> { reader ->
                            History.invoke(reader)
                        }
                    }
                )
        }
    }

    /**
     * Every field of a history entry is required, so there is no nullable case to handle when
     * marshalling.
     */
    data class History(val __typename: String, val status: String, val timestamp: Date) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], status)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, timestamp)
        }

        companion object {
            /**
             * Only index 2 is built with a custom type, which is why only that entry is cast to
             * ResponseField.CustomTypeField in both marshaller and invoke.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("status", "status", null, false, null),
                ResponseField.forCustomType("timestamp", "timestamp", null, false, CustomType.DATETIME, null)
            )

            /**
             * All three reads use !!, so a history entry missing status or timestamp throws rather
             * than being skipped.
             */
            operator fun invoke(reader: ResponseReader): History =
                History(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    status = reader.readString(RESPONSE_FIELDS[1])!!,
                    timestamp = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
                )
        }
    }

    companion object {
        /**
         * operationId returns this fixed value and does not compute it from QUERY_DOCUMENT, so
         * editing the query text leaves this constant unchanged.
         */
        const val OPERATION_ID = "ebd70d62e0a5ddb4d5963425e212a00b499d11894e23978998bb92b3ce8d64fc"

        /**
         * trimIndent strips the common leading indentation. The field order here matches the order
         * of the RESPONSE_FIELDS arrays at each level.
         */
        val QUERY_DOCUMENT: String = """
        query orders {
          me {
            __typename
            orders {
              __typename
              id
              name
              status
              created
              contacttype
              history {
                __typename
                status
                timestamp
              }
            }
          }
        }
        """.trimIndent()

        /**
         * name() returns this value, and "orders" matches the operation name written in the query
         * text.
         */
        val OPERATION_NAME: OperationName = OperationName { "orders" }
    }
}
