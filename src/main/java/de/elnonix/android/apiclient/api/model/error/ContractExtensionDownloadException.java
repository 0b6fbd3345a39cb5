/*
 * Exception for a failure saving contract documents; its message must be non-null and defaults to
 * a fixed German retry prompt.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContractExtensionDownloadException extends Exception {

  public ContractExtensionDownloadException(String str) {
    super(str);
    Intrinsics.checkNotNullParameter(str, "message");
  }

  public ContractExtensionDownloadException() {
    this(null, 1, null);
  }

  public ContractExtensionDownloadException(String str, int mask,
      DefaultConstructorMarker marker) {
    // Mask bit 0, set by the no-argument constructor, makes str ignored in favour of the default.
    this((mask & 1) != 0 ? "Beim Speichern der Vertragsunterlagen ist ein Fehler aufgetreten. Bitte versuchen Sie es erneut." : str);
  }

}
