package de.elnonix.android.base

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import de.elnonix.android.base.dashboard.DashboardActivity
import org.robolectric.Robolectric
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import de.elnonix.android.base.feature.FeatureRepository
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.standin.StandInServer
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The stand-in backend for a test, with the app pointed at it and one of its users logged in. */
class StandInSession(user: String, password: String) {
    val server: StandInServer = StandInServer.start(0)
    val state get() = server.state()

    init {
        // Material's SnackbarManager is one instance for all tests of this JVM: a snackbar that an
        // earlier test's activity still holds as current would hold back the snackbars of this one.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").let { type ->
            val manager = type.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
            listOf("currentSnackbar", "nextSnackbar").forEach { type.getDeclaredField(it).apply { isAccessible = true }.set(manager, null) }
        }
        StandInServer.useAsProxy(server.port())
        // As on the login screen: the feature flags first, then the login.
        val features = KoinJavaComponent.get(FeatureRepository::class.java)
        features.refresh()
        waitUntil { features.config != null }
        var result: Resource<Unit>? = null
        repository().login(user, password) { if (it.status != Status.LOADING) result = it }
        waitUntil { result != null }
        check(result!!.status == Status.SUCCESS) { "login failed: ${result!!.exception}" }
    }

    fun stop() = server.stop()

    companion object {
        fun repository(): LocalCustomerRepository = KoinJavaComponent.get(LocalCustomerRepository::class.java)

        /**
         * Runs the main looper, a frame (16 ms) at a time, until the condition holds; the backend
         * answers on other threads.
         */
        fun waitUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 60_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                if (condition()) return
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(20)
            }
        }

        /** Every TextView under the view whose text is shown. */
        fun shownTexts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
            view is TextView -> listOf(view.text.toString())
            else -> emptyList()
        }


        /** The view under the given one that shows the text. */
        fun withText(view: View, text: String): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
            else -> null
        }

        /** The dashboard as the login screen opens it, on the given tab (as the user taps it). */
        fun dashboardTab(tab: Int): DashboardActivity {
            return dashboardTabScreen(tab).get()
        }

        /** Taps the shown view with the text, as the user does: the first of them that (or whose parent) takes clicks. */
        fun tap(view: View, text: String) {
            fun all(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
            all(view).filter { it is TextView && it.isShown && it.text.toString() == text }
                .firstNotNullOfOrNull { generateSequence(it) { v -> v.parent as? View }.firstOrNull(View::hasOnClickListeners) }
                ?.performClick() ?: error("nothing to tap shows \"$text\" in ${shownTexts(view)}")
            waitUntil { true }
        }

        /** Taps the entry of the dashboard tab and opens the screen it starts, as Android would. */
        fun openFromTab(tab: Int, entry: String): android.app.Activity {
            val dashboard = dashboardTab(tab)
            waitUntil { withText(dashboard.window.decorView, entry) != null }
            tap(dashboard.window.decorView, entry)
            val intent = shadowOf(dashboard).nextStartedActivity!!
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<android.app.Activity>
            return Robolectric.buildActivity(type, intent).setup().get()
        }

        /** [dashboardTab] with its controller, for tests that move the dashboard through its lifecycle. */
        fun dashboardTabScreen(tab: Int): org.robolectric.android.controller.ActivityController<DashboardActivity> {
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            val screen = Robolectric.buildActivity(DashboardActivity::class.java, Intent(context, DashboardActivity::class.java)).setup()
            fun tabs(view: View): TabLayout? = view as? TabLayout ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tabs(g.getChildAt(it)) } }
            tabs(screen.get().window.decorView)!!.getTabAt(tab)!!.view.performClick()
            waitUntil { true }
            return screen
        }
    }
}
