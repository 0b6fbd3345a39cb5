package de.elnonix.android.base.account.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.elnonix.android.base.binding.AddressFormBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * First page of the billing-address change: the billing address as the view model holds it, its
 * name fields, the addition and the reset to the residential address; the binding steps on to the
 * postcode page when the address is tapped.
 */
internal class CustomerDetailsFragment : Fragment() {

    private val viewModel: ChangeAddressViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AddressFormBinding.inflate(inflater, container, false).apply {
            setViewModel(viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }
}
