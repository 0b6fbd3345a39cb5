/*
 * Outcome states a Resource carries: success, error, or still loading.
 */
package de.elnonix.android.apiclient.auth;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
