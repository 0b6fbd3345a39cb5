/*
 * Shows MNP info from MnpInfoViewModel and reloads it whenever the view model's contract LiveData
 * emits. onCreate observes contract with updateData false. When a result arrives with RESULT_OK,
 * the observer is replaced by one that passes true. The activity for that result is
 * MNPOptActivity, launched for a result. Errors from the view model show as messages, with a
 * generic text when the error carries none.
 */
package de.elnonix.android.base.mnp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import de.elnonix.android.base.BaseActivity
import de.elnonix.android.base.R
import de.elnonix.android.base.binding.MnpInfoBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import de.elnonix.android.base.view.runOnHostActivity as withBaseActivity

class MNPInfoActivity : BaseActivity() {

    val viewModel by viewModel<MnpInfoViewModel>()

    override val appComponent get() = viewModel

    /**
     * Kept so the earlier observer can be removed before a new one is attached; otherwise each
     * emission would trigger one load per observer.
     */
    private var contractObserver: Observer<Any?>? = null

    override fun onLauncherResult(result: ActivityResult) {
        super.onLauncherResult(result)

        if (result.resultCode == Activity.RESULT_OK) {
            // A newly attached LiveData observer receives the current value once active, so this
            // reloads with updateData true at once if contract already has a value.
            observeData(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: MnpInfoBinding = DataBindingUtil.setContentView(this, R.layout.activity_mnp_info)
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        binding.setActivity(this)

        binding.setBackClickListener {
            onBackPressed()
        }

        binding.setOptClickListener {
            launchIntentForResult(Intent(this, MNPOptActivity::class.java))
        }


        // The first observation loads without requesting an update.
        observeData(false)

        viewModel.error.observe(this) {
            showMessage(it.message ?: getString(R.string.error_unknown))
        }
    }

    // Reloads the MNP info each time the observed data emits
    private fun observeData(updateData: Boolean) {
        contractObserver?.let { viewModel.contract.removeObserver(it) }
        contractObserver = Observer<Any?> {
            viewModel.loadMnpInfo(updateData)
        }.also { viewModel.contract.observe(this, it) }
    }

    /**
     * Does the same launch as the opt click listener but starts from a View, running the launch on
     * the host activity that withBaseActivity resolves.
     */
    fun startMNPOptScreen(view: View) {
        view.withBaseActivity {
            launchIntentForResult(Intent(this, MNPOptActivity::class.java))
        }
    }
}
