package de.elnonix.android.base.account.address

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import de.elnonix.android.base.R

/**
 * Wizard step STREET: the streets of the chosen postal code are listed and narrowed down by the
 * typed text. Picking a street stores it in the draft and moves on to the house number step.
 */
class BillingAddressFragment : AddressWizardFragment() {

    override val titleRes: Int get() = R.string.address_street_title
    override val billingPageName: String get() = "user_billingaddress_2"
    override val residentialPageName: String get() = "user_address_2"

    override fun configureInput(editText: EditText, adapter: AddressListAdapter) {
        editText.setHint(R.string.address_street_hint)
        editText.doAfterTextChanged { addressViewModel.filterSuggestions(it?.toString().orEmpty()) }
    }

    override fun bindSuggestions(editText: EditText, adapter: AddressListAdapter) {
        addressViewModel.filteredSuggestions.observe(viewLifecycleOwner) { adapter.setItems(it) }
    }

    override fun onAddressSelected(item: String) {
        addressViewModel.addressForm.setStreet(item)
        addressViewModel.onNextStep()
    }
}
