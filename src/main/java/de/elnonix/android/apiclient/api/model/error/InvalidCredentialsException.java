package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InvalidCredentialsException extends Exception {

  public InvalidCredentialsException(String str) {
    super(str);
  }

  public InvalidCredentialsException() {
    this(null, 1, null);
  }

  /**
   * If bit 1 of mask is set, str is replaced by "Invalid credentials"; marker is ignored.
   */
  public InvalidCredentialsException(String str, int mask,
      DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? "Invalid credentials" : str);
  }

}
