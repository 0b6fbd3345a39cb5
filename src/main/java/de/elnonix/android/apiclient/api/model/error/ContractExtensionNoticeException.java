/*
 * Exception for a failure setting the status of contract documents; the message must be non-null
 * and defaults to a German retry prompt.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContractExtensionNoticeException extends Exception {

  public ContractExtensionNoticeException(String str) {
    super(str);
    // A null message still reaches super before this check throws.
    Intrinsics.checkNotNullParameter(str, "message");
  }

  public ContractExtensionNoticeException() {
    this(null, 1, null);
  }

  public ContractExtensionNoticeException(String str, int mask,
      DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? "Beim setzen des Status der Vertragsdokumente ist ein Fehler aufgetreten. Bitte versuchen Sie es erneut." : str);
  }

}
