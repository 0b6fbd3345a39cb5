/*
 * Describes a vendor by numeric id, display name and a set of purposes, so it can be both
 * serialized and passed between Android components as a Parcelable. The id goes through
 * VendorIdSerializer and VendorIdParceler rather than default handling, and each purpose through
 * PurposeSerializer. Fixed vendor entries are kept in the companion object.
 */
package de.elnonix.consent.tcf

import android.os.Parcelable
import de.elnonix.consent.domain.PurposeSerializer
import de.elnonix.consent.domain.VendorIdParceler
import de.elnonix.consent.domain.VendorIdSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.Serializable

/**
 * Represents a TCF vendor
 */
@Parcelize
@Serializable
data class Vendor(
    @Serializable(with = VendorIdSerializer::class)
    @TypeParceler<Id, VendorIdParceler>()
    val id: Id,
    val name: String,
    val purposes: Set<@Serializable(with = PurposeSerializer::class) Purpose>
) : Parcelable {

    /**
     * Wraps the raw Int id as a TCValue16 through the overridden value property; as a data class,
     * two ids with the same Int are equal.
     */
    @Serializable(with = VendorIdSerializer::class)
    data class Id(override val value: Int) : TCValue16

    /**
     * Each entry is built once, when the companion is first initialised, and reused afterwards.
     */
    companion object {
        /**
         * This entry has nine purposes, the largest set among these entries.
         */
        val taboola = Vendor(
            id = Id(42),
            name = "Taboola Europe Limited",
            purposes = setOf(
                Purpose.StoreInformation,
                Purpose.SelectBasicAds,
                Purpose.CreatePersonalizedAdsProfile,
                Purpose.SelectPersonalisedAds,
                Purpose.CreatePersonalizedContentProfile,
                Purpose.SelectPersonalizedContent,
                Purpose.MeasureAdPerformance,
                Purpose.MeasureContentPerformance,
                Purpose.DevelopAndImproveProducts
            )
        )

        /**
         * Same purposes as the next entry, so equality between the two rests only on id and name.
         */
        val google = Vendor(
            id = Id(755),
            name = "Google Advertising Products",
            purposes = setOf(
                Purpose.StoreInformation,
                Purpose.CreatePersonalizedAdsProfile,
                Purpose.SelectPersonalisedAds
            )
        )

        val stroeerSSP = Vendor(
            id = Id(136),
            name = "Ströer SSP GmbH (SSP)",
            purposes = setOf(
                Purpose.StoreInformation,
                Purpose.CreatePersonalizedAdsProfile,
                Purpose.SelectPersonalisedAds
            )
        )

        /**
         * Holds only StoreInformation, as do the next two entries.
         */
        val stroeerDSP = Vendor(
            id = Id(137),
            name = "Ströer SSP GmbH (DSP)",
            purposes = setOf(Purpose.StoreInformation)
        )

        val stroeer = Vendor(
            id = Id(1057),
            name = "Ströer Digital Media GmbH",
            purposes = setOf(Purpose.StoreInformation)
        )

        val infonline = Vendor(
            id = Id(730),
            name = "INFOnline GmbH",
            purposes = setOf(Purpose.StoreInformation)
        )

        /**
         * Listing a purpose twice in setOf keeps just one copy.
         */
        val agof = Vendor(
            id = Id(785),
            name = "agof studies",
            purposes = setOf(
                Purpose.StoreInformation,
                Purpose.MeasureAdPerformance,
                Purpose.ApplyMarketResearch
            )
        )
    }
}
