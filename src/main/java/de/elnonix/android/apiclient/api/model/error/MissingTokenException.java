package de.elnonix.android.apiclient.api.model.error;

/**
 * No access or refresh token is stored; the user has to log in.
 */
public final class MissingTokenException extends Exception {

  public MissingTokenException() {
    super();
  }
}
