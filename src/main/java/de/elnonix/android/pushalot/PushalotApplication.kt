package de.elnonix.android.pushalot

import android.app.PendingIntent

/**
 * Implemented by the Application: builds the intent that a tap on a push notification starts,
 * from the message's data.
 */
interface PushalotApplication {
    fun createPendingIntent(data: Map<String, String>): PendingIntent?
}
