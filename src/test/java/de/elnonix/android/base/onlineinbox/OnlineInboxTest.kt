/*
 * Robolectric tests of the online inbox screen. Each test logs in through a StandInSession,
 * reaches the inbox from the dashboard, and polls with waitUntil until the UI or the session's
 * customer records reach the expected state. Some tests edit the session's customer records before
 * opening a screen, so the app loads that prepared data. login must run before anything else:
 * session is lateinit, and stop, which runs after every test, reads it. openInbox takes the intent
 * that the toolbar click recorded and builds the inbox activity from it, because Robolectric
 * records started activities but does not launch them.
 */
package de.elnonix.android.base.onlineinbox

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.elnonix.android.apiclient.api.model.error.NoAuthForBillingException
import de.elnonix.android.base.R
import de.elnonix.android.base.StandInSession
import de.elnonix.android.base.StandInSession.Companion.dashboardTab
import de.elnonix.android.base.StandInSession.Companion.shownTexts
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import de.elnonix.android.base.contractextension.openedPdf
import de.elnonix.android.base.view.InboxIconView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnlineInboxTest {
    /**
     * Set only by login. If a test never calls login, stop fails when it reads this property.
     */
    private lateinit var session: StandInSession
    private lateinit var dashboard: Activity

    /**
     * Runs after each test so that the session started by login does not leak into the next test.
     */
    @After
    fun stop() = session.stop()

    private fun login(user: String, password: String) {
        session = StandInSession(user, password)
    }

    /** The inbox as the dashboard's toolbar button opens it. */
    private fun openInbox(): OnlineInboxActivity {
        dashboard = dashboardTab(0)
        dashboard.findViewById<View>(R.id.toolbar_btn_inbox).performClick()
        // nextStartedActivity consumes the intent that the click recorded. setup then runs the
        // activity through create, start and resume by hand.
        return Robolectric.buildActivity(OnlineInboxActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
    }

    @Test
    fun theInboxIsActivatedAfterItsTerms() {
        login("ben.mueller@example.de", "Herbst2024!")
        val activity = openInbox()
        // The activate button is polled for instead of looked up once, so the click only happens
        // after the button is part of the layout.
        waitUntil { activity.findViewById<Button>(R.id.online_inbox_activate) != null }
        activity.findViewById<Button>(R.id.online_inbox_activate).performClick()
        // Waits for both the link view and the terms value in appComponent, so the click below has
        // a document to open.
        waitUntil { activity.findViewById<TextView>(R.id.online_inbox_terms_link) != null && activity.appComponent.inboxTerms.value != null }
        activity.findViewById<TextView>(R.id.online_inbox_terms_link).performClick()
        // The bytes opened for the terms must begin with the PDF header.
        assertTrue(String(openedPdf(activity)).startsWith("%PDF"))

        activity.findViewById<TextView>(R.id.toolbar_label_right).performClick()
        waitUntil { activity.findViewById<RecyclerView>(R.id.inboxRecyclerView) != null }
        // The activation is checked in the session's record for C-1002: its
        // communicationPreference must now be NOPOSTAL.
        assertEquals("NOPOSTAL", session.state.customer("C-1002")["communicationPreference"])
    }

    @Test
    fun documentsArePagedAsTheListScrollsAndOpenAsPdf() {
        login("anna.schmidt@example.de", "Sommer2024!")
        // Unchecked cast to a mutable list, so that documents can be appended to C-1001's inbox
        // before the app loads it.
        val inbox = session.state.customer("C-1001")["inbox"] as MutableList<Map<String, Any>>
        // Adds 40 read documents. The day field is i % 28 + 1, which stays between 1 and 28: i =
        // 27 gives 28 and i = 28 gives 1.
        for (i in 1..40) inbox += mapOf("id" to "DOC-OLD-$i", "date" to "2024-01-%02d".format(i % 28 + 1),
            "subject" to "Rechnung $i", "readDate" to "2024-02-01", "url" to "https://documents.backend.example/inbox/old-$i.pdf")
        val activity = openInbox()
        // Expects 44 rows: the 40 added documents plus the 4 already in C-1001's record.
        waitUntil { activity.findViewById<RecyclerView>(R.id.inboxRecyclerView)?.adapter?.itemCount == 44 }
        val list = activity.findViewById<RecyclerView>(R.id.inboxRecyclerView)
        // The first page holds 30 documents and placeholders for the rest; scrolling loads the rest.
        fun title(position: Int) = list.findViewHolderForAdapterPosition(position)
            ?.itemView?.findViewById<TextView>(R.id.inbox_row_title)?.text?.toString()
        // Each poll measures the list and lays it out 40000 px tall, so rows up to position 43 get
        // bound. A "Rechnung" title at position 43 shows that the later page has replaced its
        // placeholder.
        waitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 40000); title(43)?.startsWith("Rechnung") == true }

        // Position 0 holds a document that was in the record before the 40 were added.
        assertEquals("Ihre Rechnung November 2026", title(0))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(String(openedPdf(activity)).startsWith("%PDF"))
    }

    @Test
    fun theDashboardCountsTheUnreadDocuments() {
        login("anna.schmidt@example.de", "Sommer2024!")
        dashboard = dashboardTab(0)
        // Polls until the toolbar's inbox icon counts 2 unread documents from C-1001's unchanged
        // record.
        waitUntil { dashboard.findViewById<InboxIconView>(R.id.toolbar_btn_inbox).numMessages == 2 }
    }

    @Test
    fun withoutConsentTheInboxShowsWhyItCannotBeRead() {
        // Carla has the inbox set as her communication channel but never agreed to it.
        login("carla.weber@example.de", "Winter2024!")
        // Changes the record in the session state only. The app does not see this change until the
        // next line reloads the customer.
        session.state.customer("C-1003")["communicationPreference"] = "NOPOSTAL"
        // Reloads the customer into the app's repository before the inbox opens, so the screen
        // works from the changed preference.
        StandInSession.repository().loadCustomer(true)
        val activity = openInbox()
        // Passes once the exception's message text appears anywhere in the window's view tree.
        waitUntil { NoAuthForBillingException().message in shownTexts(activity.window.decorView) }
    }
}
