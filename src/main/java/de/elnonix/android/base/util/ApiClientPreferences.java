/*
 * Implements the API client's KeyValueStorage on a private SharedPreferences file named
 * apiclient_prefs. Writes go through edit().apply(), which updates the in-memory values at once
 * and writes to disk in the background. Reads return null for keys that are absent.
 */
package de.elnonix.android.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import de.elnonix.android.apiclient.auth.KeyValueStorage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiClientPreferences implements KeyValueStorage {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Opened once in the constructor and shared by every operation of this instance.
     */
    private final SharedPreferences preferences;

    public ApiClientPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("apiclient_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.preferences.edit().putString(key, value).apply();
    }

    @Override
    public boolean contains(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.preferences.contains(key);
    }

    @Override
    public void remove(String key) {
        // Drops the key outright; contains returns false afterwards.
        Intrinsics.checkNotNullParameter(key, "key");
        this.preferences.edit().remove(key).apply();
    }

    @Override
    public void delete(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Writes a null string, which SharedPreferences treats as removing the key, so the outcome
        // matches remove.
        this.preferences.edit().putString(key, (String) null).apply();
    }

    @Override
    public String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns null when the key is absent, because null is passed as the default.
        return this.preferences.getString(key, (String) null);
    }
}
