/*
 * Shows request log entries as RecyclerView rows. setItems swaps in a list and redraws every row,
 * while refresh redraws the rows after the held list was changed in place. A tapped row sends one
 * text block to the listener: the title, the formatted time, a blank line, then the log body.
 */
package de.elnonix.android.base.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.elnonix.android.apiclient.logs.ApolloLog
import de.elnonix.android.base.binding.TextBlockBinding
import de.elnonix.android.base.util.formatDateTime

/**
 * Rows of the request log: the operation as title, the time as subtitle. A tap hands the whole
 * entry on to the listener.
 */
class LogsAdapter(private val listener: DebugLogsFragment.LogListener) : RecyclerView.Adapter<LogsAdapter.LogHolder>() {

    private var items: List<ApolloLog> = emptyList()

    class LogHolder(val binding: TextBlockBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(logs: List<ApolloLog>) {
        // The list is kept by reference, not copied, so later changes to it show only after
        // refresh() or another setItems call.
        items = logs
        notifyDataSetChanged()
    }

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LogHolder(TextBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LogHolder, position: Int) {
        // Captured per bind, so the click listener below reports the entry this row showed at bind
        // time.
        val log = items[position]
        holder.binding.setTitle(log.title)
        holder.binding.setSubtitle(formatDateTime(log.date))
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            listener.onLogClick("${log.title}\n${formatDateTime(log.date)}\n\n${log.log}")
        }
    }
}
