/*
 * Drives an account-deactivation screen. It loads the stored username to show as the email and
 * asks the repository to deactivate the account. Mutable holders stay private and are exposed as
 * read-only LiveData. Errors go through the inherited errorEvent, and loading is set around each
 * request.
 */
package de.elnonix.android.base.account.termination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.elnonix.android.apiclient.api.model.error.UnknownErrorException
import de.elnonix.android.base.ErrorViewModel
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.android.base.util.SingleEvent
import kotlinx.coroutines.launch

class AccountDeactivationViewModel(
    private val localCustomerRepository: LocalCustomerRepository
) : ErrorViewModel() {

    private val emailData = MutableLiveData<String>("")
    val email = emailData as LiveData<String>

    private val statusEvent = MutableLiveData<SingleEvent<Boolean>>()
    val status = statusEvent as LiveData<SingleEvent<Boolean>>

    private val deactivationEvent = MutableLiveData<SingleEvent<Boolean>>()
    val deactivationEventLive = deactivationEvent as LiveData<SingleEvent<Boolean>>

    fun deactivateAccount() {
        viewModelScope.launch {
            try {
                loading.value = true
                // A false result is reported as UnknownErrorException through errorEvent, the same
                // channel as thrown exceptions. Only true fires the one-shot deactivation event.
                val success = localCustomerRepository.deactivateAccount()
                if (success) {
                    deactivationEvent.value = SingleEvent(true)
                } else {
                    errorEvent.value = UnknownErrorException()
                }
            } catch (e: Exception) {
                errorEvent.value = e
            } finally {
                loading.value = false
            }
        }
    }

    fun loadEmail() {
        viewModelScope.launch {
            try {
                loading.value = true
                // A null username becomes the empty string, matching the initial value.
                emailData.value = localCustomerRepository.username() ?: ""
            } catch (e: Exception) {
                errorEvent.value = e
            } finally {
                loading.value = false
            }
        }
    }

    fun resetStatus() {
        // Each call posts a fresh one-shot event, so observers react every time even though the
        // value is always true.
        statusEvent.value = SingleEvent(true)
    }
}
