@file:JvmName("AuthStorageExtensionsKt")

package de.elnonix.android.apiclient.auth

// The Kotlin form of the AuthStorageKt accessors: Kotlin callers use them as extensions on
// KeyValueStorage (keyValueStorage.getToken(), keyValueStorage.serverConfigName = ...), while
// Java callers keep calling the static AuthStorageKt methods. Both use the same keys.

fun KeyValueStorage.getResponse(): String? = AuthStorageKt.getResponse(this)

fun KeyValueStorage.setResponse(response: String) = AuthStorageKt.setResponse(this, response)

fun KeyValueStorage.getToken(): String? = AuthStorageKt.getToken(this)

fun KeyValueStorage.clearResponse() = AuthStorageKt.clearResponse(this)

fun KeyValueStorage.clearRefreshToken() = AuthStorageKt.clearRefreshToken(this)

fun KeyValueStorage.clearToken() = AuthStorageKt.clearToken(this)

fun KeyValueStorage.clearTokenExpiry() = AuthStorageKt.clearTokenExpiry(this)

fun KeyValueStorage.clearUsername() = AuthStorageKt.clearUsername(this)

var KeyValueStorage.serverConfigName: String?
    get() = AuthStorageKt.getServerConfigName(this)
    set(value) = AuthStorageKt.setServerConfigName(this, value!!)
