package de.elnonix.android.base.settings

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import de.elnonix.android.base.BaseActivity
import de.elnonix.android.base.BillingService
import de.elnonix.android.base.LayoutRes
import de.elnonix.android.base.R
import de.elnonix.android.base.binding.SettingsItemBinding3
import de.elnonix.android.base.util.EventObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Settings screen, opened from the MORE tab. The first row opens the app lock settings
 * ([AppLockActivity]); the switch below turns push messages on or off through
 * [PushSettingsViewModel], which asks the [BillingService] for the subscription.
 */
class SettingsActivity : BaseActivity() {

    override val appComponent: PushSettingsViewModel by viewModel()

    private val billingService: BillingService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<SettingsItemBinding3>(this, LayoutRes.activity_settings)
        binding.lifecycleOwner = this
        binding.setClickListener { onBackPressed() }
        binding.setSettingsItem(appComponent)
        setMainView(binding.rootLayout)
        binding.titleView.setOnClickListener { startActivity(Intent(this, AppLockActivity::class.java)) }

        val pushSwitch = findViewById<SwitchCompat>(R.id.settings_push_switch)
        // The switch shows the stored subscription; a change by the user is handed to the view
        // model, which answers through pushEnabled again.
        appComponent.pushEnabled.observe(this) { pushSwitch.isChecked = it }
        pushSwitch.setOnCheckedChangeListener { _, checked ->
            if (checked != appComponent.pushEnabled.value) appComponent.onToggleResult.invoke(checked)
        }
        // Not ready for a subscription yet: the billing service offers one, and the switch goes
        // back to the stored state.
        appComponent.pendingState.observe(this, EventObserver<Boolean> {
            billingService.showPaywall(this)
            appComponent.refresh()
        })
        appComponent.errors.observe(this) { handleError(it) }
    }

    override fun onResume() {
        super.onResume()
        appComponent.refresh()
    }
}
