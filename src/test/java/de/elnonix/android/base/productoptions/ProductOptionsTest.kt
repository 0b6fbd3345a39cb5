package de.elnonix.android.base.productoptions

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import de.elnonix.android.apiclient.api.model.error.DataOptionBookingException
import de.elnonix.android.base.R
import de.elnonix.android.base.StandInSession
import de.elnonix.android.base.StandInSession.Companion.shownTexts
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import de.elnonix.android.base.StandInSession.Companion.withText
import de.elnonix.android.base.contractextension.tariffTab
import de.elnonix.android.base.web.WebPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Options of Anna's first contract: O-301 one-time, O-302 monthly (booked), O-303 monthly. */
@RunWith(RobolectricTestRunner::class)
class ProductOptionsTest {
    private val session = StandInSession("anna.schmidt@example.de", "Sommer2024!")
    private lateinit var activity: ProductOptionsActivity

    @After
    fun stop() = session.stop()

    private fun option(id: String) = ((session.state.customer("C-1001")["products"] as List<Map<String, Any>>)
        .first { it["id"] == "P-2001" }["options"] as List<MutableMap<String, Any>>).first { it["id"] == id }

    private fun booked(id: String) = option(id)["booked"] == true

    /** The options screen as the TARIFF tab's "Optionen buchen" opens it. */
    private fun open(): RecyclerView {
        val (dashboard, tab) = tariffTab()
        withText(tab, "Optionen buchen")!!.performClick()
        activity = Robolectric.buildActivity(ProductOptionsActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.options_list)
        waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        assertEquals(5, list.adapter!!.itemCount) // header, three options, the provider's link
        return list
    }

    /** The card at the position, once the list shows it. */
    private fun card(position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.options_list)
        waitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 4000); list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the option card, then its button, then the dialog's confirming button. */
    private fun changeOption(position: Int) {
        card(position).performClick()
        waitUntil { activity.findViewById<Button>(R.id.option_action)?.isShown == true }
        activity.findViewById<Button>(R.id.option_action).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    }

    @Test
    fun anOptionIsBookedAndCancelled() {
        open()
        // The list is published on registering here, with the selected option's cart, and once
        // more when it is loaded again after the booking; only that last cart can be changed.
        var published = 0
        activity.appComponent.optionItems.observeForever { published++ }
        changeOption(3) // Daten-Upgrade 10 GB replaces the booked 5 GB upgrade
        waitUntil { booked("O-303") && activity.findViewById<Button>(R.id.option_action) == null && published == 3 }
        assertEquals(false, booked("O-302"))
        waitUntil { "Gebucht seit" in shownTexts(card(3)) }

        changeOption(3)
        waitUntil { !booked("O-303") && activity.findViewById<Button>(R.id.option_action) == null }
    }

    @Test
    fun theProvidersBookingPageOpens() {
        open().findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        // The data file's link has no scheme; the app adds "https://".
        val page = shadowOf(activity).nextStartedActivity.getSerializableExtra("extra_webpage") as WebPage
        assertEquals("https://pass.telekom.example/datapass", page.url)
    }

    @Test
    fun aRefusedBookingShowsItsMessage() {
        open()
        // Meanwhile the 10 GB upgrade was booked elsewhere: the cart has nothing left to change.
        option("O-302")["booked"] = false
        option("O-303")["booked"] = true
        changeOption(3)
        waitUntil { DataOptionBookingException().message in shownTexts(activity.window.decorView) }
    }
}
