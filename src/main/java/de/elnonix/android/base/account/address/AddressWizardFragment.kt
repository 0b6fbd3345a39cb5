package de.elnonix.android.base.account.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.elnonix.android.base.R
import de.elnonix.android.base.analytics.AnalyticsTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * One step of the address wizard in ChangeAddressActivity: a title, one input and a list of
 * suggestions, all working on the activity's ChangeAddressViewModel. A page says what its input
 * does, which suggestions it lists and what a tapped suggestion does; each resumed page is tracked
 * under its billing or residential page name.
 */
abstract class AddressWizardFragment : Fragment() {

    val addressViewModel: ChangeAddressViewModel by sharedViewModel()
    private val tracker: AnalyticsTracker by inject()

    abstract val titleRes: Int
    abstract val billingPageName: String
    abstract val residentialPageName: String

    abstract fun bindSuggestions(editText: EditText, adapter: AddressListAdapter)
    abstract fun configureInput(editText: EditText, adapter: AddressListAdapter)
    abstract fun onAddressSelected(item: String)

    /** A page without a view cache of its own (StreetFragment keeps one) has nothing to clear. */
    open fun clearViewCache() {}
    open fun getCachedView(id: Int): View? = view?.findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_address_wizard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.address_wizard_title).setText(titleRes)
        val adapter = AddressListAdapter { onAddressSelected(it) }
        view.findViewById<RecyclerView>(R.id.address_wizard_list).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        val input = view.findViewById<EditText>(R.id.address_wizard_input)
        configureInput(input, adapter)
        bindSuggestions(input, adapter)
    }

    override fun onResume() {
        super.onResume()
        val page = if (addressViewModel.getAddressType() == AddressType.BILLING_ADDRESS) billingPageName else residentialPageName
        tracker.logScreenView(page, page)
    }
}
