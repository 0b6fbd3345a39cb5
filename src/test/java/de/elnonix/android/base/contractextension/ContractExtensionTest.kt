/*
 * Tests the dashboard's tariff tab and the contract-extension flow it starts, against the
 * session's state. Robolectric does not launch started activities by itself, so each step takes
 * the intent the previous activity started and builds the next activity from it with
 * Robolectric.buildActivity. openedPdf does this for WebViewActivity and returns the bytes it
 * loaded. firstOfferInCart goes from the tab's extend link to the cart page with one offer
 * selected, and two tests go on from there.
 */
package de.elnonix.android.base.contractextension

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import de.elnonix.android.base.R
import de.elnonix.android.base.StandInSession
import de.elnonix.android.base.StandInSession.Companion.dashboardTab
import de.elnonix.android.base.StandInSession.Companion.shownTexts
import de.elnonix.android.base.StandInSession.Companion.tap
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import de.elnonix.android.base.StandInSession.Companion.withText
import de.elnonix.android.base.dashboard.TariffFragment
import de.elnonix.android.base.web.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The PDF that the screen the activity started last (WebViewActivity) loaded. */
fun openedPdf(from: Activity): ByteArray {
    // nextStartedActivity takes the intent off the queue, so this works only once for each click
    // that opened a document.
    val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    // pdfBytes is filled after setup, and the wait ends at the first non-null value.
    waitUntil { web.appComponent.pdfBytes.value != null }
    return web.appComponent.pdfBytes.value!!
}

/** The dashboard on its TARIFF tab, and the tab's view once it shows Anna's first contract. */
fun tariffTab(): Pair<Activity, View> {
    val dashboard = dashboardTab(1)
    // first throws if no TariffFragment is attached when the dashboard returns.
    val tab = dashboard.supportFragmentManager.fragments.first { it is TariffFragment }.requireView()
    // Waits for the first contract's tariff name, because the tab fills after it is shown.
    waitUntil { "Allnet Flat 10 GB" in shownTexts(tab) }
    return dashboard to tab
}

/** Anna's first contract on the TARIFF tab, and its extension with the EECC documents. */
@RunWith(RobolectricTestRunner::class)
class ContractExtensionTest {
    private val session = StandInSession("anna.schmidt@example.de", "Sommer2024!")

    @After
    fun stop() = session.stop()

    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /** The extension screen as the tariff tab starts it, with the first offer in the cart. */
    private fun firstOfferInCart(dashboard: Activity, tab: View): ContractExtensionActivity {
        // The link text must match exactly, and !! fails the test if the tab has no such link.
        withText(tab, "Vertrag verlängern")!!.performClick()
        val activity = Robolectric.buildActivity(ContractExtensionActivity::class.java, started(dashboard)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView creates view holders only when it is laid out, so the list gets a 1080 by
        // 4000 frame; without it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        assertEquals(3, list.adapter!!.itemCount) // the stand-in's two offers and the footer
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.contract_item_add).performClick()
        // Adding the offer moves the pager to page 1, after which the cart's document list holds
        // two entries.
        waitUntil { activity.findViewById<ContractExtensionViewPager>(R.id.view_pager).currentItem == 1 }
        waitUntil { activity.appComponent.contractDocuments.value?.size == 2 }
        return activity
    }

    @Test
    fun theTariffTabShowsTheTariffAndOpensItsDocuments() {
        val (dashboard, tab) = tariffTab()
        assertTrue(shownTexts(tab).containsAll(listOf("01.10.2024", "30.09.2026", "24 Monate Mindestlaufzeit")))
        (withText(tab, "Tarifdatenblatt")!!.parent as View).performClick()
        // Checking the PDF header is enough to show that a PDF was loaded.
        assertTrue(String(openedPdf(dashboard)).startsWith("%PDF"))
    }

    @Test
    fun anOfferIsOrderedOnlyOnceItsDocumentsAreAccepted() {
        val (dashboard, tab) = tariffTab()
        val activity = firstOfferInCart(dashboard, tab)
        activity.findViewById<View>(R.id.contractSummaryLink).performClick()
        assertTrue(String(openedPdf(activity)).startsWith("%PDF"))

        val submit = activity.findViewById<Button>(R.id.submitOrderButton)
        // Submit starts disabled and is enabled only once the accept switch is on.
        assertFalse(submit.isEnabled)
        activity.findViewById<SwitchCompat>(R.id.acceptSwitch).isChecked = true
        waitUntil { submit.isEnabled }
        submit.performClick()
        waitUntil { activity.findViewById<ContractExtensionViewPager>(R.id.view_pager).currentItem == 2 }
        // The product keeps its id while its name becomes the ordered tariff, so the order updates
        // the existing contract rather than adding one.
        val product = (session.state.customer("C-1001")["products"] as List<Map<String, Any>>).first { it["id"] == "P-2001" }
        assertEquals("Allnet Flat 20 GB", product["name"])

        // "Schließen" returns to the dashboard, whose tab then shows the new tariff.
        tap(activity.window.decorView, "Schließen")
        assertTrue(activity.isFinishing)
        // Robolectric does not pass results between activities, so the extension's result code and
        // intent are handed to the dashboard directly.
        shadowOf(dashboard).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        waitUntil { "Allnet Flat 20 GB" in shownTexts(tab) }
    }

    @Test
    fun goingBackFromTheCartDeselectsTheOffer() {
        val activity = tariffTab().let { (dashboard, tab) -> firstOfferInCart(dashboard, tab) }
        // Exactly one extension record is marked selected while the offer is in the cart.
        assertEquals(1, session.state.extensions().values.count { it["selected"] != null })
        // Back goes to the previous pager page rather than closing the activity. It also clears
        // the selection, both in the session state and in selectedTariff.
        activity.onBackPressed()
        waitUntil { activity.findViewById<ContractExtensionViewPager>(R.id.view_pager).currentItem == 0 }
        waitUntil { session.state.extensions().values.all { it["selected"] == null } }
        assertNull(activity.appComponent.selectedTariff.value)
    }
}
