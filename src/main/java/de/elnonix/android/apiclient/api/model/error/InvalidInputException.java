/*
 * Exception whose message is a field key, email_empty or password_empty, rather than display text;
 * the Companion factories build the two keyed cases and the static methods delegate to the shared
 * Companion instance.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InvalidInputException extends Exception {

  public static final Companion Companion = new Companion(null);
  public static final String EMAIL_EMPTY = "email_empty";
  public static final String PASSWORD_EMPTY = "password_empty";

  // Static forms of the Companion factories, for Kotlin callers that write
  // InvalidInputException.emptyEmail().
  public static InvalidInputException emptyEmail() {
    return Companion.emptyEmail();
  }

  public static InvalidInputException emptyPassword() {
    return Companion.emptyPassword();
  }

  public InvalidInputException(String str) {
    super(str);
    // A null key throws here, after super(str) has run.
    Intrinsics.checkNotNullParameter(str, "fieldname");
  }

  public static final class Companion {

    private Companion() {
    }

    /**
     * The marker argument is ignored; the static Companion field is built through this public
     * constructor because the no-argument one is private.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final InvalidInputException emptyEmail() {
      return new InvalidInputException(InvalidInputException.EMAIL_EMPTY);
    }

    public final InvalidInputException emptyPassword() {
      return new InvalidInputException(InvalidInputException.PASSWORD_EMPTY);
    }
  }
}
