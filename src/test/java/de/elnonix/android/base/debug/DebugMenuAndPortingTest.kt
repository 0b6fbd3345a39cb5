/*
 * Checks the debug menu and the number-porting screens under Robolectric for a logged-in user.
 * Robolectric only records the intents an activity starts, so the helpers build each following
 * activity from the queued intent and chain the screens as Android would. The tests tap views and
 * read texts, then check a request log and its share, a rotation, a data reset and a result passed
 * back between the porting screens.
 */
package de.elnonix.android.base.debug

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import de.elnonix.android.base.LoggedInAsAnna
import de.elnonix.android.base.R
import de.elnonix.android.base.StandInSession
import de.elnonix.android.base.StandInSession.Companion.shownTexts
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import de.elnonix.android.base.login.LoginActivity
import de.elnonix.android.base.mnp.MNPActivity
import de.elnonix.android.base.mnp.MNPInfoActivity
import de.elnonix.android.base.mnp.MNPOptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The debug menu with the request log, and the number-porting screens. */
@RunWith(RobolectricTestRunner::class)
class DebugMenuAndPortingTest : LoggedInAsAnna() {

    /** Opens the activity that the given one started, as Android would. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> next(from: Activity): T {
        // Loads the class named in the queued intent and builds that activity. Because the cast is
        // unchecked, a wrong T only fails where the caller assigns the result.
        val intent = shadowOf(from).nextStartedActivity
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get().also { waitUntil { true } }
    }

    /** The debug menu as the code opens it: a screen's debug button (BaseActivity.onDebugClicked). */
    private fun debugMenuController(): ActivityController<DebugMenuActivity> {
        // The menu is reached through the dashboard activity's own onDebugClicked, so the intent
        // used is the one the app builds.
        val dashboard = StandInSession.dashboardTab(0)
        dashboard.onDebugClicked(dashboard.window.decorView)
        // Returns the controller rather than the activity, so a test can recreate it.
        return Robolectric.buildActivity(DebugMenuActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup()
    }

    /**
     * The same menu, already set up and settled, for tests that need no controller.
     */
    private fun debugMenu(): DebugMenuActivity = debugMenuController().get().also { waitUntil { true } }

    private fun tab(menu: Activity, i: Int) {
        // Searches the view tree depth first for the first TabLayout; if there is none the result
        // is null and the !! fails.
        fun tabs(view: View): TabLayout? = view as? TabLayout ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tabs(g.getChildAt(it)) } }
        tabs(menu.window.decorView)!!.getTabAt(i)!!.select()
        waitUntil { true }
    }

    @Test
    fun debugMenuListsTheLoggedRequestsShowsOneAndSharesIt() {
        val menu = debugMenu()
        // Reload on the main page, before the logs page exists.
        menu.findViewById<View>(R.id.debug_reload_button).performClick()
        waitUntil { true }
        tab(menu, 1)
        // single() fails if the logs page is missing or present more than once.
        val logs = menu.supportFragmentManager.fragments.filterIsInstance<DebugLogsFragment>().single().requireView() as ViewGroup
        waitUntil { logs.childCount > 0 }
        val rows = shownTexts(logs)
        // Names of the logged requests, matched in any order.
        assertTrue(rows.toString(), rows.containsAll(listOf("Customer", "TrackLastLogin")))
        logs.getChildAt(0).performClick()
        val detail = next<DebugLogDetailedActivity>(menu)
        val text = detail.findViewById<android.widget.TextView>(R.id.debugLogText).text.toString()
        // The row's request with the backend's answer.
        assertTrue(text, text.lines().first() in rows && text.contains("\n200\n{\"data\""))
        // The toolbar's right label shares the log. The share is wrapped in a chooser, whose
        // EXTRA_INTENT carries the log text.
        detail.findViewById<View>(R.id.toolbar_label_right).performClick()
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(text, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getCharSequenceExtra(Intent.EXTRA_TEXT).toString())
    }

    @Test
    fun debugMenuWithItsLogsPageOpenSurvivesARotation() {
        val controller = debugMenuController()
        tab(controller.get(), 1)
        // The fragment manager re-creates the logs page.
        controller.recreate()
        waitUntil { true }
        // After recreation the menu still holds a logs fragment and shows both tab titles.
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is DebugLogsFragment })
        assertTrue(shownTexts(controller.get().window.decorView).containsAll(listOf("Main", "Logs")))
    }

    @Test
    fun debugMenuResetsTheData() {
        val menu = debugMenu()
        // The reset logs the user out and sends the menu to the login screen.
        menu.findViewById<View>(R.id.debug_reset_button).performClick()
        waitUntil { true }
        assertFalse(StandInSession.repository().isLoggedIn())
        assertEquals(LoginActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }

    @Test
    fun portingScreensOpenFromTheDeepLinkAndFollowEachOther() {
        // The link is built from the app's own scheme and host strings and resolved by the package
        // manager, which proves that the manifest routes it to MNPActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.deeplink_scheme) + "://" + context.getString(R.string.deeplink_host)))
        val resolved = context.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(MNPActivity::class.java.name, resolved.name)
        val start = Robolectric.buildActivity(MNPActivity::class.java, link.setClassName(context, resolved.name)).setup().get()
        // Either of two numbers may be shown, and the wait passes on whichever appears.
        waitUntil { shownTexts(start.window.decorView).contains("4917612345678") || shownTexts(start.window.decorView).contains("4915112345678") }
        start.findViewById<View>(R.id.mnp_info).performClick()
        val info = next<MNPInfoActivity>(start)
        info.findViewById<View>(R.id.mnp_opt).performClick()
        val opt = next<MNPOptActivity>(info)
        opt.findViewById<View>(R.id.mnp_opt_refresh).performClick()
        // The refresh finishes the opt screen with RESULT_OK, but Robolectric does not deliver
        // that result by itself.
        waitUntil { opt.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(opt).resultCode)
        // Android hands the result back to the screen that asked for it.
        shadowOf(info).receiveResult(shadowOf(info).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        // The info screen marks itself as updated only after it has received the result.
        waitUntil { info.findViewById<View>(R.id.mnp_info_updated).visibility == View.VISIBLE }
    }
}
