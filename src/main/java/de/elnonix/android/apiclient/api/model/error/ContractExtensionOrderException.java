/*
 * Exception for an order step that could not be completed; the message must be non-null and
 * defaults to a German retry-or-contact-support text.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContractExtensionOrderException extends Exception {

  public ContractExtensionOrderException(String str) {
    super(str);
    Intrinsics.checkNotNullParameter(str, "message");
  }

  public ContractExtensionOrderException() {
    this(null, 1, null);
  }

  public ContractExtensionOrderException(String str, int mask,
      DefaultConstructorMarker marker) {
    // Bit 0 of mask chooses the default; other bits are ignored.
    this((mask & 1) != 0 ? "Der Vorgang konnte nicht abgeschlossen werden. Bitte versuchen Sie es erneut oder wenden Sie sich an den Kundendienst." : str);
  }

}
