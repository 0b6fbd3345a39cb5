/*
 * Dashboard view model shared by the dashboard screens. It turns the locally cached customer into
 * LiveData for the selected product, the tab contents and the busy and refresh flags, and it also
 * emits one-shot events for tab requests, contact actions and messages. The customer stream and
 * the stored product index together feed selectedProduct and productSelection, and selectedProduct
 * in turn drives canChangeOptions and the analytics user properties. Tab handlers decide which
 * per-tab loaders run; each loader launches a coroutine in viewModelScope, posts its result to its
 * LiveData and sends any exception to errorEvent. Subclasses supply how bookable product options
 * are loaded and may override busy.
 */
package de.elnonix.android.base.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.google.android.material.tabs.TabLayout

import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import de.elnonix.android.apiclient.type.CustomerProductState
import de.elnonix.android.base.BillingService
import de.elnonix.android.base.ErrorViewModel
import de.elnonix.android.base.analytics.AnalyticsEvent
import de.elnonix.android.base.analytics.AnalyticsTracker
import de.elnonix.android.base.analytics.events.ContactEvent
import de.elnonix.android.base.analytics.events.PdfLinkEvent
import de.elnonix.android.base.analytics.events.RefreshEvent
import de.elnonix.android.base.analytics.events.ShowHintsEvent
import de.elnonix.android.base.binding.SingleEventLiveData
import de.elnonix.android.base.feature.FeatureFlags
import de.elnonix.android.base.feature.FeatureRepository
import de.elnonix.android.base.model.BillingAccount
import de.elnonix.android.base.model.CustomerInfo
import de.elnonix.android.base.model.Invoice
import de.elnonix.android.base.model.PostalInformation
import de.elnonix.android.base.model.ProductInfo
import de.elnonix.android.base.model.ProductOptionsCart
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.android.base.util.AppPreferences
import de.elnonix.android.base.widgets.WidgetRefresher

import kotlinx.coroutines.launch

@Suppress("LeakingThis")
abstract class DashboardActivityBaseViewModel internal constructor(
    private val localCustomerRepository: LocalCustomerRepository,
    private val appPreferences: AppPreferences,
    private val featureFlagHelper: FeatureRepository,
    private val firebaseAnalytics: AnalyticsTracker,
    private val widgetManager: WidgetRefresher,
    private val pushNotificationHelper: BillingService,
) : ErrorViewModel() {

    private val multipleProductsData = MutableLiveData<Boolean>()
    /**
     * Plain copy of the last computed multiple-products flag, so the tab handlers can post it
     * again without waiting for new customer data.
     */
    private var hasMultipleProducts = false
    /**
     * True only when the remote config carries a non-empty WhatsApp link; a null config maps to an
     * empty string and therefore to false.
     */
    private val whatsAppAvailableData = featureFlagHelper.configLiveData.map { config ->
        val link = config?.whatsAppSupportLink ?: ""
        link.isNotEmpty()
    }
    private val terminationReservedData = MutableLiveData<Boolean>()

    val multipleProducts: LiveData<Boolean> = multipleProductsData
    val whatsAppAvailable: LiveData<Boolean> = whatsAppAvailableData
    val terminationReserved: LiveData<Boolean> = terminationReservedData

    private val customerLoading = MutableLiveData<Boolean>()
    private val operationRunning = MutableLiveData<Boolean>()
    private val terminationAllowed = MutableLiveData<Boolean>()
    protected val productOptionsCart = MutableLiveData<ProductOptionsCart?>()
    /**
     * Products in a cooldown, keyed by product id, each with a remaining count. While an entry
     * exists for the selected product, canChangeOptions stays false. The map starts empty rather
     * than null.
     */
    private val countdownByProduct =
        MutableLiveData<MutableMap<String?, Int?>?>().apply { value = mutableMapOf() }
    /**
     * Index into the customer's product list, observed from preferences; the publishers below read
     * a null value as 0.
     */
    private var selectedProductIndex = appPreferences.observeSelectedProduct()
    private val tabRequestData = SingleEventLiveData<Int?>()
    private val contactInfoData = SingleEventLiveData<ContactInfo>()
    private val contactActionData = SingleEventLiveData<SupportAction>()
    private val userNameData = MutableLiveData<String?>()

    val tabRequest: LiveData<Int?> = tabRequestData
    val contactInfo: LiveData<ContactInfo> = contactInfoData
    val contactAction: LiveData<SupportAction> = contactActionData
    val userName: MutableLiveData<String?> = userNameData

    val currentTab: Int
        get() = appPreferences.currentTab

    val featureFlags: FeatureFlags = featureFlagHelper.config
    private val messageEventData = SingleEventLiveData<String>()
    val messageEvent: LiveData<String> = messageEventData
    /**
     * Same object as messageEvent, exposed as mutable so callers can post messages into the
     * one-shot stream.
     */
    val mutableMessageEvent: MutableLiveData<String> = messageEventData

    /**
     * Each customer resource also updates side state: customerLoading follows the LOADING status,
     * errors go to checkForException, pendingRefresh is cleared once busy is false, and the
     * multiple-products flag is recomputed from the product count. For example, two products give
     * true and a null list gives false. The mapped value is the resource's data, or null.
     */
    private val customerInfoLive: LiveData<CustomerInfo?> =
        localCustomerRepository.loadCustomer().map { infoResource: Resource<CustomerInfo>? ->
            customerLoading.postValue(infoResource?.status == Status.LOADING)
            if (infoResource?.hasErrors == true) {
                checkForException(infoResource.exception, infoResource.errors)
            }
            // The check against false excludes null, so the pending flag is left alone until busy
            // has been computed at least once.
            if (busy.value == false) {
                pendingRefreshData.postValue(false)
            }
            infoResource?.data?.apply {
                val products = this.products
                hasMultipleProducts = (products?.size ?: 0) > 1
                multipleProductsData.postValue(hasMultipleProducts)
            }
        }
    val customerInfo: LiveData<CustomerInfo?> = customerInfoLive

    private val residentialAddressData = MutableLiveData<PostalInformation?>()
    val residentialAddress: LiveData<PostalInformation?> = residentialAddressData

    private val billingAccountData = MutableLiveData<BillingAccount?>()
    val billingAccount: LiveData<BillingAccount?> = billingAccountData

    private val pendingRefreshData = MutableLiveData<Boolean?>()
    val pendingRefresh: LiveData<Boolean?> = pendingRefreshData

    private val invoicesData = MutableLiveData<List<Invoice>>()
    val invoices: LiveData<List<Invoice>> = invoicesData

    private val downloadEnabledData = MutableLiveData<Boolean>(false)
    val downloadEnabled: LiveData<Boolean> = downloadEnabledData

    init {
        // Starts a refresh of the customer state as soon as the view model is built.
        localCustomerRepository.refreshCustomerState()
    }

    /**
     * Busy whenever an operation is running or the customer is loading. It is recomputed on every
     * change of either source, and a null source counts as idle.
     */
    open val busy = MediatorLiveData<Boolean>().apply {
        addSource(customerLoading) { updateBusyState(this) }
        addSource(operationRunning) { updateBusyState(this) }
    }

    private fun updateBusyState(target: MediatorLiveData<Boolean>) {
        target.value = operationRunning.value == true || customerLoading.value == true
    }

    val selectedProduct = MediatorLiveData<ProductInfo?>().apply {
        addSource(customerInfoLive) { publishSelectedProduct(this) }
        addSource(selectedProductIndex) { publishSelectedProduct(this) }
    }

    /**
     * Does nothing until the customer has a product list. An index past the end yields null: for
     * example, index 3 with two products publishes null, and terminationAllowed is then posted
     * true because a null status matches neither terminal state. For a product that is found,
     * analytics user properties record the network, term, cancellation status and
     * contract-extension capability.
     */
    private fun publishSelectedProduct(target: MediatorLiveData<ProductInfo?>) {
        customerInfoLive.value?.products?.let { products ->
            val current = products.getOrNull(selectedProductIndex.value ?: 0)
            target.value = current

            current?.let {
                firebaseAnalytics.setUserProperty("network", it.providerName)
                firebaseAnalytics.setUserProperty("term", it.contractPeriod)
                firebaseAnalytics.setUserProperty(
                    "cancellation_status", when (it.isPendingTermination) {
                        true -> "gekündigt"
                        else -> "ungekündigt"
                    }
                )
                firebaseAnalytics.setUserProperty(
                    "vvl_capable",
                    it.isContractExtensionAllowed.toString()
                )
                firebaseAnalytics.setUserProperty("advertising_class", "---")
            }

            terminationAllowed.postValue(
                target.value?.status != CustomerProductState.PENDING_TERMINATE
                        && target.value?.status != CustomerProductState.TERMINATED
            )
        }
    }

    /**
     * True only when the selected product has no running countdown, is not CANCELLED, and either
     * the cart or the product's provider options are non-empty.
     */
    val canChangeOptions: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(selectedProduct) { updateCanChangeOptions(this) }
        addSource(productOptionsCart) { updateCanChangeOptions(this) }
        addSource(countdownByProduct) { updateCanChangeOptions(this) }
        addSource(appPreferences.observeSelectedProduct()) { updateCanChangeOptions(this) }
    }

    private fun updateCanChangeOptions(target: MediatorLiveData<Boolean>) {
        val current = selectedProduct.value
        // With no selected product the lookup key is the empty string. For example, product A with
        // an entry in the countdown map gives isActive false, whatever options are pending.
        val selectedProductId = current?.id ?: ""
        val isActive = countdownByProduct.value
            ?.containsKey(selectedProductId) != true && current?.status != CustomerProductState.CANCELLED

        val hasChanges = productOptionsCart.value?.options.orEmpty().isNotEmpty()
                || current?.providerOptions.orEmpty().isNotEmpty()

        target.value = isActive && hasChanges
    }

    /**
     * Unlike selectedProduct, an index out of range or a missing product list leaves the last
     * published selection in place instead of publishing null.
     */
    val productSelection = MediatorLiveData<ProductSelection?>().apply {
        addSource(customerInfoLive) { publishProductSelection(this) }
        addSource(selectedProductIndex) { publishProductSelection(this) }
    }

    private fun publishProductSelection(target: MediatorLiveData<ProductSelection?>) {
        val customerInfoValue = customerInfoLive.value
        val productList = customerInfoValue?.products

        if (customerInfoValue != null && productList != null) {
            val index = selectedProductIndex.value ?: 0
            val selectedProduct = productList.getOrNull(index)

            selectedProduct?.let {
                target.value = ProductSelection(it, customerInfoValue)
            }
        }
    }

    /**
     * Separate stream on the customer resource that yields only the inbox flag; it is null while
     * no data is loaded.
     */
    val onlineInboxActive: LiveData<Boolean?> =
        localCustomerRepository.loadCustomer().map { customerResource: Resource<CustomerInfo>? ->
            customerResource?.data?.onlineInboxActive
        }

    private val inboxUnreadData = MutableLiveData<Int?>()
    val inboxUnread: LiveData<Int?> = inboxUnreadData

    /**
     * Changes the selected product object in place and does not publish selectedProduct again, so
     * only observers of terminationReserved are notified.
     */
    fun markTerminationReserved() {
        selectedProduct.value?.apply {
            isContractExtensionAllowed = false
        }
        terminationReservedData.postValue(true)
    }

    fun saveCurrentTab(currentTab: Int) {
        appPreferences.setCurrentTab(currentTab)
    }

    fun increaseCountdown() {
        // Starts or restarts a countdown of 5 for the selected product. It posts the same map
        // instance, which still notifies canChangeOptions because LiveData dispatches on every
        // post.
        selectedProduct.value?.id?.let { productId ->
            val current = (countdownByProduct.value ?: mutableMapOf())
            current[productId] = 5
            countdownByProduct.postValue(current)
        }
    }

    fun decreaseCountdown() {
        // Lowers the count by one per call and removes the entry when the result would reach 0;
        // for example, starting from 5, the fifth call removes it. The map is changed in place and
        // not posted, so canChangeOptions only sees the change on its next recomputation.
        selectedProduct.value?.id?.let { productId ->
            countdownByProduct.value?.let { products ->
                val count = products[productId] ?: 0
                when {
                    count - 1 <= 0 -> products.remove(productId)
                    else -> products[productId] = count - 1
                }
            }
        }
    }

    /**
     * Logs the event, then hands the current selected product, which may be null, to the callback.
     */
    fun onUsageInfoClicked(selectedProduct: (product: ProductInfo?) -> Unit) {
        trackEvent(ShowHintsEvent.instance, "Verbrauchsinfo")
        selectedProduct.invoke(this.selectedProduct.value)
    }

    fun onCostDetailsClicked() {
        trackEvent(PdfLinkEvent.instance, "Kosten-Details")
    }

    fun trackEvent(event: AnalyticsEvent, vararg params: String) {
        firebaseAnalytics.logEvent(event, *params)
    }

    fun updateBillingAccount(force: Boolean = false) {
        // Runs when not forced, or when forced while no residential address is loaded yet; a
        // forced call after the address has arrived does nothing. Without a billing account id on
        // the selected product nothing is fetched, and an id that matches no account posts null.
        if (force && residentialAddressData.value == null || !force) {
            val id = selectedProduct.value?.billingAccountId
            if (id != null) {
                viewModelScope.launch {
                    try {
                        val accounts = localCustomerRepository.getBillingAccounts()
                        val account = accounts.firstOrNull { a -> a.id == id }
                        billingAccountData.postValue(account)
                    } catch (e: Exception) {
                        errorEvent.postValue(e)
                    }
                }
            }
        }
    }

    /**
     * Implemented by subclasses; onTabSelected passes force as true, while updateTab uses the
     * default false.
     */
    abstract fun updateBookableProductOptions(force: Boolean = false)

    fun updateInvoices() {
        viewModelScope.launch {
            try {
                // With no selected product the coroutine posts nothing; fetch failures are caught
                // below and sent to errorEvent.
                selectedProduct.value?.id?.let {
                    localCustomerRepository.fetchInvoicesForProductId(it).let { invoices ->
                        invoicesData.postValue(invoices)
                    }
                }
            } catch (e: Exception) {
                errorEvent.postValue(e)
            }
        }
    }

    fun updateResidentialAddress(force: Boolean = false) {
        // Uses the same gate as updateBillingAccount: a forced call is skipped once an address is
        // held.
        if (force && residentialAddressData.value == null || !force) {
            viewModelScope.launch {
                try {
                    localCustomerRepository.getResidentialAddress().let {
                        residentialAddressData.postValue(it)
                    }
                } catch (e: Exception) {
                    errorEvent.postValue(e)
                }
            }
        }
    }

    fun updateUserName() {
        viewModelScope.launch {
            try {
                // A null user name posts "---" instead of null.
                localCustomerRepository.username()?.let {
                    userNameData.postValue(it)
                } ?: run {
                    userNameData.postValue("---")
                }
            } catch (e: Exception) {
                errorEvent.postValue(e)
            }
        }
    }

    fun checkRatingDialog(shouldBeShown: () -> Unit) {
        if (featureFlags.ratingDialogActive) {
            if (appPreferences.isRatingDialogDismissed.not()) {
                // Each call made while the dialog is active and not dismissed lowers the stored
                // counter, and -1 means no counter has been stored yet, so counting starts from
                // the configured frequency. For example, with frequency 5, the first call stores
                // 4, later calls store 3, 2 and 1, and the call that reaches 0 stores 10 and
                // invokes the callback.
                val current = when (appPreferences.ratingDialogCount) {
                    -1 -> featureFlags.ratingDialogFrequency
                    else -> appPreferences.ratingDialogCount
                } - 1

                when {
                    current <= 0 -> {
                        // the next prompt waits twice the configured frequency
                        appPreferences.ratingDialogCount = featureFlags.ratingDialogFrequency * 2
                        shouldBeShown.invoke()
                    }

                    else -> {
                        appPreferences.ratingDialogCount = current
                    }
                }
            }
        }
    }

    fun requestBillsTab() {
        // Index 2 is the tab that onTabSelected answers with invoices. This sets the value
        // directly, so it must run on the main thread, while requestTab posts and works from any
        // thread.
        tabRequestData.value = 2
    }

    fun requestTab(tab: Int) {
        tabRequestData.postValue(tab)
    }

    fun dismissRatingDialog() {
        appPreferences.setRatingDialogDismissed(true)
    }

    fun onTabSelected(tab: TabLayout.Tab, title: String) {
        // The position is stored first and read back through currentTab to pick the branch. Tabs 0
        // and 2 return early and skip the user name; tabs 1, 3 and 4 fall through to
        // updateUserName; any other position does nothing further. Tab 4 always posts false for
        // multiple products.
        saveCurrentTab(tab.position)
        errorMessage.postValue(title)
        when (currentTab) {
            0 -> {
                updateBookableProductOptions(true)
                multipleProductsData.postValue(hasMultipleProducts)
                return
            }

            1 -> {
                multipleProductsData.postValue(hasMultipleProducts)
                updateBookableProductOptions(true)
            }

            2 -> {
                multipleProductsData.postValue(hasMultipleProducts)
                updateInvoices()
                return
            }

            3 -> {
                multipleProductsData.postValue(hasMultipleProducts)
                updateResidentialAddress(true)
                updateBillingAccount(true)
            }

            4 -> {
                multipleProductsData.postValue(false)
            }

            else -> return
        }

        updateUserName()
    }

    fun onTabChanged(currentTab: DashboardBaseActivity.TabType) {
        // Full refresh: clears the current exception, logs a refresh, and fetches the customer
        // while pendingRefresh follows the LOADING status. It then reloads the tab's data and the
        // inbox count. customerInfoLive clears pendingRefresh again once busy is false.
        clearException()
        trackEvent(RefreshEvent.instance)
        localCustomerRepository.fetchCustomer { customerResource ->
            pendingRefreshData.postValue(customerResource.status == Status.LOADING)
            if (customerResource.hasErrors) {
                checkForException(customerResource.exception, customerResource.errors)
            }
        }
        updateTab(currentTab)
        refreshInbox()
    }

    /** Loads again what the tab shows of the selected product, without fetching the customer. */
    fun updateTab(currentTab: DashboardBaseActivity.TabType) {
        when (currentTab) {
            DashboardBaseActivity.TabType.START -> updateBookableProductOptions()
            DashboardBaseActivity.TabType.TARIFF -> {
                updateBookableProductOptions()
                updateUserName()
            }

            DashboardBaseActivity.TabType.BILLS -> updateInvoices()
            DashboardBaseActivity.TabType.ACCOUNT -> {
                updateResidentialAddress()
                updateBillingAccount()
                updateUserName()
            }
        }
    }

    fun restorePurchaseIfNeeded() {
        // Reads the customer id only from the current value, so nothing happens while no customer
        // data is held. Purchases are restored only when the billing service is ready and reports
        // no subscription for that id; checkSubscriptionIfNeeded covers the opposite case.
        val id = localCustomerRepository.loadCustomer().value?.data?.id

        if (id != null && pushNotificationHelper.hasSubscription(id).not()) {
            if (pushNotificationHelper.isReady) {
                pushNotificationHelper.restorePurchases(id) {}
            }
        }
    }

    fun refreshInbox() {
        viewModelScope.launch {
            try {
                val inbox = localCustomerRepository.fetchPaginatedInboxItems()
                // Posts the unread count of the fetched inbox; failures go to errorEvent.
                inboxUnreadData.postValue(inbox.unread)
            } catch (e: Exception) {
                errorEvent.postValue(e)
            }
        }
    }

    fun onHotlineClicked() {
        trackHotlineContact()
        // Posts a one-shot CallHotline event carrying the hotline URL and opening hours from the
        // feature flags.
        contactInfoData.postValue(
            ContactInfo.CallHotline(
                featureFlags.callHotlineUrl,
                featureFlags.callHotlineOpeningHours
            )
        )
    }

    private fun trackHotlineContact() {
        trackEvent(ContactEvent.instance, "Hotline")
    }

    fun checkSubscriptionIfNeeded() {
        val id = localCustomerRepository.loadCustomer().value?.data?.id

        // Checks only when a subscription for the id is known and the billing service is not yet
        // ready.
        if (id != null && pushNotificationHelper.hasSubscription(id)) {
            if (pushNotificationHelper.isReady.not()) {
                pushNotificationHelper.checkSubscription(id) {}
            }
        }
    }

    fun onWhatsAppClicked() {
        trackEvent(ContactEvent.instance, "WhatsApp")
        // The link comes from featureFlags, which is assigned at construction, while
        // whatsAppAvailable follows configLiveData.
        contactActionData.postValue(SupportAction.OpenWhatsAppSupport(featureFlags.whatsAppSupportLink))
    }

    fun refreshWidgets() {
        widgetManager.refresh()
    }
}
