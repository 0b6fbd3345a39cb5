/*
 * Typed accessors for the auth values kept in a KeyValueStorage, each written as a Java static
 * taking the storage as its first argument. Every value lives under a fixed string key, so callers
 * never handle the key names themselves. Setters write through putString, and getters return
 * whatever getString yields for that key, which may be null when nothing was stored. Most clear
 * operations call delete directly; only the username is removed through a contains check followed
 * by remove.
 */
package de.elnonix.android.apiclient.auth;

import kotlin.jvm.internal.Intrinsics;

public final class AuthStorageKt {
    /**
     * Returns the stored log JSON, or whatever getString yields when setResponse was never called
     * or clearResponse has run.
     */
    public static final String getResponse(KeyValueStorage keyValueStorage) {
        Intrinsics.checkNotNullParameter(keyValueStorage, "<this>");
        return keyValueStorage.getString("key_response");
    }

    /**
     * Stores the request log (a LogList as JSON) that getResponse reads back and clearResponse
     * removes.
     */
    public static final void setResponse(KeyValueStorage keyValueStorage, String response) {
        Intrinsics.checkNotNullParameter(keyValueStorage, "<this>");
        Intrinsics.checkNotNullParameter(response, "response");
        keyValueStorage.putString("key_response", response);
    }

    /**
     * Read by CucinaOAuthRepository before every refresh; a null result there ends the refresh
     * with MissingTokenException.
     */
    public static final String getRefreshToken(KeyValueStorage keyValueStorage) {
        Intrinsics.checkNotNullParameter(keyValueStorage, "<this>");
        return keyValueStorage.getString("key_refresh_token");
    }

    public static final String getServerConfigName(KeyValueStorage keyValueStorage) {
        Intrinsics.checkNotNullParameter(keyValueStorage, "<this>");
        return keyValueStorage.getString("key_server_config_name");
    }

    public static final String getToken(KeyValueStorage keyValueStorage) {
        Intrinsics.checkNotNullParameter(keyValueStorage, "<this>");
        return keyValueStorage.getString("key_token");
    }

    /**
     * The expiry is kept as the decimal text of a long, so callers must parse it back.
     * CucinaOAuthRepository does this with Long.parseLong and compares the result to the current
     * epoch milliseconds.
     */
    public static final String getTokenExpiry(KeyValueStorage keyValueStorage) {
        Intrinsics.checkNotNullParameter(keyValueStorage, "<this>");
        return keyValueStorage.getString("key_token_expiry");
    }

    public static final void clearResponse(KeyValueStorage keyValueStorage) {
        Intrinsics.checkNotNullParameter(keyValueStorage, "<this>");
        keyValueStorage.delete("key_response");
    }

    public static final void clearRefreshToken(KeyValueStorage keyValueStorage) {
        Intrinsics.checkNotNullParameter(keyValueStorage, "<this>");
        keyValueStorage.delete("key_refresh_token");
    }

    public static final void clearToken(KeyValueStorage keyValueStorage) {
        Intrinsics.checkNotNullParameter(keyValueStorage, "<this>");
        keyValueStorage.delete("key_token");
    }

    public static final void clearTokenExpiry(KeyValueStorage keyValueStorage) {
        Intrinsics.checkNotNullParameter(keyValueStorage, "<this>");
        keyValueStorage.delete("key_token_expiry");
    }

    /**
     * Unlike the other clear methods, this uses contains and remove instead of delete, so remove
     * is reached only when the key exists.
     */
    public static final void clearUsername(KeyValueStorage keyValueStorage) {
        Intrinsics.checkNotNullParameter(keyValueStorage, "<this>");
        if (keyValueStorage.contains("key_username")) {
            keyValueStorage.remove("key_username");
        }
    }

    public static final void setRefreshToken(KeyValueStorage keyValueStorage, String refreshToken) {
        Intrinsics.checkNotNullParameter(keyValueStorage, "<this>");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        keyValueStorage.putString("key_refresh_token", refreshToken);
    }

    public static final void setServerConfigName(KeyValueStorage keyValueStorage, String name) {
        Intrinsics.checkNotNullParameter(keyValueStorage, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        keyValueStorage.putString("key_server_config_name", name);
    }

    public static final void setToken(KeyValueStorage keyValueStorage, String token) {
        Intrinsics.checkNotNullParameter(keyValueStorage, "<this>");
        Intrinsics.checkNotNullParameter(token, "token");
        keyValueStorage.putString("key_token", token);
    }

    /**
     * Stores the number as text, so 1700000000000 becomes "1700000000000". getTokenExpiry then
     * returns that string unchanged.
     */
    public static final void setTokenExpiry(KeyValueStorage keyValueStorage, long expiry) {
        Intrinsics.checkNotNullParameter(keyValueStorage, "<this>");
        keyValueStorage.putString("key_token_expiry", String.valueOf(expiry));
    }
}
