/*
 * Exception for a current password that does not match; the message must be non-null and defaults
 * to a German text saying so.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OldPasswordIncorrectException extends Exception {

  public OldPasswordIncorrectException(String str) {
    super(str);
    Intrinsics.checkNotNullParameter(str, "message");
  }

  public OldPasswordIncorrectException() {
    this(null, 1, null);
  }

  public OldPasswordIncorrectException(String str, int mask,
      DefaultConstructorMarker marker) {
    // Mask bit 0 replaces str with that default.
    this((mask & 1) != 0 ? "Das eingegebene Passwort stimmt nicht mit Ihrem aktuellen Passwort überein." : str);
  }

}
