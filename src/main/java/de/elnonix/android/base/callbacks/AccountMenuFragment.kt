/*
 * Builds the account menu screen from DashboardBinding3 and sends its clicks on to the activities
 * that edit account data. The fragment is passed to the binding as presenter and model, so the
 * layout calls onViewAction and the on...Click handlers. Most of these handlers first record a
 * UserDataUpdateEvent through the shared viewModel, then pass a BaseActivity callback to
 * runOnFragmentHostActivity. The address and bank-detail screens start through the host's
 * launchIntentForResult. The deactivation screen goes through this fragment's own result launcher,
 * and an OK result from it shows a confirmation dialog and then logs out.
 */
package de.elnonix.android.base.callbacks

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import de.elnonix.android.base.BaseActivity
import de.elnonix.android.base.DashboardFragment
import de.elnonix.android.base.ResourceIds
import de.elnonix.android.base.account.address.AddressType
import de.elnonix.android.base.account.address.ChangeAddressActivity
import de.elnonix.android.base.account.bank.ChangeBankDetailsActivity
import de.elnonix.android.base.account.password.ChangePasswordActivity
import de.elnonix.android.base.account.termination.AccountDeactivationActivity
import de.elnonix.android.base.analytics.events.UserDataUpdateEvent
import de.elnonix.android.base.binding.DashboardBinding3
import de.elnonix.android.base.dashboard.DashboardBaseActivity
import de.elnonix.android.base.model.CustomerInfo
import de.elnonix.android.base.util.DialogHelper
import de.elnonix.android.base.view.runOnFragmentHostActivity

class AccountMenuFragment : DashboardFragment(), ViewActionListener {

    /**
     * Assigned in onCreateView and used only as the view passed to DialogHelper for the
     * deactivation success dialog.
     */
    private lateinit var rootView: View

    // Starts the account deactivation flow and reacts to its result
    private val deactivationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onDeactivationResult(it) }

    /**
     * Only RESULT_OK leads anywhere; a cancelled or other result code leaves the user on this
     * screen. The dialog's callback casts the host to BaseActivity and logs out to the login
     * screen.
     */
    private fun onDeactivationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            DialogHelper.showDismissableDialog(
                rootView,
                getString(ResourceIds.deactivationSuccessDialogTitle),
                getString(ResourceIds.deactivationSuccessDialogMessage),
                ResourceIds.okButton
            ) {
                (activity as BaseActivity).logoutToLogin()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        val binding = DashboardBinding3.inflate(inflater, container, false)
        binding.setPresenter(this)
        binding.setDashboard(viewModel)
        binding.setModel(this)

        rootView = binding.root

        // Observing with viewLifecycleOwner stops header updates once this view is destroyed, so a
        // later uiState change never reaches a stale binding.
        viewModel.uiState.observe(viewLifecycleOwner) { bindUiState(binding, it) }

        // The footer callback selects the ACCOUNT tab through the dashboard's tab switching.
        binding.footer.setCallback {
            selectTab(DashboardBaseActivity.TabType.ACCOUNT)
        }

        return binding.root
    }

    private fun bindUiState(binding: DashboardBinding3, customerInfo: CustomerInfo) {
        binding.header.setRowViewModel(customerInfo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called through the binding's presenter and opens the password change screen after tracking
     * the "Passwort" start event.
     */
    override fun onViewAction(view: View) {
        viewModel.trackEvent(UserDataUpdateEvent.instance, "Passwort", "start", "")
        runOnFragmentHostActivity { activity ->
            startActivity(
                ChangePasswordActivity.factory(activity)
            )
        }
    }

    fun onBankDetailsClick(view: View) {
        runOnFragmentHostActivity(ChangeBankDetailsAction)
    }

    fun onBillingAddressClick(view: View) {
        viewModel.trackEvent(UserDataUpdateEvent.instance, "Rechnungsadresse", "start", "")
        runOnFragmentHostActivity(BillingAddressAction)
    }

    fun onAddressClick(view: View) {
        viewModel.trackEvent(UserDataUpdateEvent.instance, "Adresse", "start", "")
        runOnFragmentHostActivity(ResidentialAddressAction)
    }

    /**
     * Uses deactivationLauncher rather than the host's launchIntentForResult, so the result comes
     * back to onDeactivationResult in this fragment.
     */
    fun onDeactivateClick(view: View) {
        runOnFragmentHostActivity { activity ->
            deactivationLauncher.launch(
                AccountDeactivationActivity.factory(activity)
            )
        }
    }

    /**
     * The private objects implement Function1<BaseActivity, Unit> so they can be passed straight
     * to runOnFragmentHostActivity. This one and ResidentialAddressAction open the same
     * ChangeAddressActivity and differ only in the AddressType they pass.
     */
    private object BillingAddressAction : Function1<BaseActivity, Unit> {
        override fun invoke(p1: BaseActivity) = navigate(p1)

        private fun navigate(activity: BaseActivity) {
            activity.launchIntentForResult(
                ChangeAddressActivity.factory(
                    activity,
                    AddressType.BILLING_ADDRESS
                )
            )
        }

    }

    private object ResidentialAddressAction : Function1<BaseActivity, Unit> {
        override fun invoke(p1: BaseActivity) = navigate(p1)

        private fun navigate(activity: BaseActivity) {
            activity.launchIntentForResult(
                ChangeAddressActivity.factory(
                    activity,
                    AddressType.RESIDENTIAL_ADDRESS
                )
            )
        }
    }

    /**
     * Same pattern for bank details; ChangeBankDetailsActivity.factory takes no address type.
     */
    private object ChangeBankDetailsAction : Function1<BaseActivity, Unit> {
        override fun invoke(p1: BaseActivity) = navigate(p1)

        private fun navigate(activity: BaseActivity) {
            activity.launchIntentForResult(
                ChangeBankDetailsActivity.factory(
                    activity
                )
            )
        }
    }
}
