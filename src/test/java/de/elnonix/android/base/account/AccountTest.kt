/*
 * Each test inherits from its base class a session that is started and logged in before it and
 * stopped after it. The tests drive real activities under Robolectric and wait with waitUntil,
 * which runs the main looper while the backend answers on other threads. They assert both on the
 * UI and on the backend's recorded state through session.state.
 */
package de.elnonix.android.base.account

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import de.elnonix.android.apiclient.api.model.error.PasswordSameAsOldException
import de.elnonix.android.apiclient.api.model.error.PasswordTooWeakException
import de.elnonix.android.apiclient.api.model.error.UnknownErrorException
import de.elnonix.android.base.R
import de.elnonix.android.base.LoggedInAsAnna
import de.elnonix.android.base.StandInSession
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import de.elnonix.android.base.account.email.ChangeEmailActivity
import de.elnonix.android.base.account.password.ChangePasswordActivity
import de.elnonix.android.base.account.password.ChangePasswordViewModel
import de.elnonix.android.base.binding.PasswordFormBinding
import de.elnonix.android.apiclient.auth.AuthStorageKt
import de.elnonix.android.apiclient.auth.KeyValueStorage
import android.widget.EditText
import org.koin.java.KoinJavaComponent
import de.elnonix.android.base.binding.ActivityChangeEmailBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import de.elnonix.android.base.account.termination.AccountDeactivationActivity
import de.elnonix.android.base.binding.TerminationFormBinding
import de.elnonix.android.base.login.LoginActivity

/** E-mail addresses, password and deactivation, against the stand-in backend as anna. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : LoggedInAsAnna() {
    /**
     * A getter, so each read fetches the backend's current record and sees changes the screen has
     * just sent.
     */
    private val customer get() = session.state.customerOf("anna.schmidt@example.de")

    @Test
    fun theEmailScreenShowsAndChangesTheThreeAddresses() {
        val activity = Robolectric.buildActivity(ChangeEmailActivity::class.java,
            Intent(context, ChangeEmailActivity::class.java)).setup().get()
        val binding = DataBindingUtil.findBinding<ActivityChangeEmailBinding>(activity.findViewById(R.id.change_email_main_layout))!!
        fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE
        // Waits for the loaded screen before reading the inputs; reading earlier could see them
        // before the customer data is bound.
        waitUntil { shown(R.id.contact_open_icon) }
        assertEquals("anna.schmidt@example.de", binding.emailInput.text.toString())
        assertEquals("anna.schmidt@example.de", binding.contactInput.text.toString())
        assertEquals("anna.rechnung@example.de", binding.billingInput.text.toString())
        // contact e-mail confirmed (the username_* icons belong to it), billing e-mail not yet
        assertTrue(shown(R.id.username_active_icon))

        // In this layout cancelButton sends the contact address. After the change, the open icon
        // shows that the new address is unconfirmed.
        binding.contactInput.setText("anna.neu@example.de")
        binding.cancelButton.performClick()
        waitUntil { shown(R.id.username_open_icon) }
        assertEquals("anna.neu@example.de", customer["contactEmail"])
        assertEquals("Kontakt-E-Mail geändert", ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle).text.toString())

        // closeButton sends the billing address. The wait ends once the input still shows the new
        // value and the button is disabled again.
        binding.billingInput.setText("rechnung@anna.example")
        binding.closeButton.performClick()
        waitUntil { binding.billingInput.text.toString() == "rechnung@anna.example" && !binding.closeButton.isEnabled }
        // The billing account is picked by its id from the customer's list of billing accounts.
        val billing = (customer["billingAccounts"] as List<Map<String, Any>>).first { it["id"] == "BA-5001" }
        assertEquals("rechnung@anna.example", billing["email"])

        // submitButton changes the login name, which the backend only records as pending. The wait
        // therefore checks the user record rather than the UI.
        binding.emailInput.setText("anna.login@example.de")
        binding.submitButton.performClick()
        waitUntil { session.state.user("anna.schmidt@example.de")["pendingUserName"] == "anna.login@example.de" }

        // An address without an @ ends in contactError showing the message of a fresh
        // UnknownErrorException.
        binding.contactInput.setText("kein-name")
        binding.cancelButton.performClick()
        waitUntil { binding.contactError.visibility == View.VISIBLE }
        assertEquals(UnknownErrorException().message, binding.contactError.text.toString())
    }

    /**
     * Opens a new activity for each call, so one test can make several attempts. It fills the
     * confirmation with the new password and submits through the toolbar's right label. The wait
     * ends on success, when the activity finishes, or once the state leaves NoneState because an
     * error is shown. The binding is returned so the caller can read the messages.
     */
    private fun changePassword(old: String, new: String): PasswordFormBinding {
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java, ChangePasswordActivity.factory(context)).setup().get()
        activity.findViewById<EditText>(R.id.old_pw_et).setText(old)
        activity.findViewById<EditText>(R.id.new_pw_et).setText(new)
        activity.findViewById<EditText>(R.id.confirm_pw_et).setText(new)
        activity.findViewById<View>(R.id.toolbar_label_right).performClick()
        val binding = DataBindingUtil.findBinding<PasswordFormBinding>(activity.findViewById(R.id.content_layout))!!
        // Leaving NoneState covers refusals, where the activity stays open.
        waitUntil { activity.isFinishing || activity.appComponent.state.value != ChangePasswordViewModel.ChangePasswordState.NoneState }
        return binding
    }

    @Test
    fun aPasswordChangeLogsInAgainWithTheNewPassword() {
        val storage = KoinJavaComponent.get(KeyValueStorage::class.java)
        // Read before the change, so a different token later proves that a new login happened.
        val oldToken = AuthStorageKt.getToken(storage)

        changePassword("Sommer2024!", "Herbst2025!x")

        assertEquals("Herbst2025!x", session.state.user("anna.schmidt@example.de")["password"])
        // The new login runs asynchronously after the change, so the token is polled rather than
        // checked once.
        waitUntil { AuthStorageKt.getToken(storage) != oldToken }
    }

    @Test
    fun refusedPasswordsShowTheirMessages() {
        // A wrong old password shows the oldPasswordHint text in secondaryText; the other refusals
        // use tertiaryText.
        val wrongOld = changePassword("Falsch2024!", "Herbst2025!x")
        assertEquals(wrongOld.root.context.getString(R.string.oldPasswordHint), wrongOld.secondaryText.text.toString())

        val tooWeak = changePassword("Sommer2024!", "kurz")
        assertTrue(tooWeak.tertiaryText.isShown)
        assertEquals(PasswordTooWeakException().message, tooWeak.tertiaryText.text.toString())

        val same = changePassword("Sommer2024!", "Sommer2024!")
        assertEquals(PasswordSameAsOldException().message, same.tertiaryText.text.toString())
        // After all three refused attempts, the backend still holds the original password.
        assertEquals("Sommer2024!", session.state.user("anna.schmidt@example.de")["password"])
    }

    /** The dialog button that shows the text. */
    private fun button(text: String) = (ShadowDialog.getLatestDialog() as AlertDialog).let { dialog ->
        listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL).map { dialog.getButton(it) }.first { it.text == text }
    }

    @Test
    fun deactivationFromTheAccountTabReturnsToTheLoginWhereTheOldPasswordFails() {
        // Opens the dashboard on tab 3 and taps the deactivation entry as a user would.
        val dashboard = StandInSession.dashboardTab(3)
        StandInSession.tap(dashboard.window.decorView, "Online-Konto deaktivieren")
        // Taken as a start for result, so its result can be delivered back to the dashboard later.
        val request = shadowOf(dashboard).nextStartedActivityForResult
        val activity = Robolectric.buildActivity(AccountDeactivationActivity::class.java, request.intent).setup().get()
        val binding = DataBindingUtil.findBinding<TerminationFormBinding>(activity.findViewById(R.id.third_label))!!
        // The form is ready once it shows the logged-in user's address.
        waitUntil { binding.secondLabel.text.contains("anna.schmidt@example.de") }

        binding.submitButton.performClick()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        // Submitting opens a confirmation dialog, and its deactivate button sends the request.
        button(activity.getString(R.string.deactivate_account_button)).performClick()
        waitUntil { activity.isFinishing }
        // The backend marks the user inactive once the screen has finished.
        assertEquals(false, session.state.user("anna.schmidt@example.de")["active"])

        // The result reaches the ACCOUNT tab, whose success dialog leads back to the login screen.
        shadowOf(dashboard).receiveResult(request.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        // One looper pass lets the success dialog appear before its button is looked up.
        waitUntil { true }
        button(dashboard.getString(R.string.okButton)).performClick()
        var started: Intent? = null
        // nextStartedActivity consumes each started intent, so the loop skips any other intent
        // until a LoginActivity intent arrives.
        waitUntil { started = shadowOf(dashboard).nextStartedActivity; started?.component?.className == LoginActivity::class.java.name }
        val login = Robolectric.buildActivity(LoginActivity::class.java, started).setup().get()
        login.findViewById<EditText>(R.id.login_email).setText("anna.schmidt@example.de")
        login.findViewById<EditText>(R.id.login_password).setText("Sommer2024!")
        // Logging in again with the old password must fail, because the account is deactivated.
        StandInSession.tap(login.window.decorView, login.getString(R.string.login_submit))
        val error = login.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.login_password_input)
        waitUntil { error.error != null }
        // The failure appears as the error of the password field, with the invalid-login text.
        assertEquals(login.getString(R.string.error_login_invalid), error.error.toString())
    }
}
