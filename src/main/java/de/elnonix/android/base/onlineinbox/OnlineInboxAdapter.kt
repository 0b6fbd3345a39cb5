/*
 * Keeps the last list passed to setItems and redraws every row on each call. Each bound row gets
 * its item, whether it is first or last, and a click that reaches onOpen only for items that are
 * not placeholders.
 */
package de.elnonix.android.base.onlineinbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import de.elnonix.android.base.LayoutRes
import de.elnonix.android.base.binding.StatusRowBinding
import de.elnonix.android.base.model.InboxItem

/**
 * One row (item_online_inbox) for each document; placeholders stand for documents not loaded yet
 * and cannot be opened.
 */
class OnlineInboxAdapter(private val onOpen: (InboxItem) -> Unit) : RecyclerView.Adapter<OnlineInboxAdapter.RowViewHolder>() {

    private var items: List<InboxItem> = emptyList()

    class RowViewHolder(val binding: StatusRowBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(newItems: List<InboxItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
        RowViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), LayoutRes.item_online_inbox, parent, false))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setItem(item)
        holder.binding.setIsFirst(position == 0)
        // With a single item, that row is both first and last, since position 0 equals size - 1.
        holder.binding.setIsLast(position == items.size - 1)
        holder.binding.executePendingBindings()
        // The listener captures the item at bind time, so a rebind replaces it with the new row's
        // item.
        holder.itemView.setOnClickListener { if (!item.placeholder) onOpen(item) }
    }
}
