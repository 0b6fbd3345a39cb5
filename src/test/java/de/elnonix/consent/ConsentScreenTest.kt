/*
 * Runs the first start against StandInServer's consent service. The launcher LoginActivity starts
 * ConsentActivity, whose footer opens the data policy page in a WebView. Accepting all turns
 * Firebase analytics on and finishes the screen. It also sends one consent to the server with an
 * expiry about a year ahead, which the test polls for.
 */
package de.elnonix.consent

import android.webkit.WebView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import de.elnonix.android.base.StandInSession.Companion.shownTexts
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import de.elnonix.android.base.analytics.FirebaseAnalyticsTracker
import de.elnonix.android.base.analytics.AnalyticsTracker
import de.elnonix.android.base.feature.FeatureRepository
import de.elnonix.android.base.login.LoginActivity
import de.elnonix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import kotlin.math.abs

/** The consent screen as the login screen opens it on first start, against the stand-in's consent service. */
@RunWith(RobolectricTestRunner::class)
class ConsentScreenTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Each test instance starts its own server on a free port and routes the app through it as a
     * proxy before any activity is built.
     */
    private val server = StandInServer.start(0).also { StandInServer.useAsProxy(it.port()) }

    /**
     * Stops that server after every test, so no server outlives its test.
     */
    @After
    fun tearDown() = server.stop()

    @Test
    fun acceptingAllOnFirstStartEnablesAnalyticsAndSendsTheConsent() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        // On first start nothing is stored, so the next activity LoginActivity starts must be the
        // consent screen.
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(ConsentActivity::class.java.name, intent.component!!.className)
        val consent = Robolectric.buildActivity(ConsentActivity::class.java, intent).setup().get()
        assertTrue(shownTexts(consent.window.decorView).contains(consent.getString(R.string.consent_firebase_name)))

        // The footer opens the data policy with the privacy policy of the feature flags
        consent.findViewById<TextView>(R.id.footer).performClick()
        val policy = Robolectric.buildActivity(ConsentDataPolicyActivity::class.java, shadowOf(consent).nextStartedActivity).setup().get()
        // Depth-first search for the first WebView under a view, or null if there is none.
        fun webView(v: android.view.View): WebView? = v as? WebView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
        // The loaded URL must be the privacy policy from the feature config.
        assertEquals(KoinJavaComponent.get(FeatureRepository::class.java).config.privacyPolicy, shadowOf(webView(policy.window.decorView)).lastLoadedUrl)

        // The cast fails if AnalyticsTracker is bound to another type.
        val analytics = KoinJavaComponent.get(AnalyticsTracker::class.java) as FirebaseAnalyticsTracker
        // Analytics must stay off until consent is given.
        assertFalse(analytics.isAnalyticsEnabled)
        consent.findViewById<TextView>(R.id.toolbar_accept_all).performClick()

        assertTrue(analytics.isAnalyticsEnabled)
        assertTrue(consent.isFinishing)
        // The consent reaches the server asynchronously, so the test waits for it before reading.
        waitUntil { server.state().consents().isNotEmpty() }
        // single() requires exactly one stored consent.
        val sent = server.state().consents().values.single() as Map<*, *>
        assertEquals(mapOf("Firebase" to true), sent["consent"])
        // The expected expiry in epoch seconds: now plus one calendar year, with the milliseconds
        // divided by 1000. The sent expiresAt must lie within 60 seconds of it.
        val inAYear = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }.timeInMillis / 1000
        assertTrue(abs((sent["expiresAt"] as Number).toLong() - inAYear) < 60)
        // The app runs the consent without TCF (ConsentSetup), so no TC string is stored for other SDKs
        assertNull(PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_TCString", null))
    }
}
