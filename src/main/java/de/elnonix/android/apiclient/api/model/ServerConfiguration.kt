/*
 * Immutable value grouping a server's name, URL and token URL with its authId and authSecret pair.
 */
package de.elnonix.android.apiclient.api.model

data class ServerConfiguration(
    val name: String,
    val url: String,
    val tokenUrl: String,
    val authId: String,
    val authSecret: String
)
