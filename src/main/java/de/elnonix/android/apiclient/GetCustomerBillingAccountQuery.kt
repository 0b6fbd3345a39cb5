/*
 * Describes one GraphQL query with no variables that fetches the current user's billing accounts,
 * and turns the response into nested immutable Kotlin objects and back again. Apollo calls
 * responseFieldMapper to get Data, and Data.invoke reads its fields top down in this order: Me,
 * then each BillingAccount, then its PaymentMethod and BillingAddress, then their nested objects.
 * Each level pairs a private RESPONSE_FIELDS array with an invoke reader and a marshaller writer
 * that use the same indices. A payment method whose __typename is BankAccount also carries an
 * AsBankAccount fragment that is read from, and written to, the same JSON object.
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
import de.elnonix.android.apiclient.type.SalutationType
import java.util.Date

/**
 * Query has three type arguments: the raw data, the wrapped data and the variables. Both data
 * types are Data here, so no conversion layer sits between the parsed response and what callers
 * receive.
 */
class GetCustomerBillingAccountQuery: Query<GetCustomerBillingAccountQuery.Data, GetCustomerBillingAccountQuery.Data, Operation.Variables> {

    /**
     * Returns the fixed identifier from the companion. Apollo can send it in place of, or
     * alongside, the query text.
     */
    override fun operationId(): String =
        OPERATION_ID

    /**
     * Returns the margin-trimmed query text. Every field it selects has a matching ResponseField
     * entry in one of the nested RESPONSE_FIELDS arrays.
     */
    override fun queryDocument(): String =
        QUERY_DOCUMENT

    override fun name(): OperationName =
        OPERATION_NAME

    /**
     * Identity wrap: the same Data instance passed in is returned, and a null input stays null.
     */
    override fun wrapData(data: Data?): Data? =
        data

    /**
     * QUERY_DOCUMENT declares no variables, so the shared empty instance is returned and no
     * arguments are serialized.
     */
    override fun variables(): Operation.Variables =
        Operation.EMPTY_VARIABLES

    /**
     * Each call builds a new mapper lambda. Apollo hands that lambda the root reader, and the
     * lambda delegates to Data.invoke, where parsing begins.
     */
    override fun responseFieldMapper():
            ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { Data(it) }

    /**
     * Holds the top-level "me" object. billingAccounts is null when the response holds null there.
     */
    data class Me(val __typename: String, val billingAccounts: List<BillingAccount>?) {
        /**
         * Writes fields in RESPONSE_FIELDS order: index 0 is __typename and index 1 is the account
         * list.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Me.__typename)
            // The lambda receives the list and a per-item writer. When the list is null the lambda
            // writes no items.
            writer.writeList(
                RESPONSE_FIELDS[1],
                this@Me.billingAccounts,
                { list, listItemWriter ->
                    if (list != null) {
                        // Keeps the list order, so a list of three accounts is written as three
                        // objects in the same sequence.
                        for (item in list) {
                            // A null element gives a null marshaller, so null is written for that
                            // slot.
                            listItemWriter.writeObject((item as BillingAccount?)?.marshaller())
                        }
                    }
                }
            )
        }

        companion object {
            /**
             * The boolean argument marks the field as optional, that is nullable. __typename is
             * required here and billingAccounts may be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList(
                    "billingAccounts",
                    "billingAccounts",
                    null,
                    true,
                    null
                )
            )

            /**
             * Reads __typename first and then the list, in the order the fields appear in
             * RESPONSE_FIELDS. Each list element is parsed as a nested object by
             * BillingAccount.invoke.
             */
            fun invoke(reader: ResponseReader): Me {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // The inner lambda parameter shadows the outer reader. Inside it, reader is the
                // reader for one list element, not for "me".
                val billingAccounts = reader.readList<BillingAccount>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<BillingAccount> { reader -> BillingAccount.invoke(reader) }
                }

                return Me(__typename, billingAccounts)
            }
        }
    }

    /**
     * One billing account. Only __typename and id are non-null, and the email, payment method and
     * billing address can each be absent.
     */
    data class BillingAccount(
        val __typename: String,
        val id: String,
        val email: String?,
        val paymentMethod: PaymentMethod?,
        val billingAddress: BillingAddress?
    ) {
        /**
         * Nested objects are written through their own marshallers. A null paymentMethod or
         * billingAddress yields a null marshaller, so null is written for that field.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@BillingAccount.__typename)
            // id is declared with CustomType.ID, so it must go through writeCustom with the cast
            // field rather than writeString, even though the Kotlin value is a String.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@BillingAccount.id)
            writer.writeString(RESPONSE_FIELDS[2], this@BillingAccount.email)
            // The PaymentMethod marshaller also writes any BankAccount fragment fields into this
            // same nested object.
            writer.writeObject(RESPONSE_FIELDS[3], this@BillingAccount.paymentMethod?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], this@BillingAccount.billingAddress?.marshaller())
        }

        companion object {
            /**
             * Index positions are relied on by both invoke and marshaller. Inserting a field
             * anywhere but the end means shifting every later index in both methods.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("email", "email", null, true, null),
                ResponseField.forObject(
                    "paymentMethod",
                    "paymentMethod",
                    null,
                    true,
                    null
                ),
                ResponseField.forObject(
                    "billingAddress",
                    "billingAddress",
                    null,
                    true,
                    null
                )
            )

            /**
             * Each read pulls one field by its ResponseField descriptor. Nested objects are
             * delegated to the child type's invoke, which receives a reader positioned on that
             * child object.
             */
            fun invoke(reader: ResponseReader): BillingAccount {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // The ID scalar is read as a String through the client's custom-type handling for
                // CustomType.ID.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val email = reader.readString(RESPONSE_FIELDS[2])
                // For a null paymentMethod in the response the lambda is not run, and null is
                // stored.
                val paymentMethod = reader.readObject<PaymentMethod>(RESPONSE_FIELDS[3]
                ) { reader ->
                    PaymentMethod.invoke(reader)
                }
                val billingAddress = reader.readObject<BillingAddress>(RESPONSE_FIELDS[4]
                ) { reader ->
                    BillingAddress.invoke(reader)
                }
                return BillingAccount(
                    __typename,
                    id,
                    email,
                    paymentMethod,
                    billingAddress
                )
            }
        }
    }

    /**
     * Wraps a required AddressV2 together with a nullable flag. The flag is read from the same
     * JSON object as the address.
     */
    data class BillingAddress(
        val __typename: String,
        val addressV2: AddressV2,
        val isCustomerAddress: Boolean?
    ) {
        /**
         * addressV2 is non-nullable in Kotlin, so its marshaller is called directly without a null
         * check.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@BillingAddress.__typename)
            // Written through writeObject, so the address appears as a nested JSON object under
            // "addressV2".
            writer.writeObject(RESPONSE_FIELDS[1], this@BillingAddress.addressV2.marshaller())
            writer.writeBoolean(RESPONSE_FIELDS[2], this@BillingAddress.isCustomerAddress)
        }

        companion object {
            /**
             * addressV2 is marked non-optional (false) and isCustomerAddress optional (true),
             * matching the Kotlin nullability of the two properties.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "addressV2",
                    "addressV2",
                    null,
                    false,
                    null
                ),
                ResponseField.forBoolean(
                    "isCustomerAddress",
                    "isCustomerAddress",
                    null,
                    true,
                    null
                )
            )

            /**
             * Reads __typename, then the nested address, then the boolean flag. The boolean is
             * read inline within the constructor call.
             */
            fun invoke(reader: ResponseReader): BillingAddress {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val addressV2 = reader.readObject<AddressV2>(
                    RESPONSE_FIELDS[1]
                ) { reader ->
                    AddressV2.invoke(reader)
                }
                // Arguments are evaluated left to right, so readBoolean runs after addressV2 has
                // been read.
                return BillingAddress(
                    __typename,
                    addressV2,
                    reader.readBoolean(RESPONSE_FIELDS[2])
                )
            }
        }
    }

    /**
     * Postal address. The name, salutation and organization parts and additionalInfo are nullable,
     * while street, houseNumber, postalCode, city and countryCode are required.
     */
    data class AddressV2(
        val __typename: String,
        val salutation: SalutationType?,
        val firstName: String?,
        val lastName: String?,
        val organizationName: String?,
        val organizationAppendix: String?,
        val street: String,
        val houseNumber: String,
        val postalCode: String,
        val city: String,
        val countryCode: String,
        val additionalInfo: String?
    ) {
        /**
         * Writes the twelve fields in the same order as RESPONSE_FIELDS, indices 0 through 11.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AddressV2.__typename)
            // The enum goes back out as its rawValue string. A null salutation writes null.
            writer.writeString(RESPONSE_FIELDS[1], this@AddressV2.salutation?.rawValue)
            writer.writeString(RESPONSE_FIELDS[2], this@AddressV2.firstName)
            writer.writeString(RESPONSE_FIELDS[3], this@AddressV2.lastName)
            writer.writeString(RESPONSE_FIELDS[4], this@AddressV2.organizationName)
            writer.writeString(RESPONSE_FIELDS[5], this@AddressV2.organizationAppendix)
            writer.writeString(RESPONSE_FIELDS[6], this@AddressV2.street)
            writer.writeString(RESPONSE_FIELDS[7], this@AddressV2.houseNumber)
            writer.writeString(RESPONSE_FIELDS[8], this@AddressV2.postalCode)
            writer.writeString(RESPONSE_FIELDS[9], this@AddressV2.city)
            writer.writeString(RESPONSE_FIELDS[10], this@AddressV2.countryCode)
            writer.writeString(RESPONSE_FIELDS[11], this@AddressV2.additionalInfo)
        }

        companion object {
            /**
             * salutation is declared with forEnum, but it is read and written as a plain string
             * and converted to SalutationType by hand in invoke and marshaller.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum(
                    "salutation",
                    "salutation",
                    null,
                    true,
                    null
                ),
                ResponseField.forString("firstName", "firstName", null, true, null),
                ResponseField.forString("lastName", "lastName", null, true, null),
                ResponseField.forString("organizationName", "organizationName", null, true, null),
                ResponseField.forString("organizationAppendix", "organizationAppendix", null, true, null),
                ResponseField.forString("street", "street", null, false, null),
                ResponseField.forString("houseNumber", "houseNumber", null, false, null),
                ResponseField.forString("postalCode", "postalCode", null, false, null),
                ResponseField.forString("city", "city", null, false, null),
                ResponseField.forString("countryCode", "countryCode", null, false, null),
                ResponseField.forString("additionalInfo", "additionalInfo", null, true, null)
            )

            /**
             * Reads __typename and salutation first, then reads fields 2 to 11 directly as
             * constructor arguments. Argument order has to match both the constructor parameters
             * and the RESPONSE_FIELDS indices.
             */
            fun invoke(reader: ResponseReader): AddressV2 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // The raw enum string is mapped through SalutationType.safeValueOf only when it is
                // non-null, so a missing salutation stays null.
                val salutation = reader.readString(RESPONSE_FIELDS[1])
                return AddressV2(
                    __typename,
                    salutation?.let { SalutationType.safeValueOf(it) },
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readString(RESPONSE_FIELDS[3]),
                    reader.readString(RESPONSE_FIELDS[4]),
                    reader.readString(RESPONSE_FIELDS[5]),
                    reader.readString(RESPONSE_FIELDS[6]),
                    reader.readString(RESPONSE_FIELDS[7]),
                    reader.readString(RESPONSE_FIELDS[8]),
                    reader.readString(RESPONSE_FIELDS[9]),
                    reader.readString(RESPONSE_FIELDS[10]),
                    reader.readString(RESPONSE_FIELDS[11])
                )
            }
        }
    }

    /**
     * A payment method with its type and, when the server reports __typename "BankAccount", the
     * bank details held in inlineFragment. For any other __typename, inlineFragment is null.
     */
    data class PaymentMethod(
        val __typename: String,
        val paymentType: PaymentType?,
        val inlineFragment:
        PaymentMethodPaymentMethod?
    ) {
        /**
         * The fragment's marshaller writes into the same writer. Its fields, including its own
         * copies of __typename and paymentType, end up beside this object's fields rather than
         * under a nested key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PaymentMethod.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PaymentMethod.paymentType?.rawValue)
            // Runs only when a fragment was parsed. Otherwise just the two base fields are
            // written.
            this@PaymentMethod.inlineFragment?.marshaller()?.marshal(writer)
        }

        companion object {
            /**
             * The third entry stands for the "... on BankAccount" fragment. It carries the type
             * names the fragment applies to, not a real field of the response.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum(
                    "paymentType",
                    "paymentType",
                    null,
                    true,
                    null
                ),
                ResponseField.forInlineFragment(
                    "__typename",
                    "__typename",
                    listOf("BankAccount")
                )
            )

            /**
             * Reads the base fields, then hands the fragment descriptor to readConditional. That
             * call gives the lambda the object's type name together with a reader over the same
             * object.
             */
            fun invoke(reader: ResponseReader): PaymentMethod {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val paymentType = reader.readString(RESPONSE_FIELDS[1])
                // For example, with __typename "BankAccount" the lambda parses an AsBankAccount.
                // With any other __typename it returns null, so inlineFragment is null.
                return PaymentMethod(
                    __typename,
                    paymentType?.let { PaymentType.safeValueOf(it) },
                    reader.readConditional<AsBankAccount?>(
                        RESPONSE_FIELDS[2]
                    ) { conditionalType, reader ->
                        // the inline fragment is only read for the types it was declared on
                        if (AsBankAccount.POSSIBLE_TYPES.contains(conditionalType)) {
                            // Parses the bank fields from the same JSON object that PaymentMethod
                            // is reading, not from a child object.
                            AsBankAccount.invoke(reader)
                        } else {
                            null
                        }
                    })
            }
        }
    }

    /**
     * Common type for the inline fragments a PaymentMethod can carry. AsBankAccount is the only
     * implementation in this query.
     */
    interface PaymentMethodPaymentMethod {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Fields selected by "... on BankAccount". __typename and paymentType repeat the parent's
     * fields because the fragment reads the same object.
     */
    data class AsBankAccount(
        val __typename: String,
        val paymentType: PaymentType?,
        val holder: String?,
        val bankName: String?,
        val bic: String?,
        val iban: String?,
        val validFor: ValidFor?
    ) : PaymentMethodPaymentMethod {
        /**
         * Writes the fragment's fields in RESPONSE_FIELDS order. The nested validFor object is
         * written through its own marshaller, or as null when absent.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsBankAccount.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@AsBankAccount.paymentType?.rawValue)
            writer.writeString(RESPONSE_FIELDS[2], this@AsBankAccount.holder)
            writer.writeString(RESPONSE_FIELDS[3], this@AsBankAccount.bankName)
            writer.writeString(RESPONSE_FIELDS[4], this@AsBankAccount.bic)
            writer.writeString(RESPONSE_FIELDS[5], this@AsBankAccount.iban)
            writer.writeObject(RESPONSE_FIELDS[6], this@AsBankAccount.validFor?.marshaller())
        }

        companion object {

            /**
             * All bank fields are optional. When a BankAccount response lacks holder, bic or any
             * other of them, the matching property is simply null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum(
                    "paymentType",
                    "paymentType",
                    null,
                    true,
                    null
                ),
                ResponseField.forString("holder", "holder", null, true, null),
                ResponseField.forString("bankName", "bankName", null, true, null),
                ResponseField.forString("bic", "bic", null, true, null),
                ResponseField.forString("iban", "iban", null, true, null),
                ResponseField.forObject(
                    "validFor",
                    "validFor",
                    null,
                    true,
                    null
                )
            )
            /**
             * Type names for which readConditional in PaymentMethod.invoke builds this fragment.
             * It must match the list passed to forInlineFragment there.
             */
            val POSSIBLE_TYPES: Array<String> = arrayOf("BankAccount")

            /**
             * Same pattern as AddressV2: the enum string is converted through safeValueOf only
             * when non-null, and the remaining fields are read as constructor arguments in index
             * order.
             */
            fun invoke(reader: ResponseReader): AsBankAccount {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val paymentType = reader.readString(RESPONSE_FIELDS[1])
                return AsBankAccount(
                    __typename,
                    paymentType?.let { PaymentType.safeValueOf(it) },
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readString(RESPONSE_FIELDS[3]),
                    reader.readString(RESPONSE_FIELDS[4]),
                    reader.readString(RESPONSE_FIELDS[5]),
                    reader.readObject<ValidFor>(RESPONSE_FIELDS[6]
                    ) { reader ->
                        ValidFor.invoke(reader)
                    })
            }
        }
    }

    /**
     * Validity period of a bank account. Either bound may be missing.
     */
    data class ValidFor(
        val __typename: String,
        val startDate: Date?,
        val endDate: Date?
    ) {

        /**
         * Dates are written through writeCustom so that the adapter registered for
         * CustomType.DATETIME serializes them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is required because writeCustom accepts only a CustomTypeField, while
            // RESPONSE_FIELDS is typed as the base ResponseField.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, startDate)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, endDate)
        }

        companion object {

            /**
             * Both dates are declared as CustomType.DATETIME and optional, so a null date in the
             * response maps to a null Date.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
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

            /**
             * Declared as an operator, so ValidFor(reader) also works. Callers in this file call
             * invoke explicitly.
             */
            operator fun invoke(reader: ResponseReader): ValidFor {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Converts the raw scalar to java.util.Date through the custom-type handling the
                // reader has for DATETIME.
                val startDate = reader.readCustomType<Date>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val endDate = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                return ValidFor(__typename, startDate, endDate)
            }
        }
    }

    /**
     * Root of the response. It holds the single optional "me" field, which is null when the
     * response holds null there.
     */
    data class Data(
        val me: Me?
    ) : Operation.Data {

        /**
         * Apollo uses this to write the parsed data back out, for example into its cache. Writing
         * descends through each nested marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller {
                val obj = RESPONSE_FIELDS[0]
                // Null when me is null, and then writeObject records null for the field.
                val paramType = me?.marshaller()
                it.writeObject(obj, paramType)
            }


        companion object {
            /**
             * The root selection has only the "me" field, marked optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("me", "me", null, true, null)
            )

            /**
             * Entry point for parsing, called through responseFieldMapper. It reads "me" and lets
             * Me.invoke handle everything beneath it.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(
                    reader.readObject<Me>(
                        RESPONSE_FIELDS[0]
                    ) { reader ->
                        Me.invoke(reader)
                    }
                )
        }
    }

    /**
     * Shared constants returned by name(), queryDocument() and operationId().
     */
    companion object {
        /**
         * The name here matches the operation name declared at the top of QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName =
            OperationName { "GetCustomerBillingAccount" }

        /**
         * trimMargin strips each line up to and including the leading "|". For example, "
         * |  me {" becomes "  me {", so the query sent keeps only its own indentation.
         */
        val QUERY_DOCUMENT: String =
            """query GetCustomerBillingAccount {
              |  me {
              |    __typename
              |    billingAccounts {
              |      __typename
              |      id
              |      email
              |      paymentMethod {
              |        __typename
              |        paymentType
              |        ... on BankAccount {
              |          holder
              |          bankName
              |          bic
              |          iban
              |          validFor {
              |            __typename
              |            startDate
              |            endDate
              |          }
              |        }
              |      }
              |      billingAddress {
              |        __typename
              |        addressV2 {
              |          __typename
              |          salutation
              |          firstName
              |          lastName
              |          organizationName
              |          organizationAppendix
              |          street
              |          houseNumber
              |          postalCode
              |          city
              |          countryCode
              |          additionalInfo
              |        }
              |        isCustomerAddress
              |      }
              |    }
              |  }
              |}""".trimMargin()

        /**
         * Fixed identifier returned by operationId(). It is stored as a constant and never
         * computed at runtime.
         */
        const val OPERATION_ID: String =
            "153d26fd3ca861af773fa209534c268f3ab0287e5197863698f13b914e2b0434"
    }
}
