/*
 * Lets the user choose a PIN. Digits from a keypad go to a PinEntryViewModel built from the PIN
 * length and try count passed as extras, and a row of dots mirrors how many digits have been
 * entered. A true value on the view model's result LiveData sets RESULT_OK and finishes the
 * activity. A false value shows the mismatch message in a snackbar and keeps the screen open. Back
 * during the REPEAT step resets the view model instead of leaving. The status bar is always
 * recolored, and portrait is forced when a resource flag asks for it.
 */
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
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import de.elnonix.lockscreen.customviews.DotView
import de.elnonix.lockscreen.customviews.KeyboardView
import de.elnonix.lockscreen.databinding.LockscreenBinding

internal class SetPinLockActivity : AppCompatActivity() {

    /**
     * Filled with the PIN mismatch string in onCreate and shown whenever the result is false.
     */
    private var message: String = ""
    private lateinit var viewModel: PinEntryViewModel
    private lateinit var prefs: LockScreenPrefs
    private lateinit var keyboardView: KeyboardView
    private lateinit var dotView: DotView
    private lateinit var toolbarTitle: TextView
    private lateinit var headerText: TextView

    companion object {
        /**
         * Create an [Intent] given a [Context], the pin length and the maximum number of tries.
         *
         * @param context the context used to create the intent.
         * @param pinLen the length of the pin to set up.
         * @param maxTries the maximum number of tries.
         */
        fun createIntent(context: Context, pinLen: Int, maxTries: Int): Intent {
            // Extras use the keys shared with BaseLockScreenActivity; onCreate falls back to 4
            // digits and 3 tries when they are missing.
            val intent = Intent(context, SetPinLockActivity::class.java)
            intent.putExtra(BaseLockScreenActivity.CODE_LENGTH, pinLen)
            intent.putExtra(BaseLockScreenActivity.NUM_TRIES, maxTries)
            return intent
        }
    }

    override fun onBackPressed() {
        // At the REPEAT step, back goes to reset. At any other step, or before a step is set, the
        // activity closes normally.
        if (this.viewModel.stepLiveData.value == PinEntryViewModel.PinEntryStep.REPEAT) {
            viewModel.reset()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is cast to LockscreenBinding, so activity_set_pin_lock must produce that
        // binding class or the cast throws ClassCastException.
        val binding = DataBindingUtil.setContentView(this, R.layout.activity_set_pin_lock) as LockscreenBinding
        val codeLength = intent.getIntExtra(BaseLockScreenActivity.CODE_LENGTH, 4)
        val tries = intent.getIntExtra(BaseLockScreenActivity.NUM_TRIES, 3)
        prefs = LockScreenPrefs(this)
        // Built directly rather than through a provider, so a new instance is made on every
        // onCreate.
        viewModel = PinEntryViewModel(codeLength, tries, prefs)
        binding.setViewModel(this.viewModel)
        binding.setClickListener(View.OnClickListener { onBackPressed() })
        // Lets the LiveData-bound expressions in the layout update with this activity's lifecycle.
        binding.setLifecycleOwner(this)

        applyPortraitOrientation()
        configureStatusBar()
        configureStatusBar()

        keyboardView = findViewById(R.id.keyboard_view)
        dotView = findViewById(R.id.dots_view)
        // Example: with the default length of 4 the row shows four dots, filled in as
        // enteredCodeLiveData grows.
        dotView.numDots = codeLength

        toolbarTitle = findViewById(R.id.toolbar_title)
        headerText = findViewById(R.id.header_text)
        message = getString(R.string.applock_pins_do_not_match)

        // Each key press goes straight to the view model; all checking of the code is left to it.
        keyboardView.onNumberKeyPressedListener = { value ->
            viewModel.onDigitPressed(value)
        }
        viewModel.enteredCodeLiveData.observe(this, Observer { entered ->
            dotView.setNumDotsFilled(entered.length)
        })
        // Observed with this activity as owner, so results arrive only while it is at least
        // started.
        viewModel.resultLiveData.observe(this, Observer { result ->
            if (result) {
                setResult(Activity.RESULT_OK)
                finish()
            } else showSnackbar(message)
        })
    }

    private fun applyPortraitOrientation() {
        // R.bool.portrait_only lets resource qualifiers decide; when it is false the orientation
        // is left as it is.
        if (resources.getBoolean(R.bool.portrait_only)) {
            // force portrait orientation when the resource flag is set
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun configureStatusBar() {
        // Translucent status is cleared and system bar backgrounds are enabled, without which
        // statusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
    }

    private fun showSnackbar(message: String) {
        // If the root layout is not found, no snackbar is shown.
        findViewById<ConstraintLayout>(R.id.root_layout)?.let {
            val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_SHORT)
            val color = ContextCompat.getColor(snackbar.context, R.color.snackbar_text_color)
            snackbar.setActionTextColor(color)
            // The message view is looked up by the Material id and cast to TextView to recolor its
            // text.
            val textView = snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
            textView.setTextColor(ContextCompat.getColor(this, R.color.snackbar_text_color))
            snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.snackbar_background_color))
            snackbar.show()
        }
    }
}
