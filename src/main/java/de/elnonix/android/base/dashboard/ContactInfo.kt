package de.elnonix.android.base.dashboard

/**
 * Contact requests of the dashboard's MORE tab that the screen answers with a dialog.
 */
sealed class ContactInfo {
    /** Ask before dialling the hotline [number] (a tel: URI), showing its [openingTimes]. */
    data class CallHotline(val number: String, val openingTimes: String) : ContactInfo()
}
