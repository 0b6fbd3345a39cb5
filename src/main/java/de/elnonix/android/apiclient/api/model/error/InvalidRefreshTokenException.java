package de.elnonix.android.apiclient.api.model.error;

/**
 * The server rejected the stored refresh token; the user has to log in again.
 */
public final class InvalidRefreshTokenException extends Exception {

  public InvalidRefreshTokenException() {
    super();
  }
}
