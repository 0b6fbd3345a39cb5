/*
 * Tests WebViewActivity with a logged-in session: web pages opened with auth and API-key headers,
 * PDF documents, token refresh, sharing, back navigation and a broken document. open starts the
 * screen through WebViewActivity.start from a bare host activity, and follow builds it from the
 * intent the host recorded. pages waits until the screen's loading flag is false and then reads
 * the page count of the PDFView, which is 0 when the document could not be shown. The expected
 * headers are rebuilt from the Koin providers on each call, so a refreshed token shows up as a
 * changed authorization value.
 */
package de.elnonix.android.base.web

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.tabs.TabLayout
import de.elnonix.android.apiclient.graphql.ApiKeyHeaderProvider
import de.elnonix.android.apiclient.graphql.AuthHeaderProvider
import de.elnonix.android.base.R
import de.elnonix.android.base.LoggedInAsAnna
import de.elnonix.android.base.StandInSession
import de.elnonix.android.base.StandInSession.Companion.shownTexts
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import de.elnonix.android.base.StandInSession.Companion.withText
import de.elnonix.android.base.ViewResIds
import de.elnonix.android.base.analytics.AnalyticsEvent
import de.elnonix.android.base.analytics.AnalyticsTracker
import de.elnonix.android.base.analytics.events.ShareEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** In-app web pages, PDF view and share, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest : LoggedInAsAnna() {
    /**
     * Joins the current auth headers with the API-key headers. Reading them fresh each time lets a
     * test compare values from before and after a refresh.
     */
    private fun headers() = KoinJavaComponent.get(AuthHeaderProvider::class.java).authHeaders +
        KoinJavaComponent.get(ApiKeyHeaderProvider::class.java).buildHeaders()

    /** Opens the screen that the given activity started. */
    private fun follow(from: Activity): WebViewActivity =
        Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(from).nextStartedActivity).setup().get().also { waitUntil { true } }

    /** WebViewActivity.start as the screens call it, for one page. */
    private fun open(page: WebPage): WebViewActivity {
        // A plain Activity is enough as host: it only records the start that WebViewActivity.start
        // asks for.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebViewActivity.start(host, page)
        return follow(host)
    }

    /**
     * The file name "tarif.pdf" and the title "Produktinformationsblatt" reappear in the share
     * test as the cached file and as the logged share parameter.
     */
    private fun openDocument(url: String) = open(WebPage(url, "Tarif", "Produktinformationsblatt", "tarif.pdf", true))

    private fun pages(screen: WebViewActivity): Int {
        // loading becomes false when a load ends, whether it succeeded or failed. The broken-link
        // test gets 0 pages here.
        waitUntil { screen.appComponent.loading.value == false }
        return screen.findViewById<PDFView>(ViewResIds.pdf_view).pageCount
    }

    @Test
    fun featureFlagPagesOpenWithTheAuthAndApiKeyHeaders() {
        val more = StandInSession.dashboardTab(4)
        // Taps the MORE tab entry labelled with the privacy string, which starts the web screen.
        withText(more.window.decorView, context.getString(R.string.login_agb_privacy))!!.performClick()
        val screen = follow(more)
        val web = shadowOf(screen.findViewById<WebView>(ViewResIds.webview))
        assertEquals("https://www.backend.example/datenschutz", web.lastLoadedUrl)
        // Both header names must be present, so that the equality below is not met by two empty
        // maps.
        assertTrue(headers().keys.containsAll(listOf("authorization", "x-api-key")))
        // The WebView must have received exactly these headers with its last load.
        assertEquals(headers(), web.lastAdditionalHttpHeaders)
        // The second tab is the imprint.
        fun tabs(view: View): TabLayout? = view as? TabLayout ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tabs(g.getChildAt(it)) } }
        // tabs searches the view tree depth first and returns the first TabLayout it finds.
        // Clicking tab 1 switches the page.
        tabs(screen.window.decorView)!!.getTabAt(1)!!.view.performClick()
        waitUntil { true }
        // The tab change loads the imprint in the same WebView.
        assertEquals("https://www.backend.example/impressum", web.lastLoadedUrl)
    }

    @Test
    fun pdfIsFetchedWithTheTokenAndShown() {
        assertTrue(pages(openDocument("https://documents.backend.example/tariffs/allnet-flat-10.pdf")) > 0)
    }

    @Test
    fun expiredTokenIsRefreshedOnceForThePdf() {
        val before = headers()["authorization"]
        // Expires the tokens in the session state. The PDF can then only load after a refresh,
        // which changes the authorization header.
        session.state.expireAccessTokens()
        assertTrue(pages(openDocument("https://documents.backend.example/tariffs/allnet-flat-10.pdf")) > 0)
        assertNotEquals(before, headers()["authorization"])
    }

    @Test
    fun sharedPdfGoesThroughTheFileProviderAndTheChoiceReachesTheReceiver() {
        val logged = mutableListOf<List<String>>()
        // With override = true, this module replaces the app's AnalyticsTracker singleton with one
        // that records only the parameter values of ShareEvents.
        loadKoinModules(module(override = true) {
            single<AnalyticsTracker> {
                object : AnalyticsTracker {
                    override fun setUserProperty(name: String, value: String) {}
                    override fun logEvent(event: AnalyticsEvent, vararg parameterValues: String) {
                        if (event is ShareEvent) logged += parameterValues.toList()
                    }
                    override fun setAnalyticsEnabled(enabled: Boolean) {}
                    override fun logScreenView(screenClass: String, screenName: String) {}
                }
            }
        })
        val screen = openDocument("https://documents.backend.example/tariffs/allnet-flat-10.pdf")
        pages(screen)
        screen.findViewById<View>(ViewResIds.toolbar_btn_share).performClick()
        // Polls without consuming the start, then takes the chooser intent on the next line.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared file's Uri sits in the EXTRA_STREAM of the intent wrapped inside the chooser.
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The authority of the FileProvider that hands the cached file to other apps.
        assertEquals("de.elnonix.provider.km", uri.authority)
        // The document was written into cacheDir under the page's file name, and the file is not
        // empty.
        assertTrue(File(screen.cacheDir, "tarif.pdf").length() > 0)
        // The user picks an app: the chooser fills the chosen component into ShareHelper's callback.
        val picked = ComponentName("com.example.mail", "com.example.mail.Compose")
        // FLAG_NO_CREATE returns only a PendingIntent that the share flow has already created, and
        // the !! fails otherwise. Sending it with EXTRA_CHOSEN_COMPONENT as fill-in data does what
        // the system chooser does after a pick.
        PendingIntent.getBroadcast(context, 0, Intent(context, ShareChosenComponentReceiver::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!
            .send(context, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, picked))
        waitUntil { logged.isNotEmpty() }
        // Exactly one share event is logged, carrying the page title and the chosen component as a
        // flattened string.
        assertEquals(listOf("Produktinformationsblatt", picked.flattenToString()), logged.single())
    }

    @Test
    fun backFromAPdfOpenedOnAWebPageReturnsToThePage() {
        val screen = open(WebPage("https://www.backend.example/datenschutz", "Datenschutz"))
        val web = screen.findViewById<WebView>(ViewResIds.webview)
        // The page's PDF link reaches the screen as a download.
        shadowOf(web).downloadListener.onDownloadStart("https://documents.backend.example/tariffs/allnet-flat-10.pdf", "", "", "application/pdf", 0)
        // A download of type application/pdf makes the screen show the document in its PDFView.
        assertTrue(pages(screen) > 0)
        // The WebView is hidden while the PDF is shown.
        assertEquals(View.GONE, web.visibility)
        val back = screen.findViewById<View>(ViewResIds.toolbar_btn_back)
        assertTrue(back.isShown && back.isEnabled)
        back.performClick()
        waitUntil { true }
        // Back from the PDF does not close the screen. It shows the WebView again and hides the
        // PDFView.
        assertFalse(screen.isFinishing)
        assertEquals(View.VISIBLE, web.visibility)
        assertFalse(screen.findViewById<View>(ViewResIds.pdf_view).isShown)
    }

    @Test
    fun brokenPdfLinkShowsThePdfError() {
        val screen = openDocument("https://documents.backend.example/tariffs/gibt-es-nicht.pdf")
        // A document that does not exist leaves the PDFView with 0 pages and shows the PDF error
        // text.
        assertEquals(0, pages(screen))
        assertTrue(shownTexts(screen.window.decorView).contains(context.getString(R.string.error_show_pdf)))
    }
}
