package de.elnonix.consent

/**
 * Indicate the delays for notifying the set of consent items.
 */
data class NotifyDelayConfig(
    val allAccepted: Delay = Delay(1, 1),
    val partiallyAccepted: Delay = Delay(2, 1),
)
