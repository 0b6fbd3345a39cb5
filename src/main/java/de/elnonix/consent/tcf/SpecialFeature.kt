package de.elnonix.consent.tcf

/**
 * The special features of the IAB TCF v2 policy, which need an explicit opt-in. The opt-ins are
 * written as a 12-bit mask.
 */
enum class SpecialFeature(val id: Int) : BitMaskOffset {
    UsePreciseGeolocation(1),
    ActivelyScanDeviceCharacteristics(2);

    // Feature ids start at 1, so feature 1 sets the first mask bit
    override val offset: Int
        get() = id - 1
}
