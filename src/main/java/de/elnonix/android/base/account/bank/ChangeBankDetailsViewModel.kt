/*
 * Runs a bank-account change as a sequence of steps from CHANGE through SUMMARY and CONFIRM to
 * DONE, with next() and goBack() moving between them. beginChange loads the current holder and
 * billing account. next() then looks up the bank for the entered IBAN, saves the new account, and
 * either confirms the mandate or ends on a status screen. Input LiveData feed MediatorLiveData
 * that derive labels and canProceed from the step, the inputs and loading. bankCode, mandateId and
 * mandateReference are written by earlier steps and read by later ones, so the steps must run in
 * order.
 */
package de.elnonix.android.base.account.bank

import android.widget.CompoundButton
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.elnonix.android.apiclient.api.model.error.BlockedSepaMandateException
import de.elnonix.android.apiclient.api.model.error.GeneralSepaErrorException
import de.elnonix.android.apiclient.api.model.error.NoBankFoundException
import de.elnonix.android.apiclient.api.model.error.NoBillingAccountFoundException
import de.elnonix.android.apiclient.type.BankAccountMandateStatus
import de.elnonix.android.base.ErrorViewModel
import de.elnonix.android.base.model.BankAccountInfo
import de.elnonix.android.base.model.ProductInfo
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.android.base.util.AppPreferences
import de.elnonix.android.base.util.ScreenshotPdfExporter
import kotlinx.coroutines.launch

class ChangeBankDetailsViewModel(
    private val customerRepository: LocalCustomerRepository,
    private val appPreferences: AppPreferences,
    private val stringProvider: BankAccountTexts
): ErrorViewModel() {
    /**
     * Set from the billing account's billingAccountId in fetchCurrentBankAccount and sent as
     * bankAccountId when saving. While it is still null, saving posts
     * NoBillingAccountFoundException and returns null.
     */
    private var bankCode: String? = null
    /**
     * Filled from the updateBankAccount response and read by confirmMandate, which sends an empty
     * string for any value that is still null.
     */
    private var mandateId: String? = null
    private var mandateReference: String? = null

    /**
     * Only used in the PENDING branch of next(). When it is null, no PDF is captured and
     * confirmMandate sends an empty string.
     */
    var selectedAccount: ScreenshotPdfExporter? = null

    enum class Step {
        CHANGE,
        SUMMARY,
        CONFIRM,
        DONE
    }

    val step = MutableLiveData<Step>()
    val currentAccountName = MutableLiveData<String>()
    val bankInstitution = MutableLiveData<BankAccountInfo>()
    /**
     * Starting at true means the CHANGE step only needs a non-blank IBAN until the checkbox is
     * unchecked.
     */
    val termsAccepted = MutableLiveData<Boolean>().apply { value = true } // Eligibility for query submissions: terms and conditions
    val iban = MutableLiveData<String>()
    val bankDetails = MutableLiveData<Pair<String, String>>()
    /**
     * Starting at false keeps canProceed false on SUMMARY until the mandate checkbox is ticked.
     */
    private val mandateConfirmed = MutableLiveData<Boolean>().apply { value = false } // Eligibility for query submissions: SEPA-mandate

    enum class MandateStatus {ACTIVE, PENDING, BLOCKED, NEEDS_WRITTEN_CONFIRMATION}
    val mandateStatus = MutableLiveData<MandateStatus>()

    // Derived states:
    val title = MutableLiveData<String>()
    val statusLabel = MediatorLiveData<String>()
    val description = MediatorLiveData<CharSequence>()
    val stepTitle = MediatorLiveData<String>()
    val stepHeadline = MediatorLiveData<String>()
    val canProceed = MediatorLiveData<Boolean>()

    /**
     * For example, input "12345" becomes "DE12345". Blank input, including whitespace only, is
     * posted unchanged, so the CHANGE step still cannot proceed.
     */
    val ibanChangeListener: (String) -> Unit = { newIban ->
        // Add "DE" prefix.
        val newIbanWithCountryCode = if (newIban.isNotBlank()) {
            "DE$newIban"
        } else {
            newIban
        }
        iban.postValue(newIbanWithCountryCode)
    }
    val termsCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        termsAccepted.postValue(isChecked)
    }
    private val mandateCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        mandateConfirmed.postValue(isChecked)
    }
    val mandateCheckedListenerForView get() = mandateCheckedListener

    /**
     * Returns true only when both parts of the looked-up pair are non-blank, and only then
     * publishes them to bankDetails. A missing IBAN is sent as an empty string. Every failure path
     * posts an error and returns false, and the finally block always clears loading.
     */
    private suspend fun fetchBankInstitution(): Boolean {
        loading.postValue(true)
        return try {
            customerRepository.fetchBankInstitution(iban.value ?: "").takeIf {
                it.first.isNotBlank() && it.second.isNotBlank()
            }?.let {
                bankDetails.postValue(it)
                true
            } ?: run {
                errorEvent.postValue(NoBankFoundException())
                false
            }
        } catch (e: Exception) {
            errorEvent.postValue(e)
            false
        }  finally {
            loading.postValue(false)
        }
    }

    /**
     * The billing account comes from the product at the saved index. Only the first bank account
     * found is used. Its holder is replaced with the customer name when blank, and a holder-only
     * entry is used when there is no account at all.
     */
    private fun fetchCurrentBankAccount() {
        viewModelScope.launch {
            loading.postValue(true)
            try {
                val customerName = loadCustomerName()
                currentAccountName.postValue(customerName)

                val billingAccount = selectBillingAccount()
                val billingAccountCode = billingAccount?.billingAccountId
                // On this path bankCode keeps its previous value, and no bankInstitution is
                // posted.
                if (billingAccount == null || billingAccountCode == null) {
                    errorEvent.postValue(NoBillingAccountFoundException())
                    return@launch
                }
                bankCode = billingAccountCode

                val bankAccount = customerRepository.fetchBankAccountsForBillingAccount(
                    billingAccount.id,
                    billingAccountCode
                ).firstOrNull()

                bankAccount?.apply {
                    bankInstitution.postValue(if (holder.isNullOrBlank()) {
                        BankAccountInfo.copyWithHolder(this, customerName)
                    } else this)
                } ?: run {
                    bankInstitution.postValue(BankAccountInfo.forHolder(customerName))
                }

            } catch (e: Exception) {
                errorEvent.postValue(e)
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * Reads the repository's current value synchronously, so it yields "" when no customer data
     * has been loaded yet.
     */
    private fun loadCustomerName(): String
        = (customerRepository.loadCustomer().value)?.data?.name.orEmpty()

    private fun selectBillingAccount(): ProductInfo? {
        val productIndex = appPreferences.selectedProduct
        // getOrNull returns null for an index outside the list, for example index 2 with two
        // products, which leads to the missing-billing-account error.
        return customerRepository.loadCustomer().value?.data?.products?.getOrNull(productIndex)
    }

    init {
        // Derive some ui states...
        statusLabel.addSource(mandateStatus) {
            // Only NEEDS_WRITTEN_CONFIRMATION gets the next-step header. ACTIVE, PENDING and
            // BLOCKED all show the completion header.
            statusLabel.value = if (mandateStatus.value == MandateStatus.NEEDS_WRITTEN_CONFIRMATION) {
                stringProvider.nextstepHeader
            } else {
                stringProvider.completionHeader
            }
        }

        description.addSource(mandateStatus) {
            // The else branch covers PENDING and BLOCKED. Holder and IBAN are read when
            // mandateStatus changes, and the text is not rebuilt when they change later, because
            // only mandateStatus is a source.
            description.value = when (mandateStatus.value) {
                MandateStatus.ACTIVE -> stringProvider.completionInformation
                MandateStatus.NEEDS_WRITTEN_CONFIRMATION -> stringProvider.nextstepInformation
                else -> stringProvider.buildIbanInformation(
                    bankInstitution.value?.holder ?: "",
                    iban.value ?: ""
                )
            }
        }

        stepTitle.addSource(step) {
            // DONE maps to an empty title, and a null step leaves the previous title in place.
            step.value?.let { currentStep ->
                stepTitle.value = when (currentStep) {
                    Step.CHANGE -> stringProvider.holderTitle
                    Step.SUMMARY -> stringProvider.summaryTitle
                    Step.CONFIRM -> stringProvider.completionTitle
                    else -> ""
                }
            }
        }

        stepHeadline.addSource(step) {
            step.value?.let { currentStep ->
                stepHeadline.value = when (currentStep) {
                    Step.CHANGE -> stringProvider.holderContinue
                    Step.SUMMARY -> stringProvider.summaryContinue
                    Step.CONFIRM -> stringProvider.completionDone
                    else -> ""
                }
            }
        }

        // Each of the five inputs is a source, so canProceed is recomputed whenever any one of
        // them changes.
        canProceed.addSource(step) {
            updateCanProceed()
        }
        canProceed.addSource(iban) {
            updateCanProceed()
        }
        canProceed.addSource(termsAccepted) {
            updateCanProceed()
        }
        canProceed.addSource(mandateConfirmed) {
            updateCanProceed()
        }
        canProceed.addSource(
            loading
        ) {
            updateCanProceed()
        }
    }

    /**
     * Loading always blocks the button first. For example, with step CHANGE, iban "DE12", terms
     * true and loading false the result is true. DONE or a null step gives false.
     */
    private fun updateCanProceed() {
        if (loading.value == true) {
            canProceed.value = false
            return
        }
        when (step.value) {
            Step.CHANGE -> {
                canProceed.value = !iban.value.isNullOrBlank() && termsAccepted.value == true
            }

            Step.SUMMARY -> {
                canProceed.value = mandateConfirmed.value == true
            }

            Step.CONFIRM -> canProceed.value = true

            else -> {
                canProceed.value = false
            }
        }
    }

    /**
     * Returns the mapped status or null. A null result makes next() stay on SUMMARY. Both the
     * mandate ids are stored before the status is examined.
     */
    private suspend fun saveBankAccount(): MandateStatus? {
        loading.postValue(true)
        try {
            val bankAccountId = bankCode ?: run {
                errorEvent.postValue(NoBillingAccountFoundException())
                return null
            }
            try {
                val data = customerRepository.updateBankAccount(
                    iban = iban.value ?: "",
                    bankAccountId = bankAccountId,
                    holder = bankInstitution.value?.holder ?: "",
                    termsAccepted = termsAccepted.value == true
                )
                mandateId = data.businessInteractionId
                mandateReference = data.mandateConfirmationToken

                return when (data.mandateStatus) {
                    BankAccountMandateStatus.ACTIVE -> {
                        mandateStatus.postValue(MandateStatus.ACTIVE)
                        MandateStatus.ACTIVE
                    }
                    BankAccountMandateStatus.NEEDS_NATIONAL_CONFIRMATION -> {
                        // A national confirmation without a document URL is reported as a general
                        // SEPA error instead of a status.
                        if (!data.mandateDocumentUrl.isNullOrBlank()) {
                            mandateStatus.postValue(MandateStatus.NEEDS_WRITTEN_CONFIRMATION)
                            MandateStatus.NEEDS_WRITTEN_CONFIRMATION
                        } else {
                            // Act as in invalid status value
                            errorEvent.postValue(GeneralSepaErrorException())
                            null
                        }
                    }
                    BankAccountMandateStatus.PENDING -> {
                        mandateStatus.postValue(MandateStatus.PENDING)
                        MandateStatus.PENDING
                    }
                    else -> {
                        errorEvent.postValue(GeneralSepaErrorException())
                        null
                    }
                } ?: run {
                    errorEvent.postValue(NoBillingAccountFoundException())
                    null
                }

            } catch (e: Exception) {
                // Blocked SEPA mandate
                if (e is BlockedSepaMandateException) {
                    mandateStatus.postValue(MandateStatus.BLOCKED)
                    return MandateStatus.BLOCKED
                } else {
                    errorEvent.postValue(e)
                    return null
                }
            }
        } finally {
            loading.postValue(false)
        }
    }

    /**
     * Returns true only when the backend reports ACTIVE. Any other status posts
     * GeneralSepaErrorException, and exceptions are posted and give false.
     */
    private suspend fun confirmMandate(pdf: String?): Boolean {
        loading.postValue(true)
        return try {
            val data = customerRepository.confirmBankAccount(
                mandateId ?: "",
                pdf ?: "",
                mandateReference ?: ""
            )
            if (data.mandateStatus != BankAccountMandateStatus.ACTIVE) errorEvent.postValue(GeneralSepaErrorException())
            data.mandateStatus == BankAccountMandateStatus.ACTIVE
        } catch (e: Exception) {
            errorEvent.postValue(e)
            false
        } finally {
            loading.postValue(false)
        }
    }

    /**
     * Decides from step.value. Because step is updated with postValue, the new step becomes
     * visible only after the main thread has processed the post.
     */
    fun next() {
        when (step.value) {
            Step.CHANGE -> {
                viewModelScope.launch {
                    if (fetchBankInstitution()) step.postValue(Step.SUMMARY)
                }
            }
            Step.SUMMARY -> {
                viewModelScope.launch {
                    when (saveBankAccount()) {
                        MandateStatus.ACTIVE -> step.postValue(Step.CONFIRM)
                        MandateStatus.PENDING -> {
                            // The PDF is captured before confirming, and the step only advances to
                            // CONFIRM when confirmation returns ACTIVE. Otherwise the flow stays
                            // on SUMMARY.
                            val pdf = selectedAccount?.capturePdf()
                            viewModelScope.launch {
                                if (confirmMandate(pdf)) {
                                    step.postValue(Step.CONFIRM)
                                }
                            }
                        }
                        MandateStatus.NEEDS_WRITTEN_CONFIRMATION -> step.postValue(Step.CONFIRM)
                        else -> Unit // Keep the summary.
                    }
                }
            }

            // The last transition needs no backend call.
            Step.CONFIRM -> step.postValue(Step.DONE)

            else -> Unit
        }
    }

    /**
     * CHANGE and DONE have no earlier step, so calling this on them changes nothing.
     */
    fun goBack() {
        when (step.value) {
            Step.SUMMARY -> {
                step.postValue(Step.CHANGE)
            }
            Step.CONFIRM -> {
                step.postValue(Step.SUMMARY)
            }
            else -> Unit
        }
    }

    /**
     * The account load runs asynchronously while the step is posted right away. CHANGE can
     * therefore appear before the holder is known, with canProceed kept false while loading.
     */
    fun beginChange() {
        fetchCurrentBankAccount()
        step.postValue(Step.CHANGE)
    }
}
