package de.elnonix.lockscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import de.elnonix.lockscreen.customviews.DotView
import de.elnonix.lockscreen.customviews.KeyboardView

/**
 * Activity to display the PinLock Screen
 */
class PinLockActivity : AppCompatActivity() {

    // region Private Members

    private lateinit var prefs: LockScreenPrefs
    private lateinit var keyboardView: KeyboardView
    private lateinit var dotView: DotView
    private var allowBack = false
    private var pin = ""
    private var input = ""

    // endregion Private Members

    // region Activity Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pin_lock)

        prefs = LockScreenPrefs(this)
        keyboardView = findViewById(R.id.keyboard_view)
        dotView = findViewById(R.id.dots_view)

        // A missing extra defaults to false, so back is blocked unless the caller enables it.
        allowBack = intent?.getBooleanExtra("pinlock.allowback", false) ?: false

        if (allowBack) {
            findViewById<TextView>(R.id.toolbar_btn_logout).visibility = View.GONE
        }

        lockOrientation()

        applyStatusBarColor()
        applyNavigationBarColor()

        // No tries left: clear the stored pin and lock type before anything else.
        if (prefs.getTries() <= 0) {
            finishWithResult(false)
            return
        }

        val pin = prefs.getLockCode()

        // No pin lock set, or no pin stored: nothing to check, so let the user through.
        if (prefs.getLockType() != LockType.PIN_LOCK.ordinal || pin.isNullOrEmpty()) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }

        this.pin = pin
        // One dot per pin digit; input never grows past this length.
        dotView.numDots = pin.length

        keyboardView.setOnNumberKeyPressedListener { handleKey(it) }
    }
    // endregion Activity Lifecycle

    override fun onBackPressed() {
        // Without allowBack, back is ignored and the lock cannot be dismissed.
        if (allowBack) {
            // Result code 1 signals that the user left via back
            setResult(1)
            finish()
        }
    }

    // region Private Functions

    /**
     * Locks the screen to portrait mode if the resource flag is set
     */
    private fun lockOrientation() {
        val isPhone = resources.getBoolean(R.bool.landscape_orientation_enabled)

        if (isPhone) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Handle the keyboard input; -1 is the delete key
     */
    private fun handleKey(key: Int) {
        if (key == -1) {
            // Delete on empty input does nothing.
            if (input.length > 0) {
                input = input.dropLast(1)
            }
        } else if (input.length < pin.length) {
            // Appends the key's decimal text, so a single digit adds one character.
            input += key
        }

        dotView.setNumDotsFilled(input.length)

        // Checked as soon as the last digit is entered; there is no submit key.
        if (input.length == pin.length) {
            checkPin()
        }
    }

    /**
     * Checks the entered pin. If the pin matches continue, otherwise show an error with the
     * remaining tries
     */
    private fun checkPin() {
        if (input == pin) {
            // A correct pin restores the full try count for the next unlock.
            prefs.setTries(prefs.getMaxTries())
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            // With 3 tries stored, a wrong pin leaves 2, shown in the snackbar; a wrong pin with 1
            // left ends here at 0.
            val tries = prefs.getTries() - 1
            if (tries > 0) {
                val text = resources.getQuantityString(R.plurals.tries, tries, tries)
                showSnackbar(text)
                // Stored so the reduced count is still there if the activity starts again.
                prefs.setTries(tries)
                dotView.setNumDotsFilled(0)
                input = ""
            } else {
                // Last try used: the pin is wiped and the result is canceled, not logout.
                finishWithResult(false)
            }
        }
    }

    /**
     * Finish the pin lock activity with the given result
     */
    private fun finishWithResult(logout: Boolean) {
        // Leaving this way removes the lock entirely: pin, lock type and try count are reset.
        prefs.setTries(prefs.getMaxTries())
        prefs.clearLockCode()
        prefs.setLockType(LockType.NONE.ordinal)
        // Result code 2 signals a logout
        setResult(if (logout) 2 else Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Applies the side color to the status bar
     */
    private fun applyStatusBarColor() {
        window.apply {
            // The status bar color only shows with translucency cleared and system bar backgrounds
            // drawn by the window.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@PinLockActivity, R.color.status_bar)
        }
    }

    /**
     * Applies the side color to the navigation bar
     */
    private fun applyNavigationBarColor() {
        window.navigationBarColor =
            ContextCompat.getColor(this, R.color.navigation_bar)
    }

    /**
     * Shows a snackbar on the screen with the given text
     */
    private fun showSnackbar(text: String) {
        // Without the root layout no snackbar is shown.
        findViewById<ConstraintLayout>(R.id.rootLayout)?.let {
            val snackbar = Snackbar.make(it, text, Snackbar.LENGTH_SHORT).apply {
                setActionTextColor(ContextCompat.getColor(context, R.color.snackbar_text))
            }

            val snackbarText =
                snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
            snackbarText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.snackbar_text
                )
            )

            snackbar.view.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.snackbar_background
                )
            )
            snackbar.show()
        }
    }
    // endregion Private Functions

    // region Public Functions

    /**
     * Logout callback for the button in the toolbar view
     */
    fun logout(view: View) {
        finishWithResult(true)
    }

    // endregion Public Functions

    companion object {
        /**
         * Creates an intent to start the pin lock activity
         */
        fun createIntent(context: Context, allowBack: Boolean): Intent {
            return Intent(context, PinLockActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // This key must match the one read in onCreate.
                putExtra("pinlock.allowback", allowBack)
            }
        }
    }
}
