package de.elnonix.android.pushalot

import android.content.Context

/**
 * Keeps the device's current push token. No registration endpoint of the push provider is named
 * anywhere in the app, so the token is stored on the device, where the next one replaces it.
 */
class PushTokenRepository(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun save(token: String) {
        preferences.edit().putString(KEY_TOKEN, token).apply()
    }

    companion object {
        const val PREFERENCES = "pushalot"
        const val KEY_TOKEN = "push_token"
    }
}
