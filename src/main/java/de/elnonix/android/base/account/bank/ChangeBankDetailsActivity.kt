/*
 * Runs the bank-details change flow: a three-page ViewPager2 whose visible page is driven entirely
 * by the step LiveData of a ChangeBankDetailsViewModel owned by this activity. The pages obtain
 * the same view model through sharedViewModel. The action button calls next and back calls goBack,
 * each changing the step that the observer turns into a page change, a hidden keyboard or finish.
 * A BLOCKED mandate status opens a dialog that can open the dialer on the configured hotline
 * number. Screen views are logged on resume and on each page selection.
 */
package de.elnonix.android.base.account.bank

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import de.elnonix.android.base.BaseActivity
import de.elnonix.android.base.LayoutRes
import de.elnonix.android.base.ResourceIds
import de.elnonix.android.base.ViewResIds
import de.elnonix.android.base.analytics.AnalyticsTracker
import de.elnonix.android.base.binding.ActivityBankDetailsBinding
import de.elnonix.android.base.util.DialogHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ChangeBankDetailsActivity : BaseActivity() {

    private val bankDetails: AnalyticsTracker by inject()

    /**
     * Created by Koin scoped to this activity; this override of the BaseActivity property is the
     * instance the pager fragments receive via sharedViewModel.
     */
    override val appComponent: ChangeBankDetailsViewModel by viewModel()

    private lateinit var rootView: View
    private lateinit var pagerAdapter: BankDetailsPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityBankDetailsBinding>(this, LayoutRes.activity_bank_details)
        binding.lifecycleOwner = this
        binding.viewModel = appComponent
        binding.setOnBackClick(this::onBackClicked)
        binding.setOnActionClick(this::onActionClicked)
        rootView = binding.root
        setMainView(findViewById<ConstraintLayout>(ViewResIds.bank_details_root))

        // Must exist before createPager, which assigns it to the pager.
        pagerAdapter = BankDetailsPagerAdapter(this)

        // The pager is created before observeStep because the step observer captures it to switch
        // pages.
        val pager = createPager()

        observeStep(pager)
        observeBlockedState()

        // Called after both observers are registered, so the step and status it produces reach
        // onStepChanged and onStateChanged.
        appComponent.beginChange()
    }

    override fun onResume() {
        super.onResume()
        // Logs only the current step's screen; DONE or a null step logs nothing. Page changes
        // while resumed are logged separately by the pager callback.
        val screenName = when (appComponent.step.value) {
            ChangeBankDetailsViewModel.Step.CHANGE -> screenNameChange
            ChangeBankDetailsViewModel.Step.SUMMARY -> screenNameSummary
            ChangeBankDetailsViewModel.Step.CONFIRM -> screenNameConfirm
            else -> null
        }
        screenName?.let {
            bankDetails.logScreenView(it, it)
        }
    }

    private fun observeBlockedState() {
        appComponent.mandateStatus.observe(this) {
            onStateChanged(it)
        }
    }

    private fun onStateChanged(status: ChangeBankDetailsViewModel.MandateStatus?) {
        if (status == ChangeBankDetailsViewModel.MandateStatus.BLOCKED) {
            showBarredDialog()
        }
    }

    private fun observeStep(pager: ViewPager2) {
        appComponent.step.observe(this) {
            onStepChanged(pager, it)
        }
    }

    private fun onStepChanged(pager: ViewPager2, step: ChangeBankDetailsViewModel.Step?) {
        when (step) {
            ChangeBankDetailsViewModel.Step.CHANGE -> {
                // Passing false jumps without animation; the index follows the adapter order: 0
                // change, 1 summary, 2 mandate.
                pager.setCurrentItem(0, false)
            }
            ChangeBankDetailsViewModel.Step.SUMMARY -> {
                pager.setCurrentItem(1, false)
                // Entering the summary leaves no text field to type into, so the keyboard left
                // open from the edit page is closed.
                hideKeyboard()
            }
            ChangeBankDetailsViewModel.Step.CONFIRM -> {
                pager.setCurrentItem(2, false)
            }
            ChangeBankDetailsViewModel.Step.DONE -> {
                // DONE has no page; it ends the activity.
                finish()
            }
            null -> Unit
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onActionClicked(view: View) {
        appComponent.next()
    }

    private fun createPager(): ViewPager2 {
        return findViewById<ViewPager2>(ViewResIds.bank_details_pager).apply {
            // Swiping is off, so only step changes move the pager.
            isUserInputEnabled = false
            // With a limit of 3 and only three pages, every page stays created once built, keeping
            // fragment views alive across step changes.
            offscreenPageLimit = 3
            adapter = pagerAdapter
            this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val screenName = when (position) {
                        0 -> screenNameChange
                        1 -> screenNameSummary
                        2 -> screenNameConfirm
                        else -> null
                    }
                    screenName?.let {
                        // Positions map to names exactly as steps do in onResume; positions
                        // outside 0 to 2 log nothing.
                        bankDetails.logScreenView(screenName, screenName)
                    }
                    super.onPageSelected(position)
                }
            })
        }
    }

    private fun showBarredDialog() {
        DialogHelper.showConfirmDialog(
            rootView,
            getString(ResourceIds.bank_details_barred_title),
            getString(ResourceIds.bank_details_barred_message),
            getString(ResourceIds.bank_details_barred_confirm),
            getString(ResourceIds.bank_details_barred_cancel)
        ) {
            // it is true only for the confirm button; cancel just closes the dialog.
            if (it) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; the number is parsed as a URI exactly as configured.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(getFeatureToggles().config.hotline.number)))
            }
        }
    }

    override fun onBackPressed() {
        // At the first step, back leaves the activity; at any later step it moves the flow one
        // step back, and the step observer updates the pager.
        if (appComponent.step.value == ChangeBankDetailsViewModel.Step.CHANGE) {
            super.onBackPressed()
        } else {
            appComponent.goBack()
        }
    }

    private fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            (currentFocus ?: rootView).windowToken,
            0
        )
    }

    private inner class BankDetailsPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {

        override fun getItemCount(): Int {
            return 3
        }

        /**
         * Positions 1 and 2 give summary and mandate; 0 and any other value give the edit page.
         * These must stay in the same order as the indexes in onStepChanged.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                1 -> BankSummaryFragment()
                2 -> MandateFragment()
                else -> BankChangeFragment()
            }
        }
    }

    companion object {
        private const val screenNameChange = "Bankverbindung - ändern"
        private const val screenNameSummary = "Bankverbindung - bestätigen"
        private const val screenNameConfirm = "Bankverbindung - Bestätigung"

        /**
         * Returns the same Intent as newIntent, with no extras.
         */
        internal fun factory(context: Context): Intent = newIntent(context)

        internal fun newIntent(context: Context): Intent {
            return Intent(
                context,
                ChangeBankDetailsActivity::class.java
            )
        }
    }
}
