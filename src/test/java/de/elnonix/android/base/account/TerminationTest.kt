/*
 * Starts TerminateContractActivity directly, with a product id and a phone number in its intent,
 * then clicks the termination card and checks both the screen and the product record in the
 * session's state. The first test follows a granted reservation through to the dial intent from
 * the toolbar phone button. The second uses a login whose reservation is refused and expects the
 * failure text, with the details left hidden.
 */
package de.elnonix.android.base.account

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import de.elnonix.android.apiclient.api.model.error.ContractTerminationFailedException
import de.elnonix.android.base.R
import de.elnonix.android.base.StandInSession
import de.elnonix.android.base.StandInSession.Companion.shownTexts
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import de.elnonix.android.base.account.termination.TerminateContractActivity
import de.elnonix.android.base.binding.TerminationDialogBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.app.AlertDialog as FrameworkAlertDialog

/** Reserving a termination and calling the termination hotline, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class TerminationTest {
    private var session: StandInSession? = null

    @After
    fun tearDown() { session?.stop() }

    /**
     * Makes a new session on every call, so this must run before anything else touches session;
     * the extras go under the keys product_id and phone_number.
     */
    private fun open(user: String, password: String, productId: String): TerminateContractActivity {
        session = StandInSession(user, password)
        val intent = Intent(ApplicationProvider.getApplicationContext(), TerminateContractActivity::class.java)
            .putExtra("product_id", productId).putExtra("phone_number", "0151 12345678")
        // setup takes the activity through create, start, resume and visible, so its views exist
        // when get returns.
        return Robolectric.buildActivity(TerminateContractActivity::class.java, intent).setup().get()
    }

    @Test
    fun theTerminationIsReservedAndTheHotlineDialled() {
        val activity = open("anna.schmidt@example.de", "Sommer2024!", "P-2001")
        // findBinding returns the binding the content layout was inflated with, and !! fails the
        // test at once if there is none.
        val binding = DataBindingUtil.findBinding<TerminationDialogBinding>(activity.findViewById(R.id.content_layout))!!

        binding.root.performClick()
        // detailOne turns VISIBLE only for a granted reservation; after a refusal it stays GONE.
        waitUntil { binding.detailOne.visibility == View.VISIBLE }
        val product = (session!!.state.customerOf("anna.schmidt@example.de")["products"] as List<Map<String, Any>>).first { it["id"] == "P-2001" }
        assertTrue(product.containsKey("terminationReservation"))
        assertTrue(shownTexts(activity.window.decorView).contains("040 / 300499"))
        assertEquals("Mo-Fr 8-18 Uhr", binding.detailThree.text.toString())

        activity.findViewById<View>(R.id.toolbar_btn_phone).performClick()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        // The dialog is the AppCompat class, while the button constant comes from the framework
        // one; both inherit it from DialogInterface.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(FrameworkAlertDialog.BUTTON_POSITIVE).performClick()
        var dial: Intent? = null
        // The queue is read inside the wait, and the first intent found is kept.
        waitUntil { dial = shadowOf(activity).nextStartedActivity; dial != null }
        assertEquals(Intent.ACTION_DIAL, dial!!.action)
        // Only the end of the number is checked, so the tel scheme in front does not affect the
        // result.
        assertTrue(dial!!.data.toString().endsWith("+4940300499"))
    }

    @Test
    fun aRefusedReservationShowsTheFailure() {
        val activity = open("carla.weber@example.de", "Winter2024!", "P-2202")
        val binding = DataBindingUtil.findBinding<TerminationDialogBinding>(activity.findViewById(R.id.content_layout))!!

        binding.root.performClick()
        // The expected text comes from a new exception, so the test follows whatever message that
        // class sets.
        val message = ContractTerminationFailedException().message!!
        waitUntil { shownTexts(activity.window.decorView).contains(message) }
        assertEquals(View.GONE, binding.detailOne.visibility)
    }
}
