package de.elnonix.android.base.mnp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.databinding.DataBindingUtil
import core.BaseActivity
import core.R
import databinding.MnpInfoBinding
import mnpinfomodel.MnpInfoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.withBaseActivity

class MNPInfoActivity : BaseActivity() {

    override val viewModel by viewModel<MnpInfoViewModel>()

    override fun onActivityResultReceived(result: ActivityResult) {
        super.onActivityResultReceived(result)

        if (result.resultCode == Activity.RESULT_OK) {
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
            launchActivity(Intent(this, MNPOptActivity::class.java))
        }


        observeData(false)

        viewModel.error.observe(this) {
            showError(it.message ?: getString(R.string.error_unknown))
        }
    }

    // Reloads the MNP info each time the observed data emits
    private fun observeData(updateData: Boolean) {
        viewModel.contract.observe(this) {
            viewModel.loadMnpInfo(updateData)
        }
    }

    fun startMNPOptScreen(view: View) {
        view.withBaseActivity {
            launchActivity(Intent(this, MNPOptActivity::class.java))
        }
    }
}
