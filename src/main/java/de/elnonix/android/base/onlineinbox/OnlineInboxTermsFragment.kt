/*
 * Shows a clickable label that opens the inbox terms, held in the view model shared with the host
 * activity, in an in-app web view.
 */
package de.elnonix.android.base.onlineinbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.elnonix.android.base.ResourceIds
import de.elnonix.android.base.binding.ClickableLabelBinding
import de.elnonix.android.base.view.runOnFragmentHostActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnlineInboxTermsFragment : Fragment() {

    private val viewModel by sharedViewModel<OnlineInboxViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ClickableLabelBinding.inflate(inflater, container, false).apply {
            onLabelClicked = View.OnClickListener {
                runOnFragmentHostActivity {
                    // Nothing opens until inboxTerms holds a value; the url and filename of the
                    // terms go to the host activity with a localized link text and a fixed title.
                    viewModel.inboxTerms.value?.let { terms ->
                        it.openWebViewInApp(terms.url, getString(ResourceIds.inbox_terms_pdf_link), "Online-Postfach - AGB", terms.filename)
                    }
                }
            }
            setLifecycleOwner(viewLifecycleOwner)
        }
        return binding.root
    }
}
