package de.elnonix.consent

/**
 * Receives the user's choice for one tracker: true when the tracker was accepted. The builder of
 * [ConsentTracker] registers it per consent item.
 */
fun interface TrackerCallback {
    fun enableTracker(enabled: Boolean)
}
