/*
 * Exception with a fixed German message saying no bank was found for the given IBAN.
 */
package de.elnonix.android.apiclient.api.model.error;

public final class NoBankFoundException extends Exception {

  public NoBankFoundException() {
    super("Es wurde keine Bank zur angegebenen IBAN gefunden. Bitte wenden Sie sich an den Kundenservice.");
  }
}
