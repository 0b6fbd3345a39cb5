/*
 * Drives the dashboard's bills tab under Robolectric, with a StandInSession for the first test
 * account, and checks the invoice rows, the PDF link and its download, the product switch and the
 * itemized bill's sort menu. Every test starts from billsTab(), which opens the session, waits for
 * the start tab's content, selects the tab and then waits for exactly three invoice rows. The
 * session it sets is what stop() ends after each test, so billsTab() has to run in every test.
 * Taps, queued intents and the product switch go through DashboardTest's companion helpers, and
 * screens are read through StandInSession's text helpers.
 */
package de.elnonix.android.base.dashboard

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import de.elnonix.android.base.R
import de.elnonix.android.base.bills.itemized.InvoiceDetailsActivity
import de.elnonix.android.base.dashboard.DashboardTest.Companion.click
import de.elnonix.android.base.dashboard.DashboardTest.Companion.started
import de.elnonix.android.base.dashboard.DashboardTest.Companion.webPages
import de.elnonix.android.base.StandInSession.Companion.withText
import de.elnonix.android.base.web.WebViewActivity
import de.elnonix.android.base.dashboard.DashboardTest.Companion.switchProduct
import org.junit.Assert.assertFalse
import de.elnonix.android.base.StandInSession
import de.elnonix.android.base.StandInSession.Companion.shownTexts
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/** The BILLS tab with the invoice PDFs, and the itemized bill with its sorting. */
@RunWith(RobolectricTestRunner::class)
class BillsTest {
    /**
     * Assigned only in billsTab(); because it is lateinit, stop() after a test needs it to have
     * been set.
     */
    private lateinit var session: StandInSession

    @After
    fun stop() = session.stop()


    /**
     * Content loads asynchronously, so there are two waits. The first is for the product name on
     * the start tab before any tab is touched. The second, after the tab at index 2 is selected,
     * is for the bills list to hold three rows; a list not yet inflated counts as zero rows.
     */
    private fun billsTab(): DashboardActivity {
        session = StandInSession("anna.schmidt@example.de", "Sommer2024!")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        waitUntil { "Allnet Flat 10 GB" in shownTexts(activity.window.decorView) }
        activity.binding.tabLayout.getTabAt(2)!!.select()
        waitUntil { (activity.findViewById<LinearLayout>(R.id.bills_list_bills)?.childCount ?: 0) == 3 }
        return activity
    }

    @Test
    fun billsTabListsTheProductsInvoicesAndOpensTheirPdf() {
        val activity = billsTab()
        val list = activity.findViewById<LinearLayout>(R.id.bills_list_bills)
        // The first row's texts in view order: its date, its amount and the PDF label.
        assertEquals(listOf("03.11.2026", "17.43 EUR", "Rechnung als PDF"), shownTexts(list.getChildAt(0)))
        // containsAll ignores order, so this only proves that the other rows' dates and amount
        // appear somewhere in the list.
        assertTrue(shownTexts(list).containsAll(listOf("03.10.2026", "14.99 EUR", "03.09.2026")))

        // Only an invoice with an itemized record opens its details.
        assertFalse(withText(list.getChildAt(2), "03.09.2026")!!.isEnabled)

        click(list.getChildAt(0), "Rechnung als PDF")
        // started() pops the intent the click queued, and webPages() asserts that it targets
        // WebViewActivity before reading its page addresses.
        val pdf = started(activity)
        assertEquals(listOf("https://documents.backend.example/invoices/INV-2026-11-5001.pdf"), webPages(pdf))
        // The stand-in hands documents only to a valid token.
        val viewer = Robolectric.buildActivity(WebViewActivity::class.java, pdf).setup().get()
        // The download finishes asynchronously, so the test waits for pdfBytes and then checks
        // that the first four bytes are the PDF file signature.
        waitUntil { viewer.appComponent.pdfBytes.value != null }
        assertEquals("%PDF", String(viewer.appComponent.pdfBytes.value!!, 0, 4))
    }

    @Test
    fun theProductSwitchListsTheOtherProductsInvoices() {
        val activity = billsTab()
        switchProduct(activity, "Smart S 3 GB")
        // The wait passes once the other product's date and amount are shown; the first product's
        // rows are not checked.
        waitUntil { shownTexts(activity.findViewById(R.id.bills_list_bills)).containsAll(listOf("03.11.2026", "7.99 EUR")) }
    }

    @Test
    fun itemizedBillListsTheCallsAndSortsThemBothWays() {
        val activity = billsTab()
        val list = activity.findViewById<LinearLayout>(R.id.bills_list_bills)
        // Tapping the first row's date queues the itemized details, which are built from that
        // intent on the next line.
        click(list.getChildAt(0), "03.11.2026")
        val details = Robolectric.buildActivity(InvoiceDetailsActivity::class.java, started(activity)).setup().get()
        val calls = details.findViewById<RecyclerView>(R.id.invoice_items)
        // A RecyclerView has no window here, so it gets a 4000-pixel square measure and layout to
        // bind its rows. Each row's pending data bindings are executed, and the first of its shown
        // texts found in TARGETS is kept. A row without such a text makes first() throw.
        fun targets(): List<String> {
            val size = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
            calls.measure(size, size); calls.layout(0, 0, 4000, 4000)
            return (0 until calls.childCount).map { calls.getChildAt(it) }.map { row ->
                DataBindingUtil.getBinding<ViewDataBinding>(row)!!.executePendingBindings()
                shownTexts(row).first { it in TARGETS }
            }
        }
        // The adapter fills asynchronously, and four items match the four numbers in TARGETS.
        waitUntil { (calls.adapter?.itemCount ?: 0) == 4 }
        assertEquals(listOf("4940123456", "4917698765432", "4915223344556", "0041441234567"), targets())

        // The menu id is passed straight to onMenuItemClick. A second call with the same id
        // reverses the order: for example, sorting by amount once puts 0041441234567 last, and
        // sorting by amount again puts it first.
        fun sortBy(id: Int) = details.onMenuItemClick(RoboMenuItem(id))
        sortBy(R.id.menu_amount)
        assertEquals("0041441234567", targets().last())
        sortBy(R.id.menu_amount)
        assertEquals("0041441234567", targets().first())
        sortBy(R.id.menu_duration)
        assertEquals(listOf("4915223344556", "4917698765432", "4940123456", "0041441234567"), targets())
        sortBy(R.id.menu_duration)
        assertEquals("4915223344556", targets().last())
        sortBy(R.id.menu_targetNumber)
        assertEquals("0041441234567", targets().first())
        sortBy(R.id.menu_targetNumber)
        assertEquals("4940123456", targets().first())
        sortBy(R.id.menu_date)
        assertEquals("4940123456", targets().first())
        sortBy(R.id.menu_date)
        assertEquals("0041441234567", targets().first())
    }

    /**
     * The called numbers that rows may show; targets() uses them to pick each row's number out of
     * its other texts.
     */
    private companion object {
        val TARGETS = setOf("4940123456", "4917698765432", "4915223344556", "0041441234567")
    }
}
