/*
 * Shows the contract form with links to its legal documents, bound to the activity-shared contract
 * extension view model. When the view is created, it observes the tariff and document LiveData,
 * shows error events as a snackbar, and drives the accept switch from download state events. On a
 * link click, it reads the current LiveData values, picks the document by the clicked view's id,
 * and opens it in the host activity's in-app web viewer.
 */
package de.elnonix.android.base.contractextension

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import de.elnonix.android.apiclient.api.model.error.ContractExtensionGeneralException
import de.elnonix.android.base.ResourceIds
import de.elnonix.android.base.ViewResIds
import de.elnonix.android.base.binding.ContractFormBinding
import de.elnonix.android.base.util.EventObserver
import de.elnonix.android.base.view.runOnFragmentHostActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class ContractDocumentsFragment : Fragment() {

    /**
     * The same instance other contract extension fragments use, so their selection is visible
     * here.
     */
    private val viewModel by sharedViewModel<ContractExtensionViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ContractFormBinding.inflate(inflater, container, false)
        binding.contract = viewModel
        // The cancel button resets the view model through showMoreInfo(null).
        binding.setOnCancelListener(::onRetryClick)
        // One listener serves all four document links, and handleClick tells them apart by view
        // id.
        binding.setOnSaveListener(createClickListener())
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subscribe to changes in tariff and documents
        viewModel.selectedTariff.observe(viewLifecycleOwner) { }
        viewModel.tariffDocuments.observe(viewLifecycleOwner) { }
        viewModel.contractDocuments.observe(viewLifecycleOwner) { }

        // Show error event as snackbar
        viewModel.errorEvent.observe(viewLifecycleOwner) { showError(view, it) }

        // Set the switch to the inverse of each event value
        val acceptSwitch = requireView().findViewById<SwitchCompat>(ViewResIds.acceptSwitch)
        // Each download state event sets the switch to its inverse, so true unchecks it and false
        // checks it.
        viewModel.downloadState.observe(viewLifecycleOwner, EventObserver {
            acceptSwitch.isChecked = !it
        })
    }

    private fun onRetryClick(view: View) {
        viewModel.showMoreInfo(null)
    }

    private fun createClickListener() = View.OnClickListener { handleClick(it) }

    /**
     * Values are read when the click happens, not cached, so they reflect the latest selection.
     */
    private fun handleClick(view: View) {
        val selectedTariff = viewModel.selectedTariff.value
        val tariffDocuments = viewModel.tariffDocuments.value
        val contractDocuments = viewModel.contractDocuments.value
        when (view.id) {
            // This link always opens, even with no tariff selected, and then falls back to empty
            // strings for the URL and filename.
            ViewResIds.productBrochureLink -> openDocument("PIB", getString(ResourceIds.linkProductBrochure), selectedTariff?.productInfoSheet?.url ?: "", selectedTariff?.productInfoSheet?.filename ?: "")
            // The first document whose name matches is used, and a null list or no match opens
            // nothing.
            ViewResIds.cancellationRightLink -> tariffDocuments?.firstOrNull { it.name == "cancellationTerms" }?.let {
                openDocument("Widerrufsbelehrung", getString(ResourceIds.linkCancellationRight), it.url, it.filename)
            }
            ViewResIds.contractSummaryLink -> contractDocuments?.firstOrNull { it.name == "Vertragszusammenfassung" }?.let {
                // Both EECC documents come from contractDocuments and pass a null type, unlike the
                // product brochure and cancellation terms links.
                openDocument(null, getString(ResourceIds.linkContractSummaryEecc), it.url, it.filename)
            }
            ViewResIds.preContractInfoLink -> contractDocuments?.firstOrNull { it.name == "Vorvertragsinformationen" }?.let {
                openDocument(null, getString(ResourceIds.linkPreContractInfoEecc), it.url, it.filename)
            }
        }
    }

    /**
     * Only runs the open if runOnFragmentHostActivity supplies the host activity.
     */
    private fun openDocument(type: String?, title: String, url: String, filename: String) {
        runOnFragmentHostActivity {
            it.openWebViewInApp(url, title, type, filename)
        }
    }

    /**
     * The message falls back to a new ContractExtensionGeneralException's message and then to an
     * empty string, and no snackbar is shown while no activity is attached.
     */
    private fun showError(view: View, throwable: Exception) {
        (activity as ContractExtensionActivity?)?.showSnackbar(view, throwable.message ?: ContractExtensionGeneralException().message ?: "")
    }
}
