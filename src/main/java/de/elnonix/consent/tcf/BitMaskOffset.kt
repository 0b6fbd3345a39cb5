package de.elnonix.consent.tcf

/**
 * An entry of a TCF bit mask, such as a purpose or a special feature.
 */
interface BitMaskOffset {
    /** Position of the entry's bit in the mask, counted from 0. */
    val offset: Int
}
