/*
 * Drives the push service and the data-usage widget through Robolectric under LoggedInAsAnna's
 * logged-in session. A data message goes into PushalotService. The notification it posts is tapped
 * by building LoginActivity from the notification's saved intent, then building the
 * DashboardActivity that LoginActivity starts. A new token is checked in shared preferences. For
 * the widget, placing it schedules job 11; the test runs DataUsageWidgetService itself and reads
 * the widget's texts once loading has ended.
 */
package de.elnonix.android.base.widgets

import android.app.Dialog
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import de.elnonix.android.base.R
import de.elnonix.android.base.LoggedInAsAnna
import de.elnonix.android.base.StandInSession
import de.elnonix.android.base.StandInSession.Companion.shownTexts
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import de.elnonix.android.base.dashboard.DashboardActivity
import de.elnonix.android.base.login.LoginActivity
import de.elnonix.android.base.util.AppPreferences
import de.elnonix.android.pushalot.PushTokenRepository
import de.elnonix.android.pushalot.PushalotService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Push messages and the data-usage widget (the app-update receiver: LoginTest). */
@RunWith(RobolectricTestRunner::class)
class PushWidgetUpdateTest : LoggedInAsAnna() {
    @Test
    fun pushShowsItsNotificationAndTheTapOpensTheNamedTabWithTheDialog() {
        val service = Robolectric.buildService(PushalotService::class.java).create().get()
        // Only data keys are set: message becomes the notification title, launchIntentExtra picks
        // the tab, and dialogText fills the dialog, as the assertions below check.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
            "message" to "Neue Rechnung", "mesgBody" to "Ihre Rechnung ist da",
            "launchIntentExtra" to "newInvoice", "dialogTitle" to "Rechnung", "dialogText" to "Ihre Rechnung für März liegt bereit")).build())
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Neue Rechnung", shadowOf(notification).contentTitle)
        // The tap: the launcher screen with the message's extras, then the dashboard it opens.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        // The intent LoginActivity starts next is the one the dashboard is built from, so the tap
        // reaches the tabs only through LoginActivity.
        val next = shadowOf(login).nextStartedActivity
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
        waitUntil { true }
        // Depth-first search of the view tree that returns the first TabLayout it meets, or null
        // if there is none.
        fun tabs(view: android.view.View): TabLayout? = view as? TabLayout
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tabs(g.getChildAt(it)) } }
        // The newInvoice extra must leave the third tab (index 2) selected.
        assertEquals(2, tabs(dashboard.window.decorView)!!.selectedTabPosition)
        // The dialog text comes from the message's dialogText, not from the notification body.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Ihre Rechnung für März liegt bereit", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // The tab lists the invoices once the selected product is known.
        waitUntil { "17.43 EUR" in shownTexts(dashboard.findViewById(R.id.bills_list_bills)) }
    }

    @Test
    fun newTokenReachesTheRepository() {
        // Calls onNewToken as Firebase Messaging would for a new token; the service must hand it
        // to PushTokenRepository's private preferences.
        Robolectric.buildService(PushalotService::class.java).create().get().onNewToken("token-4711")
        val stored = context.getSharedPreferences(PushTokenRepository.PREFERENCES, Context.MODE_PRIVATE)
        assertEquals("token-4711", stored.getString(PushTokenRepository.KEY_TOKEN, null))
    }

    /** Places the widget (the host calls onUpdate, which schedules the job) and runs the job. */
    private fun widgetTexts(): List<String> {
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        val id = manager.createWidget(DataUsageWidgetProvider::class.java, R.layout.widget_layout)
        // Job id 11 must be pending after placement; !! fails the test if onUpdate scheduled
        // nothing.
        val job = shadowOf(context.getSystemService(android.app.job.JobScheduler::class.java)).getPendingJob(11)!!
        assertEquals(DataUsageWidgetService::class.java.name, job.service.className)
        // Runs the job body directly with null JobParameters instead of waiting for the scheduler.
        Robolectric.buildService(DataUsageWidgetService::class.java).create().get().onStartJob(null)
        var texts = emptyList<String>()
        // texts is reassigned on every check, so the returned list is the one read once the
        // loading text was gone.
        waitUntil { texts = shownTexts(manager.getViewFor(id)); texts.none { it == context.getString(R.string.widget_loading_text) } }
        return texts
    }

    @Test
    fun widgetShowsTheSelectedProductsUsage() {
        // Selects product 1 before placing the widget; its usage is expected to show as 2.70 GB
        // and SMS 48.
        AppPreferences(context).setSelectedProduct(1)
        val texts = widgetTexts()
        // The actual texts serve as the failure message.
        assertTrue(texts.toString(), texts.containsAll(listOf("2.70 GB", "SMS 48")))
    }

    @Test
    fun widgetAsksToLogInWhenLoggedOut() {
        // Logs out before the widget is placed, so the job runs without a session.
        StandInSession.repository().logout()
        assertTrue(widgetTexts().contains(context.getString(R.string.widget_not_logged_in_text)))
    }
}
