package de.elnonix.android.base.account.address

import android.text.InputType
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import de.elnonix.android.base.R
import de.elnonix.android.base.util.StringUtilsKt

/**
 * Wizard step POSTCODE: a complete postal code is looked up, and the cities found for it are
 * listed. Picking a city stores it in the draft and moves on to the street step.
 */
class PostcodeFragment : AddressWizardFragment() {

    override val titleRes: Int get() = R.string.address_postcode_title
    override val billingPageName: String get() = "user_billingaddress_1"
    override val residentialPageName: String get() = "user_address_1"

    override fun configureInput(editText: EditText, adapter: AddressListAdapter) {
        editText.setHint(R.string.address_postcode_hint)
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.doAfterTextChanged {
            val postcode = it?.toString().orEmpty()
            if (StringUtilsKt.isPostcode(postcode)) addressViewModel.validatePostcode(postcode)
        }
    }

    /** The view model keeps the cities of the postal code in streetSuggestions. */
    override fun bindSuggestions(editText: EditText, adapter: AddressListAdapter) {
        addressViewModel.streetSuggestions.observe(viewLifecycleOwner) { adapter.setItems(it) }
    }

    override fun onAddressSelected(item: String) {
        addressViewModel.addressForm.setCity(item)
        addressViewModel.onNextStep()
    }
}
