/*
 * Exception for an email verification link that could not be processed; its message must be
 * non-null and defaults to a German text naming customer service.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmailVerificationGeneralException extends Exception {

  public EmailVerificationGeneralException(String str) {
    super(str);
    Intrinsics.checkNotNullParameter(str, "message");
  }

  public EmailVerificationGeneralException() {
    this(null, 1, null);
  }

  public EmailVerificationGeneralException(String str, int mask,
      DefaultConstructorMarker marker) {
    // Mask bit 0 replaces str with the default.
    this((mask & 1) != 0 ? "Der Link konnte nicht verarbeitet werden. Bitte wenden Sie sich an den Kundendienst." : str);
  }

}
