/*
 * Drives a screen that edits either the billing address or the residential address of the
 * customer's selected product. setAddressType must be called first: it stores the type and loads
 * the current address into addressHolder, keeping a copy in selectedAddress as the baseline for
 * change detection. A step flow (OVERVIEW, POSTCODE, STREET, HOUSENUMBER) collects a new postcode,
 * street and house number in addressForm. Once the repository validates it, the values are copied
 * into addressHolder's draft and the flow returns to OVERVIEW, where saving sends addressHolder to
 * the repository. All results reach the view through LiveData fields; repository errors go to the
 * inherited errorEvent.
 */
package de.elnonix.android.base.account.address

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.elnonix.android.base.ErrorViewModel
import de.elnonix.android.base.account.address.AddressType.BILLING_ADDRESS
import de.elnonix.android.base.account.address.AddressType.RESIDENTIAL_ADDRESS
import de.elnonix.android.base.model.PostalInformation
import de.elnonix.android.base.model.Salutation
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.android.base.util.AppPreferences
import de.elnonix.android.base.util.SingleEvent
import kotlinx.coroutines.launch
import java.util.Locale

class ChangeAddressViewModel constructor(
    private val localCustomerRepository: LocalCustomerRepository,
    private val appPreferences: AppPreferences,
    private val resourceProvider: AddressStrings
) : ErrorViewModel() {

    enum class Step {
        OVERVIEW,
        POSTCODE,
        STREET,
        HOUSENUMBER
    }

    /**
     * Stays null until setAddressType runs; while null, the save, subtitle and republish branches
     * do nothing.
     */
    private var addressType: AddressType? = null
    /**
     * Address as loaded, compared against addressHolder by hasAddressChanged.
     */
    private var selectedAddress: PostalInformation? = null

    val currentStep: MutableLiveData<Step> = MutableLiveData<Step>().apply { value = Step.OVERVIEW }
    val subtitleText = MutableLiveData<String>()
    val titleText = MutableLiveData<String>().apply { value = resourceProvider.saveLabel }
    val saveEnabled = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Defaults to true and is changed only through initCallback; saveResidentialAddress reads it
     * to decide whether to also reset the billing address.
     */
    private var initialized: Boolean = true
    val initCallback: (Boolean) -> Unit = { initialized = it }
    /**
     * The full address shown on the overview and sent on save.
     */
    val addressHolder = AddressFormModel()
    /**
     * Holds the values entered during the postcode, street and house-number steps; it is cleared
     * whenever the flow returns to OVERVIEW.
     */
    val addressForm: AddressDraft = AddressDraft()
    val residentialAddressData = MutableLiveData<PostalInformation>()
    val savingState = MutableLiveData<Boolean>()
    val billingAddressData = MutableLiveData<PostalInformation>()
    /**
     * Recomputed only when billingAddressData changes, so residential edits never update it.
     */
    val spannedAddressText = MediatorLiveData<SpannableString>().apply {
        addSource(billingAddressData) {
            updateSpannedAddressText(this)
        }
    }
    val postcodeEvent = MutableLiveData<SingleEvent<Boolean>>()
    val failureEvent = MutableLiveData<SingleEvent<Boolean>>()
    val loadingState = MutableLiveData<Boolean>()
    val streetSuggestions: MutableLiveData<List<String>> = MutableLiveData()
    /**
     * Unfiltered list from the last postcode lookup, used as the base for every filterSuggestions
     * call.
     */
    private var addressSuggestions: List<String> = listOf()
    val filteredSuggestions: MutableLiveData<List<String>> = MutableLiveData()

    fun getAddressType(): AddressType? = addressType

    /**
     * Returns null if the customer is not loaded or the stored index has no product; for example,
     * index 2 with two products gives null.
     */
    private fun resolveSelectedAddressId(): String? {
        val selectedIndex = appPreferences.getSelectedProduct()
        val products = localCustomerRepository.loadCustomer().value?.data?.products
        return products?.getOrNull(selectedIndex)?.billingAccountId
    }

    /**
     * Sets the save button, title and subtitle for the given step without changing currentStep, so
     * callers set both.
     */
    private fun updateForStep(step: Step?) {
        when (step) {
            Step.OVERVIEW -> {
                // Saving needs both a change against the loaded address and every required field
                // filled.
                saveEnabled.value = hasAddressChanged() && isAddressComplete()
                titleText.value = resourceProvider.saveLabel
                when (addressType) {
                    BILLING_ADDRESS -> subtitleText.value = resourceProvider.residentialTitle
                    RESIDENTIAL_ADDRESS -> subtitleText.value = resourceProvider.overviewTitle
                    null -> {
                        /*noop*/
                    }
                }
            }

            Step.POSTCODE, Step.STREET -> {
                saveEnabled.value = false
                titleText.value = ""
                subtitleText.value = resourceProvider.overviewTitle
            }

            Step.HOUSENUMBER -> {
                // Uses isNullOrBlank, so a house number of "  " keeps save disabled here even
                // though isAddressComplete accepts it.
                saveEnabled.value = !addressForm.houseNumber.isNullOrBlank()
                titleText.value = resourceProvider.doneLabel
                subtitleText.value = resourceProvider.overviewTitle
            }

            null -> {
            }
        }
    }

    /**
     * Only the salutation goes into the text. A known salutation shows its label, while any other
     * value, including null, shows the resource text coloured over its whole length, 0 to length.
     */
    private fun updateSpannedAddressText(mediatorLiveData: MediatorLiveData<SpannableString>) {
        val address = billingAddressData.value ?: return
        val salutationText = when (address.salutation) {
            Salutation.COMPANY -> SpannableString(Salutation.COMPANY.label)
            Salutation.MR -> SpannableString(Salutation.MR.label)
            Salutation.MS -> SpannableString(Salutation.MS.label)
            else -> {
                SpannableString(resourceProvider.salutation).apply {
                    setSpan(
                        ForegroundColorSpan(resourceProvider.accentColor), 0, length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        mediatorLiveData.value = salutationText
    }

    /**
     * Case-insensitive substring match using Locale.ROOT; an empty text matches every entry,
     * because contains("") is always true.
     */
    fun filterSuggestions(text: String) {
        val filtered =
            addressSuggestions.filter {
                it.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))
            }
        filteredSuggestions.value = filtered
    }

    /**
     * Does nothing at all when no address id resolves.
     */
    private fun fetchBillingAddress() {
        resolveSelectedAddressId()?.let { selectedAddressId ->
            viewModelScope.launch {
                loading.value = false
                try {
                    val billingAccount = localCustomerRepository.getBillingAccounts()
                        .firstOrNull { acc -> acc.id == selectedAddressId }
                    // Only an account flagged with an alternative billing address supplies its own
                    // address; otherwise the default address becomes both the shown value and the
                    // baseline.
                    if (billingAccount != null && billingAccount.hasAlternativeBillingAddress) {
                        savingState.value = true
                        // If the flag is set but billingAddress is null, only savingState changes
                        // and addressHolder keeps its previous contents.
                        billingAccount.billingAddress?.let {
                            billingAddressData.value = it
                            addressHolder.loadFrom(it)
                            selectedAddress = it
                        }
                    } else {
                        billingAddressData.value = PostalInformation.createDefault()
                        savingState.value = false
                        addressHolder.loadFrom(PostalInformation.createDefault())
                        selectedAddress = PostalInformation.createDefault()
                    }
                    updateForStep(Step.OVERVIEW)
                } catch (e: Exception) {
                    errorEvent.value = e
                } finally {
                    loading.value = false
                }
            }
        }
    }

    private fun fetchResidentialAddress() {
        viewModelScope.launch {
            loading.value = true
            try {
                // A null result leaves all state untouched and skips the overview refresh.
                localCustomerRepository.getResidentialAddress()?.let {
                    residentialAddressData.value = it
                    addressHolder.loadFrom(it)
                    selectedAddress = it
                    updateForStep(Step.OVERVIEW)
                }
            } catch (e: Exception) {
                errorEvent.value = e
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * On OVERVIEW, emits postcodeEvent only if the address changed, and otherwise
     * failureEvent(false). Every other step moves one step back toward OVERVIEW: HOUSENUMBER to
     * STREET to POSTCODE to OVERVIEW.
     */
    fun onConfirmOrAdvance() {
        when (currentStep.value) {
            Step.OVERVIEW -> {
                if (hasAddressChanged()) {
                    postcodeEvent.value = SingleEvent(true)
                } else {
                    failureEvent.value = SingleEvent(false)
                }
            }

            Step.POSTCODE -> {
                currentStep.value = Step.OVERVIEW
                updateForStep(Step.OVERVIEW)
                // Leaving the entry steps discards the partly entered address and all suggestion
                // lists, so the next pass starts empty.
                addressForm.clear()
                filteredSuggestions.value = listOf()
                streetSuggestions.value = listOf()
                addressSuggestions = listOf()
            }

            Step.STREET -> {
                currentStep.value = Step.POSTCODE
                updateForStep(Step.POSTCODE)
            }

            Step.HOUSENUMBER -> {
                currentStep.value = Step.STREET
                updateForStep(Step.STREET)
            }

            null -> {
                /*noop*/
            }
        }
    }

    /**
     * Moves forward through the cycle OVERVIEW to POSTCODE to STREET to HOUSENUMBER and back to
     * OVERVIEW, clearing the entry state on that last transition.
     */
    fun goToPreviousStep() {
        when (currentStep.value) {
            Step.OVERVIEW -> {
                currentStep.value = Step.POSTCODE
                updateForStep(Step.POSTCODE)
            }

            Step.POSTCODE -> {
                currentStep.value = Step.STREET
                updateForStep(Step.STREET)
            }

            Step.STREET -> {
                currentStep.value = Step.HOUSENUMBER
                updateForStep(Step.HOUSENUMBER)
            }

            Step.HOUSENUMBER -> {
                currentStep.value = Step.OVERVIEW
                updateForStep(Step.OVERVIEW)
                addressForm.clear()
                filteredSuggestions.value = listOf()
                streetSuggestions.value = listOf()
                addressSuggestions = listOf()
            }

            null -> {
                /*noop*/
            }
        }
    }

    /**
     * On OVERVIEW, copies addressHolder into billingAddressData for billing, which also refreshes
     * spannedAddressText. POSTCODE and STREET advance one step, and HOUSENUMBER only re-evaluates
     * its save button.
     */
    fun onNextStep() {
        when (currentStep.value) {
            Step.OVERVIEW -> {
                if (addressType == BILLING_ADDRESS) {
                    billingAddressData.value = addressHolder.toAddressInfo()
                }
                updateForStep(Step.OVERVIEW)
            }
            Step.POSTCODE, Step.STREET -> {
                goToPreviousStep()
            }
            Step.HOUSENUMBER -> {
                updateForStep(Step.HOUSENUMBER)
            }
            null -> {
                /* noop */
            }
        }
    }

    /**
     * The id may be null and is passed on unchanged. A true response emits failureEvent(true), and
     * a false one emits an error built from changeErrorText.
     */
    fun resetBillingAddress() {
        viewModelScope.launch {
            try {
                loading.value = true
                val response = localCustomerRepository.resetBillingAddress(resolveSelectedAddressId())
                if (response) {
                    failureEvent.value = SingleEvent(true)
                } else {
                    errorEvent.value = Exception(resourceProvider.changeErrorText)
                }
            } catch (e: Exception) {
                errorEvent.value = e
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * Only OVERVIEW saves and only HOUSENUMBER validates; the other steps ignore submit.
     */
    fun onSubmit() {
        when (currentStep.value) {
            Step.OVERVIEW -> onSaveAddress()
            Step.HOUSENUMBER -> validateAddress()
            else -> {
                // noop
            }
        }
    }

    fun onSaveAddress() {
        when (addressType) {
            BILLING_ADDRESS -> saveBillingAddress()
            RESIDENTIAL_ADDRESS -> saveResidentialAddress()
            null -> {
                /*noop*/
            }
        }
    }

    fun saveBillingAddress() {
        viewModelScope.launch {
            try {
                loading.value = true
                // Runs before toAddressInfo so the sent address already has those fields cleared.
                addressHolder.clearDependentFields()
                val response = localCustomerRepository.setBillingAddress(
                    resolveSelectedAddressId(),
                    addressHolder.toAddressInfo()
                )
                if (response) {
                    failureEvent.value = SingleEvent(true)
                } else {
                    errorEvent.value = Exception(resourceProvider.changeErrorText)
                }
            } catch (e: Exception) {
                errorEvent.value = e
            } finally {
                loading.value = false
                // Runs on success and failure alike, so the save button reflects the state after
                // the attempt.
                updateForStep(Step.OVERVIEW)
            }
        }
    }

    fun saveResidentialAddress() {
        viewModelScope.launch {
            try {
                loading.value = true
                // A missing draft counts as a failed save and produces the change error.
                val response = addressHolder.draft?.toAddress()?.let {
                    localCustomerRepository.setResidentialAddress(it)
                } ?: false
                if (!response) {
                    errorEvent.value = Exception(resourceProvider.changeErrorText)
                } else {
                    // When the flag is set, the billing address is reset after the residential address was saved
                    if (initialized) {
                        // failureEvent(true) is emitted only if both the residential save and this
                        // reset succeed.
                        val result =
                            localCustomerRepository.resetBillingAddress(resolveSelectedAddressId())
                        if (result) {
                            failureEvent.value = SingleEvent(true)
                        } else {
                            errorEvent.value = Exception(resourceProvider.changeErrorText)
                        }
                    } else {
                        failureEvent.value = SingleEvent(true)
                    }
                }
            } catch (e: Exception) {
                errorEvent.value = e
            } finally {
                loading.value = false
                updateForStep(Step.OVERVIEW)
            }
        }
    }

    /**
     * The type must be stored before the fetches run, because their updateForStep(OVERVIEW) reads
     * it. That call also writes subtitleText, using the other title for each type.
     */
    fun setAddressType(addressType: AddressType?) {
        this.addressType = addressType
        when (addressType) {
            BILLING_ADDRESS -> {
                fetchBillingAddress()
                subtitleText.value = resourceProvider.overviewTitle
            }

            RESIDENTIAL_ADDRESS -> {
                fetchResidentialAddress()
                subtitleText.value = resourceProvider.residentialTitle
            }

            null -> {
                // noop
            }
        }
    }

    /**
     * Validates the step-by-step form, not addressHolder.
     */
    fun validateAddress() {
        viewModelScope.launch {
            try {
                loadingState.value = true
                val validated =
                    localCustomerRepository.validateAddress(addressForm.toAddress())
                if (validated) {
                    // Copying must happen before goToPreviousStep: from HOUSENUMBER that call
                    // returns to OVERVIEW and clears addressForm.
                    addressHolder.draft?.copyFromDraft(addressForm)
                    when (addressType) {
                        RESIDENTIAL_ADDRESS -> residentialAddressData.value =
                            addressHolder.toAddressInfo()

                        BILLING_ADDRESS -> billingAddressData.value = addressHolder.toAddressInfo()
                        null -> {
                            // noop
                        }
                    }
                    goToPreviousStep()
                } else {
                    errorEvent.value = Exception(resourceProvider.unknownAddressText)
                }
            } catch (e: Exception) {
                errorEvent.value = e
            } finally {
                loadingState.value = false
            }
        }
    }

    fun validatePostcode(postcode: String) {
        viewModelScope.launch {
            try {
                loadingState.value = true
                // Stored before the lookup, so the postcode stays on the form even when the lookup
                // throws.
                addressForm.postcode = postcode
                val citiesAndStreets =
                    localCustomerRepository.getCitiesAndStreetsForPostcode(postcode)
                // The pair's first list feeds streetSuggestions, while the second becomes both the
                // shown list and the unfiltered filter base.
                streetSuggestions.value = citiesAndStreets.first
                filteredSuggestions.value = citiesAndStreets.second
                addressSuggestions = citiesAndStreets.second
            } catch (e: Exception) {
                errorEvent.value = e
            } finally {
                loadingState.value = false
            }
        }
    }

    /**
     * Checks the fields in order and returns false at the first one that is null or empty;
     * whitespace-only values pass.
     */
    fun isAddressComplete(): Boolean = when {
        addressHolder.type?.label.isNullOrEmpty() -> false
        addressHolder.firstName.isNullOrEmpty() -> false
        addressHolder.lastName.isNullOrEmpty() -> false
        addressHolder.draft == null -> false
        addressHolder.draft?.postcode.isNullOrEmpty() -> false
        addressHolder.draft?.houseNumber.isNullOrEmpty() -> false
        addressHolder.draft?.street.isNullOrEmpty() -> false
        addressHolder.draft?.city.isNullOrEmpty() -> false
        else -> true
    }

    /**
     * Uses != and so relies on PostalInformation's equals; a null baseline makes any holder value
     * count as changed.
     */
    fun hasAddressChanged(): Boolean {
        val holderAddressInfo = addressHolder.toAddressInfo()
        return holderAddressInfo != selectedAddress
    }
}
