/*
 * Drives LoginActivity either against a StandInServer registered as the proxy or with a
 * StandInSession for tests that begin logged in; tearDown stops whichever one the test created.
 * Form tests type into the fields, tap the bound submit button and wait for the component's
 * loading flag to clear. Only then do they read field errors, toasts or the queued next intent. A
 * screen started from the launch intent first queues a consent screen, which the tests pop so that
 * the next intent read is the one under test.
 */
package de.elnonix.android.base.login

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.databinding.DataBindingUtil
import com.google.android.material.textfield.TextInputLayout
import de.elnonix.android.apiclient.auth.KeyValueStorage
import de.elnonix.android.apiclient.auth.AuthStorageKt
import de.elnonix.android.apiclient.auth.getToken
import de.elnonix.android.apiclient.cucina.CucinaErrorConverter
import de.elnonix.android.base.R
import de.elnonix.android.base.StandInSession
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import de.elnonix.android.base.StandInSession.Companion.withText
import de.elnonix.android.base.ViewResIds
import de.elnonix.android.base.binding.LoginBinding
import de.elnonix.android.base.dashboard.DashboardActivity
import de.elnonix.android.base.util.DateFormatter
import de.elnonix.android.base.web.WebViewActivity
import de.elnonix.android.base.feature.FeatureRepository
import de.elnonix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The login screen against the stand-in backend, as the launcher opens it. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Both are nullable, so tearDown stops only what the test actually created.
     */
    private var server: StandInServer? = null
    private var session: StandInSession? = null

    @After
    fun tearDown() {
        server?.stop()
        session?.stop()
    }

    private fun loginScreen(): LoginActivity {
        // The server is started with port 0, and the proxy is pointed at the port the server
        // reports.
        server = StandInServer.start(0).also { StandInServer.useAsProxy(it.port()) }
        // The launcher intent starts the activity as the home screen would.
        return Robolectric.buildActivity(LoginActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
    }

    /** Types into the form and taps the button as the user does, then waits for the backend's answer. */
    private fun submit(login: LoginActivity, email: String, password: String) {
        login.findViewById<EditText>(ViewResIds.login_email).setText(email)
        login.findViewById<EditText>(ViewResIds.login_password).setText(password)
        // The submit button is reached through the form's data binding, which is found from the
        // email field.
        DataBindingUtil.findBinding<LoginBinding>(login.findViewById(ViewResIds.login_email))!!.submitButton.performClick()
        // Returns once loading is false, so errors and intents are read after the backend has
        // answered.
        waitUntil { login.appComponent.loading.value == false }
    }

    /**
     * Null when the field shows no error.
     */
    private fun error(login: LoginActivity, id: Int) = login.findViewById<TextInputLayout>(id).error?.toString()

    @Test
    fun aUserOfTheDataFileLogsInAndReachesTheDashboard() {
        val login = loginScreen()
        shadowOf(login).nextStartedActivity // the consent screen

        submit(login, "anna.schmidt@example.de", "Sommer2024!")

        var next: Intent? = null
        // The dashboard intent is queued asynchronously after login, so the wait polls the queue
        // and keeps the intent it pops.
        waitUntil { next = shadowOf(login).nextStartedActivity; next != null }
        assertEquals(DashboardActivity::class.java.name, next!!.component!!.className)
        // A successful login leaves a token in storage.
        assertNotNull(KoinJavaComponent.get(KeyValueStorage::class.java).getToken())
    }

    @Test
    fun wrongBlockedForbiddenAndEmptyLoginsShowTheirMessages() {
        val login = loginScreen()
        shadowOf(login).nextStartedActivity

        submit(login, "anna.schmidt@example.de", "Winter2024!")
        // A wrong password starts nothing and puts the error on the password field.
        assertNull(shadowOf(login).nextStartedActivity)
        assertEquals(login.getString(R.string.error_login_invalid), error(login, ViewResIds.login_password_input))

        submit(login, "", "Sommer2024!")
        // An empty email is reported on the email field instead.
        assertEquals(login.getString(R.string.error_login_email), error(login, ViewResIds.login_email_input))

        // A blocked login names the end of the block; a forbidden one shows the backend's reason
        submit(login, "dieter.braun@example.de", "Fruehling2024!")
        // The expected text is formatted from the server state's blockedUntil value, so it matches
        // whatever end the server set.
        val until = (server!!.state().user("dieter.braun@example.de")["blockedUntil"] as Number).toLong()
        assertEquals(login.getString(R.string.error_login_blocked, DateFormatter.formatDate(until)), error(login, ViewResIds.login_password_input))
        submit(login, "eva.wolf@example.de", "Regen2024!")
        // The forbidden case shows CucinaErrorConverter's fixed message as a toast instead of a
        // field error.
        assertEquals(CucinaErrorConverter.FORBIDDEN_ERROR_MESSAGE, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theRegistrationHelpOpensAndLeadsToTheRegistrationPage() {
        val login = loginScreen()
        shadowOf(login).nextStartedActivity
        withText(login.window.decorView, login.getString(R.string.login_register_help))!!.performClick()
        val help = shadowOf(login).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, help.component!!.className)

        val register = Robolectric.buildActivity(RegisterActivity::class.java, help).setup().get()
        withText(register.window.decorView, register.getString(R.string.register_action))!!.performClick()

        val page = shadowOf(register).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The expected address is read from the feature config instead of being written into the
        // test.
        assertEquals(Uri.parse(KoinJavaComponent.get(FeatureRepository::class.java).config.registerAccountUrl), page.data)
    }

    @Test
    fun thePrivacyPagesBackButtonClosesTheScreen() {
        val login = loginScreen()
        shadowOf(login).nextStartedActivity
        StandInSession.tap(login.window.decorView, login.getString(R.string.login_privacy_imprint))
        val pages = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()

        // The button has to be shown, laid out with a width and enabled, not merely present.
        val back = pages.findViewById<View>(R.id.tabbed_toolbar_btn_back)
        assertTrue(back.isShown && back.width > 0 && back.isEnabled)
        back.performClick()
        assertTrue(pages.isFinishing)
    }

    @Test
    fun comingToTheForegroundLoggedInSendsTheLastLogin() {
        session = StandInSession("ben.mueller@example.de", "Herbst2024!")
        val user = session!!.state.user("ben.mueller@example.de")
        // The user has no lastLogin before the screen comes up.
        assertNull(user["lastLogin"])

        // Built without an intent, with the session already logged in.
        Robolectric.buildActivity(LoginActivity::class.java).setup()

        // The server records lastLogin asynchronously, so the test waits for it.
        waitUntil { user["lastLogin"] != null }
    }

    @Test
    fun anAppUpdateLogsTheUserOutOnce() {
        session = StandInSession("anna.schmidt@example.de", "Sommer2024!")
        // The package-replaced broadcast goes only to this app's package.
        context.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(context.packageName))
        waitUntil { true }
        // Each start uses the launcher intent. The first start after the update queues another
        // LoginActivity intent, which is built on the next line.
        fun start() = Robolectric.buildActivity(LoginActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()

        // The next start ends on the login form with the forced-logout dialog.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(start()).nextStartedActivity).setup().get()
        // The forced-logout dialog is the one shown most recently.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(login.getString(R.string.forced_logout_message), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue(login.findViewById<View>(ViewResIds.login_email).isShown)
        assertFalse(StandInSession.repository().isLoggedIn())

        // After dismissing the dialog and logging in again, a later launch goes straight to the
        // dashboard, so the forced logout happens only once.
        dialog.dismiss()
        shadowOf(login).nextStartedActivity // the consent screen
        submit(login, "anna.schmidt@example.de", "Sommer2024!")
        waitUntil { shadowOf(login).nextStartedActivity != null }
        assertEquals(DashboardActivity::class.java.name, shadowOf(start()).nextStartedActivity.component!!.className)
    }

    @Test
    fun logoutClearsTheTokensAndReturnsToLogin() {
        session = StandInSession("anna.schmidt@example.de", "Sommer2024!")
        // The activity returned for tab index 4 is the one holding the logout entry.
        val more = StandInSession.dashboardTab(4)

        withText(more.window.decorView, more.getString(R.string.more_logout))!!.performClick()

        assertEquals(LoginActivity::class.java.name, shadowOf(more).nextStartedActivity.component!!.className)
        val storage = KoinJavaComponent.get(KeyValueStorage::class.java)
        // Both the access token and the refresh token are cleared, and the repository reports the
        // user as logged out.
        assertNull(storage.getToken())
        assertNull(AuthStorageKt.getRefreshToken(storage))
        assertFalse(StandInSession.repository().isLoggedIn())
    }
}
