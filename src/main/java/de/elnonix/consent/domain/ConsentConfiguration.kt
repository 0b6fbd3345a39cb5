/*
 * Holds consent item settings together with an optional last-update time.
 */
package de.elnonix.consent.domain

import java.util.Date

data class ConsentConfiguration(
    val lastUpdate: Date?,
    val settings: List<ConsentItemSetting>
)
