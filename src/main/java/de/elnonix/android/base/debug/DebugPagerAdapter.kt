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
        val fragment = if (position == 0)
            DebugAction()
        else
            DebugLogsFragment(client.logs)
        fragments.add(fragment)
        // Return the instance just created for this position.
        return fragment
    }

    override fun getItemCount(): Int {
        return 2
    }

    fun refreshLogs() {
        // A logs page not created yet has nothing to refresh; it shows the reloaded list when created.
        val fragment = fragments.lastOrNull { it is DebugLogsFragment }
        (fragment as DebugLogsFragment?)?.refresh()
    }
}
