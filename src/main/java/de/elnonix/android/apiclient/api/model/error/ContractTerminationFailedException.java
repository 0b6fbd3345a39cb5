/*
 * Exception for a failed contract termination request, carrying a non-null message that defaults
 * to a German text referring the user to customer service.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContractTerminationFailedException extends Exception {

  public ContractTerminationFailedException(String str) {
    super(str);
    Intrinsics.checkNotNullParameter(str, "message");
  }

  public ContractTerminationFailedException() {
    this(null, 1, null);
  }

  public ContractTerminationFailedException(String str, int mask,
      DefaultConstructorMarker marker) {
    // Mask bit 0 selects the default message.
    this((mask & 1) != 0 ? "Auftrag fehlgeschlagen. Bitte wenden Sie sich an den Kundenservice." : str);
  }

}
