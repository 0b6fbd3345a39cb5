package de.elnonix.android.base.debug

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import de.elnonix.android.apiclient.logs.LogList

class DebugPagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        private val client: LogList
) : FragmentStateAdapter(fm, lifecycle) {

    private val fragments: ArrayList<Fragment> = ArrayList()

    override fun createFragment(position: Int): Fragment {
        fragments.add(if (position == 0)
            DebugAction()
        else
            DebugLogsFragment(client.logs))
        // Indexing by position assumes one fragment is created per position, in order.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return 2
    }

    fun refreshLogs() {
        // This throws if the logs page has not been created yet.
        val fragment = fragments.firstOrNull { it is DebugLogsFragment }
        (fragment as DebugLogsFragment).refresh()
    }
}
