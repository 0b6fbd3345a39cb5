/*
 * Backs a change-password screen. validateInputs enables submission once all three fields are
 * non-blank and clears any shown error. checkInputs checks the confirmation locally, then changes
 * the password through the repository and logs in again with the new password. Failures become a
 * ChangePasswordState that names the field to flag. The inherited loading flag is set around the
 * repository work.
 */
package de.elnonix.android.base.account.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.elnonix.android.apiclient.api.model.error.OldPasswordIncorrectException
import de.elnonix.android.apiclient.api.model.error.PasswordSameAsOldException
import de.elnonix.android.apiclient.api.model.error.PasswordTooWeakException
import de.elnonix.android.base.ErrorViewModel
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.android.base.util.SingleEvent
import kotlinx.coroutines.launch

class ChangePasswordViewModel(
    private val localCustomerRepository: LocalCustomerRepository,
    private val stringProvider: PasswordErrorMessage
) : ErrorViewModel() {

    val inputsValid = MutableLiveData<Boolean>()
    val submitResult = MutableLiveData<SingleEvent<Boolean>>()
    val state = MutableLiveData<ChangePasswordState>()

    fun checkInputs(
        oldPassword: String,
        newPassword: String,
        newPasswordConfirmation: String
    ) {
        // A mismatch is reported before any repository call, so loading is never raised for it.
        if (newPassword != newPasswordConfirmation) {
            state.value = ChangePasswordState.ConfirmPasswordState
            return
        }
        viewModelScope.launch {
            loading.value = true
            try {
                val username = localCustomerRepository.username()
                // Without a stored username no change is attempted and only the general message is
                // shown.
                if (username == null) {
                    state.value = ChangePasswordState.GeneralState(stringProvider.getMessage())
                } else {
                    localCustomerRepository.changePassword(username, oldPassword, newPassword)
                    // Login runs in its own coroutine, so submitResult is emitted without waiting
                    // for it. A later login failure then arrives as a GeneralState after the
                    // success event.
                    loginWithNewPassword(username, newPassword)
                    submitResult.value = SingleEvent(true)
                }
            } catch (e: Exception) {
                // OldPasswordIncorrectException flags the old field with no text. The same-as-old
                // and too-weak errors flag the new field with the exception message, falling back
                // to the provider text when that is null. Every other exception becomes a general
                // error.
                when (e) {
                    is OldPasswordIncorrectException -> state.value = ChangePasswordState.OldPasswordState
                    is PasswordSameAsOldException,
                    is PasswordTooWeakException -> state.value = ChangePasswordState.NewPasswordState(e.message ?: stringProvider.getMessage())
                    else -> state.value = ChangePasswordState.GeneralState(stringProvider.getMessage())
                }
            } finally {
                // Runs on every path, including the null-username branch and caught exceptions, so
                // the spinner always stops.
                loading.value = false
            }
        }
    }

    private fun loginWithNewPassword(username: String, newPassword: String) {
        viewModelScope.launch {
            try {
                localCustomerRepository.login(username, newPassword) { }
            } catch (e: Exception) {
                state.value = ChangePasswordState.GeneralState(stringProvider.getMessage())
            }
        }
    }

    fun validateInputs(
        oldPassword: String,
        newPassword: String,
        newPasswordConfirmation: String
    ) {
        inputsValid.value = oldPassword.isNotBlank() && newPassword.isNotBlank() && newPasswordConfirmation.isNotBlank()
        // Each validation pass clears the previously flagged field, so an error disappears as soon
        // as the user edits any input.
        state.value = ChangePasswordState.NoneState
    }

    /**
     * The field tells the UI which input to mark. The message is empty for the states that only
     * point at a field.
     */
    sealed class ChangePasswordState(val field: PasswordField, val message: String) {
        object NoneState: ChangePasswordState(PasswordField.NONE, "")
        object OldPasswordState: ChangePasswordState(PasswordField.OLD_PW, "")
        class NewPasswordState(message: String): ChangePasswordState(PasswordField.NEW_PW, message)
        object ConfirmPasswordState: ChangePasswordState(PasswordField.CONFIRM_PW, "")
        class GeneralState(message: String): ChangePasswordState(PasswordField.GENERAL, message)
    }

    enum class PasswordField {
        OLD_PW, NEW_PW, CONFIRM_PW, GENERAL, NONE
    }
}
