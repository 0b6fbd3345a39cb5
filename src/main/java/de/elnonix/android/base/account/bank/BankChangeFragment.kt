/*
 * Shows the bank-account edit form as the first page of the bank-details flow. It binds the form
 * to the ChangeBankDetailsViewModel owned by the host activity, so what is typed here is the same
 * state the summary and mandate pages read.
 */
package de.elnonix.android.base.account.bank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.elnonix.android.base.binding.BankAccountBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class BankChangeFragment : Fragment() {

    /**
     * This is the activity's instance, so it is shared with BankSummaryFragment and
     * MandateFragment rather than created per page.
     */
    private val viewModel: ChangeBankDetailsViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = BankAccountBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            bankAccount = viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
