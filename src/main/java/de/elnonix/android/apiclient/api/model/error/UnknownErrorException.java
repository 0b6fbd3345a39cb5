/*
 * Catch-all exception with a fixed German message asking the user to try again later.
 */
package de.elnonix.android.apiclient.api.model.error;

public final class UnknownErrorException extends Exception {

  public UnknownErrorException() {
    super("Es ist ein Fehler aufgetreten. Bitte versuchen Sie es später noch einmal.");
  }
}
