/*
 * Logs each exception at error level with its class name and message, then normalises it. Network
 * and I/O failures become a new NoNetworkException, and two known email messages become a
 * ChangeEmailGeneralException with its default text. Anything else is returned unchanged.
 */
package de.elnonix.android.apiclient.api.model.error;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.UnknownHostException;

public final class ExceptionMapper {
  public static final ExceptionMapper INSTANCE = new ExceptionMapper();

  private static final String INCORRECT_EMAIL_ADDRESS = "Die Email-Adresse ist nicht korrekt.";
  private static final String UNSUPPORTED_FORMAT = "Ungueltiges Format.";

  private ExceptionMapper() {
  }

  public static Exception mapExceptionOrSame(Exception exception) {
    Intrinsics.checkNotNullParameter(exception, "exception");
    Log.e(ExceptionMapper.class.getSimpleName(), exception.getClass().getSimpleName() + " " + exception.getMessage());
    if (exception instanceof NetworkException || exception instanceof IOException || exception instanceof UnknownHostException) {
      return new NoNetworkException();
    } else if (exception instanceof WrongUserException) {
      // A WrongUserException with any other message, even the incorrect-email text, falls through
      // and is returned as is.
      if (Intrinsics.areEqual(exception.getMessage(), UNSUPPORTED_FORMAT)) {
        return new ChangeEmailGeneralException(null, 1, null);
      }
    } else if (Intrinsics.areEqual(exception.getMessage(), INCORRECT_EMAIL_ADDRESS)) {
      return new ChangeEmailGeneralException(null, 1, null);
    }
    return exception;
  }
}
