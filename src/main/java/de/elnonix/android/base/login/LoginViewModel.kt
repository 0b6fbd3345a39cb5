package de.elnonix.android.base.login

import androidx.lifecycle.MutableLiveData
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import de.elnonix.android.base.ErrorViewModel
import de.elnonix.android.base.feature.FeatureRepository
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.android.base.widgets.WidgetRefresher

/**
 * The login form: e-mail and password as the form binds them, the login through the repository,
 * and its result for LoginActivity. Failures go to the error event unchanged, so that
 * LoginActivity.handleError can tell the field errors, blocked and invalid logins apart.
 */
class LoginViewModel(
    private val localCustomerRepository: LocalCustomerRepository,
    private val featureRepository: FeatureRepository,
    private val widgetRefresher: WidgetRefresher
) : ErrorViewModel() {

    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val loginResult = MutableLiveData<Resource<Unit>>()

    fun isLoggedIn(): Boolean = localCustomerRepository.isLoggedIn()

    fun login() {
        localCustomerRepository.login(email.value ?: "", password.value ?: "") { resource ->
            when (resource.status) {
                Status.LOADING -> loading.value = true
                Status.SUCCESS -> {
                    loading.value = false
                    // The home-screen widget shows the logged-in customer from now on.
                    widgetRefresher.refresh()
                    loginResult.value = resource
                }
                else -> {
                    loading.value = false
                    val exception = resource.exception
                    if (exception != null) errorEvent.value = exception
                    else checkForException(null, resource.errors ?: emptyList(), Exception())
                }
            }
        }
    }
}
