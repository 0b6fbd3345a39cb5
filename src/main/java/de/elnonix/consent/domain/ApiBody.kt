/*
 * Serializable request body for uploading consent: OS, app identifier and version, expiry time,
 * and an enabled flag per consent item.
 */
package de.elnonix.consent.domain

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiBody(
    val os: String,
    val appIdentifier: String,
    val version: String,
    val expiresAt: Long,
    val consent: Map<ConsentItem.Id, Boolean>
)
