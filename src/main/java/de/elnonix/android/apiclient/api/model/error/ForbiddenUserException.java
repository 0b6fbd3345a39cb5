package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.Intrinsics;

/**
 * The user may not use this account (HTTP 403 with the forbidden text); the message is shown to
 * the user, and the session has to end (see requiresImmediateLogout).
 */
public final class ForbiddenUserException extends Exception {

  public ForbiddenUserException(String str) {
    super(str);
    Intrinsics.checkNotNullParameter(str, "message");
  }
}
