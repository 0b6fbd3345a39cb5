/*
 * Shows the product brochure screen, bound to the view model that Koin shares across the host
 * activity's fragments. Tapping share opens the selected tariff's product info sheet in the in-app
 * web viewer.
 */
package de.elnonix.android.base.contractextension

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.elnonix.android.base.ResourceIds
import de.elnonix.android.base.binding.ContractBrochureBinding
import de.elnonix.android.base.view.runOnFragmentHostActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class ContractBrochureFragment : Fragment() {

    /**
     * Shared with the other contract extension fragments, so the tariff chosen elsewhere is the
     * one read here.
     */
    private val viewModel by sharedViewModel<ContractExtensionViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ContractBrochureBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets the layout's LiveData bindings refresh for as long as the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setOnShareClickListener(::onShareClick)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onShareClick(view: View) {
        runOnFragmentHostActivity {
            // With no tariff or no info sheet selected, empty strings are passed for the URL and
            // the filename.
            it.openWebViewInApp(viewModel.selectedTariff.value?.productInfoSheet?.url ?: "",
                getString(ResourceIds.linkProductBrochure),
                "PIB",
                viewModel.selectedTariff.value?.productInfoSheet?.filename ?: "")
        }
    }
}
