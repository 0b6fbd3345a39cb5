/*
 * Shows the summary page of the bank-details flow, bound to the activity-scoped
 * ChangeBankDetailsViewModel. Once its view exists, it gives the view model a
 * ScreenshotPdfExporter wrapping that view, so the view model can work with what this page
 * renders.
 */
package de.elnonix.android.base.account.bank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.elnonix.android.base.binding.BankAccountBinding3
import de.elnonix.android.base.util.ScreenshotPdfExporter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class BankSummaryFragment : Fragment() {

    private val viewModel: ChangeBankDetailsViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = BankAccountBinding3.inflate(
            inflater,
            container,
            false
        ).apply {
            setBankAccount(viewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned in onViewCreated, so after the view is recreated the view model holds an
        // exporter for the current view, not a destroyed one.
        viewModel.selectedAccount = ScreenshotPdfExporter(view)
    }
}
