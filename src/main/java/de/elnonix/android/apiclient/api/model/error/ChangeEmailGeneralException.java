/*
 * Exception for a failed email change that needs a non-null message and falls back to a fixed
 * German prompt when built without arguments.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeEmailGeneralException extends Exception {

  public ChangeEmailGeneralException(String str) {
    super(str);
    // The check runs after super(str), so a null message throws from the constructor.
    Intrinsics.checkNotNullParameter(str, "message");
  }

  public ChangeEmailGeneralException() {
    this(null, 1, null);
  }

  public ChangeEmailGeneralException(String str, int mask,
      DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? "Bitte geben sie eine gültige E-Mail-Adresse ein." : str);
  }

}
