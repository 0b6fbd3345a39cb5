package de.elnonix.android.base.dashboard

/**
 * Links the dashboard hands to an outside app (browser, WhatsApp).
 */
sealed class UrlEvent {
    data class Open(val url: String) : UrlEvent()
}
