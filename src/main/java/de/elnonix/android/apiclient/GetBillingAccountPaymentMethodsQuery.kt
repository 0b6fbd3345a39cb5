/*
 * Defines a GraphQL query with no arguments that fetches the `me` object with its billing
 * accounts, each account's single payment method and its list of payment methods, and maps the
 * response into nested immutable Kotlin data classes. The Apollo runtime calls
 * responseFieldMapper, which passes a ResponseReader to Data's companion invoke. Each companion
 * then reads its own RESPONSE_FIELDS entries and calls the companion of the next nested type, down
 * to the validity-date objects. Each class also has a marshaller that writes its values back
 * through the same RESPONSE_FIELDS entries, so reading and writing share one field table per
 * class. Payment method objects carry an optional BankAccount-specific part that is chosen at read
 * time from the __typename value.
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
import de.elnonix.android.apiclient.type.PaymentType
import java.util.Date

/**
 * Both the response data type and the wrapped type are Data, and there are no variables, so these
 * three type parameters must stay in step with variables(), responseFieldMapper() and wrapData()
 * below.
 */
class GetBillingAccountPaymentMethodsQuery : Query<GetBillingAccountPaymentMethodsQuery.Data, GetBillingAccountPaymentMethodsQuery.Data, Operation.Variables> {
    /**
     * Returns a literal identical to OPERATION_ID in the companion, so the two must be edited
     * together or callers using one or the other will see different identifiers.
     */
    override fun operationId(): String =
            "52c1740aa4fd11a95d2abd277d6d3ec01c96c3015d95f150a7600d4cb061cfee"

    /**
     * The fields this text selects must match the RESPONSE_FIELDS tables of the nested classes,
     * because each reader looks up the response keys declared there.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * QUERY_DOCUMENT declares no variables, so the shared empty instance is returned.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * This is the entry point for parsing: the runtime passes a reader positioned at the top-level
     * data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        // Resolves to Data's companion invoke operator, which reads the me field.
        Data(it)
    }

    /**
     * Data is both the response data type and the wrapped type, so wrapping is the identity and a
     * null input stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Root of the response; me is null whenever the server returns null for it, which the optional
     * flag on its field allows.
     */
    data class Data(
            val me: Me?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            // When me is null, null is passed in place of a nested marshaller.
            it.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
        }

        companion object {
            /**
             * The single entry sits at index 0; the fourth argument, true, marks me as optional in
             * the response.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("me", "me", null, true, null))
            /**
             * Called as Data(reader) through the operator; run makes the reader's read methods
             * available unqualified inside the block.
             */
            operator fun invoke(responseReader: ResponseReader) = responseReader.run {
                Data(
                        me = readObject<Me>(RESPONSE_FIELDS[0]) {
                            // The block receives a reader scoped to the me object and builds Me
                            // through its companion invoke.
                            Me(it)
                        }
                )
            }
        }
    }

    /**
     * Fields of the me selection: id is the ID custom scalar held as a String, and billingAccounts
     * may be null.
     */
    data class Me(
            val __typename: String,
            val id: String,
            val displayName: String?,
            val billingAccounts: List<BillingAccount>?
    ) {
        /**
         * Write order and indices mirror RESPONSE_FIELDS: 0 is __typename, 1 is id, 2 is
         * displayName and 3 is billingAccounts.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast succeeds because index 1 is built with forCustomType; if that entry were
            // made with another factory, this cast would throw at runtime.
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeString(RESPONSE_FIELDS[2], displayName)
            // The lambda receives the list, which may be null, and an item writer; each account is
            // written as a nested object through its own marshaller.
            it.writeList(RESPONSE_FIELDS[3], billingAccounts) { the_billingAccounts, listItemWriter ->
                the_billingAccounts?.forEach {
                    // Because of the safe call, a null element would be passed to writeObject as
                    // null.
                    listItemWriter.writeObject(it?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The readers and the marshaller refer to these entries by index, so inserting an
             * entry shifts every index after it. __typename and id are required (optional is
             * false), while displayName and billingAccounts may be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("displayName", "displayName", null, true, null),
                    ResponseField.forList("billingAccounts", "billingAccounts", null, true, null)
            )
            /**
             * Builds Me from a reader scoped to the me object, reading the fields in table order.
             */
            operator fun invoke(responseReader: ResponseReader) = responseReader.run {
                Me(
                        __typename = readString(RESPONSE_FIELDS[0]),
                        id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        displayName = readString(RESPONSE_FIELDS[2]),
                        billingAccounts = readList<BillingAccount>(RESPONSE_FIELDS[3]) {
                            // Each list item is read as an object and turned into a BillingAccount
                            // by that class's companion invoke.
                            it.readObject<BillingAccount> {
                                BillingAccount(it)
                            }
                        }
                )
            }
        }
    }

    /**
     * One billing account, holding a single payment method (PaymentMethod) and a list of them
     * (PaymentMethod1). The two use separate classes because the query selects holder only in the
     * BankAccount fragment of the single method.
     */
    data class BillingAccount(
            val __typename: String,
            val id: String,
            val paymentMethod: PaymentMethod?,
            val paymentMethods: List<PaymentMethod1>?
    ) {
        /**
         * Indices 2 and 3 delegate to the marshaller of the single method and to the marshaller of
         * each list element.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeObject(RESPONSE_FIELDS[2], paymentMethod?.marshaller())
            it.writeList(RESPONSE_FIELDS[3], paymentMethods) { the_paymentMethods, listItemWriter ->
                the_paymentMethods?.forEach {
                    // Each list element writes itself as a nested object; a null element is passed
                    // as null.
                    listItemWriter.writeObject(it?.marshaller())
                }
            }
        }

        companion object {
            /**
             * Same layout as Me's table except that index 2 is an object and index 3 a list, and
             * both of these may be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forObject("paymentMethod", "paymentMethod", null, true, null),
                    ResponseField.forList("paymentMethods", "paymentMethods", null, true, null)
            )
            /**
             * Reads id, then the single payment method, then the list, building each nested object
             * through its own companion.
             */
            operator fun invoke(responseReader: ResponseReader) = responseReader.run {
                BillingAccount(
                        __typename = readString(RESPONSE_FIELDS[0]),
                        id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        paymentMethod = readObject<PaymentMethod>(RESPONSE_FIELDS[2]) {
                            // Builds the single payment method from a reader scoped to the
                            // paymentMethod object.
                            PaymentMethod(it)
                        },
                        paymentMethods = readList<PaymentMethod1>(RESPONSE_FIELDS[3]) {
                            it.readObject<PaymentMethod1> {
                                // Each element becomes a PaymentMethod1, whose BankAccount part
                                // has no holder field.
                                PaymentMethod1(it)
                            }
                        }
                )
            }
        }
    }

    /**
     * Element of paymentMethods: fields common to every payment method type, plus inlineFragment,
     * which holds the BankAccount-only fields when __typename is BankAccount and is null
     * otherwise.
     */
    data class PaymentMethod1(
            val __typename: String,
            val id: String?,
            val validFor: ValidFor3?,
            val paymentType: PaymentType?,
            val inlineFragment: PaymentMethodPaymentMethod1?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // Here id is nullable, unlike on Me and BillingAccount, so a null id is written as
            // null.
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeObject(RESPONSE_FIELDS[2], validFor?.marshaller())
            // The enum is written as its raw string, and a null paymentType writes null.
            it.writeString(RESPONSE_FIELDS[3], paymentType?.rawValue)
            // When the fragment is present this delegates to AsBankAccount1's marshaller, which
            // writes the common fields again along with the bank fields.
            it.writeObject(RESPONSE_FIELDS[4], inlineFragment?.marshaller())
        }

        companion object {
            /**
             * Index 4 is not a separate response key: forInlineFragment on __typename with the
             * type list BankAccount makes readConditional read __typename and pass it to the
             * lambda in invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
                    ResponseField.forObject("validFor", "validFor", null, true, null),
                    ResponseField.forEnum("paymentType", "paymentType", null, true, null),
                    ResponseField.forInlineFragment("__typename", "__typename", listOf("BankAccount"))
            )
            /**
             * Reads the common fields first, then the conditional part, from the same reader, so
             * AsBankAccount1 sees the fields of this same object.
             */
            operator fun invoke(responseReader: ResponseReader) = responseReader.run {
                PaymentMethod1(
                        __typename = readString(RESPONSE_FIELDS[0]),
                        id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        validFor = readObject<ValidFor3>(RESPONSE_FIELDS[2]) {
                            // Builds the dates for the list element from a reader scoped to its
                            // validFor object.
                            ValidFor3(it)
                        },
                        paymentType = readString(RESPONSE_FIELDS[3])?.let { PaymentType.safeValueOf(it) },
                        inlineFragment = readConditional(RESPONSE_FIELDS[4]) { conditionalType, responseReader ->
                            when {
                                // For example, a __typename of BankAccount is in POSSIBLE_TYPES,
                                // so AsBankAccount1 reads the bank fields from this same object;
                                // any other typename gives a null inlineFragment, while the common
                                // fields above are still filled.
                                conditionalType in AsBankAccount1.POSSIBLE_TYPES -> AsBankAccount1(responseReader)
                                else -> null
                            }
                        }
                )
            }
        }
    }

    /**
     * Validity period of a list-element payment method; both dates may be null.
     */
    data class ValidFor3(
            val __typename: String,
            val startDate: Date?,
            val endDate: Date?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // Dates are written through the CustomType.DATETIME fields, so conversion between Date
            // and the JSON value goes through that custom type's handling.
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, startDate)
            it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, endDate)
        }

        companion object {
            /**
             * startDate and endDate are both optional DATETIME custom scalars.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null),
                    ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null)
            )
            /**
             * readCustomType<Date> returns null for an absent or null date, which matches the
             * nullable properties.
             */
            operator fun invoke(responseReader: ResponseReader) = responseReader.run {
                ValidFor3(
                        __typename = readString(RESPONSE_FIELDS[0]),
                        startDate = readCustomType<Date>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        endDate = readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                )
            }
        }
    }

    /**
     * Type of PaymentMethod1.inlineFragment. AsBankAccount1 is its implementation here, so callers
     * need a type check to reach the bank fields.
     */
    interface PaymentMethodPaymentMethod1 {
        fun marshaller(): ResponseFieldMarshaller

    }

    /**
     * BankAccount view of a list-element payment method: it repeats the common fields read from
     * the same object and adds bankName, bic and iban, with no holder.
     */
    data class AsBankAccount1(
            val __typename: String,
            val id: String?,
            val validFor: ValidFor2?,
            val paymentType: PaymentType?,
            val bankName: String?,
            val bic: String?,
            val iban: String?
    ) : PaymentMethodPaymentMethod1 {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            // Uses ValidFor2, the date class read for this fragment's own validFor field.
            it.writeObject(RESPONSE_FIELDS[2], validFor?.marshaller())
            it.writeString(RESPONSE_FIELDS[3], paymentType?.rawValue)
            it.writeString(RESPONSE_FIELDS[4], bankName)
            it.writeString(RESPONSE_FIELDS[5], bic)
            it.writeString(RESPONSE_FIELDS[6], iban)
        }

        companion object {
            /**
             * Seven entries, indices 0 to 6, matched one to one by the marshaller and by invoke;
             * every field except __typename is optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
                    ResponseField.forObject("validFor", "validFor", null, true, null),
                    ResponseField.forEnum("paymentType", "paymentType", null, true, null),
                    ResponseField.forString("bankName", "bankName", null, true, null),
                    ResponseField.forString("bic", "bic", null, true, null),
                    ResponseField.forString("iban", "iban", null, true, null)
            )
            /**
             * Typename values for which PaymentMethod1's reader builds this class; this list must
             * agree with the type list given to forInlineFragment there.
             */
            val POSSIBLE_TYPES: Array<String> = arrayOf("BankAccount")
            /**
             * Receives the reader of the enclosing payment method object, not a nested one, so id
             * and validFor are read from that same object.
             */
            operator fun invoke(responseReader: ResponseReader) = responseReader.run {
                AsBankAccount1(
                        __typename = readString(RESPONSE_FIELDS[0]),
                        id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        validFor = readObject<ValidFor2>(RESPONSE_FIELDS[2]) {
                            // ValidFor2 reads the dates selected inside the BankAccount fragment.
                            ValidFor2(it)
                        },
                        paymentType = readString(RESPONSE_FIELDS[3])?.let { PaymentType.safeValueOf(it) },
                        bankName = readString(RESPONSE_FIELDS[4]),
                        bic = readString(RESPONSE_FIELDS[5]),
                        iban = readString(RESPONSE_FIELDS[6])
                )
            }
        }
    }

    /**
     * Same shape as ValidFor3, used for the validFor read by AsBankAccount1.
     */
    data class ValidFor2(
            val __typename: String,
            val startDate: Date?,
            val endDate: Date?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, startDate)
            it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, endDate)
        }

        companion object {
            /**
             * Same three entries as the other date classes: a required typename and two optional
             * DATETIME values.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null),
                    ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null)
            )
            operator fun invoke(responseReader: ResponseReader) = responseReader.run {
                ValidFor2(
                        __typename = readString(RESPONSE_FIELDS[0]),
                        startDate = readCustomType<Date>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        endDate = readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                )
            }
        }
    }

    /**
     * Single payment method of a billing account: the same common fields as PaymentMethod1, with
     * an inlineFragment whose BankAccount form also carries holder.
     */
    data class PaymentMethod(
            val __typename: String,
            val id: String?,
            val validFor: ValidFor1?,
            val paymentType: PaymentType?,
            val inlineFragment: PaymentMethodPaymentMethod?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeObject(RESPONSE_FIELDS[2], validFor?.marshaller())
            it.writeString(RESPONSE_FIELDS[3], paymentType?.rawValue)
            // Writes the fragment through AsBankAccount's marshaller, or null when the payment
            // method is not a BankAccount.
            it.writeObject(RESPONSE_FIELDS[4], inlineFragment?.marshaller())
        }

        companion object {
            /**
             * Same layout as PaymentMethod1's table, including the conditional entry at index 4.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
                    ResponseField.forObject("validFor", "validFor", null, true, null),
                    ResponseField.forEnum("paymentType", "paymentType", null, true, null),
                    ResponseField.forInlineFragment("__typename", "__typename", listOf("BankAccount"))
            )
            operator fun invoke(responseReader: ResponseReader) = responseReader.run {
                PaymentMethod(
                        __typename = readString(RESPONSE_FIELDS[0]),
                        id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        validFor = readObject<ValidFor1>(RESPONSE_FIELDS[2]) {
                            ValidFor1(it)
                        },
                        paymentType = readString(RESPONSE_FIELDS[3])?.let { PaymentType.safeValueOf(it) },
                        inlineFragment = readConditional(RESPONSE_FIELDS[4]) { conditionalType, responseReader ->
                            when {
                                // For example, a typename of BankAccount builds AsBankAccount with
                                // holder; any other value leaves inlineFragment null.
                                conditionalType in AsBankAccount.POSSIBLE_TYPES -> AsBankAccount(responseReader)
                                else -> null
                            }
                        }
                )
            }
        }
    }

    /**
     * Dates for the common validFor of the single payment method.
     */
    data class ValidFor1(
            val __typename: String,
            val startDate: Date?,
            val endDate: Date?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, startDate)
            it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, endDate)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null),
                    ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null)
            )
            operator fun invoke(responseReader: ResponseReader) = responseReader.run {
                // Both dates stay null when the server omits them.
                ValidFor1(
                        __typename = readString(RESPONSE_FIELDS[0]),
                        startDate = readCustomType<Date>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        endDate = readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                )
            }
        }
    }

    /**
     * Type of PaymentMethod.inlineFragment, with AsBankAccount as its implementation here.
     */
    interface PaymentMethodPaymentMethod {
        fun marshaller(): ResponseFieldMarshaller

    }

    /**
     * BankAccount view of the single payment method: the common fields plus holder, bankName, bic
     * and iban, in that order.
     */
    data class AsBankAccount(
            val __typename: String,
            val id: String?,
            val validFor: ValidFor?,
            val paymentType: PaymentType?,
            val holder: String?,
            val bankName: String?,
            val bic: String?,
            val iban: String?
    ) : PaymentMethodPaymentMethod {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeObject(RESPONSE_FIELDS[2], validFor?.marshaller())
            it.writeString(RESPONSE_FIELDS[3], paymentType?.rawValue)
            // holder sits at index 4, which moves bankName, bic and iban to indices 5 to 7
            // compared with AsBankAccount1.
            it.writeString(RESPONSE_FIELDS[4], holder)
            it.writeString(RESPONSE_FIELDS[5], bankName)
            it.writeString(RESPONSE_FIELDS[6], bic)
            it.writeString(RESPONSE_FIELDS[7], iban)
        }

        companion object {
            /**
             * Eight entries; the indices used by the marshaller and by invoke must stay in step
             * with this order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
                    ResponseField.forObject("validFor", "validFor", null, true, null),
                    ResponseField.forEnum("paymentType", "paymentType", null, true, null),
                    ResponseField.forString("holder", "holder", null, true, null),
                    ResponseField.forString("bankName", "bankName", null, true, null),
                    ResponseField.forString("bic", "bic", null, true, null),
                    ResponseField.forString("iban", "iban", null, true, null)
            )
            /**
             * Must agree with the BankAccount type list on PaymentMethod's conditional field.
             */
            val POSSIBLE_TYPES: Array<String> = arrayOf("BankAccount")
            /**
             * Reads from the reader of the enclosing paymentMethod object, as AsBankAccount1 does
             * for list elements.
             */
            operator fun invoke(responseReader: ResponseReader) = responseReader.run {
                AsBankAccount(
                        __typename = readString(RESPONSE_FIELDS[0]),
                        id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        validFor = readObject<ValidFor>(RESPONSE_FIELDS[2]) {
                            // ValidFor reads the dates selected inside this fragment.
                            ValidFor(it)
                        },
                        paymentType = readString(RESPONSE_FIELDS[3])?.let { PaymentType.safeValueOf(it) },
                        holder = readString(RESPONSE_FIELDS[4]),
                        bankName = readString(RESPONSE_FIELDS[5]),
                        bic = readString(RESPONSE_FIELDS[6]),
                        iban = readString(RESPONSE_FIELDS[7])
                )
            }
        }
    }

    /**
     * Dates read for validFor inside the BankAccount fragment of the single payment method.
     */
    data class ValidFor(
            val __typename: String,
            val startDate: Date?,
            val endDate: Date?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, startDate)
            it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, endDate)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null),
                    ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null)
            )
            operator fun invoke(responseReader: ResponseReader) = responseReader.run {
                ValidFor(
                        __typename = readString(RESPONSE_FIELDS[0]),
                        startDate = readCustomType<Date>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        endDate = readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                )
            }
        }
    }

    companion object {
        /**
         * Must equal the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = OperationName {
            "getBillingAccountPaymentMethods"
        }

        /**
         * The document has two BankAccount fragments. The one under paymentMethod selects holder
         * and the one under paymentMethods does not, which is why AsBankAccount and AsBankAccount1
         * differ. Every selection includes __typename, which each class reads at index 0.
         */
        val QUERY_DOCUMENT: String = "query getBillingAccountPaymentMethods {\n" +
                "  me {\n" +
                "    __typename\n" +
                "    id\n" +
                "    displayName\n" +
                "    billingAccounts {\n" +
                "      __typename\n" +
                "      id\n" +
                "      paymentMethod {\n" +
                "        __typename\n" +
                "        id\n" +
                "        validFor {\n" +
                "          __typename\n" +
                "          startDate\n" +
                "          endDate\n" +
                "        }\n" +
                "        paymentType\n" +
                "        ... on BankAccount {\n" +
                "          holder\n" +
                "          bankName\n" +
                "          bic\n" +
                "          iban\n" +
                "          validFor {\n" +
                "            __typename\n" +
                "            startDate\n" +
                "            endDate\n" +
                "          }\n" +
                "        }\n" +
                "      }\n" +
                "      paymentMethods {\n" +
                "        __typename\n" +
                "        id\n" +
                "        validFor {\n" +
                "          __typename\n" +
                "          startDate\n" +
                "          endDate\n" +
                "        }\n" +
                "        paymentType\n" +
                "        ... on BankAccount {\n" +
                "          bankName\n" +
                "          bic\n" +
                "          iban\n" +
                "          validFor {\n" +
                "            __typename\n" +
                "            startDate\n" +
                "            endDate\n" +
                "          }\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}"
        /**
         * This is the same string that operationId() returns.
         */
        const val OPERATION_ID: String = "52c1740aa4fd11a95d2abd277d6d3ec01c96c3015d95f150a7600d4cb061cfee"
    }
}
