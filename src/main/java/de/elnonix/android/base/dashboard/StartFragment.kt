/*
 * Builds the START tab from the MainDashboardBinding layout and keeps it in step with the
 * inherited viewModel. The customer's name becomes the title. Each selected product becomes a new
 * usage model, and no product gives no usage model.
 */
package de.elnonix.android.base.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.elnonix.android.base.DashboardFragment
import de.elnonix.android.base.R
import de.elnonix.android.base.binding.MainDashboardBinding
import de.elnonix.android.base.dashboard.overview.ProductUsageViewModel
import de.elnonix.android.base.util.AppPreferences
import org.koin.android.ext.android.inject

/**
 * The START tab: the selected product's usage of data, voice and SMS, or the state of a customer
 * without an active contract.
 */
class StartFragment : DashboardFragment() {

    private val appPreferences: AppPreferences by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MainDashboardBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setPresenter(viewModel)
        // With any other host activity the cast yields null instead of throwing, so the layout's
        // activity variable is null.
        binding.setActivity(activity as? DashboardActivity)
        viewModel.customerInfo.observe(viewLifecycleOwner) { binding.setTitle(it?.name) }
        // A null product sets the usage to null rather than leaving the previous usage shown.
        viewModel.selectedProduct.observe(viewLifecycleOwner) { product ->
            binding.setUsage(product?.let {
                ProductUsageViewModel(getString(R.string.dashboard_no_data), it, appPreferences, viewModel.featureFlags)
            })
        }
        return binding.root
    }
}
