/*
 * Exception for a failed data option booking; the message may be null and defaults to a German
 * text referring the user to customer service.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DataOptionBookingException extends Exception {

  public DataOptionBookingException(String str) {
    super(str);
  }

  public DataOptionBookingException() {
    this(null, 1, null);
  }

  public DataOptionBookingException(String str, int mask,
      DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? "Auftrag fehlgeschlagen. Bitte wenden Sie sich an den Kundenservice." : str);
  }

}
