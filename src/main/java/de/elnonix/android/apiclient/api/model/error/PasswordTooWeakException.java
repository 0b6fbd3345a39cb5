/*
 * Exception for a new password failing the password rules; the message must be non-null and
 * defaults to a German text saying so.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordTooWeakException extends Exception {

  public PasswordTooWeakException(String str) {
    super(str);
    Intrinsics.checkNotNullParameter(str, "message");
  }

  public PasswordTooWeakException() {
    this(null, 1, null);
  }

  public PasswordTooWeakException(String str, int mask, DefaultConstructorMarker marker) {
    // Mask bit 0 selects the default.
    this((mask & 1) != 0 ? "Das neue Kennwort entspricht nicht den Kennwortanforderungen." : str);
  }

}
