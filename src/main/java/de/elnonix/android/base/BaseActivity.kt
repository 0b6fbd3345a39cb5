/*
 * Base for the app's screens that adds error display, navigation helpers and logout on top of the
 * lock screen base. Each subclass supplies an ErrorViewModel, whose error event is observed from
 * onCreate and sent to handleError. handleError either shows a snackbar or logs the user out. Both
 * logout paths call connect() on the injected billing service, log an analytics event, reset the
 * lock type, clear preferences and local customer data, then open the login screen and finish.
 * Lock-screen callbacks lead into the same logout paths, and feature toggles are refreshed on
 * every resume.
 */
package de.elnonix.android.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import de.elnonix.android.apiclient.api.model.error.InvalidRefreshTokenException
import de.elnonix.android.apiclient.api.model.error.LoadingHasErrorsException
import de.elnonix.android.apiclient.api.model.error.MissingTokenException
import de.elnonix.android.apiclient.api.model.error.NetworkException
import de.elnonix.android.apiclient.api.model.error.NoAuthException
import de.elnonix.android.apiclient.api.model.error.PdfLoadingException
import de.elnonix.android.base.analytics.AnalyticsTracker
import de.elnonix.android.base.analytics.events.LogoutEvent
import de.elnonix.android.base.debug.DebugMenuActivity
import de.elnonix.android.base.feature.FeatureRepository
import de.elnonix.android.base.login.LoginActivity
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.android.base.util.AppPreferences
import de.elnonix.android.base.util.exhaustive
import de.elnonix.android.base.util.toTelUri
import de.elnonix.android.base.web.WebPage
import de.elnonix.android.base.web.WebViewActivity
import de.elnonix.lockscreen.BaseLockScreenActivity
import de.elnonix.lockscreen.LockStateRepository
import org.koin.android.ext.android.inject
import java.io.IOException
import java.net.UnknownHostException

/**
 * Parent to all activitys which contains the lock screen [BaseLockScreenActivity] and [ErrorViewModel].
 */
@Suppress("EmptyMethod")
abstract class BaseActivity : BaseLockScreenActivity() {

    /**
     * Read in onCreate to observe errors, so a subclass must be able to return it by then.
     */
    abstract val appComponent: ErrorViewModel
    /**
     * Injected lazily through Koin; only the two logout paths use it, and they call connect() on
     * it first.
     */
    private val sessionManager by inject<BillingService>()
    @get:JvmName("preferenceStoreValue") // its getter would clash with getPreferenceStore() below
    private val preferenceStore by inject<AnalyticsTracker>()
    @get:JvmName("accountStoreValue") // its getter would clash with getAccountStore() below
    private val accountStore by inject<AppPreferences>()
    @get:JvmName("cacheManagerValue") // its getter would clash with getCacheManager() below
    private val cacheManager by inject<LocalCustomerRepository>()
    @get:JvmName("featureTogglesValue") // its getter would clash with getFeatureToggles() below
    private val featureToggles by inject<FeatureRepository>()
    @get:JvmName("lockScreenValue") // its getter would clash with getLockScreen() below
    private val lockScreen by inject<LockStateRepository>()

    /**
     * Registered in a field initializer so registration happens before the activity is started,
     * which the Activity Result API requires. Results from both launchIntentForResult and
     * launchActivityForResult arrive at onLauncherResult.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        onLauncherResult(activityResult)
    }

    /**
     * Does nothing by default; subclasses override it to handle results of activities started
     * through activityLauncher.
     */
    open fun onLauncherResult(activityResult: ActivityResult) {}

    protected open fun handleError(exception: Throwable?) {

        // Checks run top to bottom and the first match wins. For example, a NetworkException gives
        // error_no_internet, while an unlisted exception shows its own message, or error_unknown
        // when it has no message or is null.
        val errorMessage = when {
            exception is LoadingHasErrorsException -> getString(R.string.partial_error_message)
            exception is NetworkException || exception is IOException || exception is UnknownHostException -> getString(
                R.string.error_no_internet
            )
            exception is PdfLoadingException -> getString(R.string.error_show_pdf)
            else -> exception?.message ?: getString(R.string.error_unknown)
        }

        when {
            // Auth errors log out and discard the message; an invalid refresh token goes through
            // forceLogout, which logs a different event label.
            exception is NoAuthException || exception is MissingTokenException -> logoutToLogin()
            exception is InvalidRefreshTokenException -> forceLogout()
            else -> showMessage(errorMessage)
        }.exhaustive
    }

    fun openWebViewInApp(url: String, title: String, fileName: String?, trackingName: String?) {
        WebViewActivity.start(this, WebPage(url, title, fileName, trackingName, true))
    }

    fun openWebView(url: String, title: String, fileName: String?, trackingName: String? = null) {
        WebViewActivity.start(this, WebPage(url, title, fileName, trackingName))
    }

    protected open fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Shows a short snackbar with white action and message text on the snackbar_background colour;
     * the message view is found by the Material library's own id.
     */
    fun showSnackbar(view: View, message: String) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        snackbar.setActionTextColor(
            ContextCompat.getColor(
                snackbar.context,
                R.color.white
            )
        )

        val text =
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        text.setTextColor(ContextCompat.getColor(this, R.color.white))

        snackbar.view.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.snackbar_background
            )
        )

        snackbar.show()
    }

    open fun showMessage(message: String) {
        // The snackbar is anchored on the window's root view, so any screen can show a message
        // without passing a view.
        val containerView: View = window.decorView.rootView
        return showSnackbar(containerView, message)
    }

    fun <T : Activity> launchActivity(clazz: Class<T>) {
        val intent = Intent(this, clazz)
        startActivity(intent)
    }

    fun <T : Activity> launchActivityAndFinish(clazz: Class<T>) {
        startActivity(Intent(this, clazz))
        finish()
    }

    /**
     * Starts clazz with one Int extra plus each map entry as a String extra, then finishes this
     * activity. A map key equal to extraKey replaces the Int extra, because the map entries are
     * put last.
     */
    fun <T : Activity> launchActivityWithExtras(
        clazz: Class<T>,
        extraKey: String,
        extraValue: Int,
        map: Map<String, String>
    ) {
        val intent = Intent(this@BaseActivity, clazz)
        intent.putExtra(extraKey, extraValue)
        map.forEach {
            intent.putExtra(it.key, it.value)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Works like launchActivityWithExtras with a single Boolean extra; this activity is finished
     * as well.
     */
    fun <T : Activity> launchActivityWithBooleanExtra(
        clazz: Class<T>,
        extraKey: String,
        extraValue: Boolean
    ) {
        val intent = Intent(this@BaseActivity, clazz)
        intent.putExtra(extraKey, extraValue)
        startActivity(intent)
        finish()
    }

    fun launchIntentForResult(intent: Intent) = activityLauncher.launch(intent)

    fun <T : Activity> launchActivityForResult(clazz: Class<T>) {
        val intent = Intent(this, clazz)
        activityLauncher.launch(intent)
    }

    /**
     * A failed unlock ends the session through forceLogout, while a reset lock goes through
     * logoutToLogin.
     */
    override fun onUnlockFailed() {
        forceLogout()
    }

    override fun onUnlockSucceeded() {
    }

    override fun onLockReset() {
        logoutToLogin()
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    fun dialNumber(number: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse(number.toTelUri())
        startActivity(intent)
    }

    /**
     * The analytics event is logged before preferences and customer data are cleared. finish()
     * removes this screen so Back does not return to it.
     */
    protected fun forceLogout() {
        sessionManager.connect()
        preferenceStore.logEvent(LogoutEvent.instance, "Erzwungenes Abmelden")
        lockScreen.resetLockType()
        accountStore.clearAll()
        cacheManager.logout()
        startActivity(LoginActivity.newIntent(this))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every emitted error, including null, is passed to handleError.
        appComponent.getErrorEvent().observe(this) { handleError(it) }
    }

    open fun onDebugClicked(view: View) {
        val intent = Intent(this, DebugMenuActivity::class.java)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the activity comes to the foreground, not only when it is created.
        featureToggles.refresh()
    }

    fun getAccountStore(): AppPreferences {
        return accountStore
    }

    fun getFeatureToggles(): FeatureRepository {
        return featureToggles
    }

    fun getPreferenceStore(): AnalyticsTracker {
        return preferenceStore
    }

    fun getCacheManager(): LocalCustomerRepository {
        return cacheManager
    }

    fun getLockScreen(): LockStateRepository {
        return lockScreen
    }

    /**
     * Runs the same steps as forceLogout, but logs the plain logout label and starts LoginActivity
     * with a plain Intent instead of LoginActivity.newIntent.
     */
    fun logoutToLogin() {
        sessionManager.connect()
        preferenceStore.logEvent(LogoutEvent.instance, "Abmelden")
        lockScreen.resetLockType()
        accountStore.clearAll()
        cacheManager.logout()
        launchActivityAndFinish(LoginActivity::class.java)
    }

}
