/*
 * Authentication error carrying an optional Long until value besides its message, which defaults
 * to Authentication Error.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoAuthException extends Exception {

  private final Long until;

  public NoAuthException(String str, Long until) {
    super(str);
    this.until = until;
  }

  public final Long getUntil() {
    return this.until;
  }

  public NoAuthException() {
    this(null, null, 3, null);
  }

  public NoAuthException(String str, Long until, int mask, DefaultConstructorMarker marker) {
    // Bit 0 defaults the message and bit 1 sets until to null; mask 3 does both.
    this((mask & 1) != 0 ? "Authentication Error" : str, (mask & 2) != 0 ? null : until);
  }

}
