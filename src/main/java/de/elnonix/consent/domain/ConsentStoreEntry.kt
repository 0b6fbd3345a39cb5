package de.elnonix.consent.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Settings for a single tracker and enabled status
 *
 * @property itemId identifier of the tracker
 * @property enabled enabled status of the tracker
 */
@Serializable
public data class ConsentStoreEntry(
    @SerialName("id") val itemId: ConsentItem.Id,
    val enabled: Boolean
)
