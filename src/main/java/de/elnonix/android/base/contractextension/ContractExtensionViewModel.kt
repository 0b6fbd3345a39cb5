/*
 * Drives the contract extension screen: it loads tariff options and public documents, selects or
 * deselects a tariff, and submits the order through the repository. Each of those steps runs in
 * its own viewModelScope coroutine and reports failures through the inherited loading and
 * errorEvent streams. Calls depend on one another: loadAvailableTariffOptions stores productId,
 * which selectTariff later passes on, and selectTariff stores the notice id that submitOrder
 * needs. The selection state is kept twice: a private field holds the last confirmed state, and
 * its LiveData can also briefly show MORE_INFO.
 */
package de.elnonix.android.base.contractextension

import android.widget.CompoundButton
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.elnonix.android.apiclient.api.model.error.ContractExtensionDownloadException
import de.elnonix.android.apiclient.api.model.error.ContractExtensionGeneralException
import de.elnonix.android.apiclient.api.model.error.ContractExtensionNoticeException
import de.elnonix.android.apiclient.api.model.error.ContractExtensionOrderException
import de.elnonix.android.base.ErrorViewModel
import de.elnonix.android.base.feature.FeatureRepository
import de.elnonix.android.base.model.Attachment
import de.elnonix.android.base.model.TariffItem
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.android.base.util.SingleEvent
import kotlinx.coroutines.launch

class ContractExtensionViewModel(
    private val repository: LocalCustomerRepository,
    private val featureFlagHelper: FeatureRepository
) : ErrorViewModel() {

    /**
     * MORE_INFO is only ever posted to the LiveData and never stored in the selectionState field,
     * so refreshSelection can go back to the state that was confirmed.
     */
    enum class TariffSelectionState {
        NO_TARIFF_SELECTED,
        TARIFF_SELECTED,
        ORDER_SUBMITTED,
        MORE_INFO
    }

    /**
     * Set by loadAvailableTariffOptions and reused by selectTariff and by the reload after a
     * failed deselect; it stays empty until the first load.
     */
    private var productId: String = ""
    private val _customerName = MutableLiveData<String?>()
    val customerName: LiveData<String?> = _customerName
    private val _phoneNumber = MutableLiveData<String?>()
    val phoneNumber: LiveData<String?> = _phoneNumber

    private val _tariffDocuments = MutableLiveData<List<Attachment>?>()
    val tariffDocuments: LiveData<List<Attachment>?> = _tariffDocuments

    private val _contractDocuments = MutableLiveData<List<Attachment>?>()
    val contractDocuments: LiveData<List<Attachment>?> = _contractDocuments

    private val _downloadState = MutableLiveData<SingleEvent<Boolean>>()
    val downloadState: LiveData<SingleEvent<Boolean>> = _downloadState

    /**
     * Starts at false, so with the terms check required ordering stays disabled until the box is
     * ticked.
     */
    val termsAcceptedSource = MutableLiveData<Boolean>(false)

    /**
     * The listener goes through postValue, so the new value reaches termsAcceptedSource and
     * orderEnabled on a later main-thread pass, not inside the click.
     */
    val termsCheckedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onTermsChecked(buttonView, isChecked) }

    /**
     * These four URLs are read from the config once, when the ViewModel is built.
     */
    val termsUrl = featureFlagHelper.getConfig().termsUrl
    val privacyUrl = featureFlagHelper.getConfig().privacyUrl
    val helpUrl = featureFlagHelper.getConfig().helpUrl
    val faqUrl = featureFlagHelper.getConfig().faqUrl
    private var selectionState = TariffSelectionState.NO_TARIFF_SELECTED
    private val _selectionState = MutableLiveData<TariffSelectionState>().apply { value = selectionState }
    val selectionStateData: LiveData<TariffSelectionState> = _selectionState

    private val _tariffOptions = MediatorLiveData<List<TariffItem?>?>()
    val tariffOptions: LiveData<List<TariffItem?>?> = _tariffOptions
    /**
     * Taken from the select response, not from the tariff item, and used as the product to order.
     */
    private var selectedProductId: String = ""
    /**
     * The EECC notice id from the select response; it stays empty when the response has none, and
     * submitOrder then reports a notice error.
     */
    private var selectedContractId: String = ""
    private val _selectedTariff = MediatorLiveData<TariffItem?>();
    val selectedTariff: LiveData<TariffItem?> = _selectedTariff

    private val _orderEnabled = MediatorLiveData<Boolean>()
    val orderEnabled: LiveData<Boolean> = _orderEnabled

    /**
     * Each source recomputes the whole flag from the current values of all three, so the order in
     * which the sources change does not matter.
     */
    init {
        _orderEnabled.addSource(_tariffDocuments) { onTariffDocumentsChanged(it) }
        _orderEnabled.addSource(_contractDocuments) { onContractDocumentsChanged(it) }
        _orderEnabled.addSource(termsAcceptedSource) { onTermsAcceptedChanged(it) }
    }

    private fun onTermsChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        termsAcceptedSource.postValue(isChecked)
    }

    private fun onTariffDocumentsChanged(documents: List<Attachment>?) {
        update_orderEnabled()
    }

    private fun onContractDocumentsChanged(documents: List<Attachment>?) {
        update_orderEnabled()
    }

    private fun onTermsAcceptedChanged(accepted: Boolean?) {
        update_orderEnabled()
    }

    // Ordering needs the tariff documents; with the terms check enabled also the contract documents and accepted terms.
    private fun update_orderEnabled() {
        // Example: with the check required, all four tariff documents and both contract documents
        // present but terms unticked, the result is false; without the check, the four tariff
        // documents alone give true.
        _orderEnabled.value = if (featureFlagHelper.getConfig().isTermsCheckRequired)
            hasTariffDocuments() && hasContractDocuments() && termsAcceptedSource.value == true
        else
            hasTariffDocuments()
    }

    /**
     * Only entries with a non-empty url count, and each required name must appear at least once. A
     * null list gives false, and extra or duplicate entries do no harm.
     */
    private fun hasContractDocuments(): Boolean =
        contractDocuments.value?.filter { it.url.isNotEmpty() }?.map { it.name }
            ?.containsAll(listOf("Vorvertragsinformationen", "Vertragszusammenfassung"))
            ?: false

    /**
     * Same rule as above: a list that has all four names but an empty url for creditTerms gives
     * false.
     */
    private fun hasTariffDocuments(): Boolean =
        tariffDocuments.value?.filter { it.url.isNotEmpty() }?.map { it.name }
            ?.containsAll(listOf("priceList", "creditTerms", "deliveryTerms", "cancellationTerms"))
            ?: false

    /**
     * Both exceptions reach the catch in submitOrder, which posts them as errorEvent.
     * ORDER_SUBMITTED is set only after the repository confirms the order.
     */
    private suspend fun orderSelectedTariff() {
        if (selectedTariff.value == null) {
            throw ContractExtensionGeneralException()
        }

        if (!repository.orderContractExtension(selectedProductId)) {
            throw ContractExtensionOrderException()
        }
        _selectionState.postValue(TariffSelectionState.ORDER_SUBMITTED)
        selectionState = TariffSelectionState.ORDER_SUBMITTED
    }

    fun deselectTariff() {
        // The finally block always clears the selection, the contract documents and the ids, and
        // posts a download event, whether or not the repository call succeeded or threw.
        viewModelScope.launch {
            try {
                loading.postValue(true)
                val tariff = _selectedTariff.value;
                // Uses the selected tariff's own product id and falls back to the id from the last
                // select response when no tariff is held.
                val newProductId = tariff?.extensionProductId ?: selectedProductId
                with(tariff) {
                    // With no selected tariff, both group and offering ids are sent as empty
                    // strings.
                    val lineExtensionDetailGroupId = this?.detailGroupId ?: ""
                    val productOfferingId = this?.productOfferingId ?: ""
                    val deselectSuccessful = repository.deselectContractExtension(newProductId, lineExtensionDetailGroupId, productOfferingId)
                    if (!deselectSuccessful) {
                        // A failed deselect reloads the options for the last loaded product. The
                        // reload runs in its own coroutine with its own loading and error updates.
                        loadAvailableTariffOptions(productId)
                    }
                }
            } catch (e: Exception) {
                errorEvent.postValue(e)
            } finally {
                _contractDocuments.postValue(null)
                selectedProductId = ""
                selectedContractId = ""
                _selectedTariff.postValue(null)
                _selectionState.postValue(TariffSelectionState.NO_TARIFF_SELECTED)
                selectionState = TariffSelectionState.NO_TARIFF_SELECTED
                _downloadState.postValue(SingleEvent(true))
                loading.postValue(false)
            }
        }
    }

    /**
     * An empty result posts an error but is still published, and the document fetch goes ahead.
     * Only a thrown exception skips the documents.
     */
    fun loadAvailableTariffOptions(productId: String) {
        this.productId = productId
        viewModelScope.launch {
            try {
                loading.postValue(true)
                val fetchedContractExtensions = repository.getAvailableContractExtensions(productId)
                if (fetchedContractExtensions.isEmpty()) {
                    errorEvent.postValue(ContractExtensionGeneralException())
                }
                _tariffOptions.postValue(fetchedContractExtensions)
                val fetchedPublicDocuments = repository.fetchPublicDocuments()
                if (fetchedPublicDocuments.isEmpty()) {
                    errorEvent.postValue(ContractExtensionDownloadException())
                }
                _tariffDocuments.postValue(fetchedPublicDocuments)
            } catch (e: Exception) {
                errorEvent.postValue(e)
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * The tariff is marked selected even when the response has no notice id. In that case only an
     * error is posted, and the contract documents and selectedContractId keep their earlier
     * values.
     */
    fun selectTariff(item: TariffItem) {
        viewModelScope.launch {
            try {
                loading.postValue(true)
                with(item) {
                    val selectContractExtensionResponse =
                        repository.selectContractExtension(extensionProductId, detailGroupId, productOfferingId)
                    if (selectContractExtensionResponse.eeccNoticeId.isEmpty()) {
                        errorEvent.postValue(ContractExtensionGeneralException())
                    } else {
                        // Documents are requested for the extension product from the response
                        // together with the productId of the last load call.
                        val contractDocuments = repository.getEECCDocuments(selectContractExtensionResponse.extensionProductId, productId)
                        if (contractDocuments.isEmpty()) {
                            errorEvent.postValue(ContractExtensionDownloadException())
                        }
                        _contractDocuments.postValue(contractDocuments)
                        selectedContractId = selectContractExtensionResponse.eeccNoticeId
                    }
                    selectedProductId = selectContractExtensionResponse.extensionProductId
                    _selectedTariff.postValue(item)
                    _selectionState.postValue(TariffSelectionState.TARIFF_SELECTED)
                    selectionState = TariffSelectionState.TARIFF_SELECTED
                }
            } catch (e: Exception) {
                errorEvent.postValue(e)
            } finally {
                loading.postValue(false)
            }
        }
    }

    fun setCustomerDetails(customerName: String, phoneNumber: String) {
        _customerName.postValue(customerName)
        _phoneNumber.postValue(phoneNumber)
    }

    /**
     * A tariff is only shown here when nothing is selected, so an existing selection is never
     * replaced. The stored state field is left unchanged, which lets refreshSelection restore it.
     */
    fun showMoreInfo(item: TariffItem?) {
        if (_selectionState.value == TariffSelectionState.NO_TARIFF_SELECTED && item != null) {
            _selectedTariff.postValue(item)
        }
        _selectionState.postValue(TariffSelectionState.MORE_INFO)
    }

    fun submitOrder() {
        viewModelScope.launch {
            try {
                loading.postValue(true)
                // Because of the short-circuit, an empty notice id posts the notice error without
                // calling the repository, and a refused acceptance posts the same error.
                if (selectedContractId.isNotEmpty() && repository.acceptEECCChangeNoticeForSelectedContractExtension(selectedContractId)) {
                    orderSelectedTariff()
                } else {
                    errorEvent.postValue(ContractExtensionNoticeException())
                }
            } catch (e: Exception) {
                errorEvent.postValue(e)
            } finally {
                loading.postValue(false)
            }
        }
    }

    // Re-publishes the last selection state; a tariff only shown for more info is dropped when none was selected.
    fun refreshSelection() {
        // Example: showMoreInfo(item) with nothing selected shows item under MORE_INFO. Here the
        // field is still NO_TARIFF_SELECTED, so the tariff is cleared and NO_TARIFF_SELECTED is
        // posted again.
        if (selectionState == TariffSelectionState.NO_TARIFF_SELECTED) {
            _selectedTariff.value = null
        }
        _selectionState.postValue(selectionState)
    }

    /**
     * The names under which the activity and the order overview read the state above.
     */
    fun getSelectionState(): LiveData<TariffSelectionState> = _selectionState
    fun getTitle(): LiveData<String?> = customerName
    fun getSubtitle(): LiveData<String?> = phoneNumber
    fun getTariff(): LiveData<TariffItem?> = selectedTariff
    fun getSubmitEnabled(): LiveData<Boolean> = orderEnabled
    fun getConsentListener(): CompoundButton.OnCheckedChangeListener = termsCheckedListener
    /**
     * Same path as submitOrder, including its notice check and error handling.
     */
    fun submit() = submitOrder()

    // The hint asks for the documents and the consent while ordering is not possible.
    private val hintVisible: LiveData<Boolean> = orderEnabled.map { it != true }
    /**
     * Shown whenever orderEnabled is false or has no value yet.
     */
    fun getHintVisible(): LiveData<Boolean> = hintVisible

    // Plain texts from the feature flags: the hotline hours for the support dialog, the EECC
    // download information beside the documents and the VAT note beside the total price.
    fun getSupportInfo(): String = featureFlagHelper.getConfig().callHotlineOpeningHours
    fun getDetails(): String = featureFlagHelper.getConfig().contractExtensionEECCDownloadInfo
    /**
     * Like the two getters above, this reads the config on every call, unlike the four URL fields
     * fixed at construction.
     */
    fun getHandlerInstructions(): String = featureFlagHelper.getConfig().vatRateText
}
