/*
 * General contract extension exception whose non-null message defaults to a German text asking the
 * user to retry or contact customer service.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContractExtensionGeneralException extends Exception {

  public ContractExtensionGeneralException(String str) {
    super(str);
    Intrinsics.checkNotNullParameter(str, "message");
  }

  public ContractExtensionGeneralException() {
    this(null, 1, null);
  }

  public ContractExtensionGeneralException(String str, int mask,
      DefaultConstructorMarker marker) {
    // With mask bit 0 clear, str passes through and must then be non-null.
    this((mask & 1) != 0 ? "Es ist ein Fehler aufgetreten. Bitte versuchen Sie es erneut oder wenden Sie sich an den Kundendienst." : str);
  }

}
