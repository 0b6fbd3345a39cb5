/*
 * Backs a screen where the user edits three email addresses: the login, contact and billing
 * address. loadData fetches the current addresses through LocalCustomerRepository and publishes
 * them as LiveData. Text watchers compare each edit with the published value and store it as
 * pending while it is non-blank and different. The save methods send the pending value, publish a
 * one-shot SingleEvent on success and clear the pending value. Billing needs an account id, which
 * loadData must resolve before billing can be saved or its status refreshed.
 */
package de.elnonix.android.base.account.email

import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.elnonix.android.apiclient.api.model.error.UnknownErrorException
import de.elnonix.android.base.ErrorViewModel
import de.elnonix.android.base.model.AddressStatus
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.android.base.util.AppPreferences
import de.elnonix.android.base.util.SingleEvent
import kotlinx.coroutines.launch

/**
 * Errors from loadData go to the inherited errorEvent, while errors from saving or refreshing one
 * address go to that address's own error stream.
 */
class ChangeEmailViewModel(
    private val localCustomerRepository: LocalCustomerRepository,
    private val appPreferences: AppPreferences,
) : ErrorViewModel() {

    /**
     * The status emails hold the address returned with the last status check; they back
     * billingEmailValue and contactEmailValue, which the submit methods send again.
     */
    private var billingStatusEmail: String? = null
    private var contactStatusEmail: String? = null
    /**
     * Despite its name, holds the billing account id, not an address; saveBillingEmail and
     * refreshBillingEmailStatus do nothing while it is null.
     */
    private var accountEmail: String? = null
    /**
     * Pending values are set by the watchers only when the typed text is non-blank and differs
     * from the published address, and cleared on a reverted edit or a successful save; while one
     * is null the matching save does nothing.
     */
    private var pendingLoginEmail: String? = null
    private var pendingBillingEmail: String? = null
    private var pendingContactEmail: String? = null

    /**
     * The two flags let the first load show loading while reloadAction shows only loadingState;
     * both are reset to false in finally whatever the outcome.
     */
    fun loadData(loadingValue: Boolean = true, loadingStateValue: Boolean = false) {
        // Read synchronously from the cached customer before the coroutine starts; with no cached
        // customer or an out-of-range selected index it becomes null.
        accountEmail = localCustomerRepository.loadCustomer().value?.data
            ?.products?.getOrNull(appPreferences.getSelectedProduct())
            ?.billingAccountId

        viewModelScope.launch {
            loading.postValue(loadingValue)
            loadingState.postValue(loadingStateValue)

            try {
                val emailData = localCustomerRepository.getCustomerEmailAddresses()

                loginEmailInput.postValue(emailData?.loginEmail)
                contactEmailInput.postValue(emailData?.contactEmail)
                // Picks the billing address of the account matching the selected id; with no match
                // it posts null.
                billingEmailInput.postValue(emailData?.billingAccounts?.firstOrNull { it.id == accountEmail }?.email)
                // Keeps the id only if the response lists that account, so an unlisted id leaves
                // accountEmail null and blocks billing save and refresh.
                accountEmail = emailData?.billingAccounts?.firstOrNull { it.id == accountEmail }?.id

                // Runs after accountEmail is resolved so billing status is fetched for that
                // account; each refresh catches its own errors, so a failed status check never
                // reaches errorEvent.
                refreshContactEmailStatus()
                refreshBillingEmailStatus()
            } catch (e: Exception) {
                errorEvent.postValue(e)
            } finally {
                loading.postValue(false)
                loadingState.postValue(false)
            }
        }
    }

    fun saveLoginEmail() {
        viewModelScope.launch {
            // Returns before the saving state is shown when nothing is pending.
            val newValue = pendingLoginEmail ?: return@launch

            try {
                loginSaving.postValue(true)
                // Captured before the request; on success this previous value is posted back to
                // loginEmail while loginEvent carries the new address.
                val oldValue = loginEmail.value
                if (localCustomerRepository.setLoginEmailAddress(newValue)) {
                    loginEventInput.postValue(SingleEvent(newValue))
                    loginValid.postValue(false)
                    oldValue?.let { loginEmailInput.postValue(it) }
                    pendingLoginEmail = null
                } else {
                    // A false result has no exception to take a message from, so
                    // UnknownErrorException's message is shown.
                    loginError.postValue(UnknownErrorException().message)
                }
            } catch (e: Exception) {
                loginError.postValue(e.message)
            } finally {
                loginSaving.postValue(false)
            }
        }
    }

    /**
     * Unlike login, the new address is published on success, and the contact status is fetched
     * again in finally after success and failure alike.
     */
    fun saveContactEmail() {
        viewModelScope.launch {
            val newValue = pendingContactEmail ?: return@launch

            try {
                contactSaving.postValue(true)
                if (localCustomerRepository.setContactEmailAddress(newValue)) {
                    contactEventInput.postValue(SingleEvent(newValue))
                    contactValid.postValue(false)
                    contactEmailInput.postValue(newValue)
                    pendingContactEmail = null
                } else {
                    contactError.postValue(SpannableString(UnknownErrorException().message))
                }
            } catch (e: Exception) {
                contactError.postValue(SpannableString(e.message))
            } finally {
                refreshContactEmailStatus()
                contactSaving.postValue(false)
            }
        }
    }

    fun saveBillingEmail() {
        viewModelScope.launch {
            val newValue = pendingBillingEmail ?: return@launch
            // Both a pending address and the resolved account id are needed; if either is null
            // nothing is sent and no saving state is shown.
            val id = accountEmail ?: return@launch

            try {
                billingSaving.postValue(true)
                if (localCustomerRepository.setBillingEmailAddress(id, newValue)) {
                    billingEvent.postValue(SingleEvent(newValue))
                    billingValid.postValue(false)
                    pendingBillingEmail = null
                    billingEmailInput.postValue(newValue)
                } else {
                    billingError.postValue(SpannableString(UnknownErrorException().message))
                }
            } catch (e: Exception) {
                billingError.postValue(SpannableString(e.message))
            } finally {
                // Refreshed after every attempt, so billingEmailValue follows the server's answer
                // after success or failure.
                refreshBillingEmailStatus()
                billingSaving.postValue(false)
            }
        }
    }

    /**
     * The result pair carries the address in first and its AddressStatus in second; the outer
     * finally clears billingRefreshing however the request ends.
     */
    private suspend fun refreshBillingEmailStatus(loading: Boolean = false) {
        try {
            billingRefreshing.postValue(loading)
            // Without an account id no request is made and billingStatus keeps its previous value.
            accountEmail?.let { id ->
                try {
                    val result = localCustomerRepository.getBillingEmailAddressStatus(id)
                    billingStatus.postValue(result.second)
                    billingStatusEmail = result.first
                } catch (e: Exception) {
                    billingError.postValue(SpannableString(e.message))
                }
            }
        } finally {
            billingRefreshing.postValue(false)
        }
    }

    /**
     * Works like the billing refresh but needs no account id; failures go to contactError instead
     * of aborting the caller.
     */
    private suspend fun refreshContactEmailStatus(loading: Boolean = false) {
        try {
            contactRefreshing.postValue(loading)
            try {
                val result = localCustomerRepository.getContactEmailAddressStatus()
                contactStatus.postValue(result.second)
                contactStatusEmail = result.first
            } catch (e: Exception) {
                contactError.postValue(SpannableString(e.message))
            }
        } finally {
            contactRefreshing.postValue(false)
        }
    }

    /**
     * Sends the address from the last status check, not the field's text; before any status has
     * loaded the pending value becomes null and nothing is saved.
     */
    fun submitBillingEmail() {
        pendingBillingEmail = billingEmailValue
        saveBillingEmail()
    }

    /**
     * Sends the address from the last contact status check, with the same null behaviour as
     * submitBillingEmail.
     */
    fun submitContactEmail() {
        pendingContactEmail = contactEmailValue
        saveContactEmail()
    }

    val contactWatcher: TextWatcher = EmailTextWatcher {
        if (isEmailChanged(it, contactEmail.value)) {
            contactValid.postValue(true)
            pendingContactEmail = it
        } else {
            contactValid.postValue(false)
            pendingContactEmail = null
        }
        contactError.postValue(null)
    }

    /**
     * Null until a contact status check succeeds.
     */
    val contactEmailValue: String?
        get() = contactStatusEmail

    /**
     * Same rules as contactWatcher, comparing against billingEmail and filling
     * pendingBillingEmail.
     */
    val billingWatcher: TextWatcher = EmailTextWatcher { newText ->
        if (isEmailChanged(newText, billingEmail.value)) {
            billingValid.postValue(true)
            pendingBillingEmail = newText
        } else {
            billingValid.postValue(false)
            pendingBillingEmail = null
        }
        // Reset possible error states
        billingError.postValue(null)
    }

    private val loadingState = MutableLiveData<Boolean>()
    val loadingStateLive: LiveData<Boolean> = loadingState
    /**
     * Reports the reload only through loadingStateLive, leaving loading false.
     */
    val reloadAction: () -> Unit = { loadData(loadingValue = false, loadingStateValue = true) }

    private val loginEmailInput = MutableLiveData<String>()
    val loginEmail: LiveData<String> = loginEmailInput

    private val loginEventInput = MutableLiveData<SingleEvent<String>>()
    val loginEvent: LiveData<SingleEvent<String>> = loginEventInput

    private val loginError = MutableLiveData<String>()
    val loginErrorLive: LiveData<String> = loginError

    private val loginSaving = MutableLiveData<Boolean>()
    val loginSavingLive: LiveData<Boolean> = loginSaving

    private val loginValid = MutableLiveData(false)
    val loginValidLive: LiveData<Boolean> = loginValid

    /**
     * Same rules as the other watchers, comparing against loginEmail; exposed as
     * loginEmailWatcher.
     */
    private val loginWatcher = EmailTextWatcher {
        if (isEmailChanged(it, loginEmail.value)) {
            loginValid.postValue(true)
            pendingLoginEmail = it
        } else {
            loginValid.postValue(false)
            pendingLoginEmail = null
        }
        loginError.postValue(null)
    }
    val loginEmailWatcher: TextWatcher =
        loginWatcher

    private val contactEmailInput = MutableLiveData<String>()
    val contactEmail: LiveData<String> = contactEmailInput

    private val contactEventInput = MutableLiveData<SingleEvent<String>>()
    val contactEvent: LiveData<SingleEvent<String>> = contactEventInput

    private val contactError = MutableLiveData<Spanned?>()
    val contactErrorLive: LiveData<Spanned?> = contactError

    private val contactSaving = MutableLiveData<Boolean>()
    val contactSavingLive: LiveData<Boolean> = contactSaving

    private val contactValid = MutableLiveData(false)
    val contactValidLive: LiveData<Boolean> = contactValid

    private val contactStatus = MutableLiveData<AddressStatus>()
    val contactStatusLive: LiveData<AddressStatus> = contactStatus

    private val contactRefreshing = MutableLiveData(false)
    val contactRefreshingLive: LiveData<Boolean> = contactRefreshing

    private val billingEmailInput = MutableLiveData<String>()
    val billingEmail: LiveData<String> = billingEmailInput

    private val billingEvent = MutableLiveData<SingleEvent<String>>()
    val billingEventLive: LiveData<SingleEvent<String>> = billingEvent

    private val billingError = MutableLiveData<Spanned?>()
    val billingErrorLive: LiveData<Spanned?> = billingError

    private val billingSaving = MutableLiveData<Boolean>()
    val billingSavingLive: LiveData<Boolean> = billingSaving

    private val billingValid: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val billingValidLive: LiveData<Boolean> = billingValid

    private val billingStatus = MutableLiveData<AddressStatus>()
    val billingStatusLive: LiveData<AddressStatus> = billingStatus

    private val billingRefreshing = MutableLiveData(false)
    val billingRefreshingLive: LiveData<Boolean> = billingRefreshing

    private fun isEmailChanged(newText: String, billingEmail: String?) =
        newText.isNotEmpty() && newText.isNotBlank() && newText != billingEmail

    val billingEmailValue: String?
        get() = billingStatusEmail

    /**
     * Adapts TextWatcher to one callback that receives the full text after each change.
     */
    private class EmailTextWatcher(
        private val onNewText: (String) -> Unit,
    ) : TextWatcher {
        /**
         * A null Editable is skipped, so the callback never receives null.
         */
        override fun afterTextChanged(s: Editable?) {
            s?.toString()?.let { text ->
                onNewText(text)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // nothing extra
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // nothing extra
        }
    }
}
