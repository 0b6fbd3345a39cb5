/*
 * Event kinds; FirebaseAnalyticsTracker logs each one under its lower-cased constant name, so
 * SHOW_HINTS is sent as show_hints.
 */
package de.elnonix.android.base.analytics;

public enum EventType {
    LOGIN,
    EXTERNAL_LINK,
    SHOW_HINTS,
    VIEW_CONTRACTS,
    PDF_LINK,
    SHARE,
    USER_DATA_UPDATE,
    CONTACT,
    HELP,
    LOGOUT,
    REFRESH,
    BANNER_INTERACTION
}
