/*
 * Shows the online inbox from a data-bound layout whose view model Koin shares with the host
 * activity, so sibling fragments see the same state. The retry button hands control back to the
 * activity.
 */
package de.elnonix.android.base.onlineinbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.elnonix.android.base.binding.OnlineInboxBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnlineInboxFragment : Fragment() {

    private val viewModel by sharedViewModel<OnlineInboxViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = OnlineInboxBinding.inflate(inflater, container, false).apply {
            viewModel = this@OnlineInboxFragment.viewModel
            onRetryClicked = View.OnClickListener {
                notifyHostActivity()
            }
            setLifecycleOwner(viewLifecycleOwner)
        }
        return binding.root
    }

    /**
     * The host must be an OnlineInboxActivity; any other host makes this cast throw.
     */
    private fun notifyHostActivity() {
        (activity as OnlineInboxActivity).showTerms()
    }

}
