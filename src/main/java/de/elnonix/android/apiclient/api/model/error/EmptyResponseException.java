/*
 * Exception for an empty response, always carrying the fixed message Empty Response.
 */
package de.elnonix.android.apiclient.api.model.error;

public final class EmptyResponseException extends Exception {

  public EmptyResponseException() {
    super("Empty Response");
  }
}
