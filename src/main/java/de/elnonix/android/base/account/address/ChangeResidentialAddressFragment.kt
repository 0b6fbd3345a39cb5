/*
 * Shows the residential-address form bound to the activity-scoped ChangeAddressViewModel, so the
 * view model supplies the form's data. Each edit of the address-affix field is written into the
 * view model's draft, and then the view model's onNextStep is called. The binding's listener opens
 * an info dialog. Each time the fragment resumes, the soft keyboard is hidden, using the window
 * token of that same affix field.
 */
package de.elnonix.android.base.account.address

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import de.elnonix.android.base.ResourceIds
import de.elnonix.android.base.ViewResIds
import de.elnonix.android.base.binding.AddressFormBinding2
import de.elnonix.android.base.util.DialogHelper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class ChangeResidentialAddressFragment : Fragment() {

    /**
     * sharedViewModel scopes the instance to the host activity, so every fragment of that activity
     * reads and writes the same addressHolder draft.
     */
    private val viewModel: ChangeAddressViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = AddressFormBinding2.inflate(
            inflater,
            container,
            false
        ).apply {
            setAddress(viewModel)
            // The click's View argument is ignored; every click through this listener opens the
            // same info dialog.
            setListener(View.OnClickListener(this@ChangeResidentialAddressFragment::onInfoClick))
            // Using viewLifecycleOwner, rather than the fragment itself, stops LiveData bindings
            // when the view is destroyed even if the fragment instance survives.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }


    private fun onInfoClick(view: View) {
        showAddressInfoDialog()
    }

    private fun showAddressInfoDialog() {
        // requireView throws outside the window between onCreateView and onDestroyView, so this
        // must only run while the view exists, as it does from a click.
        DialogHelper.showMessageDialog(
            requireView().findViewById<ConstraintLayout>(ViewResIds.change_residential_address_main_layout),
            getString(ResourceIds.van_address_title),
            getString(ResourceIds.van_address_info)
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The cast is to a nullable type, so a fragment with no activity gets null and skips
        // hiding instead of failing the cast.
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(
            requireView().findViewById<EditText>(ViewResIds.edit_text_customer_address_affix).windowToken,
            0
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The watcher is added in onViewCreated, so a recreated view gets a fresh watcher bound to
        // its own EditText.
        view.findViewById<EditText>(ViewResIds.edit_text_customer_address_affix).addTextChangedListener(object :
            TextWatcher {

            override fun afterTextChanged(editable: Editable?) {
                // The draft is nullable: with no draft, the text is dropped, but onNextStep on the
                // next line still runs for every keystroke.
                viewModel.addressHolder.draft?.setAddition(editable.toString())
                viewModel.onNextStep()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }
}
