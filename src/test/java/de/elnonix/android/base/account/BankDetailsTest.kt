/*
 * Tests the bank-details screen opened from tab 3: it looks up an IBAN, sends the change with the
 * mandate switch on, and then reads the payment methods and mandates from the session's state.
 * lookUp creates the session for the given login, waits for the bank data, types the IBAN and
 * presses the action button. It returns once the screen shows either the summary title or the
 * no-bank message. sendChange goes on from that summary. Each test logs in as a different user, so
 * the session is nullable and made inside lookUp, and tearDown stops it only if one exists.
 */
package de.elnonix.android.base.account

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.elnonix.android.apiclient.api.model.error.NoBankFoundException
import de.elnonix.android.base.BaseActivity
import de.elnonix.android.base.R
import de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel
import de.elnonix.android.base.StandInSession
import de.elnonix.android.base.StandInSession.Companion.openFromTab
import de.elnonix.android.base.StandInSession.Companion.shownTexts
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import de.elnonix.android.base.StandInSession.Companion.withText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The bank account of the billing account and its SEPA mandate, from the ACCOUNT tab against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BankDetailsTest {
    private var session: StandInSession? = null

    @After
    fun tearDown() {
        session?.stop()
    }

    /**
     * The first billing account's paymentMethods, read from the session state on every call so
     * that the test sees what a save has just written.
     */
    @Suppress("UNCHECKED_CAST")
    private fun paymentMethods(user: String) =
        ((session!!.state.customerOf(user)["billingAccounts"] as List<Map<String, Any?>>)[0]["paymentMethods"] as List<Map<String, Any?>>)

    /**
     * The text of NoBankFoundException, compared against what the screen shows after a failed
     * lookup.
     */
    private val noBank = NoBankFoundException().message!!

    /**
     * The toolbar's texts, used to tell the screen's steps apart by their titles.
     */
    private fun BaseActivity.title() = shownTexts(findViewById(R.id.bank_details_toolbar))
    /**
     * One button serves every step, so whether it is enabled, and what a click does, depend on the
     * step shown.
     */
    private val BaseActivity.action get() = findViewById<Button>(R.id.bank_details_action)

    /** Logged in as the user, the bank screen with the IBAN (without its DE) entered and looked up. */
    private fun lookUp(user: String, password: String, iban: String): BaseActivity {
        session = StandInSession(user, password)
        val screen = openFromTab(3, "Bankverbindung") as BaseActivity
        // The cast assumes the activity's appComponent is ChangeBankDetailsViewModel; typing waits
        // until bankInstitution is set.
        waitUntil { (screen.appComponent as ChangeBankDetailsViewModel).bankInstitution.value != null }
        // The IBAN is typed without its country letters: the value starting with check digits 02
        // comes back on the summary with DE in front, grouped in fours.
        screen.findViewById<EditText>(R.id.bank_iban_input).setText(iban)
        waitUntil { screen.action.isEnabled }
        screen.action.performClick()
        // Either outcome ends the wait, so callers must check which one they got; a wrong check
        // digit gives the no-bank message.
        waitUntil { screen.title().contains(screen.getString(R.string.bankaccount_summary_title)) || withText(screen.window.decorView, noBank) != null }
        return screen
    }

    /** The summary's mandate ticked and the change sent. */
    private fun BaseActivity.sendChange() {
        // The action button stays disabled until the mandate switch is on.
        findViewById<CompoundButton>(R.id.bank_mandate_switch).isChecked = true
        waitUntil { action.isEnabled }
        action.performClick()
    }

    @Test
    fun theCurrentAccountShowsAndANewIbanYieldsItsBankAndBic() {
        val screen = lookUp("anna.schmidt@example.de", "Sommer2024!", "02120300000000202051")
        val shown = shownTexts(screen.window.decorView)
        assertTrue(shown.containsAll(listOf("Anna Schmidt", "DE89 3704 0044 0532 0130 00")))
        assertTrue(screen.title().contains(screen.getString(R.string.bankaccount_summary_title)))
        assertTrue(shown.containsAll(listOf("DE02 1203 0000 0000 2020 51", "Deutsche Kreditbank Berlin", "BYLADEM1001")))
    }

    @Test
    fun savingSetsTheAccountAndTheMandateIsConfirmedWithThePdfOfTheSummary() {
        val screen = lookUp("anna.schmidt@example.de", "Sommer2024!", "02120300000000202051")
        screen.sendChange()
        waitUntil { screen.title().contains(screen.getString(R.string.bankaccount_completion_title)) }

        // single fails unless the change has made exactly one mandate.
        val mandate = session!!.state.mandates().values.single()
        assertEquals("ACTIVE", mandate["mandateStatus"])
        val summary = (screen as FragmentActivity).supportFragmentManager.fragments
            .first { it.view?.findViewById<View>(R.id.bank_mandate_switch) != null }.requireView()
        // The PDF's MediaBox must equal the summary view's width and height, which shows the
        // document was drawn at the size of the laid-out summary. Decoding as ISO-8859-1 maps each
        // byte to one character, so the search works on raw bytes.
        assertTrue(String(mandate["pdf"] as ByteArray, Charsets.ISO_8859_1).contains("/MediaBox [0 0 ${summary.width} ${summary.height}]"))
        // The new IBAN is added after the old one rather than replacing it.
        assertEquals(listOf("DE89370400440532013000", "DE02120300000000202051"), paymentMethods("anna.schmidt@example.de").map { it["iban"] })
        screen.action.performClick()
        waitUntil { screen.isFinishing }
    }

    @Test
    fun anIbanWithWrongCheckDigitsIsRefused() {
        // Changing the check digits from 02 to 03 makes the same number invalid, so the screen
        // stays on the holder step.
        val screen = lookUp("anna.schmidt@example.de", "Sommer2024!", "03120300000000202051")
        assertTrue(withText(screen.window.decorView, noBank) != null)
        assertTrue(screen.title().contains(screen.getString(R.string.bankaccount_holder_title)))
    }

    @Test
    fun aBlockedMandateShowsTheBarredDialogWithTheHotline() {
        // This login's data makes sending the change end in the barred dialog rather than
        // completing.
        val screen = lookUp("ben.mueller@example.de", "Herbst2024!", "02120300000000202051")
        screen.sendChange()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(screen.getString(R.string.bank_details_barred_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button carries the confirm label, and it is the one that starts dialling.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).let { assertEquals(screen.getString(R.string.bank_details_barred_confirm), it.text); it.performClick() }
        waitUntil { true }
        // nextStartedActivity takes the intent off Robolectric's queue, so it can be read only
        // once.
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+4940300400", dial.dataString)
        // The payment methods are as before, so a barred change stores nothing.
        assertEquals(listOf("DE02100100100006820101"), paymentMethods("ben.mueller@example.de").map { it["iban"] })
    }
}
