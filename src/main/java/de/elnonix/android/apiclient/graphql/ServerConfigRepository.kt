/*
 * Picks the server configuration the client uses. A fixed JSON list of servers is parsed, and each
 * entry is paired with the credentials that the key loader gives for its name. The entry whose
 * name matches the name held in key-value storage is returned. Callbacks that take a configuration
 * can be registered as listeners.
 */
package de.elnonix.android.apiclient.graphql

import com.google.gson.Gson

import de.elnonix.android.apiclient.ApiClientKeyLoader
import de.elnonix.android.apiclient.api.model.ServerConfiguration
import de.elnonix.android.apiclient.api.model.ServerInfo
import de.elnonix.android.apiclient.auth.KeyValueStorage
import de.elnonix.android.apiclient.auth.serverConfigName

open class ServerConfigRepository(
    private val keyValueStorage: KeyValueStorage,
    private val gson: Gson,
    private val keyLoader: ApiClientKeyLoader
) {
    /**
     * Because this is a set, adding the same function instance twice keeps only one entry.
     */
    private val listeners: MutableSet<((ServerConfiguration) -> Unit)> = mutableSetOf()

    /**
     * Parses the fixed one-entry list again on every call, so the auth id and secret are fetched
     * from the key loader each time.
     */
    private fun loadServerConfigurations(): Array<ServerConfiguration> {
        val configurationsJson =
            "[{\"name\":\"prod\",\"url\":\"https://graphql.backend.example/cucina\",\"tokenUrl\":\"https://api.backend.example/v2/oidc/token\"}]"
        return gson.fromJson(configurationsJson, Array<ServerInfo>::class.java).map {
            ServerConfiguration(
                it.name,
                it.url,
                it.tokenUrl,
                keyLoader.getAuthId(it.name),
                keyLoader.getAuthSecret(it.name)
            )
        }.toTypedArray()
    }

    open fun getSelectedConfiguration(): ServerConfiguration {
        // Falls back to the first configuration and stores its name when none matches.
        val selected = loadServerConfigurations().find {
            it.name == keyValueStorage.serverConfigName
        } ?: loadServerConfigurations().first().also {
            keyValueStorage.serverConfigName = it.name
        }
        return selected
    }

    fun addListener(listener: (ServerConfiguration) -> Unit) {
        listeners.add(listener)
    }
}
