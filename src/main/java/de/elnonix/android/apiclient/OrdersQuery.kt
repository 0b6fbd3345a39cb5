package de.elnonix.android.apiclient

import d.a.a.h.h_2
import d.a.a.h.i_2
import d.a.a.h.j_2
import d.a.a.h.l
import d.a.a.h.m
import d.a.a.h.n
import d.a.a.h.o

import de.elnonix.android.apiclient.type.CustomType

import java.util.Date

class OrdersQuery : j_2<OrdersQuery.Data, OrdersQuery.Data, h_2.b_2> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): i_2 = OPERATION_NAME

    /**
     * The query takes no arguments.
     */
    override fun variables(): h_2.b_2 = h_2.a

    override fun responseFieldMapper(): m<Data> = m { Data.invoke(it) }

    override fun wrapData(data: Data?): Data? = data

    data class Data(val me: Me?) :
        h_2.a {
        override fun marshaller(): n {
            return n { writer ->
                writer.g(RESPONSE_FIELDS[0], me?.marshaller())
            }
        }

        companion object {
            /**
             * The field is declared nullable, so Data.me is null when the response has no me
             * object.
             */
            private val RESPONSE_FIELDS = arrayOf(
                l.k("me", "me", null, true, null)
            )

            operator fun invoke(reader: o): Data =
                Data(
                    me = reader.b<Me>(RESPONSE_FIELDS[0]) { reader ->
                        Me.invoke(reader)
                    }
                )
        }
    }

    data class Me(val __typename: String, val orders: List<Order?>?) {
        fun marshaller(): n {
            return n { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                // As with history, a null Order element is kept in place, not dropped.
                writer.c(RESPONSE_FIELDS[1], orders) { item, listItemWriter ->
                    item?.forEach { orders ->
                        listItemWriter.b((orders as Order?)?.marshaller())
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                l.l("__typename", "__typename", null, false, null),
                l.j("orders", "orders", null, true, null)
            )

            /**
             * __typename is required, but orders may be absent, giving a null list rather than an
             * empty one.
             */
            operator fun invoke(reader: o): Me =
                Me(
                    __typename = reader.h(RESPONSE_FIELDS[0])!!,
                    orders = reader.d<Order>(RESPONSE_FIELDS[1]) { reader ->
                        reader.b<Order> { reader ->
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
        val history: List<History?>?
    ) {
        fun marshaller(): n {
            return n { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                writer.b(RESPONSE_FIELDS[1] as l.c_2, id)
                writer.e(RESPONSE_FIELDS[2], name)
                writer.e(RESPONSE_FIELDS[3], status)
                writer.b(RESPONSE_FIELDS[4] as l.c_2, created)
                writer.e(RESPONSE_FIELDS[5], contacttype)
                // Null elements in history are passed on as null rather than skipped, so list
                // length and positions survive a write.
                writer.c(RESPONSE_FIELDS[6], history) { item, listItemWriter ->
                    item?.forEach { history ->
                        listItemWriter.b((history as History?)?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * Entries are read by index in both invoke and marshaller, so inserting or reordering
             * one shifts every index below it. Entries 1 and 4 are built with a custom type, which
             * is why only those two are cast to l.c_2.
             */
            private val RESPONSE_FIELDS = arrayOf(
                l.l("__typename", "__typename", null, false, null),
                l.e("id", "id", null, false, CustomType.ID, null),
                l.l("name", "name", null, true, null),
                l.l("status", "status", null, false, null),
                l.e("created", "created", null, false, CustomType.DATETIME, null),
                l.l("contacttype", "contacttype", null, true, null),
                l.j("history", "history", null, true, null)
            )

            /**
             * A missing __typename, id, status or created makes the !! throw NullPointerException,
             * so no partial Order is built; only name, contacttype and history may be null.
             */
            operator fun invoke(reader: o): Order =
                Order(
                    __typename = reader.h(RESPONSE_FIELDS[0])!!,
                    id = reader.a<String>(RESPONSE_FIELDS[1] as l.c_2)!!,
                    name = reader.h(RESPONSE_FIELDS[2]),
                    status = reader.h(RESPONSE_FIELDS[3])!!,
                    created = reader.a<Date>(RESPONSE_FIELDS[4] as l.c_2)!!,
                    contacttype = reader.h(RESPONSE_FIELDS[5]),
                    history = reader.d<History>(RESPONSE_FIELDS[6]) { reader ->
                        reader.b<History> { reader ->
                            History.invoke(reader)
                        }
                    }
                )
        }
    }

    data class History(val __typename: String, val status: String, val timestamp: Date) {
        fun marshaller(): n = n { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            writer.e(RESPONSE_FIELDS[1], status)
            writer.b(RESPONSE_FIELDS[2] as l.c_2, timestamp)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                l.l("__typename", "__typename", null, false, null),
                l.l("status", "status", null, false, null),
                l.e("timestamp", "timestamp", null, false, CustomType.DATETIME, null)
            )

            /**
             * All three History fields are required; any one missing throws instead of returning a
             * History.
             */
            operator fun invoke(reader: o): History =
                History(
                    __typename = reader.h(RESPONSE_FIELDS[0])!!,
                    status = reader.h(RESPONSE_FIELDS[1])!!,
                    timestamp = reader.a<Date>(RESPONSE_FIELDS[2] as l.c_2)!!
                )
        }
    }

    companion object {
        const val OPERATION_ID = "ebd70d62e0a5ddb4d5963425e212a00b499d11894e23978998bb92b3ce8d64fc"

        /**
         * Each selected field here needs a matching RESPONSE_FIELDS entry in its class, in the
         * same nesting, or it is never read.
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

        val OPERATION_NAME: i_2 = i_2 { "orders" }
    }
}
