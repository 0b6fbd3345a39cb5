/*
 * Exception for network failures with an optional message and cause, either of which may be null.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NetworkException extends Exception {

  public NetworkException(String str, Throwable cause) {
    super(str, cause);
  }

  public NetworkException() {
    // Mask 3 sets both bits, so message and cause are null.
    this(null, null, 3, null);
  }

  public NetworkException(String str, Throwable cause, int mask,
      DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : str, (mask & 2) != 0 ? null : cause);
  }

}
