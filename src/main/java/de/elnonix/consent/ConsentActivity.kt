/*
 * Shows the consent settings list and saves the user's choices through a ConsentInteractor.
 * onCreate gets the interactor from ConsentTracker and copies each stored setting with its partner
 * vendors filled in. It then gives these to ConsentItemsAdapter along with callbacks that open a
 * partner list, show an info dialog and refresh the save button label. The adapter's settings list
 * is the shared state: the toolbar label reads it, save stores it as it is, and acceptAll stores a
 * copy with every item enabled. Both save paths finish the activity.
 */
package de.elnonix.consent

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import de.elnonix.consent.databinding.ActivityConsentBinding
import de.elnonix.consent.domain.ConsentInteractor
import de.elnonix.consent.domain.ConsentItemSetting
import de.elnonix.consent.domain.StringsProvider
import de.elnonix.consent.tcf.Vendor
import de.elnonix.consent.ui.ConsentItemsAdapter
import de.elnonix.consent.ui.PartnerListFragment
import java.util.Locale

class ConsentActivity : AppCompatActivity() {

    private lateinit var interactor: ConsentInteractor

    private lateinit var consentAdapter: ConsentItemsAdapter

    private fun acceptAll() {
        // Builds enabled copies of each setting, so the adapter's own list is left as it was.
        val enableAllSettings = consentAdapter.settings.map { it.copy(enabled = true) }
        save(enableAllSettings)
        finish()
    }

    private fun save() {
        save(consentAdapter.settings)
        finish()
    }

    private fun save(settings: List<ConsentItemSetting>) {
        interactor.saveVendorSettings(settings)
    }

    private fun openPartnerListFragment(vendorName: String, partnerList: Set<Vendor>) {
        supportFragmentManager.beginTransaction().apply {
            // Uppercasing with Locale.ROOT gives an order that ignores case and does not depend on
            // the device locale. For example, "beta" sorts before "Gamma", while a plain compareTo
            // would put "Gamma" first.
            val sortedPartnerList = partnerList.sortedWith { lhs, rhs ->
                lhs.name.uppercase(Locale.ROOT).compareTo(rhs.name.uppercase(Locale.ROOT))
            }
            // Replacing android.R.id.content makes the partner list cover the whole activity
            // content; the fragment reads its arguments under VENDOR_NAME and PARTNER_LIST.
            replace(
                android.R.id.content,
                PartnerListFragment::class.java,
                bundleOf(
                    "VENDOR_NAME" to vendorName,
                    "PARTNER_LIST" to sortedPartnerList
                )
            )
            // The back-stack entry lets onBackPressed pop the partner list and return to the
            // settings list.
            addToBackStack("Back")
            commit()
        }
    }

    private fun displayAlertDialog() {
        val dialogBuilder = AlertDialog
            .Builder(ContextThemeWrapper(this, R.style.ConsentAlertDialog))
            .setCancelable(true)

        // A null root is passed because the dialog supplies the view's parent, which is why the
        // lint warning is suppressed.
        @SuppressLint("InflateParams")
        val view = layoutInflater.inflate(R.layout.alert_dialog, null)

        view.findViewById<TextView>(R.id.alert_dialog_text).text =
            getString(R.string.consent_header_info_box_expanded)

        dialogBuilder
            .setView(view)
            .create()
            .show()
    }

    private fun setUpLabel(view: TextView) {
        // The label reads "save" as soon as any item is enabled and "skip all" otherwise,
        // including when the list is empty.
        val resId =
            if (consentAdapter.settings.any { it.enabled }) R.string.consent_toolbar_save
            else R.string.consent_toolbar_skip_all

        view.text = getString(resId)
    }

    override fun onBackPressed() {
        // With no fragment shown, back only shows a warning toast and the activity stays open, so
        // the user has to leave through accept all or save.
        if (supportFragmentManager.fragments.isEmpty())
            Toast.makeText(this, getString(R.string.consent_back_button_warning), Toast.LENGTH_LONG)
                .show()
        else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityConsentBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)

        interactor = ConsentTracker.getInteractor(this)
        val consentConfiguration = interactor.consentConfiguration
        val lastUpdateTimestamp = consentConfiguration.lastUpdate
        // Each setting's item is copied with partners looked up by that setting's id.
        val settings: List<ConsentItemSetting> = consentConfiguration.settings.map {
            it.copy(item = it.item.copy(
                partners = interactor.getVendors(it.id)
            ))
        }
        val stringsProvider: StringsProvider = interactor.stringsProvider

        consentAdapter = ConsentItemsAdapter(
            lastUpdateTimestamp,
            ::openPartnerListFragment,
            ::displayAlertDialog,
            { setUpLabel(binding.toolbarSaveBtn) },
            settings,
            stringsProvider,
        )

        with(binding.itemsRv) {
            LinearLayoutManager(this@ConsentActivity).also {
                setHasFixedSize(false)
                layoutManager = it
                adapter = consentAdapter
                addItemDecoration(
                    DividerItemDecoration(
                        context,
                        it.orientation
                    )
                )
            }
        }

        with(binding) {
            toolbarAcceptAll.setOnClickListener { acceptAll() }
            with(toolbarSaveBtn) {
                // Sets the first label from the starting settings before any toggling.
                setUpLabel(this)
                setOnClickListener { save() }
            }
        }

        setContentView(binding.root)
    }

}
