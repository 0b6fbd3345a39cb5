/*
 * Drives the address screens opened from tab 3 in Robolectric, checking both what they show and
 * the customer record in the session's state. Each helper builds on the one before: open starts
 * ChangeAddressActivity, page waits for a wizard fragment's view, type and listed write to and
 * read from that page, and enter chains them through postcode, city, street and house number
 * before pressing the save label. changeResidential and enterBillingAddress bring the activity to
 * a known step, and each test goes on from there. JUnit makes a new instance for each test method,
 * so every test gets a fresh session, which tearDown stops.
 */
package de.elnonix.android.base.account

import android.app.Activity
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import de.elnonix.android.base.R
import de.elnonix.android.base.StandInSession
import de.elnonix.android.base.StandInSession.Companion.openFromTab
import de.elnonix.android.base.StandInSession.Companion.shownTexts
import de.elnonix.android.base.StandInSession.Companion.tap
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import de.elnonix.android.base.StandInSession.Companion.withText
import de.elnonix.android.base.account.address.BillingAddressFragment
import de.elnonix.android.base.account.address.ChangeAddressActivity
import de.elnonix.android.base.account.address.ChangeAddressViewModel.Step
import de.elnonix.android.base.account.address.ChangeResidentialAddressFragment
import de.elnonix.android.base.account.address.CustomerDetailsFragment
import de.elnonix.android.base.account.address.PostcodeFragment
import de.elnonix.android.base.account.address.StreetFragment
import de.elnonix.android.base.binding.AddressFormBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Residential and billing address from the ACCOUNT tab, against the stand-in backend as anna. */
@RunWith(RobolectricTestRunner::class)
class AddressTest {
    /**
     * Built with the instance, so no state carries over from one test to the next.
     */
    private val session = StandInSession("anna.schmidt@example.de", "Sommer2024!")
    /**
     * A getter rather than a stored value, so each read asks the session state again and sees what
     * a save has just written.
     */
    private val customer get() = session.state.customerOf("anna.schmidt@example.de")
    /**
     * The billing account with id BA-5001; first throws NoSuchElementException if there is none,
     * and the unchecked cast assumes the list holds maps with string keys.
     */
    @Suppress("UNCHECKED_CAST")
    private val billingAccount get() = (customer["billingAccounts"] as List<Map<String, Any?>>).first { it["id"] == "BA-5001" }

    /**
     * JUnit runs this after every test, failed ones included, so a session never outlives its
     * test.
     */
    @After
    fun tearDown() = session.stop()

    /**
     * Opens the entry with the given label from tab 3; any other activity type fails here with
     * ClassCastException.
     */
    private fun open(entry: String) = openFromTab(3, entry) as ChangeAddressActivity

    /** The view of the wizard page, once the pager has made it. */
    private inline fun <reified T : Fragment> ChangeAddressActivity.page(): View {
        // A fragment exists before its view does, so the wait needs both the type and a non-null
        // view; otherwise requireView below throws IllegalStateException.
        waitUntil { supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.first { it is T }.requireView()
    }

    private inline fun <reified T : Fragment> ChangeAddressActivity.type(text: String) {
        // Every wizard page uses the id address_wizard_input, so the type parameter decides which
        // page's field gets the text.
        page<T>().findViewById<EditText>(R.id.address_wizard_input).setText(text)
        // The condition is already true, so the call is made only for the work waitUntil runs
        // before its first check, which lets the next step see the effect of the new text.
        waitUntil { true }
    }

    /**
     * The page's list as shown texts, which the tests compare as ordered lists.
     */
    private inline fun <reified T : Fragment> ChangeAddressActivity.listed() = shownTexts(page<T>().findViewById(R.id.address_wizard_list))

    private val ChangeAddressActivity.saveLabel: View get() = findViewById(R.id.toolbar_label_right)

    /** Postal code, city, street and house number as the wizard asks for them, then its done label. */
    private fun ChangeAddressActivity.enter(postcode: String, city: String, street: String, houseNumber: String) {
        type<PostcodeFragment>(postcode)
        // The city list fills only after the postcode is in, and tapping before it appears would
        // find no matching text.
        waitUntil { listed<PostcodeFragment>().contains(city) }
        tap(page<PostcodeFragment>(), city)
        // The streets are picked on the BillingAddressFragment page, which follows the city step
        // here.
        tap(page<BillingAddressFragment>(), street)
        type<StreetFragment>(houseNumber)
        // This click ends the house-number step. In these tests it leads either to OVERVIEW or,
        // for an address that fails validation, to address_unknown with the wizard left at
        // HOUSENUMBER.
        saveLabel.performClick()
    }

    /** The residential address as the data file holds it, then its change link tapped. */
    private fun changeResidential(): ChangeAddressActivity = open("Wohnadresse").apply {
        // Waits for the stored street and number, because they appear after the activity has
        // started.
        waitUntil { withText(page<ChangeResidentialAddressFragment>(), "Mönckebergstraße 7") != null }
        assertTrue(shownTexts(page<ChangeResidentialAddressFragment>()).containsAll(listOf("Frau Anna Schmidt", "Hamburg 20095")))
        tap(page<ChangeResidentialAddressFragment>(), getString(R.string.residential_edit_address))
        // Every caller goes on from POSTCODE, so the edit link must start the wizard there.
        assertEquals(Step.POSTCODE, appComponent.currentStep.value)
    }

    @Test
    fun theResidentialAddressShowsAndAValidNewOneIsSaved() {
        val screen = changeResidential()
        screen.enter("10115", "Berlin", "Torstraße", "12")
        // A valid entry returns the wizard to OVERVIEW, which shows the new street and number
        // before anything is saved.
        waitUntil { screen.appComponent.currentStep.value == Step.OVERVIEW }
        assertTrue(withText(screen.page<ChangeResidentialAddressFragment>(), "Torstraße 12") != null)

        // This second click on the same label is the one that saves, and it ends the activity with
        // RESULT_OK.
        screen.saveLabel.performClick()
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("residentialAddressChanged", shadowOf(screen).resultIntent.action)
        // Only the four address keys are compared, so other keys in the record cannot affect the
        // result.
        assertEquals(mapOf("street" to "Torstraße", "houseNumber" to "12", "postalCode" to "10115", "city" to "Berlin"),
            (customer["residentialAddress"] as Map<*, *>).filterKeys { it in listOf("street", "houseNumber", "postalCode", "city") })
    }

    @Test
    fun aPostalCodeListsItsCitiesAndStreets() {
        val screen = changeResidential()
        screen.type<PostcodeFragment>("20095")
        // Waits for any entry first and then checks the exact list, because the list fills after
        // the postcode is typed.
        waitUntil { screen.listed<PostcodeFragment>().isNotEmpty() }
        assertEquals(listOf("Hamburg"), screen.listed<PostcodeFragment>())

        tap(screen.page<PostcodeFragment>(), "Hamburg")
        // The four streets come back in alphabetical order.
        assertEquals(listOf("Jungfernstieg", "Mönckebergstraße", "Rathausmarkt", "Spitalerstraße"), screen.listed<BillingAddressFragment>())
        // A piece from the middle of a name keeps only the streets that contain it, so markt
        // leaves just one.
        screen.type<BillingAddressFragment>("markt")
        assertEquals(listOf("Rathausmarkt"), screen.listed<BillingAddressFragment>())
    }

    @Test
    fun anAddressTheStandInCannotValidateShowsTheValidationMessage() {
        val screen = changeResidential()
        // House number 0 is the one the backend refuses in this test.
        screen.enter("10115", "Berlin", "Torstraße", "0")
        waitUntil { withText(screen.window.decorView, screen.getString(R.string.address_unknown)) != null }
        // A refused address keeps the wizard on HOUSENUMBER and leaves the stored street
        // unchanged, so nothing is written.
        assertEquals(Step.HOUSENUMBER, screen.appComponent.currentStep.value)
        assertEquals("Mönckebergstraße", (customer["residentialAddress"] as Map<*, *>)["street"])
    }

    /** The billing page with names and a new address entered; the salutation only if given. */
    private fun enterBillingAddress(salutation: String?): ChangeAddressActivity = open("Rechnungsadresse").apply {
        // Waits for billingAddressData so that the form is read only once the screen has its data.
        waitUntil { appComponent.billingAddressData.value != null }
        // findBinding returns null for a view with no binding, so the test fails here at once if
        // the page is not data-bound.
        val form = DataBindingUtil.findBinding<AddressFormBinding>(page<CustomerDetailsFragment>())!!
        if (salutation != null) {
            // Tapping the subtitle opens a list dialog. The index is the adapter item equal to the
            // given text, and first throws if no item matches.
            form.subtitleText.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val index = (0 until dialog.listView.count).first { dialog.listView.adapter.getItem(it) == salutation }
            shadowOf(dialog.listView).performItemClick(index)
        }
        // The name goes into the street and city inputs of AddressFormBinding; the saved addressV2
        // shows them as firstName and lastName.
        form.streetInput.setText("Anna")
        form.cityInput.setText("Schmidt")
        // billing_add_address opens the same wizard steps that enter drives.
        tap(page<CustomerDetailsFragment>(), getString(R.string.billing_add_address))
        enter("20357", "Hamburg", "Schanzenstraße", "5")
        waitUntil { appComponent.currentStep.value == Step.OVERVIEW }
    }

    @Test
    fun aSalutationLeftUnsetIsMarkedAndNothingCanBeSaved() {
        val screen = enterBillingAddress(salutation = null)
        val salutation = DataBindingUtil.findBinding<AddressFormBinding>(screen.page<CustomerDetailsFragment>())!!.subtitleText.text
        // With no salutation chosen, the subtitle keeps the salutation placeholder text.
        assertEquals(screen.getString(R.string.salutation), salutation.toString())
        // single fails unless the text carries exactly one ForegroundColorSpan, which must be in
        // the accent colour.
        val mark = (salutation as Spanned).getSpans(0, salutation.length, ForegroundColorSpan::class.java).single()
        assertEquals(ContextCompat.getColor(screen, R.color.accent), mark.foregroundColor)
        // The save label stays disabled while the salutation is missing.
        assertFalse(screen.saveLabel.isEnabled)
    }

    @Test
    fun theBillingAddressIsSetApartAndResetToTheResidentialOne() {
        val screen = enterBillingAddress("Frau")
        assertTrue(screen.saveLabel.isEnabled)
        screen.saveLabel.performClick()
        waitUntil { screen.isFinishing }
        assertEquals("billingAddressChanged", shadowOf(screen).resultIntent.action)
        val saved = (billingAccount["billingAddress"] as Map<*, *>)["addressV2"] as Map<*, *>
        // The chosen salutation is stored as the code MS, and each name and address field lands
        // under its own key.
        assertEquals(listOf("MS", "Anna", "Schmidt", "Schanzenstraße", "5", "20357"),
            listOf("salutation", "firstName", "lastName", "street", "houseNumber", "postalCode").map { saved[it] })

        // Reopening the billing entry shows the saved address, which the reset link then undoes.
        val again = open("Rechnungsadresse")
        waitUntil { withText(again.page<CustomerDetailsFragment>(), "Schanzenstraße 5") != null }
        tap(again.page<CustomerDetailsFragment>(), again.getString(R.string.billing_reset_to_residential))
        waitUntil { again.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        // The reset removes billingAddress altogether, so the key reads null rather than holding a
        // copy of the residential address.
        assertNull(billingAccount["billingAddress"])
    }
}
