/*
 * Immutable value with a server's name, URL and token URL, without the authId and authSecret
 * fields of ServerConfiguration.
 */
package de.elnonix.android.apiclient.api.model

data class ServerInfo(
    val name: String,
    val url: String,
    val tokenUrl: String
)
