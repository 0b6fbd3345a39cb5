package de.elnonix.android.base

import androidx.fragment.app.Fragment
import de.elnonix.android.base.dashboard.DashboardBaseActivity
import de.elnonix.android.base.dashboard.DashboardViewModel2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Base of the dashboard's tab fragments: they share the dashboard activity's view model.
 */
abstract class DashboardFragment : Fragment() {

    val viewModel: DashboardViewModel2 by sharedViewModel()

    /** Shows [tab] and loads its data again. */
    fun selectTab(tab: DashboardBaseActivity.TabType) {
        (activity as? DashboardBaseActivity)?.selectTab(tab)
    }

    /** Subclasses that cache views by id clear the cache here when their view goes. */
    open fun clearViewCache() {}

    open fun `_$_clearFindViewByIdCache`() {}
}
