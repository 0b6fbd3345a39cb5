package de.elnonix.android.apiclient.auth;

/**
 * Minimal string key-value store behind the AuthStorageKt accessors.
 */
public interface KeyValueStorage {
    boolean contains(String key);

    void delete(String key);

    String getString(String key);

    void putString(String key, String value);

    void remove(String key);
}
