package de.elnonix.android.apiclient.api.model.error;

/**
 * The request failed for lack of a network connection.
 */
public final class NoNetworkException extends Exception {

  public NoNetworkException() {
    super();
  }
}
