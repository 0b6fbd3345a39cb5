package de.elnonix.android.base.mnp

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import core.BaseActivity
import core.R
import databinding.MnpBinding
import mnpmodel.MnpViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.withBaseActivity

class MNPActivity : BaseActivity() {

    override val viewModel by viewModel<MnpViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: MnpBinding = DataBindingUtil.setContentView(this, R.layout.activity_mnp)
        binding.setLifecycleOwner(this)

        binding.setViewModel(viewModel)

        binding.setBackClickListener {
            onBackPressed()
        }

        binding.setOpenLinkClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(viewModel.portingData.value!!.link.url)
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                viewModel.errorMessage.m(getString(R.string.error_no_app_for_link))
            }
        }

        binding.setToolbarClickListener {
            // Opens a URI built from the configured scheme and host
            binding.customToolbar.withBaseActivity {
                val intent = Intent()
                intent.data = Uri.parse(getString(R.string.deeplink_scheme) + "://" + getString(R.string.deeplink_host))
                startActivity(intent)
            }
        }

        binding.setInfoClickListener {
            startActivity(Intent(this, MNPInfoActivity::class.java))
        }
    }
}
