/*
 * Writes its value as one TC string field of its lowest 16 bits.
 */
package de.elnonix.consent.tcf

interface TCValue16 : TCEncodable {

    val value: Int

    override fun encode(encoder: TCEncoder) {
        encoder.encode(value, 16)
    }
}
