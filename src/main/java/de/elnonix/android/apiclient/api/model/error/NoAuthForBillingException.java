package de.elnonix.android.apiclient.api.model.error;

import f.b0.d.j_2;
import f.b0.d.q;

public final class NoAuthForBillingException extends Exception {

  public NoAuthForBillingException(String str) {
    super(str);
    q.e(str, "message");
  }

  public NoAuthForBillingException() {
    this(null, 1, null);
  }

  /**
   * If bit 1 of mask is set, the message becomes empty, so callers cannot rely on its text.
   */
  public NoAuthForBillingException(String str, int mask, j_2 marker) {
    this((mask & 1) != 0 ? "" : str);
  }

}
