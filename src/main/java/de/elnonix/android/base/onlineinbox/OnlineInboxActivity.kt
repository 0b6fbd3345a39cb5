package de.elnonix.android.base.onlineinbox

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import de.elnonix.android.base.BaseActivity
import de.elnonix.android.base.LayoutRes
import de.elnonix.android.base.R
import de.elnonix.android.base.ViewResIds
import de.elnonix.android.base.binding.ToolbarLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The online inbox (activity_online_inbox): the list of documents when the customer uses the
 * inbox, else the page that offers it, whose terms page activates it.
 */
class OnlineInboxActivity : BaseActivity() {

    override val appComponent: OnlineInboxViewModel by viewModel()

    private lateinit var binding: ToolbarLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_online_inbox)
        binding.setViewModel(appComponent)
        binding.setClickListener { onBackPressed() }
        binding.lifecycleOwner = this
        binding.toolbar.setTitle(getString(R.string.online_inbox_title))
        setMainView(binding.root)
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) hideAcceptButton()
        }
        // Keeps the terms document loaded for the terms page, which reads it when its link is tapped.
        appComponent.inboxTerms.observe(this) { }
        // getLoadingState tells whether the inbox is active; the page changes only with it.
        appComponent.loadingState.observe(this) { active ->
            when (active) {
                true -> showPage(OnlineInboxListFragment::class.java)
                false -> showPage(OnlineInboxFragment::class.java)
                else -> Unit
            }
        }
    }

    /**
     * The terms of the inbox, with the toolbar button that accepts them and activates the inbox.
     */
    fun showTerms() {
        supportFragmentManager.beginTransaction()
            .replace(ViewResIds.toolbarContentLayout, OnlineInboxTermsFragment())
            .addToBackStack(null)
            .commit()
        binding.toolbar.setRightLabel(getString(R.string.online_inbox_terms_accept))
        binding.toolbar.setRightClickListener { appComponent.loadInboxTerms() }
    }

    private fun hideAcceptButton() {
        binding.toolbar.setRightLabel("")
        binding.toolbar.setRightClickListener { }
    }

    private fun showPage(page: Class<out Fragment>) {
        if (page.isInstance(supportFragmentManager.findFragmentById(ViewResIds.toolbarContentLayout))) return
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        hideAcceptButton()
        supportFragmentManager.beginTransaction()
            .replace(ViewResIds.toolbarContentLayout, page.newInstance())
            .commit()
    }
}
