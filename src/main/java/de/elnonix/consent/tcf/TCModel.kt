/*
 * Holds the full state of a consent string and writes it to a TCEncoder field by field. The order
 * of calls in encode is the bit layout. The nested value types and the Cmp enum write their own
 * fields. Extension functions wrap the sets of purposes, features, vendors and restrictions before
 * they are encoded. The secondary constructor fills most fields with fixed defaults and derives
 * purposes and restrictions from the consented vendors.
 */
package de.elnonix.consent.tcf

import java.util.Date

data class TCModel(
    val version: ProtocolVersion,
    val updateDate: Date,
    val cmp: Cmp,
    val consentScreen: ConsentScreen,
    val globalVendorList: GlobalVendorList,
    val isServiceSpecific: Boolean,
    val useNonStandardStacks: Boolean,
    var specialFeatureOptIns: Set<SpecialFeature>,
    var purposesConsent: Set<Purpose>,
    var purposesLegitimateInterest: Set<Purpose>,
    val purposeOneTreatment: Boolean,
    val publisherCC: Language,
    var vendorsConsent: Set<Vendor>,
    val vendorsLegitimateInterest: Set<Vendor>,
    var publisherRestrictions: Set<PublisherRestriction>
) : TCEncodable {

    /**
     * Reordering or dropping any call here shifts every later field in the output.
     */
    override fun encode(encoder: TCEncoder) {
        encoder.encode(version)
        // The same timestamp is written twice, filling two consecutive date fields with identical
        // values.
        encoder.encode(updateDate.toTCEncodable())
        encoder.encode(updateDate.toTCEncodable())
        encoder.encode(cmp)
        encoder.encode(consentScreen)
        encoder.encode(globalVendorList)
        encoder.encode(isServiceSpecific)
        encoder.encode(useNonStandardStacks)
        encoder.encode(specialFeatureOptIns.toTCEncodableSpecialFeature())
        encoder.encode(purposesConsent.toTCEncodablePurpose())
        encoder.encode(purposesLegitimateInterest.toTCEncodablePurpose())
        encoder.encode(purposeOneTreatment)
        encoder.encode(publisherCC)
        encoder.encode(vendorsConsent.toTCEncodableVendor())
        encoder.encode(vendorsLegitimateInterest.toTCEncodableVendor())
        encoder.encode(publisherRestrictions.toTCEncodablePublisherRestriction())
    }

    data class ProtocolVersion(override val value: Int) : TCValue6

    enum class Cmp(val id: Int, val version: Int) : TCEncodable {
        Freenet(
            id = 385,
            version = 1
        );

        override fun encode(encoder: TCEncoder) {
            // Id and version each take 12 bits, which holds values 0 to 4095.
            encoder.encode(id, 12)
            encoder.encode(version, 12)
        }
    }

    data class ConsentScreen(override val value: Int) : TCValue6

    /**
     * Consented purposes are the union of all given vendors' purposes: vendors with purposes {1,2}
     * and {2,3} give {1,2,3}, and an empty vendor set gives no purposes.
     */
    constructor(
        updateDate: Date = Date(),
        vendorsConsent: Set<Vendor>,
        vendorListVersion: GlobalVendorList.Version
    ) : this(
        version = ProtocolVersion(2),
        updateDate = updateDate,
        cmp = Cmp.Freenet,
        consentScreen = ConsentScreen(1),
        globalVendorList = GlobalVendorList(version = vendorListVersion),
        isServiceSpecific = true,
        useNonStandardStacks = false,
        specialFeatureOptIns = setOf(),
        purposesConsent = vendorsConsent.flatMap { it.purposes }.toSet(),
        purposesLegitimateInterest = setOf(),
        purposeOneTreatment = false,
        publisherCC = Language.german,
        vendorsConsent = vendorsConsent,
        vendorsLegitimateInterest = setOf(),
        publisherRestrictions = setOf()
    ) {
        // every consented purpose requires consent for Google
        publisherRestrictions = purposesConsent.map {
            // One restriction is built per consented purpose, each listing only that single vendor
            // id. The result replaces the empty set passed to the primary constructor.
            PublisherRestriction(it, setOf(Vendor.google.id), RestrictionType.RequireConsent)
        }.toSet()
    }
}
