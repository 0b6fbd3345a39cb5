/*
 * Shows the main contract extension screen, bound to the view model shared across the host
 * activity's fragments. It reports that view model's error events as snackbars through the host
 * activity.
 */
package de.elnonix.android.base.contractextension

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.elnonix.android.apiclient.api.model.error.ContractExtensionGeneralException
import de.elnonix.android.base.binding.ContractBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class ContractExtensionFragment : Fragment() {

    /**
     * Resolved by Koin from the activity scope, so state and errors are shared with the sibling
     * fragments.
     */
    private val viewModel by sharedViewModel<ContractExtensionViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ContractBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Ties the binding's LiveData updates to the view's lifecycle, not to the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Show error event as snackbar
        viewModel.errorEvent.observe(viewLifecycleOwner) { showError(view, it) }
    }

    /**
     * It uses the exception message or else a generic contract extension error message. If neither
     * exists, it shows an empty string.
     */
    private fun showError(view: View, throwable: Exception) {
        (activity as ContractExtensionActivity?)?.showSnackbar(view, throwable.message ?: ContractExtensionGeneralException().message ?: "")
    }
}
