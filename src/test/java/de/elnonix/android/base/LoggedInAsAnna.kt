package de.elnonix.android.base

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Before

/** A test class whose tests run against the stand-in with Anna (two contracts) logged in. */
abstract class LoggedInAsAnna {
    lateinit var session: StandInSession
    val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun logIn() {
        session = StandInSession("anna.schmidt@example.de", "Sommer2024!")
    }

    @After
    fun stop() = session.stop()
}
