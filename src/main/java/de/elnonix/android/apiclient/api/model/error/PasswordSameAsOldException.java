/*
 * Exception for a new password equal to the old one; the message must be non-null and defaults to
 * a German text saying so.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordSameAsOldException extends Exception {

  public PasswordSameAsOldException(String str) {
    super(str);
    Intrinsics.checkNotNullParameter(str, "message");
  }

  public PasswordSameAsOldException() {
    this(null, 1, null);
  }

  public PasswordSameAsOldException(String str, int mask, DefaultConstructorMarker marker) {
    // Mask bit 0 selects the default.
    this((mask & 1) != 0 ? "Das neue Passwort darf nicht mit Ihrem alten Passwort übereinstimmen." : str);
  }

}
