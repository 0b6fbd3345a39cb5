/*
 * Gates a subclass's screen behind the lock stored in LockScreenPrefs and reacts to the
 * application's foreground state. onCreate reads the prefs and subscribes lockObserver to LiveData
 * from the Application, which must implement AppForegroundSource. The observer is handed lock as
 * its callback. lock picks a lock by the stored ordinal: it either starts a lock activity for a
 * result or shows a BiometricPrompt in place while the main view is hidden. Results from both
 * paths reach subclasses through the three abstract callbacks. onPause and onResume set and clear
 * FLAG_SECURE around the pause.
 */
package de.elnonix.lockscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

/**
 * Base [AppCompatActivity] capable of displaying a lock screen.
 *
 * See also [LockType] for the types of lock screens that are supported.
 */
abstract class BaseLockScreenActivity : AppCompatActivity() {
    private val lockObserver = ShowLockscreenObserver(::lock)

    /**
     * Visibility of mainView captured by hideMainView and put back by restoreMainView.
     */
    private var savedVisibility: Int = View.VISIBLE
    /**
     * When false, lock does nothing, whatever lock type is stored.
     */
    private var lockRequired = true
    private var secureWindow = true
    /**
     * Assigned in onCreate, and lockType, onPause and onResume all read it, so none of them may
     * run before onCreate.
     */
    private lateinit var prefs: LockScreenPrefs
    /**
     * When true, startBiometricPrompt launches LockScreenBiometricsActivity instead of showing the
     * prompt in this activity.
     */
    private var useBiometrics = false
    private var mainView: View? = null
    /**
     * Guards hide and restore so that a second hide cannot overwrite savedVisibility with
     * INVISIBLE.
     */
    private var viewHidden: Boolean = false
    /**
     * Records that onPause added FLAG_SECURE, so onResume clears it.
     */
    private var secureWindowSet: Boolean = false


    /**
     * prefs stores the enum ordinal, so a stored value outside LockType's range makes this index
     * throw ArrayIndexOutOfBoundsException.
     */
    private val lockType: LockType
        get() = LockType.values()[prefs.lockType]

    /**
     * Notifies subclasses that the lock is reset.
     */
    abstract fun onLockReset()

    /**
     * Notifies subclasses that the unlock succeeded.
     */
    abstract fun onUnlockSucceeded()

    /**
     * Notifies subclasses that the unlock failed.
     */
    abstract fun onUnlockFailed()

    /**
     * Enable or disable whether the lock screen is required. True by default.
     *
     * @param lockRequired
     * `true` if the lock screen is required to be launched.
     */
    protected fun setLockRequired(lockRequired: Boolean) {
        this.lockRequired = lockRequired
    }

    /**
     * The view hidden while the in-activity biometric prompt is open; with null, nothing is hidden
     * or restored.
     */
    fun setMainView(view: View?) {
        mainView = view
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the two lock activities are handled; other request codes go to super
        // and are ignored here.
        if (requestCode == INTENT_PIN_LOCK || requestCode == INTENT_BIOMETRIC_LOCK) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    onUnlockSucceeded()
                }
                // the lock screen requested a reset
                2 -> {
                    onLockReset()
                }
                else -> {
                    // Any code other than RESULT_OK and 2 counts as failure, including
                    // RESULT_CANCELED from a back press.
                    onUnlockFailed()
                }
            }
        }
    }


    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = LockScreenPrefs(applicationContext)
        // The foreground LiveData comes from the Application, so an app that does not implement
        // AppForegroundSource fails here at creation.
        if (application !is AppForegroundSource) {
            throw IllegalStateException("Application does not implement OnAppInForegroundLiveDataProvider")
        }
        (application as AppForegroundSource).getForegroundState().observe(this, lockObserver)
    }

    @CallSuper
    override fun onPause() {
        if (secureWindow) {
            // mark the window secure while a lock is configured
            if (prefs.lockType != LockType.NONE.ordinal) {
                secureWindowSet = true
                // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview
                // while paused, and it is set only when some lock is configured.
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        super.onPause()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // Clears the flag added in onPause, so the window can be captured again while in front.
        if (secureWindow || secureWindowSet) {
            secureWindowSet = false
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // If the biometric lock is stored but BiometricHelper reports it unavailable, the subclass
        // is told that unlocking failed on every resume.
        if (prefs.lockType == LockType.BIOMETRIC.ordinal) {
            if (BiometricHelper.INSTANCE.getBiometricAvailability(this) !== BiometricAvailability.AVAILABLE) {
                onUnlockFailed()
            }
        }
    }

    private fun lock() {
        // LockType.NONE and any other unlisted type fall to the else branch and show nothing.
        if (lockRequired) {
            when (lockType) {
                LockType.PIN_LOCK -> startPinLock()
                LockType.BIOMETRIC -> startBiometricPrompt()
                else -> {
                    // nothing to do
                }
            }
        }
    }


    private fun hideMainView() {
        // Example: a GONE view is saved as GONE, made INVISIBLE, and then set back to GONE on
        // restore.
        if (!viewHidden) {
            viewHidden = true
            mainView?.let {
                savedVisibility = it.visibility
                it.visibility = View.INVISIBLE
            }
        }
    }

    private fun restoreMainView() {
        if (viewHidden) {
            viewHidden = false
            mainView?.let {
                it.visibility = savedVisibility
            }
        }
    }

    private fun startPinLock() {
        startActivityForResult(Intent(this, PinLockActivity::class.java), INTENT_PIN_LOCK)
    }

    private fun startBiometricPrompt() {
        if (useBiometrics) {
            startActivityForResult(Intent(this, LockScreenBiometricsActivity::class.java),
                    INTENT_BIOMETRIC_LOCK)
        } else {
            // The view stays covered while the prompt is open, and both callbacks restore it
            // before notifying the subclass.
            hideMainView()
            val biometricPrompt = BiometricPrompt(this,
                    ContextCompat.getMainExecutor(this),
                    object : BiometricPrompt.AuthenticationCallback() {
                        // Cancel, the negative button and hardware errors arrive here.
                        // onAuthenticationFailed is not overridden, so a single rejected biometric
                        // does not end the prompt.
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            super.onAuthenticationError(errorCode, errString)
                            restoreMainView()
                            onUnlockFailed()
                        }

                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)
                            restoreMainView()
                            onUnlockSucceeded()
                        }
                    })
            // BIOMETRIC_WEAK accepts class 2 or stronger biometrics. The library requires negative
            // button text when device credentials are not allowed.
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.biometric_prompt_title))
                    .setSubtitle(getString(R.string.biometric_prompt_subtitle))
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                    .setNegativeButtonText(getString(R.string.biometric_prompt_negative_button))
                    .build()
            biometricPrompt.authenticate(promptInfo)

        }
    }

    companion object {
        /**
         * Request codes matched in onActivityResult to tell the two lock activities' results
         * apart.
         */
        internal const val INTENT_PIN_LOCK = 5376
        internal const val INTENT_BIOMETRIC_LOCK = 3725
        /**
         * Intent extra keys written by SetPinLockActivity.createIntent and read in its onCreate.
         */
        internal const val CODE_LENGTH = "pinlock.codelength"
        internal const val NUM_TRIES = "pinlock.tries"
    }
}
