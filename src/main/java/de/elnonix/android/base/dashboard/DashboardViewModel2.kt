package de.elnonix.android.base.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.elnonix.android.base.BillingService
import de.elnonix.android.base.analytics.AnalyticsTracker
import de.elnonix.android.base.analytics.events.ShowHintsEvent
import de.elnonix.android.base.feature.FeatureFlags
import de.elnonix.android.base.feature.FeatureRepository
import de.elnonix.android.base.model.CustomerInfo
import de.elnonix.android.base.model.Invoice
import de.elnonix.android.base.model.ProductInfo
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.android.base.util.AppPreferences
import de.elnonix.android.base.widgets.WidgetRefresher
import kotlinx.coroutines.launch

/**
 * The dashboard's view model, shared by DashboardActivity and its tab fragments. It names the
 * base model's data the way the tabs' layouts and fragments read it.
 */
class DashboardViewModel2(
    private val localCustomerRepository: LocalCustomerRepository,
    appPreferences: AppPreferences,
    featureRepository: FeatureRepository,
    analyticsTracker: AnalyticsTracker,
    widgetRefresher: WidgetRefresher,
    billingService: BillingService,
) : DashboardActivityBaseViewModel(
    localCustomerRepository, appPreferences, featureRepository, analyticsTracker, widgetRefresher, billingService
) {

    /** Busy while a customer load or an operation runs. */
    override fun getLoading(): MutableLiveData<Boolean> = busy

    /** The title of the selected tab, which onTabSelected posts. */
    val title: MutableLiveData<String> get() = errorMessage

    /** A maintenance error of the last load, shown in place of the tab's content. */
    val error: MutableLiveData<Exception> get() = exception

    val product: LiveData<ProductInfo?> get() = selectedProduct
    val contract: MediatorLiveData<ProductInfo?> get() = selectedProduct
    val customer: LiveData<CustomerInfo?> get() = customerInfo
    val bills: LiveData<List<Invoice>> get() = invoices

    /** The product switch in the toolbar is offered only to customers with more than one product. */
    val showRightLabel: LiveData<Boolean> get() = multipleProducts

    /** Options can be booked for the selected product. */
    val connected: LiveData<Boolean> get() = canChangeOptions

    /** True after a refresh started by a tab change has finished. */
    val refreshed: LiveData<Boolean> = pendingRefresh.map { it == false }

    /** The links of the MORE tab. */
    val urls: FeatureFlags get() = featureFlags

    /** The account header keeps the last customer while a new one loads. */
    val uiState = MediatorLiveData<CustomerInfo>().apply {
        addSource(customerInfo) { it?.let { value = it } }
    }

    /** The progress shows while the first load of the customer runs. */
    val showProgress = MediatorLiveData<Boolean>().apply {
        addSource(customerInfo) { value = it == null && busy.value == true }
        addSource(busy) { value = customerInfo.value == null && it == true }
    }

    val fieldVisibility = MediatorLiveData<ProductFieldVisibility>().apply {
        addSource(selectedProduct) { product ->
            product?.let {
                value = ProductFieldVisibility(
                    isTariffNameVisible = !it.tariffName.isNullOrBlank(),
                    isContractPeriodVisible = !it.contractPeriod.isNullOrBlank(),
                    isContractStartDateVisible = !it.contractStartDate.isNullOrBlank(),
                    isContractEndDateVisible = !it.contractEndDate.isNullOrBlank(),
                    isContractEndSummaryVisible = !it.contractEndDate.isNullOrBlank() && !it.isPendingTermination,
                    isNoticePeriodVisible = !it.noticePeriod.isNullOrBlank(),
                    isTerminationDateVisible = it.isPendingTermination,
                    isDepositVisible = false,
                )
            }
        }
    }

    /** WhatsApp contact requests open the chat link outside the app. */
    val urlEvent: LiveData<UrlEvent> = contactAction.map { UrlEvent.Open((it as SupportAction.OpenWhatsAppSupport).whatsappLink) }

    /** A forced call fetches only while no options are known for the product yet. */
    override fun updateBookableProductOptions(force: Boolean) {
        val productId = selectedProduct.value?.id ?: return
        if (force && productOptionsCart.value != null) return
        viewModelScope.launch {
            try {
                productOptionsCart.postValue(localCustomerRepository.bookableProductOptions(productId))
            } catch (e: Exception) {
                errorEvent.postValue(e)
            }
        }
    }

    fun openMore() {
        trackEvent(ShowHintsEvent.instance, "Rechnungen")
    }

    fun onResume() {
        restorePurchaseIfNeeded()
        checkSubscriptionIfNeeded()
    }

    fun onPause() {
        refreshWidgets()
    }

    /** The screen returns to the login first (BaseActivity.logoutToLogin); the widgets then show the logged-out state. */
    fun logout() {
        refreshWidgets()
    }
}
