/*
 * Tests the settings screen's app lock, its unlock when the app returns, and the push switch,
 * against a logged-in session. Robolectric only records started activities, so each screen is
 * built by hand from the intent its predecessor started. Every built controller is added to
 * screens so that backgroundAndReturn can stop all of them. enterPin taps digit keys on a lock
 * screen, waits until that screen finishes, and then passes its result code and intent to the
 * requesting activity with receiveResult; the app's flow continues from that result. The outcomes
 * are read from LockScreenPrefs: the stored lock type as an enum ordinal, and the lock code.
 */
package de.elnonix.android.base.settings

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import de.elnonix.android.base.R
import de.elnonix.android.base.LoggedInAsAnna
import de.elnonix.android.base.StandInSession
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import de.elnonix.android.base.StandInSession.Companion.withText
import de.elnonix.android.base.login.LoginActivity
import de.elnonix.lockscreen.LockScreenPrefs
import de.elnonix.lockscreen.LockType
import de.elnonix.lockscreen.PinLockActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** The settings screen with the PIN lock, unlocking on return, and the push switch. */
@RunWith(RobolectricTestRunner::class)
class SettingsLockTest : LoggedInAsAnna() {
    /**
     * Built on the test context, so it reads the lock type and code that the screens store, and
     * lockWith writes them for the screens.
     */
    private val prefs = LockScreenPrefs(context)
    /**
     * Every controller that next and settings build is added here, so that backgroundAndReturn can
     * pause and stop each screen.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /**
     * Taps the view that shows the given text anywhere in the activity's window.
     */
    private fun click(activity: Activity, text: String) = StandInSession.tap(activity.window.decorView, text)

    /** Starts the activity the given one asked for, with its result going back to that one. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
        var started: Intent? = null
        // peekNextStartedActivity does not consume the intent. The polling covers a start that
        // happens after some posted work.
        waitUntil { started = shadowOf(from).peekNextStartedActivity(); started != null }
        // nextStartedActivityForResult consumes the same start together with its request code.
        // This makes the start a hard requirement for a result-based start, not a plain
        // startActivity.
        val request = shadowOf(from).nextStartedActivityForResult
        assertEquals(type.name, request.intent.component!!.className)
        // setup takes the new screen to resumed, and the screen is recorded so that backgrounding
        // also stops it.
        return Robolectric.buildActivity(type, request.intent).setup().also { screens += it }
    }

    /** The app goes to the background (every screen stops) and the given screen comes back. */
    private fun backgroundAndReturn(to: ActivityController<out Activity>) {
        // Pauses and stops every recorded screen, the way the whole app goes to the background.
        screens.forEach { it.pause().stop() }
        // Only the given screen comes back. The returning screen is what asks for the PIN lock, as
        // the first test checks with next.
        to.restart().resume()
    }

    /** Types a PIN on the lock screens' keyboard and hands the result back to the asking activity. */
    private fun enterPin(controller: ActivityController<out Activity>, vararg pins: String, resultTo: Activity? = null) {
        // The array index is the digit's value, so digit - '0' selects the key. For example, '7' -
        // '0' = 7 picks R.id.button7.
        val keys = intArrayOf(R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9)
        val activity = controller.get()
        // Several PINs are typed in a row on the same screen: two for setting a PIN (entry and
        // confirmation), three for the wrong attempts.
        for (pin in pins) for (digit in pin) {
            activity.findViewById<View>(keys[digit - '0']).performClick()
            waitUntil { true }
        }
        if (resultTo != null) {
            // The lock screen finishes itself once it has its result, so that result is complete
            // before it is handed on.
            waitUntil { activity.isFinishing }
            val result = shadowOf(activity)
            // The original request intent lets Robolectric match the pending request and call the
            // asker's onActivityResult with the lock screen's code and data.
            shadowOf(resultTo).receiveResult(activity.intent, result.resultCode, result.resultIntent)
        }
    }

    /** The settings as the MORE tab opens them. */
    private fun settings(): ActivityController<SettingsActivity> {
        // Dashboard tab 4 (the MORE tab), recorded so that backgrounding stops it as well.
        val dashboard = StandInSession.dashboardTabScreen(4).also { screens += it }.get()
        click(dashboard, "Einstellungen")
        val intent = shadowOf(dashboard).nextStartedActivity
        // The "Einstellungen" tap must start exactly SettingsActivity.
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().also { screens += it }
    }

    private fun appLock(): ActivityController<AppLockActivity> {
        val settings = settings()
        // Tapping titleView on the settings screen has to start AppLockActivity for a result,
        // which next verifies.
        settings.get().findViewById<View>(R.id.titleView).performClick()
        return next(settings.get(), AppLockActivity::class.java)
    }

    @Test
    fun aPinSetTwiceLocksTheAppWhenItComesBack() {
        val appLock = appLock()
        setPin(appLock, "1357")
        // The lock type is stored as the ordinal of LockType.
        assertEquals(LockType.PIN_LOCK.ordinal, prefs.lockType)

        backgroundAndReturn(appLock)
        // Coming back to the app lock screen makes it start PinLockActivity for a result.
        val pin = next(appLock.get(), PinLockActivity::class.java)
        enterPin(pin, "1357", resultTo = appLock.get())
        assertEquals(Activity.RESULT_OK, shadowOf(pin.get()).resultCode)
        // After a correct PIN, the lock screen reports RESULT_OK and the returning screen stays
        // open.
        assertFalse(appLock.get().isFinishing)
    }

    private fun setPin(appLock: ActivityController<AppLockActivity>, pin: String) {
        click(appLock.get(), "PIN festlegen")
        // SetPinLockActivity takes the PIN twice, first as entry and then as confirmation.
        enterPin(next(appLock.get(), de.elnonix.lockscreen.SetPinLockActivity::class.java), pin, pin, resultTo = appLock.get())
    }

    private fun lockWith(pin: String) {
        // Writes the lock directly into prefs, so the next screen starts locked without going
        // through the setup screens.
        prefs.setLockCode(pin)
        prefs.setLockType(LockType.PIN_LOCK.ordinal)
    }

    @Test
    fun threeWrongPinsLogOut() {
        lockWith("2468")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(context, SettingsActivity::class.java)).setup()
        // A settings screen built straight away asks for the PIN at once. Three wrong PINs are
        // typed for a stored "2468".
        enterPin(next(settings.get(), PinLockActivity::class.java), "1111", "2222", "3333", resultTo = settings.get())

        // After the third failure the lock is cleared, LoginActivity is started, the settings
        // screen finishes and the repository is logged out.
        assertEquals(LockType.NONE.ordinal, prefs.lockType)
        assertEquals(LoginActivity::class.java.name, shadowOf(settings.get()).nextStartedActivity.component!!.className)
        assertTrue(settings.get().isFinishing)
        assertFalse(StandInSession.repository().isLoggedIn())
    }

    @Test
    fun thePinIsChangedAndRemoved() {
        val appLock = appLock()
        setPin(appLock, "2468")
        click(appLock.get(), "PIN ändern")
        // Changing the PIN first asks for the current one, and then opens SetPinLockActivity for
        // the new one, typed twice.
        enterPin(next(appLock.get(), PinLockActivity::class.java), "2468", resultTo = appLock.get())
        enterPin(next(appLock.get(), de.elnonix.lockscreen.SetPinLockActivity::class.java), "9753", "9753", resultTo = appLock.get())
        assertEquals("9753", prefs.lockCode)

        click(appLock.get(), "App-Sperre aufheben")
        // Removing the lock also asks for the current PIN, and afterwards the lock type is NONE.
        enterPin(next(appLock.get(), PinLockActivity::class.java), "9753", resultTo = appLock.get())
        assertEquals(LockType.NONE.ordinal, prefs.lockType)
    }

    @Test
    fun theBiometricOptionFollowsTheDevice() {
        fun offered(appLock: ActivityController<AppLockActivity>): Boolean {
            waitUntil { true }
            // The !! fails if the hint text is not in the layout at all. isShown tells whether the
            // screen currently shows it.
            return withText(appLock.get().window.decorView, "Dieses Gerät kann mit Fingerabdruck entsperren.")!!.isShown
        }
        assertTrue(offered(appLock()))
        // Makes the device report that it cannot authenticate biometrically before a second app
        // lock screen is opened.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        assertFalse(offered(appLock()))
    }

    @Test
    fun thePushSwitchShowsTheUnpaidState() {
        val settings = settings().get()
        val push = settings.findViewById<SwitchCompat>(R.id.settings_push_switch)
        // Waits for pushEnabled to be loaded so that the switch shows the loaded state and not its
        // default.
        waitUntil { settings.appComponent.pushEnabled.value != null }
        assertFalse(push.isChecked)

        // The click turns the switch on. The wait passes once the screen has turned it back off,
        // so it does not stay on for this customer.
        push.performClick()
        waitUntil { !push.isChecked }
    }
}
