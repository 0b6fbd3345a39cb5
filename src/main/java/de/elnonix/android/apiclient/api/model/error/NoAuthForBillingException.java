/*
 * Billing authentication exception whose message must be non-null; without arguments it gets an
 * empty message, which passes the not-null check.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NoAuthForBillingException extends Exception {

  public NoAuthForBillingException(String str) {
    super(str);
    Intrinsics.checkNotNullParameter(str, "message");
  }

  public NoAuthForBillingException() {
    this(null, 1, null);
  }

  public NoAuthForBillingException(String str, int mask, DefaultConstructorMarker marker) {
    // Mask bit 0 picks the empty default.
    this((mask & 1) != 0 ? "" : str);
  }

}
