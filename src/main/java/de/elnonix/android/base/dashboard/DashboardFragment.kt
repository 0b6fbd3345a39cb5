/*
 * Drives the dashboard screen: the layout binding gets the shared view model as its item and this
 * fragment as its section, so click handlers in the layout call the public methods here. Simple
 * actions open settings, log out, or open web pages built from the view model's URLs, while
 * hotline and chat taps only notify the view model. The view model answers through LiveData:
 * contact info leads to a confirm dialog that opens the dialer, and URL events open an external
 * viewer. resume and pause are plain methods that forward to the view model and run only when
 * something calls them.
 */
package de.elnonix.android.base.dashboard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import de.elnonix.android.base.R
import de.elnonix.android.base.analytics.events.HelpEvent
import de.elnonix.android.base.binding.DashboardBinding2
import de.elnonix.android.base.settings.SettingsActivity
import de.elnonix.android.base.util.DialogHelper
import de.elnonix.android.base.util.exhaustive
import de.elnonix.android.base.view.openLinkOnClick
import de.elnonix.android.base.view.openPageOnClick
import de.elnonix.android.base.view.openTabbedPagesOnClick
import de.elnonix.android.base.view.runOnFragmentHostActivity
import de.elnonix.android.base.view.runOnHostActivity
import de.elnonix.android.base.web.WebPage
import j.b.b.e.b_2

class DashboardFragment: Fragment() {

    // The view model is taken from the host activity's view model store
    private val viewModel: DashboardViewModel2 by j.b.a.c.a.a.e(
        this,
        DashboardViewModel2::class,
        null,
        null,
        { activity as ViewModelStoreOwner },
        b_2.a()
    )

    fun resume() {
        viewModel.onResume()
    }

    fun pause() {
        viewModel.onPause()
    }

    fun onSettingsClick(view: View) {
        runOnFragmentHostActivity { host ->
            startActivity(Intent(host, SettingsActivity::class.java))
        }
    }

    /**
     * The host activity is sent back to login first, and only then does the view model's logout
     * run.
     */
    fun logout(view: View) {
        view.runOnHostActivity { host ->
            host.logoutToLogin()
        }
        viewModel.logout()
    }

    /** The hotline entry with its opening times: asks, then dials the hotline. */
    fun onOpeningTimesClick() {
        viewModel.onHotlineClicked()
    }

    /** The WhatsApp entry opens the support chat. */
    fun onDetailClick() {
        viewModel.onWhatsAppClicked()
    }

    fun onContactInfoClick(view: View) {
        val url = viewModel.urls.contactInfoUrl
        val title = view.context.getString(R.string.contact_info_button)
        view.openPageOnClick(WebPage(url, title, null, null, false))
    }

    fun onHotlineClick(view: View) {
        // The help event is tracked before the help URL is opened, with the same label for both.
        viewModel.trackEvent(HelpEvent.instance, "Hilfe")
        (view as TextView).openLinkOnClick(viewModel.urls.helpUrl, "Hilfe")
    }

    fun onAgbPrivacyClick(view: View) {
        val privacyUrl = viewModel.urls.privacyUrl
        val privacyTitle = view.context.getString(R.string.login_agb_privacy)
        val privacyPage = WebPage(privacyUrl, privacyTitle, "AGB & Datenschutz", null, false)

        val imprintUrl = viewModel.urls.imprintUrl
        val imprintTitle = view.context.getString(R.string.login_imprint)
        val imprintPage = WebPage(imprintUrl, imprintTitle, "Impressum", null, false)

        // Both pages open together as tabs, with privacy first and imprint second.
        view.openTabbedPagesOnClick(privacyPage, imprintPage)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = DashboardBinding2.inflate(inflater, container, false).apply {
            setItem(this@DashboardFragment.viewModel)
            setSection(this@DashboardFragment)
            // Placeholder title, shown until customerInfo delivers a name.
            setTitle("---")
            setLifecycleOwner(viewLifecycleOwner)
        }
        // A null customer info or a null name leaves the current title unchanged.
        viewModel.customerInfo.observe(viewLifecycleOwner) { it?.let { it.name?.let { binding.setTitle(it) } } }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.contactInfo.observe(viewLifecycleOwner) {contactInfo ->
            when(contactInfo) {
                is ContactInfo.CallHotline -> {
                    // The outer catch guards showing the dialog, and the inner one guards starting
                    // the dialer after the user confirms.
                    try {
                        DialogHelper.showConfirmDialog(
                                view = view,
                                title = getString(R.string.callhotline_alert_title),
                                message = contactInfo.openingTimes,
                                yesLabel = getString(R.string.callhotline_alert_call),
                                noLabel = getString(R.string.callhotline_alert_cancel)
                        ) { choice ->
                            if (choice) {
                                // ACTION_DIAL only opens the dialer with the number filled in; it
                                // does not place the call.
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse(contactInfo.number)
                                try {
                                    view.context.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    // If no app can handle the intent, a message is posted through
                                    // the view model instead of letting the exception escape.
                                    viewModel.mutableMessageEvent.postValue(getString(R.string.activity_not_found))
                                }
                            }
                        }
                    } catch (e: ActivityNotFoundException) {
                        viewModel.mutableMessageEvent.postValue(getString(R.string.activity_not_found))
                    }
                }
            }.exhaustive
        }
        // Each UrlEvent.Open starts an ACTION_VIEW intent for its URL, handled by whatever app the
        // system picks.
        viewModel.urlEvent.observe(viewLifecycleOwner){urlEvent ->
            when(urlEvent) {
                is UrlEvent.Open -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlEvent.url)))
            }.exhaustive
        }
    }
}
