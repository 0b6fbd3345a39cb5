package de.elnonix.android.apiclient.api.model.error;

import f.b0.d.j_2;
import f.b0.d.q;

public final class InvalidInputException extends Exception {

  public static final Companion Companion = new Companion(null);
  public static final String EMAIL_EMPTY = "email_empty";
  public static final String PASSWORD_EMPTY = "password_empty";

  /**
   * The message is a field key such as EMAIL_EMPTY, not user-facing text.
   */
  public InvalidInputException(String str) {
    super(str);
    q.e(str, "fieldname");
  }

  /**
   * Factories for the two empty-field cases, each using its matching key constant.
   */
  public static final class Companion {

    private Companion() {
    }

    public Companion(j_2 marker) {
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
