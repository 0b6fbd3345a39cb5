/*
 * Defines a GraphQL query for the Apollo runtime that takes one id variable and maps the nested
 * response under me into Kotlin data classes. The Apollo runtime gets the fixed query text,
 * operation id, name and variables from the query object, then parses the response through
 * responseFieldMapper. Parsing runs top-down: Data.invoke reads me, Me.invoke reads
 * customerProducts, and so on down to BankAccount and PaymentAccount. Each companion invoke reads
 * its fields through a private RESPONSE_FIELDS array, and the matching marshaller writes them back
 * through the same array. Reader and writer address each array by index, so the array order, the
 * property order and the selection order in QUERY_DOCUMENT have to stay in step.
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

import de.elnonix.android.apiclient.type.CustomType

import java.util.Date

/**
 * Being a data class, two queries are equal exactly when their id values are equal; the variables
 * property lives in the class body, so it takes no part in equals, hashCode or copy.
 */
data class GetBankAccountQuery(val id: String) :
    Query<GetBankAccountQuery.Data, GetBankAccountQuery.Data, Operation.Variables> {
    /**
     * Returns the constant from the companion rather than computing anything, so every instance
     * reports the same id whatever its variable.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Every instance shares the same query text; only the variables object differs between
     * instances.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Hands out the single variables object built when this query was constructed, so it reflects
     * the id passed to the constructor.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * The mapper is the entry point for parsing: it passes the root reader to Data.invoke, which
     * descends through Me, CustomerProduct and BillingAccount down to the leaf classes.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
            Data.invoke(
                it
            )
        }
    }

    /**
     * Both the data and wrapped type parameters are Data, so no wrapping is needed and the parsed
     * object is returned unchanged.
     */
    override fun wrapData(data: Data): Data {
        return data
    }

    /**
     * Root of the result; me is nullable to match the nullable flag on its single response field.
     */
    data class Data(val me: Me?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // When me is null, a null marshaller is written, which records the field as null
            // instead of skipping it.
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(
                    RESPONSE_FIELDS[0],
                    me?.marshaller()
                )
            }
        }

        companion object {
            /**
             * A single entry, so index 0 is the only valid index for both the reader and the
             * writer.
             */
            private val RESPONSE_FIELDS =
                arrayOf(ResponseField.forObject("me", "me", null, true, null))

            /**
             * The lambda receives a reader scoped to the me object and delegates field parsing to
             * Me.invoke.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val me = reader.readObject<Me>(RESPONSE_FIELDS[0]) { reader ->
                    Me.invoke(reader)
                }
                // Data only wraps me, so a response with me set to null still yields a Data
                // instance.
                return Data(me)
            }
        }
    }

    /**
     * The first level under the root; customerProducts is nullable both as a list and per element,
     * so a null list and null entries are both kept.
     */
    data class Me(
        val __typename: String,
        val id: String,
        val customerProducts: List<CustomerProduct?>?
    ) {
        /**
         * Writes the three fields in the same index order that invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast works only because index 1 was built with forCustomType.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeList(
                    RESPONSE_FIELDS[2],
                    customerProducts
                ) { list, listItemWriter ->
                    list?.forEach {
                        // A null element becomes a null object write, so the list keeps its length
                        // and positions.
                        listItemWriter.writeObject(it?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * Order matters: marshaller and invoke address these entries by index, so index 1 must
             * stay the ID-typed entry that both cast to ResponseField.CustomTypeField, or the cast throws at runtime. The
             * customerProducts arguments bind its id to the query variable named id, matching
             * customerProducts(id: $id) in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS =
                arrayOf(ResponseField.forString(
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
                    ResponseField.forList(
                        "customerProducts",
                        "customerProducts",
                        mapOf(
                            "id" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "id"
                            )
                        ),
                        true,
                        null
                    )
                )

            /**
             * Reads the fields in array order, so swapping entries without changing these reads
             * would mix up the values.
             */
            operator fun invoke(reader: ResponseReader): Me {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // The ID value is cast to a non-null String, which matches the non-nullable flag
                // on this entry; a null would fail at this cast.
                val id = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String
                // Each list item is read as an object and built by CustomerProduct.invoke; items
                // and the list itself may be null.
                val customerProducts = reader.readList<CustomerProduct>(
                    RESPONSE_FIELDS[2]
                ) { reader_ ->
                    reader_.readObject { reader ->
                        CustomerProduct.invoke(
                            reader
                        )
                    }
                }
                return Me(__typename, id, customerProducts)
            }
        }
    }

    /**
     * billingAccount is nullable, so a product that has no billing account still parses.
     */
    data class CustomerProduct(
        val __typename: String,
        val id: String,
        val billingAccount: BillingAccount?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeObject(
                    RESPONSE_FIELDS[2],
                    billingAccount?.marshaller()
                )
            }
        }

        companion object {
            /**
             * Indexes 0 to 2 follow the property order; index 1 uses CustomType.ID and is cast to
             * ResponseField.CustomTypeField in both marshaller and invoke.
             */
            private val RESPONSE_FIELDS =
                arrayOf(ResponseField.forString(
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
                    ResponseField.forObject(
                        "billingAccount",
                        "billingAccount",
                        null,
                        true,
                        null
                    )
                )

            operator fun invoke(reader: ResponseReader): CustomerProduct {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // As in Me, the non-null String cast relies on the id entry being declared
                // non-nullable.
                val id = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String
                // A nested reader for billingAccount is passed to BillingAccount.invoke, which
                // reads both of its child structures.
                val billingAccount = reader.readObject<BillingAccount>(
                    RESPONSE_FIELDS[2]
                ) { reader ->
                    BillingAccount.invoke(
                        reader
                    )
                }
                return CustomerProduct(__typename, id, billingAccount)
            }
        }
    }

    /**
     * Holds two branches of the query, a single bankAccount object and a paymentAccounts list,
     * each parsed by its own class.
     */
    data class BillingAccount(
        val __typename: String,
        val id: String,
        val bankAccount: BankAccount?,
        val paymentAccounts: List<PaymentAccount?>?
    ) {
        /**
         * Writes index 0 to 3 in property order, mirroring the reads in invoke.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeObject(
                    RESPONSE_FIELDS[2],
                    bankAccount?.marshaller()
                )
                // The list lambda tolerates a null list via list?, and null items via it?.
                writer.writeList(
                    RESPONSE_FIELDS[3],
                    paymentAccounts
                ) { list, listItemWriter ->
                    list?.forEach {
                        // Each item marshaller comes from PaymentAccount, so a change to that
                        // class changes what is written here.
                        listItemWriter.writeObject(it?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * The four entries follow the property order. Index 1 is cast to ResponseField.CustomTypeField in both
             * marshaller and invoke. bankAccount and paymentAccounts are nullable, so a billing
             * account without bank details still parses.
             */
            private val RESPONSE_FIELDS =
                arrayOf(ResponseField.forString(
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
                    ResponseField.forObject(
                        "bankAccount",
                        "bankAccount",
                        null,
                        true,
                        null
                    ),
                    ResponseField.forList(
                        "paymentAccounts",
                        "paymentAccounts",
                        null,
                        true,
                        null
                    )
                )

            /**
             * Reads bankAccount before paymentAccounts, following the array indexes 2 and 3.
             */
            operator fun invoke(reader: ResponseReader): BillingAccount {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val id = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String
                val bankAccount = reader.readObject<BankAccount>(
                    RESPONSE_FIELDS[2]
                ) { reader ->
                    BankAccount.invoke(
                        reader
                    )
                }
                // Same shape as the customerProducts read in Me: a list of objects, each built by
                // PaymentAccount.invoke.
                val paymentAccounts = reader.readList<PaymentAccount>(
                    RESPONSE_FIELDS[3]
                ) { reader_ ->
                    reader_.readObject { reader ->
                        PaymentAccount.invoke(
                            reader
                        )
                    }
                }
                // Either branch may be null independently of the other.
                return BillingAccount(__typename, id, bankAccount, paymentAccounts)
            }
        }
    }

    /**
     * Every bank detail is a nullable String, so a partly filled bank account keeps whatever
     * fields the response holds.
     */
    data class BankAccount(
        val __typename: String,
        val iban: String?,
        val bic: String?,
        val bankName: String?,
        val holder: String?,
        val paymentAccountId: String?
    ) {
        /**
         * Writes six fields in array order; a null property is written as null rather than
         * omitted.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], iban)
                writer.writeString(RESPONSE_FIELDS[2], bic)
                writer.writeString(RESPONSE_FIELDS[3], bankName)
                writer.writeString(RESPONSE_FIELDS[4], holder)
                // paymentAccountId goes through writeCustom because its entry is an ID custom
                // type, not a plain string.
                writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, paymentAccountId)
            }
        }

        companion object {
            /**
             * The flag after the null argument is false only for __typename, the one non-nullable
             * property. Index 5 is the only entry built with CustomType.ID, and the only one cast
             * to ResponseField.CustomTypeField in marshaller and invoke.
             */
            private val RESPONSE_FIELDS =
                arrayOf(ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                    ResponseField.forString(
                        "iban",
                        "iban",
                        null,
                        true,
                        null
                    ),
                    ResponseField.forString(
                        "bic",
                        "bic",
                        null,
                        true,
                        null
                    ),
                    ResponseField.forString(
                        "bankName",
                        "bankName",
                        null,
                        true,
                        null
                    ),
                    ResponseField.forString(
                        "holder",
                        "holder",
                        null,
                        true,
                        null
                    ),
                    ResponseField.forCustomType(
                        "paymentAccountId",
                        "paymentAccountId",
                        null,
                        true,
                        CustomType.ID,
                        null
                    )
                )

            /**
             * The reads follow indexes 0 to 5, matching the constructor argument order in the
             * return line.
             */
            operator fun invoke(reader: ResponseReader): BankAccount {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val iban = reader.readString(RESPONSE_FIELDS[1])
                val bic = reader.readString(RESPONSE_FIELDS[2])
                val bankName = reader.readString(RESPONSE_FIELDS[3])
                val holder = reader.readString(RESPONSE_FIELDS[4])
                // The nullable String cast lets a missing paymentAccountId through as null, unlike
                // the non-null id casts in the other classes.
                val paymentAccountId = reader.readCustomType(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField) as String?
                return BankAccount(__typename, iban, bic, bankName, holder, paymentAccountId)
            }
        }
    }

    /**
     * startDate is typed as java.util.Date because its entry uses CustomType.DATE.
     */
    data class PaymentAccount(
        val __typename: String,
        val paymentAccountId: String?,
        val startDate: Date?,
        val id: String?
    ) {
        /**
         * Three writeCustom calls follow the single writeString, matching the custom types at
         * indexes 1 to 3.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, paymentAccountId)
                // Writes the Date through its custom-type entry so the DATE adapter handles the
                // conversion.
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, startDate)
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, id)
            }
        }

        companion object {
            /**
             * Entries 1 to 3 are built with a custom type (ID, DATE, ID) and each is cast to
             * ResponseField.CustomTypeField. invoke then casts the values to String?, Date? and String?, so changing a
             * CustomType here means changing the matching cast too.
             */
            private val RESPONSE_FIELDS =
                arrayOf(ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                    ResponseField.forCustomType(
                        "paymentAccountId",
                        "paymentAccountId",
                        null,
                        true,
                        CustomType.ID,
                        null
                    ),
                    ResponseField.forCustomType(
                        "startDate",
                        "startDate",
                        null,
                        true,
                        CustomType.DATE,
                        null
                    ),
                    ResponseField.forCustomType(
                        "id",
                        "id",
                        null,
                        true,
                        CustomType.ID,
                        null
                    )
                )

            /**
             * The order of the reads matches the array indexes and the constructor parameters.
             */
            operator fun invoke(reader: ResponseReader): PaymentAccount {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // All three custom reads use nullable casts, since each of these entries is
                // declared nullable.
                val paymentAccountId =
                    reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String?
                val startDate = reader.readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as Date?
                val id = reader.readCustomType(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField) as String?
                return PaymentAccount(__typename, paymentAccountId, startDate, id)
            }
        }
    }

    @Transient
    private val variables: Operation.Variables =
        object :
            Operation.Variables() {
            // Builds a fresh map on each call; the key id matches the id variable declared in
            // QUERY_DOCUMENT.
            override fun valueMap(): Map<String, Any> {
                val result: MutableMap<String, Any> = mutableMapOf()
                result["id"] = id
                return result
            }

            // Writes id as an ID custom type, the same type the query declares for its id
            // variable.
            override fun marshaller(): InputFieldMarshaller {
                return InputFieldMarshaller { writer ->
                    writer.writeCustom(
                        "id",
                        CustomType.ID,
                        id
                    )
                }
            }
        }

    companion object {
        /**
         * Returned unchanged by operationId for every instance.
         */
        const val OPERATION_ID =
            "ee415439786b62f728e1f1dea3ee5d404e38111df9f3fecdf3c38a7b49e72cd6"
        /**
         * The ${'$'} pieces put a literal dollar sign into the raw string, since a bare $ would
         * start a Kotlin template; trimIndent strips the shared leading indentation. Each nested
         * selection set matches one data class, and its field order matches that class's
         * RESPONSE_FIELDS.
         */
        val QUERY_DOCUMENT = """
    query getBankAccount(${'$'}id: ID!) {
      me {
        __typename
        id
        customerProducts(id: ${'$'}id) {
          __typename
          id
          billingAccount {
            __typename
            id
            bankAccount {
              __typename
              iban
              bic
              bankName
              holder
              paymentAccountId
            }
            paymentAccounts {
              __typename
              paymentAccountId
              startDate
              id
            }
          }
        }
      }
    }
    """.trimIndent()
        /**
         * OperationName is built as a lambda returning getBankAccount, the same name the query
         * text declares.
         */
        val OPERATION_NAME: OperationName = OperationName {
            "getBankAccount"
        }
    }
}
