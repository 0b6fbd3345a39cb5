/*
 * Drives a data-bound screen from MnpInfoViewModel. The layout gets the view model and two click
 * handlers: refresh runs the view model's refresh and then reload, and cancel goes back. Errors
 * are shown as messages, and a true completed value ends the screen.
 */
package de.elnonix.android.base.mnp

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import de.elnonix.android.base.BaseActivity
import de.elnonix.android.base.R
import de.elnonix.android.base.binding.MnpOptBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class MNPOptActivity : BaseActivity() {

    val viewModel: MnpInfoViewModel by viewModel()

    override val appComponent get() = viewModel

    private fun onRefreshClick(v: View) {
        reloadData()
    }

    private fun onCancelClick(v: View) {
        this@MNPOptActivity.onBackPressed()
    }

    fun reloadData() {
        // Each call adds a new observer to whatever refresh() returns; reload() runs whenever that
        // value is emitted, whatever it holds.
        viewModel.refresh().observe(this) {
            viewModel.reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: MnpOptBinding = DataBindingUtil.setContentView(this, R.layout.activity_mnp_opt)
        // Without a lifecycle owner, LiveData used in the layout expressions would not update the
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.onRefreshPressed = View.OnClickListener(this::onRefreshClick)
        binding.onCancelPressed = View.OnClickListener(this::onCancelClick)

        viewModel.error().observe(this) { e ->
            showMessage(e.message ?: getString(R.string.error_unknown))
        }

        // Closes the screen with RESULT_OK once completed
        viewModel.completed().observe(this) { state ->
            if (state == true) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

}
