/*
 * Exception for a user type rejected by a customer filter; the message may be null and has a fixed
 * default.
 */
package de.elnonix.android.apiclient.api.model.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WrongUserException extends Exception {

  public WrongUserException(String str) {
    super(str);
  }

  public WrongUserException() {
    this(null, 1, null);
  }

  public WrongUserException(String str, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? "Not allowed user type by acceptedCustomerFilter" : str);
  }

}
