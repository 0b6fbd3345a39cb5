/*
 * Shows the mandate page of the bank-details flow, bound to the activity-scoped
 * ChangeBankDetailsViewModel. Tapping the mandate text opens a message dialog that takes its title
 * from the view model and its body from a string resource, attached through the host activity.
 */
package de.elnonix.android.base.account.bank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.elnonix.android.base.ResourceIds
import de.elnonix.android.base.ViewResIds
import de.elnonix.android.base.binding.BankAccountBinding2
import de.elnonix.android.base.util.DialogHelper
import de.elnonix.android.base.view.runOnFragmentHostActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class MandateFragment : Fragment() {

    private val viewModel: ChangeBankDetailsViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = BankAccountBinding2.inflate(
            inflater,
            container,
            false
        ).apply {
            account = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set in onViewCreated, so each recreated view gets its own listener.
        requireView().findViewById<TextView>(ViewResIds.account_mandate)
            .setOnClickListener(::onMandateClick)
    }

    private fun onMandateClick(view: View) {
        runOnFragmentHostActivity {
            // The dialog is attached to the activity's decor view rather than this fragment's
            // view; a null title falls back to an empty string.
            DialogHelper.showMessageDialog(it.window.decorView, viewModel.title.value ?: "", getString(ResourceIds.dialog_debit_info))
        }
    }

}
