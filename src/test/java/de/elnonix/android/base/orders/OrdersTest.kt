/*
 * Tests the orders screen, whose ViewPager holds two OrdersFragment pages, against a logged-in
 * session. Each row is read as the first text it shows. The first test checks which orders each
 * page lists, then clicks a row and checks the history shown by the details screen built from the
 * started intent. The second test recreates the activity and checks that both re-created pages
 * list the same orders again.
 */
package de.elnonix.android.base.orders

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import de.elnonix.android.base.R
import de.elnonix.android.base.LoggedInAsAnna
import de.elnonix.android.base.StandInSession.Companion.shownTexts
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The orders list on its two pages and an order's details, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class OrdersTest : LoggedInAsAnna() {
    @Test
    fun theOrdersAreListedByStateAndOpenTheirHistory() {
        val activity = Robolectric.buildActivity(OrdersActivity::class.java,
            Intent(context, OrdersActivity::class.java)).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.orders_pager)
        // Reaches the page's fragment through the pager adapter's getItem and returns that
        // fragment's list view.
        fun list(page: Int) = ((pager.adapter as OrdersPagerAdapter).getItem(page) as OrdersFragment).binding.ordersList
        // Reads the first shown text of every child row. Only rows that are currently laid out
        // count.
        fun names(page: Int) = list(page).let { l -> (0 until l.childCount).map { shownTexts(l.getChildAt(it)).first() } }
        // Both pages fill asynchronously, so the test polls until each has at least one row.
        waitUntil { names(0).isNotEmpty() && names(1).isNotEmpty() }
        assertEquals(listOf("Rufnummernmitnahme"), names(0))
        assertEquals(listOf("Tarifwechsel Smart S", "SIM-Karten-Tausch"), names(1))

        list(1).getChildAt(0).performClick()
        // The details activity is built from the intent that the row click recorded on the orders
        // activity.
        val details = Robolectric.buildActivity(OrderDetailsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val expected = listOf("Tarifwechsel Smart S", "ORD-9002", "Verlauf", "Auftrag abgeschlossen", "in Bearbeitung")
        // containsAll ignores order and any extra texts. It checks the order name, its number, the
        // history heading and two history entries.
        waitUntil { shownTexts(details.window.decorView).containsAll(expected) }
    }

    @Test
    fun theOrdersPagesKeepTheirListsWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(OrdersActivity::class.java, Intent(context, OrdersActivity::class.java)).setup()
        // Reads the pages through the fragment manager rather than the adapter. After recreate,
        // this picks up the re-created fragment instances.
        fun names(activity: OrdersActivity) = activity.supportFragmentManager.fragments.filterIsInstance<OrdersFragment>()
            .map { page -> page.binding.ordersList.let { l -> (0 until l.childCount).map { shownTexts(l.getChildAt(it)).first() } } }
        waitUntil { names(controller.get()).all { it.isNotEmpty() } }
        // A rotation: the fragment manager re-creates both pages.
        controller.recreate()
        // Requires both pages to exist and be filled, because the fragment manager may not have
        // restored every page yet.
        waitUntil { names(controller.get()).let { it.size == 2 && it.all { page -> page.isNotEmpty() } } }
        assertEquals(listOf(listOf("Rufnummernmitnahme"), listOf("Tarifwechsel Smart S", "SIM-Karten-Tausch")), names(controller.get()))
    }
}
