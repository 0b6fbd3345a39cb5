package de.elnonix.android.apiclient.api.model.error;

/**
 * The customer has no billing account whose bank details could be changed.
 */
public final class NoBillingAccountFoundException extends Exception {

  public NoBillingAccountFoundException() {
    super();
  }
}
