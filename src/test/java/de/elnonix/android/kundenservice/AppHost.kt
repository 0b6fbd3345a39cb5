package de.elnonix.android.kundenservice

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import de.elnonix.standin.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): Robolectric plays the host. It starts the stand-in backend, lets
 * Robolectric create KundenserviceApp from the manifest, opens the launcher activity, declines on
 * the consent screen if it opens, fills the
 * login form with -Dapp.email/-Dapp.password if given and submits it, then saves a PNG of the
 * screen it ends on (-Dapp.screenshot, default target/screen.png) and prints its visible texts.
 * Not a test: surefire runs it only when named (-Dtest=AppHost).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    @Test
    fun run() {
        val server = StandInServer.start(Integer.getInteger("standin.port", 0))
        StandInServer.useAsProxy(server.port())
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
            @Suppress("UNCHECKED_CAST")
            var screen: Activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, launch)
                .setup().get()
            // The consent screen opens over the launcher on first start; the host declines all.
            shadowOf(screen).nextStartedActivity?.let { consent ->
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(consent.component!!.className) as Class<Activity>
                val consentScreen = Robolectric.buildActivity(type, consent).setup().get()
                views(consentScreen.window.decorView).filterIsInstance<Button>().first().performClick()
                idle()
            }
            val email = System.getProperty("app.email")
            if (email != null) {
                val fields = views(screen.window.decorView).filterIsInstance<EditText>()
                fields[0].setText(email)
                fields[1].setText(System.getProperty("app.password", ""))
                views(screen.window.decorView).filterIsInstance<Button>().first().performClick()
                screen = follow(screen)
            }
            idle()
            val out = File(System.getProperty("app.screenshot", "target/screen.png"))
            save(screen.window.decorView, out)
            println("Screen: ${screen.javaClass.name} (${out.path})")
            views(screen.window.decorView).filterIsInstance<TextView>()
                .filter { it.isShown && it.text.isNotBlank() }
                .forEach { println("  " + it.text) }
        } finally {
            server.stop()
        }
    }

    /** Waits for the backend's answer and opens the activity the screen starts, if any. */
    private fun follow(from: Activity): Activity {
        repeat(200) {
            idle()
            val next = shadowOf(from).nextStartedActivity
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                return Robolectric.buildActivity(type, next).setup().get()
            }
            Thread.sleep(50)
        }
        return from
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun save(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
