/*
 * Exercises DashboardActivity under Robolectric with a StandInSession that login() opens before
 * each test and stop() closes after it. Each test builds the activity and waits for asynchronously
 * loaded text to appear in the window's views. It then taps views and reads the intents that
 * Robolectric queues instead of starting them. The companion's helpers are shared with BillsTest.
 * The tapping helpers end with waitUntil so that queued work can run before the caller asserts.
 */
package de.elnonix.android.base.dashboard

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.tabs.TabLayout
import de.elnonix.android.base.StandInSession
import de.elnonix.android.base.StandInSession.Companion.shownTexts
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import de.elnonix.android.base.StandInSession.Companion.withText
import org.junit.After
import org.junit.Before
import de.elnonix.android.base.R
import de.elnonix.android.base.login.LoginActivity
import de.elnonix.android.base.settings.SettingsActivity
import de.elnonix.android.base.util.AppPreferences
import de.elnonix.android.base.web.WebPage
import de.elnonix.android.base.web.WebViewActivity
import de.elnonix.android.productselection.ProductSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The dashboard after login: usage per product, the product switch, the five tabs, the MORE tab, the rating prompt. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * Nullable and reassignable, so a test can stop the default session and open one for another
     * account, as the one-product test does.
     */
    private var session: StandInSession? = null

    @Before
    fun login() { session = StandInSession("anna.schmidt@example.de", "Sommer2024!") }

    @After
    fun stop() { session?.stop() }

    @Test
    fun startTabShowsTheSelectedProductAndFollowsTheProductSwitch() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val screen = dashboard.get().window.decorView
        waitUntil { "Allnet Flat 10 GB" in shownTexts(screen) }
        // Usage figures of the first product, matched in any order.
        assertTrue(shownTexts(screen).containsAll(listOf("3.20 GB", "90 / 300", "12 / 100")))

        // The toolbar label offers the product switch to a customer with two products.
        waitUntil { dashboard.get().appComponent.multipleProducts.value == true }
        // The selection screen finishes itself once a product has been picked.
        assertTrue(switchProduct(dashboard.get(), "Smart S 3 GB").isFinishing)

        waitUntil { "Smart S 3 GB" in shownTexts(screen) }
        assertTrue(shownTexts(screen).containsAll(listOf("2.70 GB", "3.00 GB")))
        // The previous product's name is gone, so only the picked product is shown.
        assertFalse("Allnet Flat 10 GB" in shownTexts(screen))
    }

    @Test
    fun aCustomerWithOneProductIsNotOfferedTheSwitch() {
        // Ends the session that login() opened before opening one for the one-product account.
        stop()
        session = StandInSession("ben.mueller@example.de", "Herbst2024!")
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        waitUntil { "Basic 1 GB" in shownTexts(dashboard.window.decorView) }
        val label = dashboard.findViewById<TextView>(R.id.toolbar_label_right)
        // An empty label and no started activity after the tap together show that the switch is
        // not offered.
        assertEquals("", label.text.toString())
        label.performClick()
        assertEquals(null, shadowOf(dashboard).nextStartedActivity)
    }

    @Test
    fun theFiveTabsOpenWithTheirContent() {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val screen = activity.window.decorView
        val tabs = activity.binding.tabLayout
        // Pairs of a tab title and a text shown on that tab. Start comes last, so the loop also
        // checks returning to the first tab after the others.
        val expected = listOf("Tarif" to "Vertragsdokumente", "Rechnungen" to "17.43 EUR",
            "Konto" to "Bankverbindung", "Mehr" to "Abmelden", "Start" to "Allnet Flat 10 GB")
        for ((title, content) in expected) {
            tabs.tabFor(title).select()
            // Both the content and the toolbar title have to match before the loop moves on,
            // because the toolbar title follows the selected tab.
            waitUntil { content in shownTexts(screen) && activity.binding.toolbar.title == title }
        }
    }

    @Test
    fun moreTabOffersHotlineWhatsAppPagesSettingsAndLogout() {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val screen = activity.window.decorView
        activity.binding.tabLayout.tabFor("Mehr").select()
        waitUntil { "Abmelden" in shownTexts(screen) }

        // The hotline entry shows its opening times and dials only after the question.
        val hotline = withText(screen, "Erreichbar: Mo-Fr 8-20 Uhr, Sa 9-16 Uhr")!!
        hotline.performClick()
        // The dial intent is queued only after the dialog's confirming button is tapped.
        answer("Anrufen")
        val dial = started(activity)
        // Comparing pairs checks the action and the number in a single assertion.
        assertEquals(Intent.ACTION_DIAL to "tel:+4940300400", dial.action to dial.dataString)

        click(screen, "WhatsApp")
        assertEquals("https://wa.me/4915200000000?text=Hallo!", started(activity).dataString)
        click(screen, "Kontakt")
        assertEquals(listOf("https://www.backend.example/kontakt/info"), webPages(started(activity)))
        click(screen, "AGB und Datenschutz")
        // This entry opens two pages, which are read from the intent's first and second page
        // extras in that order.
        assertEquals(listOf("https://www.backend.example/datenschutz", "https://www.backend.example/impressum"),
            webPages(started(activity)))
        click(screen, "Einstellungen")
        assertEquals(SettingsActivity::class.java.name, started(activity).component!!.className)
        click(screen, "Abmelden")
        assertEquals(LoginActivity::class.java.name, started(activity).component!!.className)
        // Logging out also clears the repository's logged-in state, not only the screen.
        assertFalse(StandInSession.repository().isLoggedIn())
    }

    @Test
    fun theRatingPromptShowsWhenItsCountdownRunsOut() {
        // Taken from Koin's global context, so the test can set the countdown between starts and
        // read it back.
        val preferences = GlobalContext.get().get<AppPreferences>()
        fun start() = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Frequency 5 in the flags: a first start begins the countdown at 4.
        start()
        // Pairing the count with the latest dialog makes both conditions hold at once: a count of
        // 4 and no dialog shown.
        assertEquals(4 to null, preferences.ratingDialogCount to ShadowDialog.getLatestDialog())

        // At the end of the countdown the prompt shows and the next one waits twice as long; "later" keeps it.
        preferences.ratingDialogCount = 1
        start()
        // A count of 1 runs out on this start, and the new count of 10 is twice the frequency of
        // 5.
        assertEquals(10, preferences.ratingDialogCount)
        answer("Später")
        // Answering later leaves the dismissed flag false, so the prompt can come back.
        assertFalse(preferences.isRatingDialogDismissed)

        preferences.ratingDialogCount = 1
        val activity = start()
        answer("Jetzt bewerten")
        assertTrue(preferences.isRatingDialogDismissed)
        // The store intent carries the app's own package name.
        assertEquals("market://details?id=${activity.packageName}", started(activity).dataString)
        // Clears the record of shown dialogs, so the last check sees only what the next start
        // shows.
        ShadowDialog.reset()
        preferences.ratingDialogCount = 1
        start()
        // Once dismissed, the prompt stays away: a count of 1 stays at 1 and no dialog appears.
        assertEquals(1 to null, preferences.ratingDialogCount to ShadowDialog.getLatestDialog())
    }

    /**
     * Matches tabs by their visible title; first() throws if no tab has the title.
     */
    private fun TabLayout.tabFor(title: String) =
        (0 until tabCount).map { getTabAt(it)!! }.first { it.text == title }

    companion object {
        /** Clicks the view showing text, or the nearest clickable view around it. */
        fun click(root: View, text: String) {
            // Fails with an error if no view shows the text. Otherwise it walks up through the
            // parents to the first view that has a click listener. If no ancestor has one, view
            // ends as null and the !! throws.
            var view: View? = withText(root, text) ?: error("no view shows $text")
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            view!!.performClick()
            waitUntil { true }
        }

        /**
         * Pops the intent the activity queued. The declared non-null return type makes an empty
         * queue throw here instead of at the caller.
         */
        fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

        /** Taps the toolbar's product switch and, on the selection it opens, the product. */
        fun switchProduct(dashboard: Activity, product: String): Activity {
            // Taps the label, builds the selection screen from the queued intent and taps the
            // product once its name is shown. The selection is returned so callers can check that
            // it finished.
            dashboard.findViewById<View>(R.id.toolbar_label_right).performClick()
            val selection = Robolectric.buildActivity(ProductSelectionActivity::class.java, started(dashboard)).setup().get()
            waitUntil { product in shownTexts(selection.window.decorView) }
            click(selection.window.decorView, product)
            return selection
        }

        /** The addresses of the pages a WebViewActivity intent opens. */
        fun webPages(intent: Intent): List<String> {
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            // Reads both page extras in order and drops the ones that are absent, so an intent
            // carrying one page yields a one-element list.
            return listOf("extra_webpage", "extra_second_webpage").mapNotNull { (intent.getSerializableExtra(it) as WebPage?)?.url }
        }

        /** Taps the button of the dialog shown last that has the label. */
        fun answer(label: String) {
            // Waits for any dialog and then casts it; a dialog that is not an AlertDialog throws
            // ClassCastException.
            waitUntil { ShadowDialog.getLatestDialog() != null }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Only the positive and negative buttons are searched; first() throws if neither has
            // the label.
            listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map { dialog.getButton(it) }
                .first { it.text == label }.performClick()
            waitUntil { true }
        }
    }
}
