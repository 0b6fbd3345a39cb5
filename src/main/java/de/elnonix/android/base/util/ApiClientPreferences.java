package de.elnonix.android.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import de.elnonix.android.apiclient.auth.KeyValueStorage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import f.b0.d.q;

public final class ApiClientPreferences implements KeyValueStorage {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final SharedPreferences preferences;

    public ApiClientPreferences(Context context) {
        q.e(context, "context");
        // Mode 0 is MODE_PRIVATE. The file name must stay fixed, or stored values are no longer
        // found.
        SharedPreferences sharedPreferences = context.getSharedPreferences("apiclient_prefs", 0);
        q.d(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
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
        q.e(key, "key");
        q.e(value, "value");
        this.preferences.edit().putString(key, value).apply();
    }

    @Override
    public boolean contains(String key) {
        q.e(key, "key");
        return this.preferences.contains(key);
    }

    @Override
    public void remove(String key) {
        q.e(key, "key");
        this.preferences.edit().remove(key).apply();
    }

    /**
     * Writing a null string removes the key in SharedPreferences, so this acts like remove().
     */
    @Override
    public void delete(String key) {
        q.e(key, "key");
        this.preferences.edit().putString(key, (String) null).apply();
    }

    @Override
    public String getString(String key) {
        q.e(key, "key");
        return this.preferences.getString(key, (String) null);
    }
}
