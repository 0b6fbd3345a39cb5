/*
 * Hosts a tabbed debug screen made of a pager backed by DebugPagerAdapter, built from the view
 * model's logs. TabLayoutMediator sets each tab's title. The view model comes from Koin and also
 * serves as the appComponent that BaseActivity asks for. refreshAll passes the log refresh to the
 * adapter and then asks the view model to reload.
 */
package de.elnonix.android.base.debug

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.elnonix.android.base.BaseActivity
import de.elnonix.android.base.debug.DebugPagerAdapter as DebugMenuPagerAdapter
import de.elnonix.android.base.R
import de.elnonix.android.base.binding.DebugMenuBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class DebugMenuActivity : BaseActivity() {

    val viewModel by viewModel<DebugMenuViewModel>()

    override val appComponent get() = viewModel

    private lateinit var adapter : DebugMenuPagerAdapter

    private lateinit var binding : DebugMenuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debug_menu)
        binding.setDebugState(viewModel)
        binding.setLifecycleOwner(this)
        binding.setActivity(this)

        // The adapter is given the view model's logs as they are when the activity is created.
        val tabs = viewModel.logs
        adapter = DebugMenuPagerAdapter(
            supportFragmentManager,
            lifecycle,
            tabs
        )

        binding.pager.adapter = adapter


        // attach links the tabs to the pager pages, calling configureTab for each position to set
        // its title.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            configureTab(tab, position)
        }.attach()

    }

    private fun configureTab(tab: TabLayout.Tab, i: Int) {

        // Any position above 1 gets a placeholder, so a third page would be titled "Not
        // implemented".
        val title = when(i) {
            0 -> "Main"
            1 -> "Logs"
            else -> "Not implemented"
        }
        tab.text = title

    }

    /**
     * adapter is lateinit, so calling this before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    fun refreshAll() {
        adapter.refreshLogs()
        viewModel.reload()
    }
}
