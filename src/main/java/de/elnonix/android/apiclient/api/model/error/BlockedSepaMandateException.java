package de.elnonix.android.apiclient.api.model.error;

/**
 * The customer's bank has blocked the SEPA mandate.
 */
public final class BlockedSepaMandateException extends Exception {

  public BlockedSepaMandateException() {
    super();
  }
}
