package de.elnonix.android.base.dashboard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import de.elnonix.android.base.BaseActivity
import de.elnonix.android.base.LayoutRes
import de.elnonix.android.base.R
import de.elnonix.android.base.binding.ContractsFragmentBinding
import de.elnonix.android.base.callbacks.AccountMenuFragment
import de.elnonix.android.base.onlineinbox.OnlineInboxActivity
import de.elnonix.android.base.util.DialogHelper
import de.elnonix.android.productselection.ProductSelectionActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The dashboard: a toolbar, and a pager of the tabs START, TARIFF, BILLS, ACCOUNT and MORE under
 * a tab bar. The tab fragments share this activity's view model.
 */
abstract class DashboardBaseActivity : BaseActivity() {

    /** The tabs that load data; LoginActivity passes them by ordinal. MORE follows at index 4. */
    enum class TabType { START, TARIFF, BILLS, ACCOUNT }

    override val appComponent: DashboardViewModel2 by viewModel()

    lateinit var binding: ContractsFragmentBinding

    /** The product whose data the current tab was last loaded for. */
    private var loadedProductId: String? = null

    abstract fun findViewCached(id: Int): View?

    abstract fun openDeepLink(str: String)

    abstract fun isDeepLinkUri(str: String): Boolean

    abstract fun contractExtensionClicked(view: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_dashboard)
        binding.lifecycleOwner = this
        binding.setToolbarViewModel(this)
        binding.setTabsViewModel(appComponent)
        binding.executePendingBindings()
        binding.viewPager.offscreenPageLimit = TAB_TITLES.size
        binding.viewPager.adapter = TabsAdapter(supportFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.swipeRefreshLayout.setOnRefreshListener { appComponent.onTabChanged(currentTabType()) }
        appComponent.tabRequest.observe(this) { tab -> tab?.let { binding.tabLayout.getTabAt(it)?.select() } }
        val tab = binding.tabLayout.getTabAt(intent.getIntExtra(EXTRA_TAB, TabType.START.ordinal))!!
        if (tab.isSelected) onTabSelected(this, tab) else tab.select()
        // The tab's data needs the selected product: loaded once it is known and for another product.
        // A new customer with the same product (every reload) loads nothing more.
        appComponent.selectedProduct.observe(this) { product ->
            if (product?.id != null && product.id != loadedProductId) {
                loadedProductId = product.id
                appComponent.updateTab(currentTabType())
            }
        }
        if (savedInstanceState == null) {
            showNotificationDialog()
            appComponent.checkRatingDialog { showRatingDialog() }
        }
        // The toolbar's inbox button opens the online inbox and shows the number of unread documents.
        binding.toolbar.setInboxClickListener { launchActivity(OnlineInboxActivity::class.java) }
        appComponent.inboxUnread.observe(this) { binding.toolbar.setInboxCount(it ?: 0) }
    }

    override fun onResume() {
        super.onResume()
        // A tap on the product switch disables it while the selection opens.
        binding.toolbar.updateRightLabelState(true)
        appComponent.onResume()
        // The unread count, also after documents were read in the inbox.
        appComponent.refreshInbox()
    }

    /** A screen started for a result changed the customer's data: the current tab shows it again. */
    override fun onLauncherResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == RESULT_OK) appComponent.onTabChanged(currentTabType())
    }

    override fun onPause() {
        super.onPause()
        appComponent.onPause()
    }

    /** Tab bar: records the selected tab, shows its title and loads what it shows. */
    fun onTabSelected(context: Context, tab: TabLayout.Tab) {
        appComponent.onTabSelected(tab, context.getString(TAB_TITLES[tab.position]))
    }

    /** Shows the tab and loads its data again (pull to refresh, retry of a tab). */
    fun selectTab(tab: TabType) {
        binding.tabLayout.getTabAt(tab.ordinal)?.select()
        appComponent.onTabChanged(tab)
    }

    /** Toolbar label "Verträge": customers with several products choose the one the dashboard shows. */
    fun contractsClicked(view: View) {
        if (appComponent.multipleProducts.value == true) {
            startActivity(Intent(this, ProductSelectionActivity::class.java))
        }
    }

    /** An inactive contract offers the provider's new offers. */
    fun navigateToOffers(view: View) {
        openWebView(appComponent.featureFlags.newOfferUrl, getString(R.string.dashboard_offers_title), null, "Angebote")
    }

    /** MORE loads nothing of its own; its refresh reloads the customer as START's does. */
    private fun currentTabType(): TabType =
        TabType.values().getOrElse(binding.viewPager.currentItem) { TabType.START }

    /** A push message that opened the dashboard is shown once, with its link if it has one. */
    private fun showNotificationDialog() {
        val text = intent.getStringExtra(EXTRA_DIALOG_TEXT)
        if (text.isNullOrEmpty()) return
        val title = intent.getStringExtra(EXTRA_DIALOG_TITLE) ?: getString(R.string.notifications_dialog_title)
        val link = intent.getStringExtra(EXTRA_EXTERNAL_LINK)
        if (link.isNullOrEmpty()) {
            DialogHelper.showMessageDialog(binding.root, title, text)
        } else {
            DialogHelper.showConfirmDialog(binding.root, title, text, getString(R.string.dashboard_dialog_open_link),
                getString(R.string.dashboard_dialog_close)) { open ->
                if (open) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }
    }

    /** Rating leads to the app's store page and ends the prompts; "later" leaves the countdown running. */
    private fun showRatingDialog() {
        DialogHelper.showConfirmDialog(binding.root, getString(R.string.rating_dialog_title),
            getString(R.string.rating_dialog_message), getString(R.string.rating_dialog_rate),
            getString(R.string.rating_dialog_later)) { rate ->
            if (rate) {
                appComponent.dismissRatingDialog()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            }
        }
    }

    private inner class TabsAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = TAB_TITLES.size

        override fun getItem(position: Int): Fragment = when (position) {
            0 -> StartFragment()
            1 -> TariffFragment()
            2 -> DashboardBillsFragment()
            3 -> AccountMenuFragment()
            else -> DashboardFragment()
        }

        override fun getPageTitle(position: Int): CharSequence = getString(TAB_TITLES[position])
    }

    companion object {
        const val EXTRA_TAB = "selectDashboardTab"
        const val EXTRA_DIALOG_TITLE = "dialogTitle"
        const val EXTRA_DIALOG_TEXT = "dialogText"
        const val EXTRA_EXTERNAL_LINK = "externalLink"

        private val TAB_TITLES = intArrayOf(
            R.string.dashboard_tab_start, R.string.dashboard_tab_tariff, R.string.dashboard_tab_bills,
            R.string.dashboard_tab_account, R.string.dashboard_tab_more
        )
    }
}
