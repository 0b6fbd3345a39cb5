package de.elnonix.android.apiclient.auth;

/**
 * Records a login event; the call returns nothing and reports no outcome.
 */
public interface LoginTracker {
    void trackLogin();
}
