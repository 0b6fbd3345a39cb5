package de.elnonix.consent.tcf

/**
 * A part of the IAB TCF v2 consent string that writes its own fields, in layout order, to a
 * [TCEncoder].
 */
interface TCEncodable {
    fun encode(encoder: TCEncoder)
}
