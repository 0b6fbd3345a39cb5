package de.elnonix.android.base.productoptions

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import de.elnonix.android.base.BaseActivity
import de.elnonix.android.base.LayoutRes
import de.elnonix.android.base.R
import de.elnonix.android.base.ViewResIds
import de.elnonix.android.base.binding.ActivityProductOptionsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Books and cancels the options of the selected product (activity_product_options): the list of
 * options (ProductOptionsFragment) and, for the option chosen there, its order page
 * (DataVolumeFragment). Started for a result, which is OK once a change was booked.
 */
class ProductOptionsActivity : BaseActivity() {

    override val appComponent: ProductOptionsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityProductOptionsBinding = DataBindingUtil.setContentView(this, LayoutRes.activity_product_options)
        binding.setViewModel(appComponent)
        binding.lifecycleOwner = this
        binding.toolbar.setTitle(getString(R.string.product_options_title))
        binding.toolbar.setLeftClickListener { onBackPressed() }
        setMainView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewResIds.product_options_container, ProductOptionsFragment())
                .commit()
        }
        // A chosen option opens its order page.
        appComponent.selectedOption.observe(this) { option ->
            if (option != null && supportFragmentManager.backStackEntryCount == 0) {
                supportFragmentManager.beginTransaction()
                    .replace(ViewResIds.product_options_container, DataVolumeFragment())
                    .addToBackStack(null)
                    .commit()
            }
        }
        // A booked change returns to the list, which is loaded again.
        appComponent.bookingConfirmed.observe(this) { confirmed ->
            if (confirmed == true) {
                setResult(Activity.RESULT_OK)
                supportFragmentManager.popBackStack()
            }
        }
        appComponent.errorEvents.observe(this) { handleError(it) }
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                appComponent.clearSelection()
                appComponent.loadProductOptions()
            }
        }
        appComponent.loadProductOptions()
    }
}
