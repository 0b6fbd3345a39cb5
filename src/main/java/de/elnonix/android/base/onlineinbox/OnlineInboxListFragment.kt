/*
 * Binds the list view model to a RecyclerView through an OnlineInboxAdapter. Each items update
 * replaces the adapter's list, every scroll reports the last visible position so the view model
 * can load the next page, and error events become messages on the host activity. Opening a
 * document starts the in-app web view and marks the row read locally.
 */
package de.elnonix.android.base.onlineinbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.elnonix.android.base.BaseActivity
import de.elnonix.android.base.binding.InboxListBinding
import de.elnonix.android.base.model.InboxItem
import de.elnonix.android.base.view.runOnFragmentHostActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The documents of the online inbox (fragment_inbox_list), loaded page by page while the list is
 * scrolled; a document opens as PDF.
 */
class OnlineInboxListFragment : Fragment() {

    private val viewModel by viewModel<OnlineInboxListViewModel>()

    private val adapter = OnlineInboxAdapter { openDocument(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = InboxListBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll callback, even for small moves, so the view model decides
                // whether to load; when no row is visible the position is
                // RecyclerView.NO_POSITION, which is -1.
                viewModel.loadMoreIfNeeded(layoutManager.findLastVisibleItemPosition())
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.items.observe(viewLifecycleOwner) { adapter.setItems(it) }
        // A missing message is shown as an empty string; with no host activity nothing is shown.
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            (activity as BaseActivity?)?.showMessage(error.message ?: "")
        }
    }

    private fun openDocument(item: InboxItem) {
        runOnFragmentHostActivity {
            it.openWebViewInApp(item.documentLink.url, item.subject, "Online-Postfach - Dokument", item.documentLink.filename)
        }
        // The backend marks a document read once it is opened.
        item.unseen = false
        // The opened item is the same object the adapter holds, so changing unseen and redrawing
        // shows it as read without a reload.
        adapter.notifyDataSetChanged()
    }
}
