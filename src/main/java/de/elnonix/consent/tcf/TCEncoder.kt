package de.elnonix.consent.tcf

/**
 * Receives the fields of a TC string one after another, as bits.
 */
interface TCEncoder {

    /** Writes the lowest [bitCount] bits of [value], most significant bit first. */
    fun encode(value: Int, bitCount: Int)

    /** Writes the lowest [bitCount] bits of [value], most significant bit first. */
    fun encode(value: Long, bitCount: Int)

    /** Lets [value] write its own fields. */
    fun <Value : TCEncodable> encode(value: Value)

    /** Writes a mask of [maxOffset] bits with the bit of each offset set. */
    fun <Offset : BitMaskOffset> encode(offsetsInBitMask: Set<Offset>, maxOffset: Int)

    /** Writes one bit. */
    fun encode(value: Boolean)
}
