/*
 * Checks ConsentTracker's rules under a plain Application. It covers when the interactor wants the
 * consent screen shown, how far ahead updateAfter is set after saving, what the Firebase callback
 * receives, and how VendorList parses a vendor list. Each test builds trackers with tracker(),
 * which records every Firebase callback value in firebaseCalls. Choices are saved through the
 * interactor and then read back via LocalRepository.
 */
package de.elnonix.consent.domain

import de.elnonix.consent.ConsentTracker
import de.elnonix.consent.tcf.Purpose
import de.elnonix.consent.tcf.Vendor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/** When the consent screen asks again, and what a saved choice hands on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsentRulesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Collects every value the Firebase callback receives, in order; JUnit makes a new instance
     * per test, so each test starts with an empty list.
     */
    private val firebaseCalls = mutableListOf<Boolean>()

    @Before
    fun versionName() {
        // Runs before each test so the package info has a version name when a tracker is
        // configured.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.0"
    }

    // As ConsentSetup configures it, plus the SZM tracker
    private fun tracker(vararg extra: (ConsentTracker.Builder) -> Unit): ConsentTracker {
        val builder = ConsentTracker.configure(context, false)
            .setEnableTCF(false)
            .setPrivacyPolicy("https://example.invalid/datenschutz")
            .addFirebaseTracker { firebaseCalls += it }
            .addSZMTracker { }
        // Each extra step may add trackers to the builder before apply() builds it.
        extra.forEach { it(builder) }
        return builder.apply()
    }

    /**
     * Dates count as equal within 5 seconds, because updateAfter is computed a moment before now()
     * is called here.
     */
    private fun assertAbout(expected: Date, actual: Date) =
        assertTrue("$actual is not about $expected", abs(expected.time - actual.time) < 5_000)

    /**
     * For example, now(Calendar.YEAR, 1) is the current time one year ahead.
     */
    private fun now(field: Int, amount: Int) = Calendar.getInstance().apply { add(field, amount) }.time

    @Test
    fun asksAgainAfterAYearWhenAllAcceptedAndAfterAMonthOtherwise() {
        val interactor = tracker().getInteractor(context)
        val settings = interactor.consentConfiguration.settings

        // With all trackers enabled, updateAfter must land about a year ahead.
        interactor.saveVendorSettings(settings.map { it.copy(enabled = true) })
        assertAbout(now(Calendar.YEAR, 1), LocalRepository(context).trackerConfig.updateAfter)

        // With only Firebase enabled, not everything is accepted, so updateAfter must land about a
        // month ahead.
        interactor.saveVendorSettings(settings.map { it.copy(enabled = it.id == ConsentItem.Id.firebase) })
        assertAbout(now(Calendar.MONTH, 1), LocalRepository(context).trackerConfig.updateAfter)
    }

    @Test
    fun asksOnFirstStartNotAfterSavingAndAgainWhenATrackerIsAdded() {
        val interactor = tracker().getInteractor(context)
        assertTrue(interactor.shouldDisplayConsentNotification)

        interactor.saveVendorSettings(interactor.consentConfiguration.settings.map { it.copy(enabled = true) })
        // A fresh tracker reads the saved choice, so it does not ask again.
        assertFalse(tracker().getInteractor(context).shouldDisplayConsentNotification)

        val withTaboola = tracker({ it.addTaboolaTracker { } })
        // The added Taboola tracker has no saved choice, which makes the interactor ask again.
        assertTrue(withTaboola.getInteractor(context).shouldDisplayConsentNotification)
    }

    @Test
    fun theStoredChoiceReachesTheTrackerCallback() {
        // Nothing stored yet: configuring reports "no consent", so analytics stays off
        val interactor = tracker().getInteractor(context)
        // Configuring with nothing stored reports false exactly once.
        assertEquals(listOf(false), firebaseCalls)

        interactor.saveVendorSettings(interactor.consentConfiguration.settings.map { it.copy(enabled = true) })
        tracker()
        // Saving all and configuring again together add two true values after the first false.
        assertEquals(listOf(false, true, true), firebaseCalls)
    }

    @Test
    fun theVendorListNamesTheVendorsBehindATracker() {
        val json = """{"vendorListVersion":150,"created":"2024-01-02T10:00:00.000Z","services":[
            {"id":"googleadmanager","tcfVendors":[{"id":755,"name":"Google Advertising Products","purposes":[1,3,4]}]}]}"""

        val list = VendorList.parseJson(json)

        assertEquals(150, list.vendorListVersion.value)
        // The JSON's created field must be parsed to this epoch-millisecond value.
        assertEquals(Date(1_704_189_600_000L), list.created)
        // Vendor id 755 maps to Vendor.google, and purpose ids 1, 3 and 4 map to these three
        // Purpose values.
        assertEquals(setOf(Vendor.google), list.getVendors(ConsentItem.Id.googleAdManager))
        assertEquals(setOf(Purpose.StoreInformation, Purpose.CreatePersonalizedAdsProfile, Purpose.SelectPersonalisedAds),
            list.getVendors(ConsentItem.Id.googleAdManager).single().purposes)
        // A service absent from the list yields an empty vendor set rather than an error.
        assertTrue(list.getVendors(ConsentItem.Id.taboola).isEmpty())
    }
}
