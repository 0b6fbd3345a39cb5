package de.elnonix.consent.tcf

import androidx.preference.PreferenceManager
import de.elnonix.consent.domain.LocalRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** The TC string that the consent screen stores for other SDKs under IABTCF_TCString. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TCStringTest {

    /*
     * Consent to Google (755: purposes 1, 3, 4) and agof (785: purposes 1, 7, 9) on
     * 2020-09-13 12:26:40 UTC, vendor list 122. The IAB TCF v2 core segment, field by field:
     *   Version 2                        000010
     *   Created, LastUpdated 16000000000 ds   001110111001101011001010000000000000 (twice)
     *   CmpId 385, CmpVersion 1          000110000001 000000000001
     *   ConsentScreen 1                  000001
     *   ConsentLanguage DE (3, 4)        000011 000100
     *   VendorListVersion 122            000001111010
     *   TcfPolicyVersion 2               000010
     *   IsServiceSpecific 1, UseNonStandardStacks 0, SpecialFeatureOptIns none (12 zeros)
     *   PurposesConsent 1,3,4,7,9        101100101000000000000000
     *   PurposesLITransparency none      24 zeros
     *   PurposeOneTreatment 0, PublisherCC DE   0 000011 000100
     *   VendorConsents: MaxVendorId 785, IsRangeEncoding 1, NumEntries 2, (0, 755), (0, 785)
     *   VendorLegitimateInterests: MaxVendorId 0, IsRangeEncoding 1, NumEntries 0
     *   NumPubRestrictions 5, each: PurposeId (1, 3, 4, 7, 9), RestrictionType 1 (require
     *     consent), NumEntries 1, (0, 755)
     * 502 bits, padded with zeros to 63 bytes, web-safe base64 without padding.
     */
    private val expected =
        "CO5rKAAO5rKAAGBABBDEB6CgALKAAAAAAAYgGIwAgF5gMRAACAAAKCgAgLzDQAQF5iIAIC8x0AEBeZKACAvM"

    @Test
    fun consentToGoogleAndAgofGivesTheTcfCoreSegment() {
        val context = RuntimeEnvironment.getApplication()
        val model = TCModel(Date(1_600_000_000_000L), setOf(Vendor.agof, Vendor.google), GlobalVendorList.Version(122))

        LocalRepository(context).save(model)

        val stored = PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_TCString", null)
        assertEquals(expected, stored)
    }
}
