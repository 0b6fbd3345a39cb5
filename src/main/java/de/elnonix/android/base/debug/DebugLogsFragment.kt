/*
 * Lists log entries newest first in a RecyclerView and opens DebugLogDetailedActivity with an
 * entry's details when it is tapped. The list comes in once through the constructor. onCreateView
 * inflates the binding, and onViewCreated then builds the adapter with its click listener and
 * sorted items. refresh puts the same list, sorted again, back into the adapter. refresh uses the
 * lateinit adapter, so calling it before onViewCreated throws.
 */
package de.elnonix.android.base.debug

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import de.elnonix.android.base.binding.RecyclerBinding as DebugLogsBinding
import java.util.Comparator
import de.elnonix.android.apiclient.logs.ApolloLog as LogEntry

class DebugLogsFragment(private val logs: List<LogEntry>? = null) : Fragment() {

    /**
     * Passed to LogsAdapter, which hands it the details string of a tapped entry.
     */
    interface LogListener {
        fun onLogClick(details: String)
    }

    private lateinit var adapter: LogsAdapter
    private lateinit var binding : DebugLogsBinding

    fun refresh() {
        // A null list becomes an empty one, and sortedWith returns a new list, so logs itself is
        // never reordered.
        adapter.setItems(logs?.sortedWith(LogComparator()) ?: emptyList())
        adapter.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DebugLogsBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        adapter = LogsAdapter(object : LogListener {
            override fun onLogClick(details: String) {
                val intent = Intent(context, DebugLogDetailedActivity::class.java)
                // Uses the same "log" key that DebugLogDetailedActivity reads in onCreate.
                intent.putExtra("log", details)
                startActivity(intent)
            }
        })
        adapter.setItems(logs?.sortedWith(LogComparator()) ?: emptyList())

        binding.recyclerView.adapter = adapter
    }

    // Orders entries descending by their timestamp
    private class LogComparator : Comparator<LogEntry> {
        override fun compare(first: LogEntry, second: LogEntry): Int {
            // Swapping the arguments reverses the natural order, so an entry with a later date
            // compares as smaller and is listed first.
            return compareValues(second.date, first.date)
        }
    }
}
