/*
 * Shows one log text received through the "log" intent extra and lets the user share it as plain
 * text through the system chooser. onCreate fills the bound text view before handing the activity
 * to the layout binding, and shareLog reads the text back from that view.
 */
package de.elnonix.android.base.debug

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import de.elnonix.android.base.R
import de.elnonix.android.base.binding.DebugLogDetailedBinding

class DebugLogDetailedActivity : AppCompatActivity() {

    private lateinit var binding : DebugLogDetailedBinding

    /**
     * Shares the text the view currently holds, not the raw extra; a null chooser title leaves the
     * title to the system.
     */
    fun shareLog() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, binding.logText.text)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    fun onToolbarActionClick() = shareLog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debug_log_details)

        val log = intent.extras

        // With no extras the view keeps its layout text, and a missing "log" key makes getString
        // return null.
        if (log != null) {
            binding.logText.text = log.getString("log")
        }

        binding.setActivity(this)
    }
}
