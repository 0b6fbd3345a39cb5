package de.elnonix.android.apiclient.graphql

import com.google.gson.Gson

import de.elnonix.android.apiclient.ApiClientKeyLoader
import de.elnonix.android.apiclient.auth.KeyValueStorage

/**
 * The name under which the API module registers the server-configuration repository (selected
 * configuration with its GraphQL and token URLs and the API key); its users take it as a
 * ServerConfigRepository.
 */
class ApiKeyRepository(
    keyValueStorage: KeyValueStorage,
    gson: Gson,
    keyLoader: ApiClientKeyLoader
) : ServerConfigRepository(keyValueStorage, gson, keyLoader)
