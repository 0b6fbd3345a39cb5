/*
 * Wraps the remote service behind a repository that maps Apollo GraphQL responses into app models
 * through apiModelMapper and returns them in three ways: as Resource callbacks, as LiveData, or as
 * suspend return values. The customer record is the main shared state: fetchCustomer posts a
 * loading state into customerState, and CustomerQueryHandler posts the mapped result into the same
 * LiveData while also calling the caller's callback. Login chains into that path, so a login is
 * only reported as successful once the customer has loaded. Shop searches feed the shared shops
 * LiveData through one handler class per query. The two e-mail status lookups filter contacts by
 * role validity and rank them by notification role before picking one.
 */
package de.elnonix.android.base.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.Input
import de.elnonix.android.apiclient.BillingEmailStateQuery
import de.elnonix.android.apiclient.ChangeCommunicationTypeMutation
import de.elnonix.android.apiclient.ContactEmailStateQuery
import de.elnonix.android.apiclient.CustomerQuery
import de.elnonix.android.apiclient.DeselectProductOptionMutation
import de.elnonix.android.apiclient.ReserveTerminationMutation
import de.elnonix.android.apiclient.SalesPartnersByCityQuery
import de.elnonix.android.apiclient.SalesPartnersByGeolocationQuery
import de.elnonix.android.apiclient.SalesPartnersByPostalCodeQuery
import de.elnonix.android.apiclient.SubmitProductOptionsChangeMutation
import de.elnonix.android.apiclient.api.model.error.GeneralSepaErrorException
import de.elnonix.android.apiclient.auth.CucinaService
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import de.elnonix.android.apiclient.logs.LogList
import de.elnonix.android.apiclient.type.AddressInput
import de.elnonix.android.apiclient.type.BuildingAddressInput
import de.elnonix.android.apiclient.type.ChangeNoticeStatusInput
import de.elnonix.android.apiclient.type.ConfirmBankAccountMandateInput
import de.elnonix.android.apiclient.type.ContactState
import de.elnonix.android.apiclient.type.ContactType
import de.elnonix.android.apiclient.type.PostalDetailsInput
import de.elnonix.android.apiclient.type.RoleType
import de.elnonix.android.apiclient.type.SalesPartnerType
import de.elnonix.android.apiclient.type.SetBillingAddressInput
import de.elnonix.android.apiclient.type.SetDefaultBillingAddressInput
import de.elnonix.android.apiclient.type.SetResidentialAddressInput
import de.elnonix.android.base.model.Address
import de.elnonix.android.base.model.AddressStatus
import de.elnonix.android.base.model.ApiMapper
import de.elnonix.android.base.model.Attachment
import de.elnonix.android.base.model.BankAccountInfo
import de.elnonix.android.base.model.BillingAccount
import de.elnonix.android.base.model.ConfirmBankAccountMandateResponse
import de.elnonix.android.base.model.CustomerEmailAddresses
import de.elnonix.android.base.model.CustomerInfo
import de.elnonix.android.base.model.InboxInfo
import de.elnonix.android.base.model.Order
import de.elnonix.android.base.model.PostalInformation
import de.elnonix.android.base.model.SetBankAccountResponse
import de.elnonix.android.base.model.Shop
import de.elnonix.android.base.model.TariffSelectionResponse
import de.elnonix.android.base.util.DateFormatter
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import de.elnonix.android.base.repository.MainThreadRunner.postToMainThread
import de.elnonix.android.base.model.factory.BillingAccount
import de.elnonix.android.base.model.factory.TariffSelectionResponse

/**
 * remoteRepository makes every network and session call, and apiModelMapper turns its responses
 * into models. The nested handler classes get this instance so they can reach the mapper and the
 * internal LiveData aliases.
 */
class LocalCustomerRepository(private val remoteRepository: CucinaService, private val apiModelMapper: ApiMapper) {

    /**
     * A null value means nothing is cached, either because nothing has loaded yet or because of a
     * logout or invalidation; loadCustomer checks for exactly that to decide whether to fetch.
     * Handlers write it with postValue, and logout and invalidateCustomerStateLiveData write it
     * through value.
     */
    private val customerState = MutableLiveData<Resource<CustomerInfo>>()
    /**
     * Only the three sales-partner handlers write to this, so each shop search replaces whatever
     * the previous search posted.
     */
    private val shops = MutableLiveData<Resource<List<Shop>>>()
    /**
     * Filled by refreshPublicDocuments: first a loading Resource, then the mapped list from the
     * remote response.
     */
    private val publicDocumentsState = MutableLiveData<Resource<List<Attachment>>>()

//Authentication
    fun isLoggedIn(): Boolean = remoteRepository.isLoggedIn()

    /**
     * The caller sees loading synchronously, on its own thread, before the remote login starts.
     * After that, either the login failure or the outcome of the customer fetch reaches the same
     * callback on the main thread.
     */
    fun login(email: String, password: String, callback: (Resource<Unit>) -> Unit) {
        callback(Resource.loading())
        remoteRepository.login(email, password) {
            if (it.status == Status.SUCCESS) {
                // Success is not reported directly: the customer is fetched first and
                // CustomerResultCallback delivers the outcome to the same callback.
                fetchCustomer(CustomerResultCallback(callback, this))
            } else {
                // A failed login Resource is passed through unchanged, so its status and exception
                // reach the caller as the remote side produced them.
                postToMainThread { callback(it) }
            }
        }
    }

    /**
     * Order matters here: the session is closed first, then the cached customer is cleared so the
     * next loadCustomer fetches again. Assigning value means this has to run on the main thread,
     * as LiveData requires for setValue.
     */
    fun logout() {
        remoteRepository.logout()
        customerState.value = null
    }

    fun removeUserNameIfPresent() {
        remoteRepository.removeUserNameIfPresent()
    }

 //Customer
    suspend fun changePassword(oldPassword: String, newPassword: String, repeatedPassword: String) {
        remoteRepository.changePassword(oldPassword, newPassword, repeatedPassword)
    }

    /**
     * Returns the shared LiveData right away, and the result arrives later through it. Example:
     * the first call sees a null cache and fetches; a later call with forceReload false returns
     * the same LiveData without a network request.
     */
    fun loadCustomer(forceReload: Boolean = false): LiveData<Resource<CustomerInfo>> {
        if (forceReload || customerState.value == null) {
            // No caller needs a callback here, because CustomerQueryHandler posts the result into
            // customerState as well.
            fetchCustomer(EmptyCustomerCallback)
        }

        return customerState
    }

    /**
     * The loading state is delivered first. ChangeCommunicationOkMapper then turns the
     * changeCommunicationPreference.ok flag into the Boolean data.
     */
    fun activateInbox(callback: (Resource<Boolean>) -> Unit) {
        callback(Resource.loading())
        remoteRepository.activateInbox(ChangeCommunicationOkMapper(callback))
    }

    /**
     * The callback receives loading synchronously, while customerState receives it through
     * postValue, so that update can land after this returns. CustomerQueryHandler later delivers
     * the final Resource to both.
     */
    fun fetchCustomer(callback: (Resource<CustomerInfo>) -> Unit) {
        callback(Resource.loading())
        customerState.postValue(Resource.loading())
        remoteRepository.customer(CustomerQueryHandler(callback, this))
    }

    /**
     * document and id are wrapped with Input.optional, so null values are left out of the
     * mutation.
     */
    suspend fun confirmBankAccount(bankAccountId: String, document: String?, id: String?): ConfirmBankAccountMandateResponse {
        val data = remoteRepository.confirmBankAccountMandate(ConfirmBankAccountMandateInput(bankAccountId, Input.optional(document), Input.optional(id)))
        // The result is either a mapped response or an exception, never null. A missing response
        // body raises GeneralSepaErrorException.
        return data?.let { apiModelMapper.mapConfirmMandate(data) } ?: throw GeneralSepaErrorException()
    }

    /**
     * Only an ok that is exactly true counts. A null anywhere along user, deactivate or ok yields
     * false.
     */
    suspend fun deactivateAccount(): Boolean = remoteRepository.deactivateAccount()?.user?.deactivate?.ok == true

    fun getLogs(): LogList = remoteRepository.getLogs()

    fun clearLogs() {
        remoteRepository.clearLogs()
    }

//Orders
    fun fetchOrders(callback: (Resource<List<Order>>) -> Unit)  {
        // Unlike the customer, orders are never cached or posted to LiveData; the caller's
        // callback is their only destination.
        callback(Resource.loading())
        remoteRepository.orders { resource ->
            val orders = resource.data?.me?.orders
            // orders is null when the response has no data; it is still handed to mapOrders, and
            // the list goes out through Resource.withData together with the remote response.
            callback(Resource.withData(resource, apiModelMapper.mapOrders(orders)))
        }
    }

//Public Documents
    fun refreshPublicDocuments() {
        // postValue lets this start from any thread. Every call issues a fresh remote request,
        // even when a result is already held.
        publicDocumentsState.postValue(Resource.loading())
        remoteRepository.publicDocuments { resource ->
            publicDocumentsState.postValue(Resource.withData(resource, apiModelMapper.mapPublicDocuments(resource.data)))
        }
    }

    fun observePublicDocuments(): LiveData<Resource<List<Attachment>>> {
        // Each observe call triggers a new request, so two observers subscribing one after the
        // other cause two fetches into the same LiveData.
        refreshPublicDocuments()
        return publicDocumentsState
    }

    /**
     * A suspend path that bypasses publicDocumentsState completely, so its result is not seen by
     * observers of that LiveData.
     */
    suspend fun getPublicDocuments(): List<Attachment> = apiModelMapper.mapPublicDocuments(remoteRepository.getPublicDocuments())

//E-Mail address
    suspend fun getBillingEmailAddressStatus(billingAccountId: String): Pair<String?, AddressStatus> {
        // The returned e-mail is the billing account's own address. The status comes from the
        // notification contact that holds the same address. An unknown billingAccountId gives a
        // null e-mail and UNKNOWN.
        val data = remoteRepository.getBillingEmailAddressStatus()

        // If several accounts share the id, the first one in response order is used.
        val currentBillingAccount =
            data?.me?.billingAccounts?.firstOrNull { billingAccount -> billingAccount.id == billingAccountId }
        val email = currentBillingAccount?.email

        // A contact whose contactRoles is null passes the role check, but an empty list fails it,
        // because any() on an empty list is false. A role with no start or end date counts as open
        // on that side, and both bounds are strict, so a role starting exactly now is not yet
        // valid.
        val same = currentBillingAccount
            ?.notificationContacts
            ?.filter { billingAccountNotificationContact ->
                // e-mail contacts without roles, or with a role whose validity period contains the current date
                billingAccountNotificationContact.contact.contactType == ContactType.EMAIL
                        && (billingAccountNotificationContact.contact.contactRoles?.any { contactRole ->
                    (contactRole?.validFor?.startDate?.before(DateFormatter.now()) ?: true) &&
                            (contactRole?.validFor?.endDate?.after(DateFormatter.now()) ?: true)
                } ?: true)
            }
            ?.sortedWith(NotificationContactComparator())
            ?.firstOrNull {
                // The comparator sorts contacts without a NOTIFY role ahead of those with one, so
                // when two contacts carry the account's address, the non-NOTIFY one is picked. If
                // the account has no e-mail, a contact without an address matches the null.
                val amendedEmail = it.contact.contactDetails.emailAddress
                amendedEmail == email
            }

        // No matching contact gives a null state, which maps to UNKNOWN, just like any
        // ContactState not listed below.
        val state = same?.contact?.state
        val status = when (state) {
            ContactState.CONFIRMED -> AddressStatus.CONFIRMED
            ContactState.UNCONFIRMED -> AddressStatus.UNCONFIRMED
            ContactState.UNDELIVERABLE -> AddressStatus.UNDELIVERABLE
            else -> AddressStatus.UNKNOWN
        }
        return Pair(email, status)
    }

    suspend fun getContactEmailAddressStatus(): Pair<String?, AddressStatus> {
        // Unlike the billing lookup, this picks whichever qualifying address ranks first rather
        // than comparing against a known address. It returns that address together with its own
        // state.
        val data = remoteRepository.getContactEmailAddressStatus()
        // Each contact medium's inline fragment is cast to the e-mail variant. A null entry
        // survives the filter, because the elvis operator turns its missing role list into true.
        val currentMail =
            data?.me?.contactMedia
                ?.map { it.inlineFragment as ContactEmailStateQuery.AsContactMediumEmail? }
                ?.filter { contactMediaEmail ->
                    // entries without roles, or with a role whose validity period contains the current date
                    contactMediaEmail?.contactRoles?.any { contactRole ->
                        (contactRole?.validFor?.startDate?.before(DateFormatter.now()) ?: true) &&
                                (contactRole?.validFor?.endDate?.after(DateFormatter.now()) ?: true)
                    } ?: true
                }
                ?.sortedWith(ContactEmailComparator())
                ?.firstOrNull {
                    // The first entry in comparator order with a non-empty address wins.
                    // ContactEmailComparator puts media holding a NOTIFY role first, and
                    // sortedWith is stable, so ties keep response order. Example: a medium without
                    // roles followed by one with NOTIFY results in the second medium's address.
                    val amendedEmail = it?.contactDetails?.emailAddress
                    amendedEmail.isNullOrEmpty().not()
                }

        // When no entry qualifies, both the e-mail and the state are null, so the method returns
        // (null, UNKNOWN).
        val email = currentMail?.contactDetails?.emailAddress
        val status = when (currentMail?.state) {
            ContactState.CONFIRMED -> AddressStatus.CONFIRMED
            ContactState.UNCONFIRMED -> AddressStatus.UNCONFIRMED
            ContactState.UNDELIVERABLE -> AddressStatus.UNDELIVERABLE
            else -> AddressStatus.UNKNOWN
        }
        return Pair(email, status)
    }

    suspend fun setBillingEmailAddress(billingAccountId: String, email: String) = remoteRepository.setBillingEmailAddress(billingAccountId, email)

    suspend fun setContactEmailAddress(email: String) = remoteRepository.setContactEmailAddress(email)

    /**
     * A missing user name or contact e-mail becomes an empty string, and missing billing accounts
     * become an empty list.
     */
    suspend fun getCustomerEmailAddresses()  = remoteRepository.emailAddresses().let {
                                                    // Each billing account gets only its id and e-mail
                                                    // here; its other three fields are left null.
                                                    CustomerEmailAddresses(
                                                        it?.user?.userName ?: "",
                                                        it?.me?.contactEmail ?: "",
                                                        it?.me?.billingAccounts?.map { billingAccount -> BillingAccount(billingAccount.id, billingAccount.email, null, null, null) } ?: emptyList()
                                                    )
                                               }

    suspend fun setLoginEmailAddress(email: String) = remoteRepository.setLoginEmailAddress(email)

    suspend fun username() = remoteRepository.username()

//Remote spot
    fun loadShopsByCity(city: String, types: List<SalesPartnerType>, offset: Int, limit: Int, callback: (Resource<List<Shop>>) -> Unit) {
        // Paging is left to the caller through offset and limit. No loading Resource is emitted
        // before the request, and the handler delivers the result to the callback and to
        // shopsLiveData.
        remoteRepository.shopsByCity(city, types, offset, limit, SalesPartnersByCityHandler(callback, this))
    }

    fun loadShopsByPostalCode(postalCode: String, types: List<SalesPartnerType>, offset: Int, limit: Int, callback: (Resource<List<Shop>>) -> Unit) {
        // Same flow as the city search, but the query is keyed by postal code and
        // SalesPartnersByPostalCodeHandler maps the result.
        remoteRepository.shopsByPostalCode(postalCode, types, offset, limit, SalesPartnersByPostalCodeHandler(callback, this))
    }

    fun loadShopsByGeolocation(
        long: String,
        lat: String,
        types: List<SalesPartnerType>,
        offset: Int,
        limit: Int,
        callback: (Resource<List<Shop>>) -> Unit
    ) {
        // Longitude comes before latitude in both this signature and the remote call, so callers
        // must pass them in that order.
        remoteRepository.shopsByGeolocation(long, lat, types, offset, limit, SalesPartnersByGeolocationHandler(callback, this))
    }

//Itemized Invoice
    suspend fun fetchItemizedInvoice(invoiceId: String, fromDate: String, toDate: String) =
        remoteRepository.itemizedInvoice(fromDate, toDate)?.let { apiModelMapper.mapItemizedInvoice(invoiceId, it) } ?: emptyList()

//Invoices
    suspend fun fetchInvoicesForProductId(productId: String) =
        remoteRepository.invoicesForProductId(productId)?.let { apiModelMapper.mapInvoices(it) } ?: emptyList()

    /**
     * Both ids go to the remote call unchanged, and the raw response is handed straight to
     * mapEeccDocuments.
     */
    suspend fun getEECCDocuments(productId: String, changeNoticeId: String) = apiModelMapper.mapEeccDocuments(remoteRepository.getEECCDocuments(productId, changeNoticeId))


//Residential Address
    suspend fun getResidentialAddress() = apiModelMapper.mapResidentialAddress(remoteRepository.residentialAddress())

    suspend fun setResidentialAddress(address: Address): Boolean {
        // An incomplete address returns false without any remote call. The non-null assertions
        // below rely on isComplete() having passed.
        if (address.isComplete().not()) {
            return false // Verstos wird abgefangen
        }
        // Input.absent leaves the building-address part out of the mutation, so only the postal
        // details are sent.
        val legalName = Input.absent<BuildingAddressInput?>()
        val postalDetails =
            Input.optional(
                PostalDetailsInput(
                    address.street!!,
                    address.houseNumber!!,
                    address.postalCode!!,
                    address.city!!,
                    address.countryCode!!,
                    Input.optional(address.additionalInfo)
                )
            )
        // The legal name and postal details go to the mutation together, wrapped in
        // SetResidentialAddressInput.
        val data = remoteRepository.setResidentialAddress(SetResidentialAddressInput(legalName, postalDetails))
        // A missing response or a missing ok flag counts as failure.
        return data?.customer?.setResidentialAddress?.ok ?: false
    }

    /**
     * This uses the isComplete(false) variant instead of the default check used when saving. Only
     * postal code, city, street and house number are sent; country and additional info are not
     * validated.
     */
    suspend fun validateAddress(address: Address) = if (address.isComplete(false).not()) {
        false // Verstos wird abgefangen
    } else {
        val data = remoteRepository.validateAddress(address.postalCode!!, address.city!!, address.street!!, address.houseNumber!!)
        // A null anywhere in the validation result is reported as invalid, the same as an explicit
        // false.
        data?.validation?.validatePostalAddress?.valid ?: false
    }

    suspend fun getCitiesAndStreetsForPostcode(postcode: String): Pair<List<String>, List<String>> {
        val data = remoteRepository.citiesAndStreetsForPostcode(postcode)
        // Cities and streets fall back to empty lists independently. Example: a response with
        // cities but no streets returns those cities paired with an empty list.
        return data?.validation?.let { Pair(it.cities ?: emptyList(), it.streets ?: emptyList()) } ?: Pair(emptyList(), emptyList())
    }

//Billing Address
    suspend fun getBillingAccounts() = apiModelMapper.mapBillingAccounts(remoteRepository.billingAccounts())

    suspend fun setBillingAddress(billingAccountId: String?, pi: PostalInformation): Boolean {
        // A missing billing account id returns false before any other check or remote call.
        if (billingAccountId == null) {
            return false
        }

        val billingAddress = pi.address
        // A null address on pi also fails this check, because the comparison is with true and not
        // a plain negation.
        if (billingAddress?.isComplete() != true) {
            return false // Verstos wird abgefangen
        }

        // Every name and organization field uses Input.optional, so null values are left out of
        // the request rather than sent as null.
        val salutation = Input.optional(apiModelMapper.toSalutationType(pi.salutation))
        val firstName = Input.optional(pi.firstName)
        val lastName = Input.optional(pi.lastName)
        val organization = Input.optional(pi.organizationName)
        val organizationAppendix = Input.optional(pi.organizationAppendix)
        val additionalInfo = Input.optional(billingAddress.additionalInfo)

        // The street, house number, postal code, city and country assertions depend on the
        // isComplete() check above.
        val addressInput = Input.optional(
            AddressInput(
                salutation,
                firstName,
                lastName,
                organization,
                organizationAppendix,
                billingAddress.street!!,
                billingAddress.houseNumber!!,
                billingAddress.postalCode!!,
                billingAddress.city!!,
                billingAddress.countryCode!!,
                additionalInfo
            )
        )

        val data = remoteRepository.setBillingAddress(SetBillingAddressInput(billingAccountId, addressInput))
        // A missing response or a missing ok flag counts as failure.
        return data?.customer?.setBillingAddress?.ok ?: false
    }

    suspend fun resetBillingAddress(productId: String?): Boolean {
        // A null productId returns false without a remote call.
        if (productId == null) {
            return false
        }

        // Only the product id is sent; the default billing address for that product is chosen on
        // the remote side.
        val data = remoteRepository.resetBillingAddress(SetDefaultBillingAddressInput(productId))

        return data?.customer?.setDefaultBillingAddress?.ok ?: false
    }

//Bank Account
    suspend fun fetchBankAccountsForBillingAccount(productId: String, billingAccountId: String): List<BankAccountInfo> {
        // The remote call returns every billing account for the product; only those whose id
        // matches are kept.
        val data = remoteRepository.billingAccounts(productId)
        // mapNotNull drops any account that the mapper cannot turn into a BankAccountInfo.
        return data.filter { billingAccountId == it.id }
            .mapNotNull { apiModelMapper.mapSepaBankAccount(it) }
    }

    suspend fun fetchBankInstitution(iban: String): Pair<String, String> {
        val data = remoteRepository.creditInstitution(iban)
        // Bank name and BIC fall back to empty strings one by one; a missing validation result
        // gives ("", "").
        return data?.validateIban?.let { Pair(it.bankName ?: "", it.bic ?: "") } ?: Pair("", "")
    }

    /**
     * iban, bankAccountId and termsAccepted go to the remote call. A null response raises
     * GeneralSepaErrorException instead of returning.
     */
    suspend fun updateBankAccount(iban: String?, bankAccountId: String, holder: String, termsAccepted: Boolean): SetBankAccountResponse =
        remoteRepository.changeBankAccount(iban, bankAccountId, termsAccepted)?.let { apiModelMapper.mapSetBankAccount(it) }
            ?: throw GeneralSepaErrorException()

// Tariff Changes
    suspend fun bookableProductOptions(productId: String?) = apiModelMapper.mapBookableOptions(remoteRepository.bookableProductOptions(productId))

    /**
     * productId may be null and is passed through as is.
     */
    suspend fun getAvailableContractExtensions(productId: String?) = apiModelMapper.mapInitExtension(remoteRepository.getAvailableContractExtensions(productId))

    /**
     * If the response has no selected extension, the id falls back to the productId passed in, and
     * the change notice id falls back to an empty string.
     */
    suspend fun selectContractExtension(productId: String?, changeNoticeId: String?, bookableServiceId: String) =
        remoteRepository.selectContractExtensionEECC(productId, changeNoticeId, bookableServiceId).let {
                TariffSelectionResponse(
                    id = it?.customerProduct?.selectExtensionDetail?.id ?: productId,
                    changeNoticeId = it?.customerProduct?.selectExtensionDetail?.changeNotice?.id ?: ""
                )
            }

    /**
     * Success means the mutation returned an order with a non-empty id. A missing order or an
     * empty id both give false.
     */
    suspend fun orderContractExtension(productId: String?) = !remoteRepository.orderContractExtension(productId)?.customerProduct?.orderExtension?.order?.id.isNullOrEmpty()

    /**
     * Success means the deselection returned a non-empty detail id.
     */
    suspend fun deselectContractExtension(productId: String?, changeNoticeId: String?, bookableServiceId: String) =
        !remoteRepository.deselectContractExtension(productId, changeNoticeId, bookableServiceId)?.customerProduct?.deselectExtensionDetail?.id.isNullOrEmpty()

    /**
     * Only an ok that is exactly true counts; a missing response or a null ok gives false.
     */
    suspend fun acceptEECCChangeNoticeForSelectedContractExtension(productId: String?): Boolean =
        remoteRepository.setEECCChangeNoticeStatus(productId, ChangeNoticeStatusInput.ACCEPTED)?.customerProduct?.setChangeNoticeStatus?.ok == true

//Inbox
    suspend fun fetchPaginatedInboxItems(offset: Int = 0): InboxInfo =
        apiModelMapper.mapInbox(remoteRepository.inboxDocuments(offset, PAGE_SIZE))

// The names the view models call these operations by
    suspend fun fetchPublicDocuments(): List<Attachment> = getPublicDocuments()

    /** Fetches the customer again, whatever is cached. */
    fun refreshCustomerState() {
        // The LiveData that loadCustomer returns is discarded here; observers of
        // customerStateLiveData receive the new result.
        loadCustomer(true)
    }

    fun findShopsNearby(long: String, lat: String, types: List<SalesPartnerType>, offset: Int, limit: Int, callback: (Resource<List<Shop>>) -> Unit) =
        loadShopsByGeolocation(long, lat, types, offset, limit, callback)

    /**
     * Despite its name, this runs the city search, passing its city argument through.
     */
    fun findShopsByName(city: String, types: List<SalesPartnerType>, offset: Int, limit: Int, callback: (Resource<List<Shop>>) -> Unit) =
        loadShopsByCity(city, types, offset, limit, callback)

    fun findShopsByPostcode(postalCode: String, types: List<SalesPartnerType>, offset: Int, limit: Int, callback: (Resource<List<Shop>>) -> Unit) =
        loadShopsByPostalCode(postalCode, types, offset, limit, callback)

//Files
    suspend fun readBytesFromUrl(url: String) = remoteRepository.readBytesFromUrl(url)

    /**
     * Runs on the IO dispatcher. writeBytes replaces the content of any existing file with this
     * name in the given directory.
     */
    suspend fun writeFileBytes(file: File, fileName: String, bytes: ByteArray): File = withContext(Dispatchers.IO) {
        File(file, fileName).apply { writeBytes(bytes) }
    }

//Service
    fun reserveTermination(productId: String, callback: (Resource<Boolean>) -> Unit) {
        // No loading Resource is emitted first. ReserveTerminationMapper reports the mutation's ok
        // flag as the data.
        remoteRepository.reserveTermination(productId, ReserveTerminationMapper(callback))
    }

//Booking / (De)selecting Options
    fun deselectProductOption(cartId: String, optionId: String, callback: (Resource<Boolean>) -> Unit) {
        // The loading state goes out before the request. DeselectOptionMapper then reports whether
        // the first message was "Ok".
        callback(Resource.loading())
        remoteRepository.deselectProductOption(cartId, optionId, DeselectOptionMapper(callback))
    }

    /**
     * cartId may be null and is passed through. The raw selection response goes straight to
     * mapSelectedOptions.
     */
    suspend fun selectProductOption(cartId: String?, selectedBookableItemId: String) = apiModelMapper.mapSelectedOptions(remoteRepository.selectProductOption(cartId, selectedBookableItemId))

    fun submitProductOptionsChange(cartId: String, callback: (Resource<Boolean>) -> Unit) {
        // The loading state goes out first. SubmitOptionChangeMapper then reports success or an
        // error Resource.
        callback(Resource.loading())
        remoteRepository.submitProductOptionsChange(cartId, SubmitOptionChangeMapper(callback))
    }

    companion object {
        /**
         * The page size that fetchPaginatedInboxItems requests from inboxDocuments, with offset
         * counted in items. Example: the third page starts at offset 60.
         */
        private const val PAGE_SIZE = 30

        /**
         * loadCustomer with its default argument, as the Java view models call it: bit 1 of mask
         * leaves forceReload at false.
         */
        @JvmStatic
        fun getCustomerWithDefaults(repository: LocalCustomerRepository, forceReload: Boolean, mask: Int, marker: Any?) =
            repository.loadCustomer(if (mask and 1 != 0) false else forceReload)
    }

    /************************************ LiveData Access Fields and Funcs ****************************************/
    private val internalCustomerStateLiveData = customerState
    /**
     * Exposes the same instance as customerState, typed read-only for observers. The nested
     * handlers write through the private alias. Kotlin runs property initializers in declaration
     * order, so the alias must stay below customerState, or it would hold null.
     */
    val customerStateLiveData: LiveData<Resource<CustomerInfo>> = internalCustomerStateLiveData

    private val internalShopsLiveData = shops
    /**
     * Observers get the results of every shop search, whichever of the three handlers posted them.
     */
    val shopsLiveData: LiveData<Resource<List<Shop>>> = internalShopsLiveData

    fun invalidateCustomerStateLiveData() {
        // Has the same effect on the cache as logout but keeps the session, so the next
        // loadCustomer fetches again. It uses value, so it must be called on the main thread.
        internalCustomerStateLiveData.value = null
    }

    /** Writes the given bytes to [fileName] inside [directory], replacing an existing file. */
    suspend fun writePdfToFile(directory: File, fileName: String, bytes: ByteArray): File =
        withContext(Dispatchers.IO) {
            // The block resumes before it returns, so the caller gets either the written file or
            // the exception raised while deleting, opening or writing.
            suspendCoroutine { continuation ->
                try {
                    val file = File(directory, fileName)
                    // Any existing file is removed before the new bytes are written.
                    if (file.exists()) {
                        file.delete()
                    }

                    // use closes the stream even when write or flush throws, and the exception
                    // still reaches the catch below.
                    FileOutputStream(file).use { os ->
                        os.write(bytes)
                        os.flush()
                    }

                    continuation.resume(file)
                } catch (exception: Exception) {
                    continuation.resumeWithException(exception)
                }
            }
        }

    /**
     * A shared no-op for fetches whose result only matters through customerState.
     */
    object EmptyCustomerCallback : (Resource<CustomerInfo>) -> Unit {
        override fun invoke(it: Resource<CustomerInfo>) {
            // Do nothing
        }
    }

    /**
     * Bridges the raw customer query to both outlets: the caller's callback and the shared
     * customerState LiveData.
     */
    class CustomerQueryHandler(private val callback: (Resource<CustomerInfo>) -> Unit, private val repository: LocalCustomerRepository) :
        (Resource<CustomerQuery.Me>) -> Unit {
        override fun invoke(response: Resource<CustomerQuery.Me>) {
            // Mapping only happens when the response carries data; otherwise customerInfo stays
            // null and the response's status is still passed on.
            val customerInfo = response.data?.let {
                repository.apiModelMapper.mapCustomer(it)
            }
            // The callback is invoked before the LiveData update is posted. Each outlet gets its
            // own Resource built from the same response and data.
            callback(Resource.factory.withData(response, customerInfo))
            repository.internalCustomerStateLiveData.postValue(Resource.factory.withData(response, customerInfo))
        }
    }

    /**
     * Maps postal-code search results for the caller's callback and for the shared shops LiveData.
     */
    class SalesPartnersByPostalCodeHandler(
        private val callback: (Resource<List<Shop>>) -> Unit, private val repository: LocalCustomerRepository
    ) : (Resource<SalesPartnersByPostalCodeQuery.SalesPartner>) -> Unit {
        override fun invoke(response: Resource<SalesPartnersByPostalCodeQuery.SalesPartner>) {
            // Missing response data leaves shopsList null instead of an empty list.
            val shopsList = response.data?.let {
                repository.apiModelMapper.mapSalesPartnersByPostalCode(it)
            }
            callback(Resource.factory.withData(response, shopsList))
            repository.internalShopsLiveData.postValue(Resource.factory.withData(response, shopsList))
        }
    }

    /**
     * The city counterpart of the postal-code handler, using mapSalesPartnersByCity.
     */
    class SalesPartnersByCityHandler(
        private val callback: (Resource<List<Shop>>) -> Unit, private val repository: LocalCustomerRepository
    ) : (Resource<SalesPartnersByCityQuery.SalesPartner>) -> Unit {
        override fun invoke(response: Resource<SalesPartnersByCityQuery.SalesPartner>) {
            val shopsList = response.data?.let {
                repository.apiModelMapper.mapSalesPartnersByCity(it)
            }
            callback(Resource.factory.withData(response, shopsList))
            // Posting here replaces whatever a postal-code or geolocation search left in
            // shopsLiveData.
            repository.internalShopsLiveData.postValue(Resource.factory.withData(response, shopsList))
        }
    }

    /**
     * The geolocation counterpart, using mapSalesPartnersByGeolocation, and it delivers the same
     * way.
     */
    class SalesPartnersByGeolocationHandler(
        private val callback: (Resource<List<Shop>>) -> Unit, private val repository: LocalCustomerRepository
    ) : (Resource<SalesPartnersByGeolocationQuery.SalesPartner>) -> Unit {
        override fun invoke(response: Resource<SalesPartnersByGeolocationQuery.SalesPartner>) {
            val shopsList = response.data?.let {
                repository.apiModelMapper.mapSalesPartnersByGeolocation(it)
            }
            callback(Resource.factory.withData(response, shopsList))
            repository.internalShopsLiveData.postValue(Resource.factory.withData(response, shopsList))
        }
    }

    /**
     * Turns the submitOptionChange result into a Boolean Resource.
     */
    class SubmitOptionChangeMapper(
        private val callback: (Resource<Boolean>) -> Unit
    ) : (Resource<SubmitProductOptionsChangeMutation.Data>) -> Unit {
        override fun invoke(it: Resource<SubmitProductOptionsChangeMutation.Data>) {
            val response = it.data?.customerProduct?.submitOptionChange
            // Only an ok that is exactly true counts as success.
            val didSucceed = response?.ok == true
            if (didSucceed) {
                callback(Resource.factory.success(true))
            } else {
                // An ok of false or null produces an error Resource carrying the response's
                // exception, which can be null when the request itself went through.
                callback(Resource.factory.error(it.exception))
            }
        }
    }

    /**
     * Always reports a success Resource, whether the request failed or not. The data tells the
     * caller whether the first returned message was exactly "Ok".
     */
    class DeselectOptionMapper(
        private val callback: (Resource<Boolean>) -> Unit
    ) : (Resource<DeselectProductOptionMutation.Data>) -> Unit {
        override fun invoke(it: Resource<DeselectProductOptionMutation.Data>) {
            val okMessages = it.data?.customerProduct?.setOptionInChangeCart?.messages?.firstOrNull()

            // A case-sensitive comparison; a missing message list or a different first message
            // gives false.
            val didSomethingSucceed = okMessages == "Ok"
            callback(Resource.factory.success(didSomethingSucceed))
        }
    }

    /**
     * Keeps the response's own status and exception, and only replaces the data with a Boolean.
     */
    class ChangeCommunicationOkMapper(
        private val callback: (Resource<Boolean>) -> Unit
    ) : (Resource<ChangeCommunicationTypeMutation.Data>) -> Unit {
        override fun invoke(it: Resource<ChangeCommunicationTypeMutation.Data>) {
            val response = it.data?.customer?.changeCommunicationPreference
            // Only an ok that is exactly true makes the data true.
            val didSucceed = response?.ok == true
            callback(Resource.factory.withData(it, didSucceed))
        }
    }

    /**
     * Keeps the response's status and passes the ok flag through as the data.
     */
    class ReserveTerminationMapper(private val callback: (Resource<Boolean>) -> Unit) :
        (Resource<ReserveTerminationMutation.Data>) -> Unit {
        override fun invoke(it: Resource<ReserveTerminationMutation.Data>) {
            val response = it.data?.customerProduct?.reserveTermination
            // Stays nullable, so a response without a reserveTermination result delivers null data
            // instead of false.
            val didSucceed = response?.ok
            callback(Resource.factory.withData(it, didSucceed))
        }
    }

    /**
     * Orders billing notification contacts by whether any of their roles is NOTIFY.
     */
    class NotificationContactComparator : java.util.Comparator<BillingEmailStateQuery.NotificationContact> {
        override fun compare(lhs: BillingEmailStateQuery.NotificationContact, rhs: BillingEmailStateQuery.NotificationContact): Int {
            // false sorts before true, so contacts without a NOTIFY role come first. A null role
            // list counts as having NOTIFY, so those contacts sort last.
            return compareValues(lhs.contact.contactRoles?.any { it?.roleType == RoleType.NOTIFY } ?: true,
                rhs.contact.contactRoles?.any { it?.roleType == RoleType.NOTIFY } ?: true)
        }
    }

    /**
     * Orders contact media in the opposite direction to NotificationContactComparator.
     */
    class ContactEmailComparator : java.util.Comparator<ContactEmailStateQuery.AsContactMediumEmail?> {
        override fun compare(lhs: ContactEmailStateQuery.AsContactMediumEmail?, rhs: ContactEmailStateQuery.AsContactMediumEmail?): Int {
            // The key is the negation of "has a NOTIFY role", so media with NOTIFY get false and
            // sort first. A null medium or a null role list counts as having no roles and sorts
            // after them.
            return compareValues(
                !(lhs?.contactRoles?.map { it?.roleType } ?: emptyList()).contains(RoleType.NOTIFY),
                !(rhs?.contactRoles?.map { it?.roleType } ?: emptyList()).contains(RoleType.NOTIFY))
        }
    }

    /**
     * Wraps a fixed result as a no-argument function, so the delivery can be passed around and run
     * later.
     */
    class ForwardResultCallback(private val callback: (Resource<Unit>) -> Unit, private val result: Resource<Unit>) : () -> Unit {
        override fun invoke() {
            callback(result)
        }
    }

    /**
     * Turns the customer fetch that follows a successful login into the Resource<Unit> the login
     * caller expects.
     */
    class CustomerResultCallback(private val callback: (Resource<Unit>) -> Unit, private val repository: LocalCustomerRepository) :
        (Resource<CustomerInfo>) -> Unit {
        /**
         * fetchCustomer calls this synchronously with its loading Resource first. Since loading is
         * not SUCCESS, that call also takes the else branch and is forwarded to the login
         * callback.
         */
        override fun invoke(customerRes: Resource<CustomerInfo>) {
            if (customerRes.status == Status.SUCCESS) {
                // The caller gets success without customer data; the customer itself reaches
                // observers through customerState.
                MainThreadRunner.postToMainThread { callback(Resource.factory.success()) }
            } else {
                if (customerRes.exception != null) {
                    // A fetch that failed with an exception ends the session again. logout is
                    // posted to the main thread because it sets customerState.value, and it is
                    // posted before the result.
                    MainThreadRunner.postToMainThread { repository.logout() }
                }
                // The login caller receives the fetch outcome with its data dropped.
                MainThreadRunner.postToMainThread { callback(Resource.factory.withData(customerRes, null)) }
            }
        }
    }
}
