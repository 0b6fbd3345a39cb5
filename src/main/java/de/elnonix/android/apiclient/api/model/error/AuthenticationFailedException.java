/*
 * Exception for failed authentication whose message may be null; the no-argument constructor
 * supplies a fixed default.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuthenticationFailedException extends Exception {

  public AuthenticationFailedException(String message) {
    super(message);
  }

  public AuthenticationFailedException() {
    this(null, 1, null);
  }

  public AuthenticationFailedException(String str, int mask,
      DefaultConstructorMarker marker) {
    // Bit 0 of mask selects the default over str.
    this((mask & 1) != 0 ? "Authentication failed or token expired" : str);
  }

}
