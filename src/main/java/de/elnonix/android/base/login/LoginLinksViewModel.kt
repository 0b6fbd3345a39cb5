package de.elnonix.android.base.login

import android.content.Intent
import android.net.Uri
import android.view.View
import de.elnonix.android.base.ErrorViewModel
import de.elnonix.android.base.feature.FeatureRepository
import de.elnonix.android.base.repository.LocalCustomerRepository

/**
 * The registration-help screen: whether a session exists already, and the two links of its actions,
 * registering an account and resetting the password, opened in the browser from the feature flags.
 */
class LoginLinksViewModel(
    private val featureRepository: FeatureRepository,
    private val localCustomerRepository: LocalCustomerRepository
) : ErrorViewModel() {

    private var helpShown = false

    fun isConnected(): Boolean = localCustomerRepository.isLoggedIn()

    /** True once the registration page was opened from here. */
    fun isHelpShown(): Boolean = helpShown

    fun onHelpRegistrationClick(view: View) {
        helpShown = true
        openInBrowser(view, featureRepository.getConfig().registerAccountUrl)
    }

    fun onForgotPasswordClick(view: View) {
        openInBrowser(view, featureRepository.getConfig().passwordForgottenUrl)
    }

    private fun openInBrowser(view: View, url: String) {
        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
