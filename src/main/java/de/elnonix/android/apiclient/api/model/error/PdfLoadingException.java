/*
 * Exception for a failed PDF load, with a non-null message that defaults to Error loading pdf.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PdfLoadingException extends Exception {

  public PdfLoadingException(String str) {
    super(str);
    Intrinsics.checkNotNullParameter(str, "message");
  }

  public PdfLoadingException() {
    this(null, 1, null);
  }

  public PdfLoadingException(String str, int mask, DefaultConstructorMarker marker) {
    // Mask bit 0 picks the default over str.
    this((mask & 1) != 0 ? "Error loading pdf" : str);
  }

}
