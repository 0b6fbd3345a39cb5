/*
 * Adapts dates and collections to TCEncodable so that TCModel can write each of them with one
 * call. Every adapter is an anonymous object that does its work only when encode is called.
 */
package de.elnonix.consent.tcf

import java.util.Date

fun Date.toTCEncodable(): TCEncodable = object : TCEncodable {
    override fun encode(encoder: TCEncoder) {
        // Milliseconds divided by 100 give tenths of a second, so 1,234 ms becomes 12, written in
        // 36 bits.
        encoder.encode(time / 100, bitCount = 36)
    }
}

fun Collection<PublisherRestriction>.toTCEncodablePublisherRestriction(): TCEncodable = object : TCEncodable {
    override fun encode(encoder: TCEncoder) {
        // Restrictions are written sorted by purpose offset, after their count in 12 bits.
        val encodable = this@toTCEncodablePublisherRestriction.sortedBy { it.purpose.offset }
        encoder.encode(encodable.size, bitCount = 12)
        for (obj in encodable) {
            encoder.encode(obj)
        }
    }
}

fun Set<Purpose>.toTCEncodablePurpose(): TCEncodable = object : TCEncodable {
    override fun encode(encoder: TCEncoder) {
        // Purposes use a 24-bit field and special features a 12-bit one; TCEncoder decides how set
        // members map to bits.
        encoder.encode(this@toTCEncodablePurpose, 24)
    }
}

fun Set<SpecialFeature>.toTCEncodableSpecialFeature(): TCEncodable = object : TCEncodable {
    override fun encode(encoder: TCEncoder) {
        encoder.encode(this@toTCEncodableSpecialFeature, 12)
    }
}

fun Collection<Vendor>.toTCEncodableVendor(
    encodeMaxVendorID: Boolean = true,
    encodeRangeMarker: Boolean = true
): TCEncodable = map { it.id }.toTCEncodableVendorId(encodeMaxVendorID, encodeRangeMarker)

fun Collection<Vendor.Id>.toTCEncodableVendorId(
    encodeMaxVendorID: Boolean = true,
    encodeRangeMarker: Boolean = true
): TCEncodable = object : TCEncodable {
    override fun encode(encoder: TCEncoder) {
        val encodable = this@toTCEncodableVendorId.sortedBy { it.value }
        if (encodeMaxVendorID) {
            // After sorting, the largest id is last, and an empty collection writes id 0. For ids
            // {7,3} the output is max 7, the range flag, count 2, then (false,3) and (false,7).
            val maxVendorID: Vendor.Id = encodable.lastOrNull() ?: Vendor.Id(0)
            encoder.encode(maxVendorID)
        }
        if (encodeRangeMarker) {
            encoder.encode(true) // always encode Range
        }
        encoder.encode(encodable.size, bitCount = 12)
        for (id in encodable) {
            encoder.encode(false) // always encode no Range
            encoder.encode(id)
        }
    }
}
