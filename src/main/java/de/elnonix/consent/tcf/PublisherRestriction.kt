/*
 * Encodes one restriction as its purpose, then its restriction type, then its vendor ids.
 */
package de.elnonix.consent.tcf

data class PublisherRestriction(
    val purpose: Purpose,
    val vendors: Set<Vendor.Id>,
    val type: RestrictionType,
) : TCEncodable {

    override fun encode(encoder: TCEncoder) {
        encoder.encode(purpose)
        encoder.encode(type)
        // The vendor ids are written with no max vendor ID and no range marker.
        encoder.encode(vendors.toTCEncodableVendorId(encodeMaxVendorID = false, encodeRangeMarker = false))
    }
}
