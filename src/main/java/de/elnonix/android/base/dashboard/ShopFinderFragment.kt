/*
 * Hosts the shop list by inflating a ListBinding, attaching a ShopAdapter and feeding it from two
 * LiveData streams of ShopSearchViewModel, nearby results and search results. Whichever stream
 * last emits a non-empty list decides what the adapter shows, and null or empty emissions leave
 * the current list in place. The adapter's listener passes a tapped phone text to the host
 * activity's dialNumber, and its onClose scrolls the list.
 */
package de.elnonix.android.base.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import de.elnonix.android.base.ShopSearchViewModel
import de.elnonix.android.base.binding.ListBinding
import de.elnonix.android.base.model.Shop
import j.b.b.e.b_2

class ShopFinderFragment : Fragment() {

    private lateinit var binding: ListBinding

    private val layoutManager = LinearLayoutManager(activity)

    /**
     * The owner lambda supplies the host activity and throws if the fragment has no activity yet.
     */
    private val viewModel: ShopSearchViewModel by j.b.a.c.a.a.e(
            this,
            ShopSearchViewModel::class,
            null,
            null,
            { activity ?: throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner") },
            b_2.a())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The LinearLayoutManager field outlives each view, and a layout manager still attached to
        // the old RecyclerView cannot be set on the next one, so it is detached here.
        binding.recyclerView.layoutManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val adapter = ShopAdapter(object : ShopFinderActivity.OnShopSearchListener {
            override fun onTextChange(number: String) {
                (activity as ShopFinderActivity).dialNumber(number)
            }

            override fun onClose() {
                binding.recyclerView.smoothScrollToPosition(9)
            }
        })

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // Both observers use viewLifecycleOwner, so they stop with the view and are registered
        // again on each onViewCreated.
        viewModel.nearbyResults.observe(viewLifecycleOwner) {
            observeShops(adapter, it)
        }

        viewModel.searchResults.observe(viewLifecycleOwner) {
            observeFavorites(adapter, it)
        }
    }

    private fun observeFavorites(adapter: ShopAdapter, it: List<Shop>?) {
        // Null and empty lists are ignored, so an empty result keeps the previous shops on screen.
        if (it == null) return
        if (it.isNotEmpty()) {
            adapter.setShops(it)
        }
    }

    private fun observeShops(adapter: ShopAdapter, it: List<Shop>?) {
        if (it == null) return
        if (it.isNotEmpty()) {
            adapter.setShops(it)
        }
    }
}
