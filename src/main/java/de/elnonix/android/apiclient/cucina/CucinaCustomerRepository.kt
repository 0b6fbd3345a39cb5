/*
 * Acts as the customer-facing data layer: it turns each account operation into a GraphQL query or
 * mutation sent through the GraphQL client, and manages the locally stored token and log data
 * through the key-value storage. Operations come in two styles. Callback methods pass the client's
 * Resource objects straight to the caller, and several of them first check for a stored token and
 * emit a loading state. Suspend methods wrap the same client in suspendCoroutine, so a Resource's
 * exception or data becomes a thrown error, a returned value or a Boolean. Document downloads
 * bypass GraphQL and open an HTTPS connection directly, refreshing the OAuth token once when the
 * server rejects the request.
 */
package de.elnonix.android.apiclient.cucina

import android.os.Build
import com.apollographql.apollo.api.Input
import com.google.gson.Gson
import de.elnonix.android.apiclient.BillingEmailStateQuery
import de.elnonix.android.apiclient.BookableProductOptionsMutation
import de.elnonix.android.apiclient.ChangeCommunicationTypeMutation
import de.elnonix.android.apiclient.CitiesAndStreetsQuery
import de.elnonix.android.apiclient.ConfirmBankAccountMandateMutation
import de.elnonix.android.apiclient.ConfirmEmailAddressMutation
import de.elnonix.android.apiclient.ConfirmUsernameMutation
import de.elnonix.android.apiclient.ContactEmailStateQuery
import de.elnonix.android.apiclient.ContractExtensionUrlQuery
import de.elnonix.android.apiclient.CustomerQuery
import de.elnonix.android.apiclient.DeactivateUserAccountMutation
import de.elnonix.android.apiclient.DeselectExtensionDetailMutation
import de.elnonix.android.apiclient.DeselectProductOptionMutation
import de.elnonix.android.apiclient.EmailAddressesQuery
import de.elnonix.android.apiclient.GetBillingAccountPaymentMethodsQuery
import de.elnonix.android.apiclient.GetCreditInstitutionQuery
import de.elnonix.android.apiclient.GetCustomerBillingAccountQuery
import de.elnonix.android.apiclient.GetEECCDocumentsQuery
import de.elnonix.android.apiclient.GetItemizedInvoiceQuery
import de.elnonix.android.apiclient.GetResidentialAddressQuery
import de.elnonix.android.apiclient.InboxDocumentsQuery
import de.elnonix.android.apiclient.InitExtensionMutation
import de.elnonix.android.apiclient.InvoicesQuery
import de.elnonix.android.apiclient.OrderExtensionMutation
import de.elnonix.android.apiclient.OrdersQuery
import de.elnonix.android.apiclient.PasswordChangeMutation
import de.elnonix.android.apiclient.PublicDocumentsQuery
import de.elnonix.android.apiclient.ReserveTerminationMutation
import de.elnonix.android.apiclient.SalesPartnersByCityQuery
import de.elnonix.android.apiclient.SalesPartnersByGeolocationQuery
import de.elnonix.android.apiclient.SalesPartnersByPostalCodeQuery
import de.elnonix.android.apiclient.SelectExtensionDetailEECCMutation
import de.elnonix.android.apiclient.SelectExtensionDetailMutation
import de.elnonix.android.apiclient.SelectProductOptionMutation
import de.elnonix.android.apiclient.SetBankAccountMutation
import de.elnonix.android.apiclient.SetBillingAddressMutation
import de.elnonix.android.apiclient.SetBillingEmailMutation
import de.elnonix.android.apiclient.SetChangeNoticeStatusMutation
import de.elnonix.android.apiclient.SetContactEmailMutation
import de.elnonix.android.apiclient.SetDefaultBillingAddressMutation
import de.elnonix.android.apiclient.SetResidentialAddressMutation
import de.elnonix.android.apiclient.SetUserNameMutation
import de.elnonix.android.apiclient.SubmitProductOptionsChangeMutation
import de.elnonix.android.apiclient.UserNameQuery
import de.elnonix.android.apiclient.ValidatePostalAddressQuery
import de.elnonix.android.apiclient.api.model.error.InvalidInputException
import de.elnonix.android.apiclient.api.model.error.MissingTokenException
import de.elnonix.android.apiclient.api.model.error.PdfLoadingException
import de.elnonix.android.apiclient.auth.CucinaService
import de.elnonix.android.apiclient.auth.KeyValueStorage
import de.elnonix.android.apiclient.auth.OAuthRepository
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.clearRefreshToken
import de.elnonix.android.apiclient.auth.clearResponse
import de.elnonix.android.apiclient.auth.clearToken
import de.elnonix.android.apiclient.auth.clearTokenExpiry
import de.elnonix.android.apiclient.auth.clearUsername
import de.elnonix.android.apiclient.auth.getResponse
import de.elnonix.android.apiclient.auth.getToken
import de.elnonix.android.apiclient.graphql.ApiKeyHeaderProvider
import de.elnonix.android.apiclient.graphql.AuthHeaderProvider
import de.elnonix.android.apiclient.graphql.GraphQLClient
import de.elnonix.android.apiclient.logs.LogList
import de.elnonix.android.apiclient.type.ChangeNoticeStatusInput
import de.elnonix.android.apiclient.type.ChangePasswordInput
import de.elnonix.android.apiclient.type.CommunicationPreferenceType
import de.elnonix.android.apiclient.type.ConfirmBankAccountMandateInput
import de.elnonix.android.apiclient.type.ReserveTerminate
import de.elnonix.android.apiclient.type.SalesPartnerType
import de.elnonix.android.apiclient.type.SetBillingAddressInput
import de.elnonix.android.apiclient.type.SetDefaultBillingAddressInput
import de.elnonix.android.apiclient.type.SetResidentialAddressInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Implements CucinaService over six collaborators. The storage answers whether a token exists and
 * holds the logged responses. The OAuth repository obtains and refreshes tokens. The GraphQL
 * client runs every query and mutation. The filter provider supplies the customer filter that
 * several queries take as their first argument. The two header providers supply the headers for
 * the direct HTTPS downloads in readBytesFromUrl.
 */
class CucinaCustomerRepository(
    private val keyValueStorage: KeyValueStorage,
    private val oAuthRepository: OAuthRepository,
    private val requestHandler: GraphQLClient,
    private val customerFilterProvider: CustomerFilterProvider,
    private val authHeaderProvider: AuthHeaderProvider,
    private val xapiKeyHeaderProvider: ApiKeyHeaderProvider
) : CucinaService {

    /**
     * Returns the start of the day the given number of months before today.
     */
    private fun substractMonthsFromToday(months: Int): Date {
        // java.time needs API level 26, so older devices fall back to Calendar. On the java.time
        // branch, minusMonths clamps to the end of a shorter month: with months = 6 on the 31st, a
        // target month of 30 days gives its 30th. atStartOfDay then sets the time to midnight in
        // the device's zone.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val today = LocalDate.now()
            val fromDate = today.minusMonths(months.toLong())

            Date.from(
                fromDate
                    .atStartOfDay(ZoneId.systemDefault())
                    .toInstant()
            )
        } else {
            // Calendar.getInstance uses the default zone and locale, and adding a negative month
            // count also clamps to the last valid day of the target month.
            val c = Calendar.getInstance()
            c.add(Calendar.MONTH, months * -1)
            return c.time
        }
    }

    /**
     * Sets the communication preference to NOPOSTAL through a mutation. Unlike the token-checked
     * callback methods below, it emits no loading state and does not check for a token, so the
     * caller receives only what the client delivers.
     */
    override fun activateInbox(callback: (Resource<ChangeCommunicationTypeMutation.Data>) -> Unit) {
        val mutation = ChangeCommunicationTypeMutation(CommunicationPreferenceType.NOPOSTAL)
        requestHandler.mutate(mutation, callback)
    }

    /**
     * Callback variant that narrows the response to the list of billing accounts, so the caller
     * receives null data when the response has no me object.
     */
    fun billingAccount(callback: (Resource<List<GetCustomerBillingAccountQuery.BillingAccount>>) -> Unit) {
        val token = keyValueStorage.getToken()
        if (token != null) {
            val ordersQuery = GetCustomerBillingAccountQuery()
            val convert = { data: GetCustomerBillingAccountQuery.Data -> data.me?.billingAccounts }
            // Loading is sent before the request so the caller can show progress. Any later
            // callback from the client follows it on the same callback.
            callback(Resource.loading())

            requestHandler.query(ordersQuery, callback, convert)

        } else {
            // Without a stored token, no request is sent and the caller receives only this error,
            // with no preceding loading state.
            callback(Resource.error(MissingTokenException()))
        }
    }

    /**
     * Bridges the callback client into a suspend call. The coroutine waits until a Resource with
     * an exception or data arrives, then throws or returns. A Resource carrying neither, such as a
     * loading state, is ignored, and the coroutine keeps waiting for a later callback.
     */
    override suspend fun billingAccounts(): GetCustomerBillingAccountQuery.Data {
        return suspendCoroutine { continuation ->
            val ordersQuery = GetCustomerBillingAccountQuery()
            val convert = { data: GetCustomerBillingAccountQuery.Data -> data }
            // The exception is checked before the data, so a Resource carrying both throws. A
            // continuation may be resumed only once, so a second delivery of data or an error
            // after resuming would fail inside suspendCoroutine.
            val callback: (Resource<GetCustomerBillingAccountQuery.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.query(ordersQuery, callback, convert)
        }
    }

    /**
     * This query asks for billing accounts with their payment methods. The conversion falls back
     * to an empty list when me or its billingAccounts is null, so such a response returns an empty
     * list instead of leaving the coroutine waiting.
     */
    override suspend fun billingAccounts(accountId: String): List<GetBillingAccountPaymentMethodsQuery.BillingAccount> {
        return suspendCoroutine { continuation ->
            val ordersQuery = GetBillingAccountPaymentMethodsQuery()
            val convert = { data: GetBillingAccountPaymentMethodsQuery.Data -> data.me?.billingAccounts ?: emptyList() }
            val callback: (Resource<List<GetBillingAccountPaymentMethodsQuery.BillingAccount>>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.query(ordersQuery, callback, convert)
        }
    }

    /**
     * Although it reads the bookable options for a cart, this runs as a mutation. mutate takes no
     * conversion, so the whole Data object is returned.
     */
    override suspend fun bookableProductOptions(cartId: String): BookableProductOptionsMutation.Data {
        return suspendCoroutine { continuation ->
            val mutation = BookableProductOptionsMutation(cartId)
            val callback: (Resource<BookableProductOptionsMutation.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * This endpoint can be used to change an existing bank account information.
     * @param iban iban
     * @param accountOwner account owner
     */
    override suspend fun changeBankAccount(
        iban: String?,
        accountOwner: String,
        sepa: Boolean
    ): SetBankAccountMutation.Data {
        // Sends a new IBAN, the account owner and the sepa flag in a single mutation and returns
        // the mutation's Data. Failures surface as thrown exceptions.
        return suspendCoroutine { continuation ->
            val ibanOptional = Input.optional(iban)
            val mutation = SetBankAccountMutation(ibanOptional, accountOwner, sepa)
            val callback: (Resource<SetBankAccountMutation.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * This endpoint can be used to change the password of the current user.
     * The arguments come in the order the password screen passes them: username, old, new.
     */
    override suspend fun changePassword(
        username: String?,
        oldPassword: String,
        newPassword: String
    ): PasswordChangeMutation.Data {
        // The input is built with named arguments, so the order of ChangePasswordInput's
        // constructor parameters does not matter. The nullable username is forwarded as it stands.
        return suspendCoroutine { continuation ->
            val mutation = PasswordChangeMutation(
                ChangePasswordInput(
                    oldPassword = oldPassword,
                    newPassword = newPassword,
                    username = username
                )
            )
            val callback: (Resource<PasswordChangeMutation.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * This endpoint can be used to find cities and streets by a postcode.
     * @param postcode postcode
     */
    override suspend fun citiesAndStreetsForPostcode(postcode: String): CitiesAndStreetsQuery.Data {
        // Looks up the cities and streets for a postcode. The identity conversion hands the whole
        // Data object back. An unknown postcode surfaces however the server and client report it:
        // as an exception or as data.
        return suspendCoroutine { continuation ->
            val citiesAndStreetsQuery = CitiesAndStreetsQuery(postcode)
            val convert = { data: CitiesAndStreetsQuery.Data -> data }
            val callback: (Resource<CitiesAndStreetsQuery.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.query(
                citiesAndStreetsQuery,
                callback,
                convert
            )
        }
    }

    /**
     * Clears the same stored response that getLogs parses and that logout also clears. Tokens are
     * left in place.
     */
    override fun clearLogs() {
        keyValueStorage.clearResponse()
    }

    /**
     * This endpoint can be used to confirm the mandate of a bank account.
     */
    override suspend fun confirmBankAccountMandate(input: ConfirmBankAccountMandateInput): ConfirmBankAccountMandateMutation.Data {
        // Forwards the caller-built mandate input unchanged and returns the mutation's Data, or
        // throws the client's exception.
        return suspendCoroutine { continuation ->
            val mutation = ConfirmBankAccountMandateMutation(input)
            val callback: (Resource<ConfirmBankAccountMandateMutation.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * This endpoint can be used to confirm an email address with a confirmation token.
     *
     * @param token
     *      token to verify a new contact address
     */
    suspend fun confirmEmailAddress(token: String): Pair<Boolean, String> {
        // Unlike most suspend methods here, errors do not throw. Failure returns false with the
        // exception's message, and success returns true with an empty message. A Resource with
        // neither exception nor data leaves the coroutine waiting.
        return suspendCoroutine { continuation ->
            val mutation = ConfirmEmailAddressMutation(token)
            val callback: (Resource<ConfirmEmailAddressMutation.Data>) -> Unit = { resource ->
                val exception = resource.exception
                if (exception != null) {
                    // A message may be null on Throwable, and orEmpty turns that into an empty
                    // string, so the Pair always holds a non-null String.
                    continuation.resume(Pair(false, exception.message.orEmpty()))
                } else if (resource.data != null) {
                    continuation.resume(Pair(true, ""))
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * This endpoint can be used to confirm a login email address.
     * @param token                 login token
     * @param confirmationToken     confirmation token
     */
    suspend fun confirmLoginEmailAddress(
        token: String,
        confirmationToken: String
    ): Boolean {
        // Sends both tokens to the ConfirmUsername mutation. Any exception is reduced to false, so
        // the cause is not available to the caller. A Data object means true.
        return suspendCoroutine { continuation ->
            val mutation = ConfirmUsernameMutation(token, confirmationToken)
            val callback: (Resource<ConfirmUsernameMutation.Data>) -> Unit = { resource ->
                if (resource.exception != null) {
                    continuation.resume(false)
                } else if (resource.data != null) {
                    continuation.resume(true)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * This endpoint can be used to get a credit institution by bic.
     * @param bic bic
     */
    override suspend fun creditInstitution(bic: String): GetCreditInstitutionQuery.Validation {
        // The conversion keeps only the validation part of the response. Data that has no
        // validation would leave the coroutine waiting rather than returning.
        return suspendCoroutine { continuation ->
            val creditInstitutionQuery = GetCreditInstitutionQuery(bic)
            val convert = { data: GetCreditInstitutionQuery.Data -> data.validation }
            val callback: (Resource<GetCreditInstitutionQuery.Validation>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.query(
                creditInstitutionQuery,
                callback,
                convert
            )
        }
    }

    /**
     * Callback variant of the customer lookup. It requires a stored token, emits loading first,
     * and delivers only the me object of the response.
     */
    override fun customer(callback: (Resource<CustomerQuery.Me>) -> Unit) {
        if (keyValueStorage.getToken() != null) {
            // The query gets the customer filter and a date six months before today. For example,
            // months = 6 goes through substractMonthsFromToday to midnight of the same day six
            // months earlier on API 26 and above.
            val customerQuery =
                CustomerQuery(
                    customerFilterProvider.getCustomerFilter(),
                    substractMonthsFromToday(Constants.SIX)
                )
            val convert = { data: CustomerQuery.Data -> data.me }
            callback(Resource.loading())
            requestHandler.query(customerQuery, callback, convert)
        } else {
            callback(Resource.error(MissingTokenException()))
        }
    }

    /**
     * This endpoint can be used to deactivate the user account.
     */
    override suspend fun deactivateAccount(): DeactivateUserAccountMutation.Data {
        // Runs the deactivation mutation and returns its Data. Stored tokens and responses are not
        // touched here. Clearing them is what logout does.
        return suspendCoroutine { continuation ->
            val mutation = DeactivateUserAccountMutation()
            val callback: (Resource<DeactivateUserAccountMutation.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * Passes productId, cartId and serviceId in that order to the deselect mutation. The arguments
     * are plain strings, so swapping two of them still compiles. Returns Data or throws.
     */
    override suspend fun deselectContractExtension(
        productId: String,
        cartId: String,
        serviceId: String
    ): DeselectExtensionDetailMutation.Data {
        return suspendCoroutine { continuation ->
            val mutation = DeselectExtensionDetailMutation(productId, cartId, serviceId)
            val callback: (Resource<DeselectExtensionDetailMutation.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * Callback variant without a token check or loading state: the client's Resource objects reach
     * the caller unchanged.
     */
    override fun deselectProductOption(
        cartId: String,
        optionId: String,
        callback: (Resource<DeselectProductOptionMutation.Data>) -> Unit
    ) {
        val mutation = DeselectProductOptionMutation(cartId, optionId)
        requestHandler.mutate(mutation, callback)
    }

    /**
     * This endpoint can be used to get all email addresses of the current account.
     */
    override suspend fun emailAddresses(): EmailAddressesQuery.Data {
        // Fetches all email addresses for the customer that the current filter selects. The filter
        // is read when the method runs, so a filter change applies only to later calls.
        return suspendCoroutine { continuation ->
            val mutation = EmailAddressesQuery(customerFilterProvider.getCustomerFilter())
            val convert = { data: EmailAddressesQuery.Data -> data }
            val callback: (Resource<EmailAddressesQuery.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.query(mutation, callback, convert)
        }
    }

    /**
     * This endpoint can be used to get the available contract extensions.
     * @param resourceId product id on which provide the available option to extend
     */
    override suspend fun getAvailableContractExtensions(resourceId: String): InitExtensionMutation.Data {
        // Runs the InitExtension mutation for one product and returns its Data. Going by the
        // mutation's name, it sets up the extension flow, and the cartId used by the select,
        // deselect and order calls presumably comes from its response.
        return suspendCoroutine { continuation ->
            val mutation = InitExtensionMutation(resourceId)
            val callback: (Resource<InitExtensionMutation.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * This endpoint can be used to get information of the current billing email address and the status of confirmation.
     */
    override suspend fun getBillingEmailAddressStatus(): BillingEmailStateQuery.Data {
        // Queries the billing email state for the customer selected by the current filter and
        // returns the whole Data object. The contact variant below mirrors it.
        return suspendCoroutine { continuation ->
            val mutation = BillingEmailStateQuery(customerFilterProvider.getCustomerFilter())
            val convert = { data: BillingEmailStateQuery.Data -> data }
            val callback: (Resource<BillingEmailStateQuery.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.query(
                mutation,
                callback,
                convert
            )
        }
    }

    /**
     * This endpoint can be used to get information of the current contact email address and the status of confirmation.
     */
    override suspend fun getContactEmailAddressStatus(): ContactEmailStateQuery.Data {
        // Same flow as the billing email status, using ContactEmailStateQuery.
        return suspendCoroutine { continuation ->
            val mutation = ContactEmailStateQuery(customerFilterProvider.getCustomerFilter())
            val convert = { data: ContactEmailStateQuery.Data -> data }
            val callback: (Resource<ContactEmailStateQuery.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.query(
                mutation,
                callback,
                convert
            )
        }
    }

    /**
     * This endpoint can be used to get the contract extension urls.
     */
    suspend fun getContractExtensionUrls(): List<Pair<String, String>?> {
        // Returns one entry per customer product. An entry is a Pair of product id and landing
        // page URL, or null when any link in that chain is missing.
        return suspendCoroutine { continuation ->
            val mutation = ContractExtensionUrlQuery(customerFilterProvider.getCustomerFilter())
            // For example, two products where only the second has a landing page URL give a list
            // of size two: null first, then that product's id and URL. A missing me or
            // customerProducts makes the whole conversion null.
            val convert = { data: ContractExtensionUrlQuery.Data ->
                data.me?.customerProducts?.map { product ->
                    product?.extensionInfo?.selfcarePortalLandingPage?.url?.let { Pair(product.id, it) }
                }
            }
            val callback: (Resource<List<Pair<String, String>?>>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.query(
                mutation,
                callback,
                convert
            )
        }
    }

    /**
     * This endpoint can be used to get all EECC related documents.
     */
    override suspend fun getEECCDocuments(
        productId: String,
        changeNoticeId: String
    ): GetEECCDocumentsQuery.Data {
        // Takes the product id and the change notice id, in that order, and returns the EECC
        // documents query's Data unchanged.
        return suspendCoroutine { continuation ->
            val mutation = GetEECCDocumentsQuery(productId, changeNoticeId)
            val convert = { data: GetEECCDocumentsQuery.Data -> data }
            val callback: (Resource<GetEECCDocumentsQuery.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.query(
                mutation,
                callback,
                convert
            )
        }
    }

    /**
     * A new Gson instance parses the stored text into a LogList. Text that is not valid JSON for
     * that shape makes Gson throw instead of returning an empty log.
     */
    override fun getLogs(): LogList {
        val responseData = keyValueStorage.getResponse()
        // Before the first logged request nothing is stored: an empty log then.
        return Gson().fromJson(responseData, LogList::class.java) ?: LogList()
    }

    /**
     * This endpoint can be used to get all public documents.
     */
    override suspend fun getPublicDocuments(): PublicDocumentsQuery.Data {
        // Suspend counterpart of publicDocuments. This version has no token check and no loading
        // state, and it throws on error.
        return suspendCoroutine { continuation ->
            val mutation = PublicDocumentsQuery()
            val convert = { data: PublicDocumentsQuery.Data -> data }
            val callback: (Resource<PublicDocumentsQuery.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.query(
                mutation,
                callback,
                convert
            )
        }
    }

    /**
     * This endpoint can be used to get all inbox documents of the authenticated account.
     * @param offset offset as integer
     * @param limit limit as integer
     */
    override suspend fun inboxDocuments(offset: Int, limit: Int): InboxDocumentsQuery.Data {
        // Offset and limit are wrapped as optional Apollo inputs and passed on unchanged, so
        // paging behaviour is up to the server.
        return suspendCoroutine { continuation ->
            val mutation = InboxDocumentsQuery(Input.optional(offset), Input.optional(limit))
            val convert = { data: InboxDocumentsQuery.Data -> data }
            val callback: (Resource<InboxDocumentsQuery.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.query(mutation, callback, convert)
        }
    }

    /**
     * This endpoint can be used to get invoices for a given productId.
     * @param productId product id
     */
    override suspend fun invoicesForProductId(productId: String): InvoicesQuery.Data {
        // The query combines the current customer filter with the given product id, and the whole
        // Data object is returned.
        return suspendCoroutine { continuation ->
            val invoicesQuery = InvoicesQuery(customerFilterProvider.getCustomerFilter(), productId)
            val convert = { data: InvoicesQuery.Data -> data }
            val callback: (Resource<InvoicesQuery.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.query(invoicesQuery, callback, convert)
        }
    }

    /**
     * Reports only whether a token is stored. An expired token still counts as logged in here.
     */
    override fun isLoggedIn(): Boolean {
        return keyValueStorage.getToken() != null
    }

    /**
     * This endpoint can be used to get the itemized invoice.
     * @param invoiceId invoice id
     * @param invoiceNo invoice number
     */
    override suspend fun itemizedInvoice(invoiceId: String, invoiceNo: String): GetItemizedInvoiceQuery.Data {
        // Both the invoice id and the invoice number are sent. The identity conversion returns the
        // whole Data object.
        return suspendCoroutine { continuation ->
            val mutation = GetItemizedInvoiceQuery(invoiceId, invoiceNo)
            val convert = { data: GetItemizedInvoiceQuery.Data -> data }
            val callback: (Resource<GetItemizedInvoiceQuery.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.query(mutation, callback, convert)
        }
    }

    /**
     * Validates the input locally before any network call, then delegates to the OAuth repository.
     * The callback may see error, loading then success, or loading then error.
     */
    override fun login(email: String, password: String, callback: (Resource<Unit>) -> Unit) {
        // The email is checked first, so when both fields are empty the caller gets only the
        // empty-email error. Whitespace-only input is not empty and passes both checks.
        if (email.isEmpty()) {
            callback(Resource.error(InvalidInputException.emptyEmail()))
            return
        }

        if (password.isEmpty()) {
            callback(Resource.error(InvalidInputException.emptyPassword()))
            return
        }

        // Loading is emitted only after both checks pass. The OAuth success callback is mapped to
        // a success Resource carrying Unit, and its failure value is wrapped as an error Resource.
        callback(Resource.loading())
        oAuthRepository.requestAccessToken(
            email,
            password,
            { callback(Resource.success(Unit)) },
            { callback(Resource.error(it)) }
        )
    }

    /**
     * Removes the token, its expiry, the refresh token and the stored responses. The username
     * stays stored, and removeUserNameIfPresent is the call that clears it.
     */
    override fun logout() {
        keyValueStorage.clearToken()
        keyValueStorage.clearTokenExpiry()
        keyValueStorage.clearRefreshToken()
        keyValueStorage.clearResponse()
    }

    /**
     * This endpoint can be used to order the available contract extensions.
     * @param cartId shopping cart id
     */
    override suspend fun orderContractExtension(cartId: String): OrderExtensionMutation.Data {
        // Places the order for the given cart. It runs after the cart has been filled through the
        // extension calls, and it returns Data or throws.
        return suspendCoroutine { continuation ->
            val mutation = OrderExtensionMutation(cartId)
            val callback: (Resource<OrderExtensionMutation.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * Requires a stored token, emits loading, then forwards the whole OrdersQuery Data through the
     * identity conversion.
     */
    override fun orders(callback: (Resource<OrdersQuery.Data>) -> Unit) {
        val token = keyValueStorage.getToken()
        if (token != null) {
            val ordersQuery = OrdersQuery()
            val convert = { data: OrdersQuery.Data -> data }
            callback(Resource.loading())

            requestHandler.query(ordersQuery, callback, convert)

        } else {
            callback(Resource.error(MissingTokenException()))
        }
    }

    /**
     * Token-checked callback version of getPublicDocuments. Loading is emitted before the query is
     * sent.
     */
    override fun publicDocuments(callback: (Resource<PublicDocumentsQuery.Data>) -> Unit) {
        val token = keyValueStorage.getToken()
        if (token != null) {
            val ordersQuery = PublicDocumentsQuery()
            val convert = { data: PublicDocumentsQuery.Data -> data }
            callback(Resource.loading())

            requestHandler.query(ordersQuery, callback, convert)

        } else {
            callback(Resource.error(MissingTokenException()))
        }
    }

    /**
     * This endpoint can be used to get data blob from an url.
     * @param url url
     */
    override suspend fun readBytesFromUrl(url: String): ByteArray {
        // The connection does blocking network I/O, so the whole download runs on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            // Auth headers go in first and API key headers second, so when both providers return
            // the same key, putAll keeps the API key provider's value.
            val headers = mutableMapOf<String, String>()
            headers.putAll(authHeaderProvider.getAuthHeaders())
            headers.putAll(xapiKeyHeaderProvider.buildHeaders())

            // The URL must use https. Any other scheme yields a connection that is not an
            // HttpsURLConnection, and the cast throws ClassCastException.
            with(URL(url).openConnection() as HttpsURLConnection) {
                headers.forEach { (key, value) ->
                    setRequestProperty(key, value)
                }

                // Headers must be set before connect. Reading responseCode afterwards sends the
                // request and waits for the status line.
                connect()

                // Any status below 400 is read straight from the body; 401 and 403 refresh the
                // token once, any other error status is a PdfLoadingException, so a broken link
                // shows the app's PDF error.
                when (responseCode) {
                    // The refresh is callback-based, so a nested suspendCoroutine waits for it. On
                    // success, readDocument issues a fresh request, and runCatching turns its
                    // exceptions into a failed result that resumeWith rethrows in this coroutine.
                    // On refresh failure, the refresh error is thrown from readBytesFromUrl.
                    HttpsURLConnection.HTTP_UNAUTHORIZED, HttpsURLConnection.HTTP_FORBIDDEN -> {
                        // Refresh the access token and read the response once it succeeded
                        suspendCoroutine<ByteArray> { continuation ->
                            oAuthRepository.refreshAccessToken(
                                { continuation.resumeWith(runCatching { readDocument(url) }) },
                                { continuation.resumeWithException(it) }
                            )
                        }
                    }
                    in HttpsURLConnection.HTTP_BAD_REQUEST..599 -> throw PdfLoadingException()
                    else -> inputStream.readBytes()
                }
            }
        }
    }

    /**
     * The request again, with the headers as they stand after the refresh: the body of the
     * connection that got the 401 holds no document. An error status now is not refreshed again.
     */
    private fun readDocument(url: String): ByteArray =
        with(URL(url).openConnection() as HttpsURLConnection) {
            (authHeaderProvider.getAuthHeaders() + xapiKeyHeaderProvider.buildHeaders()).forEach { (key, value) ->
                setRequestProperty(key, value)
            }
            // getResponseCode connects implicitly, so no explicit connect call is needed. Any
            // status of 400 or above, including another 401, ends in PdfLoadingException.
            if (responseCode >= HttpsURLConnection.HTTP_BAD_REQUEST) throw PdfLoadingException()
            inputStream.readBytes()
        }

    /**
     * Only the stored username is cleared. Tokens and logs are untouched.
     */
    override fun removeUserNameIfPresent() {
        keyValueStorage.clearUsername()
    }

    /**
     * Wraps the product id in a ReserveTerminate input. There is no token check and no loading
     * state: the client's callbacks reach the caller unchanged.
     */
    override fun reserveTermination(productId: String, callback: (Resource<ReserveTerminationMutation.Data>) -> Unit) {
        requestHandler.mutate(ReserveTerminationMutation(ReserveTerminate(productId)), callback)
    }

    /**
     * This endpoint can be used to reset the address of the contractual billing address of the authenticated account
     */
    override suspend fun resetBillingAddress(input: SetDefaultBillingAddressInput): SetDefaultBillingAddressMutation.Data {
        // Suspend variant that sends the caller's input to the default billing address mutation
        // and returns Data or throws.
        return suspendCoroutine { continuation ->
            val mutation = SetDefaultBillingAddressMutation(input)
            val callback: (Resource<SetDefaultBillingAddressMutation.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * Callback overload of the same mutation. The client's Resource objects pass straight through
     * to the caller.
     */
    fun resetBillingAddress(
        data: SetDefaultBillingAddressInput,
        callback: (Resource<SetDefaultBillingAddressMutation.Data>) -> Unit
    ) {
        requestHandler.mutate(SetDefaultBillingAddressMutation(data), callback)
    }

    /**
     * This endpoint can be used to get residential address data of the current account.
     */
    override suspend fun residentialAddress(): GetResidentialAddressQuery.Data {
        // Suspend variant that returns the whole Data object and has no local token check.
        return suspendCoroutine { continuation ->
            val mutation = GetResidentialAddressQuery()
            val convert = { data: GetResidentialAddressQuery.Data -> data }
            val callback: (Resource<GetResidentialAddressQuery.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.query(mutation, callback, convert)
        }
    }

    /**
     * Callback variant that requires a token and delivers only me's residential address, so null
     * data reaches the caller when me or the address is missing.
     */
    fun residentialAddress(callback: (Resource<GetResidentialAddressQuery.ResidentialAddress>) -> Unit) {
        if (keyValueStorage.getToken() != null) {
            val mutation = GetResidentialAddressQuery()
            val convert = { data: GetResidentialAddressQuery.Data -> data.me?.residentialAddress }
            callback(Resource.loading())
            requestHandler.query(mutation, callback, convert)
        } else {
            callback(Resource.error(MissingTokenException()))
        }
    }

    /**
     * Adds the chosen extension detail to the cart. It takes productId, cartId and serviceId in
     * the same order as deselectContractExtension.
     */
    suspend fun selectContractExtension(
        productId: String,
        cartId: String,
        serviceId: String
    ): SelectExtensionDetailMutation.Data {
        return suspendCoroutine { continuation ->
            val mutation = SelectExtensionDetailMutation(
                productId,
                cartId,
                serviceId
            )
            val callback: (Resource<SelectExtensionDetailMutation.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * The EECC variant takes changeNoticeId, cartId and productId, in a different order from the
     * plain select. All are Strings, so callers must keep this order themselves.
     */
    override suspend fun selectContractExtensionEECC(
        changeNoticeId: String,
        cartId: String,
        productId: String
    ): SelectExtensionDetailEECCMutation.Data {
        return suspendCoroutine { continuation ->
            val mutation = SelectExtensionDetailEECCMutation(
                changeNoticeId,
                cartId,
                productId
            )
            val callback: (Resource<SelectExtensionDetailEECCMutation.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * The option ids arrive as one String and are passed unchanged. Building the callback before
     * the mutation changes nothing, because the request starts only at mutate.
     */
    override suspend fun selectProductOption(
        cartId: String,
        productOptionIds: String
    ): SelectProductOptionMutation.Data {
        return suspendCoroutine { continuation ->
            val callback: (Resource<SelectProductOptionMutation.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            val mutation = SelectProductOptionMutation(cartId, productOptionIds)
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * This endpoint can be used to set a new billing address as the new default address of the contractual address of the authenticated account.
     */
    override suspend fun setBillingAddress(input: SetBillingAddressInput): SetBillingAddressMutation.Data {
        // Sends the caller's billing address input and returns the mutation's Data, or throws the
        // client's exception.
        return suspendCoroutine { continuation ->
            val mutation = SetBillingAddressMutation(input)
            val callback: (Resource<SetBillingAddressMutation.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * This endpoint can be used to change the billing email address of the customer.
     * @param token
     *      email token / login token
     */
    override suspend fun setBillingEmailAddress(token: String, email: String): Boolean {
        // Sends the token and the new address, plus the current time taken from the system clock
        // as a Date. Any exception becomes false, and Data becomes true.
        return suspendCoroutine { continuation ->
            val mutation = SetBillingEmailMutation(token, email, Date(System.currentTimeMillis()))
            val callback: (Resource<SetBillingEmailMutation.Data>) -> Unit = { resource ->
                if (resource.exception != null) {
                    continuation.resume(false)
                } else if (resource.data != null) {
                    continuation.resume(true)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }


    /**
     * This endpoint can be used to change the contact email address of the customer.
     * @param token
     *      email or login token
     */
    override suspend fun setContactEmailAddress(token: String): Boolean {
        // Sends only the token and the current time. The new contact address is not a parameter
        // here, and the result is reduced to true on Data and false on any exception.
        return suspendCoroutine { continuation ->
            val mutation = SetContactEmailMutation(token, Date(System.currentTimeMillis()))
            val callback: (Resource<SetContactEmailMutation.Data>) -> Unit = { resource ->
                if (resource.exception != null) {
                    continuation.resume(false)
                } else if (resource.data != null) {
                    continuation.resume(true)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * This endpoint can be used to change the status of an EECC.
     * @param productId product id
     * @param input change notice status input
     */
    override suspend fun setEECCChangeNoticeStatus(
        productId: String,
        input: ChangeNoticeStatusInput
    ): SetChangeNoticeStatusMutation.Data {
        // Sends the product id with the caller-built status input for a change notice, and returns
        // Data or throws.
        return suspendCoroutine { continuation ->
            val mutation = SetChangeNoticeStatusMutation(productId, input)
            val callback: (Resource<SetChangeNoticeStatusMutation.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * This endpoint can be used to change the username of the customer.
     * @param token
     *      email or login token
     */
    override suspend fun setLoginEmailAddress(token: String): Boolean {
        // Runs SetUserName with the token alone. Errors are not thrown but reported as false, the
        // same as the other email-setting calls.
        return suspendCoroutine { continuation ->
            val mutation = SetUserNameMutation(token)
            val callback: (Resource<SetUserNameMutation.Data>) -> Unit = { resource ->
                if (resource.exception != null) {
                    continuation.resume(false)
                } else if (resource.data != null) {
                    continuation.resume(true)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * This endpoint can be used to change the address of the residential address of the authenticated account.
     */
    override suspend fun setResidentialAddress(input: SetResidentialAddressInput): SetResidentialAddressMutation.Data {
        // Suspend counterpart of updateResidentialAddress. Failures throw instead of arriving as
        // an error Resource.
        return suspendCoroutine { continuation ->
            val mutation = SetResidentialAddressMutation(input)
            val callback: (Resource<SetResidentialAddressMutation.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.mutate(mutation, callback)
        }
    }

    /**
     * Requires a stored token. The partner types are wrapped as an optional input, while offset
     * and limit go through as plain arguments. The caller receives only the salesPartner part of
     * the response.
     */
    override fun shopsByCity(
        city: String,
        types: List<SalesPartnerType>,
        offset: Int,
        limit: Int,
        callback: (Resource<SalesPartnersByCityQuery.SalesPartner>) -> Unit
    ) {
        val token = keyValueStorage.getToken()
        if (token != null) {
            val salesPartnersByCityQuery =
                SalesPartnersByCityQuery(city, Input.optional(types), offset, limit)
            val convert = { data: SalesPartnersByCityQuery.Data -> data.salesPartner }
            callback(Resource.loading())

            requestHandler.query(salesPartnersByCityQuery, callback, convert)

        } else {
            callback(Resource.error(MissingTokenException()))
        }
    }

    /**
     * Latitude and longitude travel as Strings wrapped in optional inputs, together with the
     * types. Parsing or range checks happen, if anywhere, on the server.
     */
    override fun shopsByGeolocation(
        lat: String,
        long: String,
        types: List<SalesPartnerType>,
        offset: Int,
        limit: Int,
        callback: (Resource<SalesPartnersByGeolocationQuery.SalesPartner>) -> Unit
    ) {
        val token = keyValueStorage.getToken()
        if (token != null) {
            val salesPartnersByListQuery = SalesPartnersByGeolocationQuery(
                Input.optional(lat),
                Input.optional(long),
                Input.optional(types),
                offset,
                limit
            )
            val convert = { data: SalesPartnersByGeolocationQuery.Data -> data.salesPartner }
            callback(Resource.loading())

            requestHandler.query(salesPartnersByListQuery, callback, convert)
        } else {
            callback(Resource.error(MissingTokenException()))
        }
    }

    /**
     * The value named city is passed as the first argument of the postal-code query. Apart from
     * that, the flow matches shopsByCity: token check, loading, query, then salesPartner only.
     */
    override fun shopsByPostalCode(
        city: String,
        types: List<SalesPartnerType>,
        offset: Int,
        limit: Int,
        callback: (Resource<SalesPartnersByPostalCodeQuery.SalesPartner>) -> Unit
    ) {
        val token = keyValueStorage.getToken()
        if (token != null) {
            val salesPartnersByPostalCodeQuery =
                SalesPartnersByPostalCodeQuery(city, Input.optional(types), offset, limit)
            val convert = { data: SalesPartnersByPostalCodeQuery.Data -> data.salesPartner }
            callback(Resource.loading())

            requestHandler.query(salesPartnersByPostalCodeQuery, callback, convert)

        } else {
            callback(Resource.error(MissingTokenException()))
        }
    }


    /**
     * Submits the product option changes collected in the cart, through a mutation without a token
     * check or loading state.
     */
    override fun submitProductOptionsChange(
        cartId: String,
        callback: (Resource<SubmitProductOptionsChangeMutation.Data>) -> Unit
    ) {
        requestHandler.mutate(SubmitProductOptionsChangeMutation(cartId), callback)
    }

    /**
     * This endpoint can be used to change the billing address of the authenticated account.
     */
    fun updateBillingAddress(
        inputData: SetBillingAddressInput,
        callback: (Resource<SetBillingAddressMutation.Data>) -> Unit
    ) {
        // Callback counterpart of setBillingAddress. The client's Resource objects reach the
        // caller unchanged.
        requestHandler.mutate(SetBillingAddressMutation(inputData), callback)
    }

    /**
     * Callback counterpart of setResidentialAddress, without a token check or loading state.
     */
    fun updateResidentialAddress(
        inputData: SetResidentialAddressInput,
        callback: (Resource<SetResidentialAddressMutation.Data>) -> Unit
    ) {
        requestHandler.mutate(SetResidentialAddressMutation(inputData), callback)
    }


    /**
     * This endpoint can be used to get the username of the current account.
     */
    override suspend fun username(): String {
        // Returns the account's username, or an empty string when the server sends none.
        return suspendCoroutine { continuation ->
            val mutation = UserNameQuery()
            // orEmpty makes the converted value non-null whenever user is present, so a missing
            // username still resumes the coroutine instead of leaving it waiting.
            val convert = { data: UserNameQuery.Data -> data.user.userName.orEmpty() }
            val callback: (Resource<String>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.query(mutation, callback, convert)
        }
    }

    /**
     * This endpoint can be used to validate a residential address.
     * @param postcode postcode
     * @param city city
     * @param street street
     * @param housenumberstring housenumberstring
     */
    override suspend fun validateAddress(
        postcode: String,
        city: String,
        street: String,
        housenumberstring: String
    ): ValidatePostalAddressQuery.Data {
        // All four address parts are passed as required Strings, and the whole validation Data is
        // returned for the caller to inspect.
        return suspendCoroutine { continuation ->
            val mutation = ValidatePostalAddressQuery(postcode, city, street, housenumberstring)
            val convert = { data: ValidatePostalAddressQuery.Data -> data }
            val callback: (Resource<ValidatePostalAddressQuery.Data>) -> Unit = { resource ->
                val exception = resource.exception
                val data = resource.data
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else if (data != null) {
                    continuation.resume(data)
                }
            }
            requestHandler.query(mutation, callback, convert)
        }
    }

    /**
     * customer passes SIX as the months count to substractMonthsFromToday.
     */
    object Constants {
        const val SIX = 6
    }
}
