package de.elnonix.android.base.account.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import de.elnonix.android.base.ResourceIds
import de.elnonix.android.base.binding.AddressFormBinding
import de.elnonix.android.base.model.Salutation
import de.elnonix.android.base.util.DialogHelper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * First page of the billing-address change: the salutation, the name fields (person or company),
 * the addition and the address, and the reset to the residential address. The binding steps on to
 * the postcode page when the address is tapped; tapping the salutation offers the salutations.
 * Every edit goes into the view model's form and is published through onNextStep.
 */
internal class CustomerDetailsFragment : Fragment() {

    private val viewModel: ChangeAddressViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AddressFormBinding.inflate(inflater, container, false).apply {
            setViewModel(viewModel)
            setClickHandler(View.OnClickListener(this@CustomerDetailsFragment::onSalutationClick))
            lifecycleOwner = viewLifecycleOwner
        }
        val form = viewModel.addressHolder
        binding.nameInput.onEdited { form.draft?.setAddition(it) }
        binding.streetInput.onEdited { if (form.type == Salutation.COMPANY) form.setCompanyName(it) else form.setFirstName(it) }
        binding.cityInput.onEdited { if (form.type == Salutation.COMPANY) form.setCompanyDepartment(it) else form.setLastName(it) }
        return binding.root
    }

    private fun EditText.onEdited(store: (String) -> Unit) = doAfterTextChanged {
        store(it.toString())
        viewModel.onNextStep()
    }

    private fun onSalutationClick(view: View) {
        val salutations = Salutation.values().filter { it != Salutation.UNKNOWN }
        DialogHelper.showSelectionDialog(view, getString(ResourceIds.salutation), salutations.map { it.label }) {
            viewModel.addressHolder.setType(salutations[it])
            viewModel.onNextStep()
        }
    }
}
