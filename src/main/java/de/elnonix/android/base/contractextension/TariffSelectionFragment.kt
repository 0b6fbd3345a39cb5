/*
 * Shows the tariff options of the shared contract-extension view model in a list and sends user
 * actions back to it. Selecting an item and asking for more info go to the view model, while the
 * brochure callback asks the host activity to open the brochure in an in-app web view.
 * onCreateView binds the layout to the view model, onViewCreated attaches the adapter and starts
 * observing options and errors, and onDestroyView detaches the adapter again.
 */
package de.elnonix.android.base.contractextension

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.elnonix.android.apiclient.api.model.error.ContractExtensionGeneralException
import de.elnonix.android.base.R
import de.elnonix.android.base.binding.ContractListBinding
import de.elnonix.android.base.view.runOnFragmentHostActivity
import j.b.b.e.b_2

class TariffSelectionFragment : Fragment() {

    // The view model is taken from the host activity's view model store
    private val viewModel: ContractExtensionViewModel by j.b.a.c.a.a.e(
        this,
        ContractExtensionViewModel::class,
        null,
        null,
        { activity as ViewModelStoreOwner },
        b_2.a()
    )

    /**
     * Built once per fragment instance, so it outlives each view and is reattached every time
     * onViewCreated runs.
     */
    private val adapter : ContractListAdapter = ContractListAdapter (
            { viewModel.selectTariff(it) },
            { viewModel.showMoreInfo(it) },
            { runOnFragmentHostActivity { host ->
                host.openWebViewInApp(it.url, getString(R.string.link_product_brochure), "PIB", it.filename)
            }}
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        return ContractListBinding.inflate(inflater, container, false).apply {
            setViewModel(viewModel)
            // With the view lifecycle as owner, LiveData used in the layout updates only while
            // this view exists.
            setLifecycleOwner(this@TariffSelectionFragment.viewLifecycleOwner)
        }.root
    }

    override fun onDestroyView() {
        // Detaching lets the discarded RecyclerView drop its reference to the adapter, which stays
        // alive for the next view.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TariffSelectionFragment.adapter
        }

        viewModel.tariffOptions.observe(viewLifecycleOwner) {
            // A null list is ignored, so the adapter keeps the items it already shows.
            it?.let { adapter.setItems(it) }
        }

        // The message falls back from the exception's own message to the general
        // contract-extension error message, then to an empty string, and no snackbar appears when
        // the fragment has no activity.
        viewModel.errorEvent.observe(viewLifecycleOwner) { exception ->
            (activity as ContractExtensionActivity?)?.showSnackbar(
                view,
                exception.message ?: ContractExtensionGeneralException().message ?: ""
            )
        }
    }
}
