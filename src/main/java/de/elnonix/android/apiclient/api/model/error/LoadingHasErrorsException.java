/*
 * Exception for customer data that loaded with errors; its message must be non-null and defaults
 * to Loaded customer objects with errors.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingHasErrorsException extends Exception {

  public LoadingHasErrorsException(String str) {
    super(str);
    Intrinsics.checkNotNullParameter(str, "message");
  }

  public LoadingHasErrorsException() {
    this(null, 1, null);
  }

  public LoadingHasErrorsException(String str, int mask,
      DefaultConstructorMarker marker) {
    // Mask bit 0 selects that default.
    this((mask & 1) != 0 ? "Loaded customer objects with errors" : str);
  }

}
