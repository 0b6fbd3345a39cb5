/*
 * Lists the available product options in a RecyclerView, fed by the optionItems LiveData of a
 * ProductOptionsViewModel scoped to the host activity. The adapter gets two callbacks. The first
 * passes a chosen item to selectOption, and the second opens a web view titled with the provider
 * options info string. Each list emitted by optionItems replaces the adapter's items.
 */
package de.elnonix.android.base.productoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.elnonix.android.base.R
import de.elnonix.android.base.view.runOnFragmentHostActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProductOptionsFragment : Fragment() {

    // Shared with the host activity
    private val viewModel: ProductOptionsViewModel by sharedViewModel()

    companion object {

        // Replaces the adapter's whole item list with each new emission.
        private fun submitOptions(adapter: ProductOptionsAdapter, items: List<Any>) {
            adapter.setItems(items)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.product_options, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ProductOptionsAdapter(
                { viewModel.selectOption(it) },
                {
                    // Whatever value the adapter hands to this callback becomes the first argument
                    // of openWebView.
                    runOnFragmentHostActivity { activity ->
                        activity.openWebView(it, getString(R.string.provider_options_info_title), null, null)
                    }
                }
        )
        view.findViewById<RecyclerView>(R.id.options_list).run {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        // The observer is bound to the view lifecycle, so a recreated view registers a new
        // observer for its new adapter and is filled with the current list.
        viewModel.optionItems.observe(viewLifecycleOwner, Observer {
            submitOptions(adapter, it)
        })
    }
}
