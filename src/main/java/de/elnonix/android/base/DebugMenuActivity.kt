package de.elnonix.android.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import core.BaseActivity
import core.DebugMenuPagerAdapter
import core.DebugMenuViewModel
import core.R
import databinding.DebugMenuBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class DebugMenuActivity : BaseActivity() {

    override val viewModel by viewModel<DebugMenuViewModel>()

    private lateinit var adapter : DebugMenuPagerAdapter

    private lateinit var binding : DebugMenuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debug_menu)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
        binding.setActivity(this)

        val tabs = viewModel.logs
        adapter = DebugMenuPagerAdapter(
            supportFragmentManager,
            lifecycle,
            tabs
        )

        adapter.addPage(0)
        adapter.addPage(1)

        binding.viewPager.adapter = adapter


        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.a()

    }

    private fun configureTab(tab: TabLayout.Tab, i: Int) {

        val title = when(i) {
            0 -> "Main"
            1 -> "Logs"
            else -> "Not implemented"
        }
        tab.r(title)

    }

    fun reloadAll() {
        adapter.refresh()
        viewModel.reload()
    }
}
