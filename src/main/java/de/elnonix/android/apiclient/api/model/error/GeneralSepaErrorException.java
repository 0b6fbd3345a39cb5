package de.elnonix.android.apiclient.api.model.error;

/**
 * Changing the bank account or confirming its SEPA mandate gave no result.
 */
public final class GeneralSepaErrorException extends Exception {

  public GeneralSepaErrorException() {
    super();
  }
}
