/*
 * Shows porting data from a Koin-provided MnpViewModel and wires four bound click handlers. These
 * go back, open the porting link in an external app, open the app's own deep link from the
 * toolbar, and start MNPInfoActivity. When no app can open the link, the failure is caught and
 * written into the view model's errorMessage instead of ending the activity. The view model also
 * serves as BaseActivity's appComponent.
 */
package de.elnonix.android.base.mnp

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import de.elnonix.android.base.BaseActivity
import de.elnonix.android.base.R
import de.elnonix.android.base.binding.MnpBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import de.elnonix.android.base.view.runOnHostActivity as withBaseActivity

class MNPActivity : BaseActivity() {

    val viewModel by viewModel<MnpViewModel>()

    override val appComponent get() = viewModel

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
                // Requires portingData to hold a value at click time; the !! throws
                // NullPointerException otherwise.
                intent.data = Uri.parse(viewModel.portingData.value!!.link.url)
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                viewModel.errorMessage.value = getString(R.string.error_no_app_for_link)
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
