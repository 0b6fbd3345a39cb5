package de.elnonix.android.apiclient.api.model.error;

import android.util.Log;

import f.b0.d.q;

import java.io.IOException;
import java.net.UnknownHostException;

public final class ExceptionMapper {
  public static final ExceptionMapper INSTANCE = new ExceptionMapper();

  private static final String INCORRECT_EMAIL_ADDRESS = "Die Email-Adresse ist nicht korrekt.";
  private static final String UNSUPPORTED_FORMAT = "Ungueltiges Format.";

  private ExceptionMapper() {
  }

  /**
   * Every exception is logged at error level first. Network-type failures become
   * NoNetworkException, two exact messages become ChangeEmailGeneralException, and anything else
   * is returned unchanged.
   */
  public static Exception mapExceptionOrSame(Exception exception) {
    q.e(exception, "exception");
    Log.e(ExceptionMapper.class.getSimpleName(), exception.getClass().getSimpleName() + " " + exception.getMessage());
    if (exception instanceof NetworkException || exception instanceof IOException || exception instanceof UnknownHostException) {
      return new NoNetworkException();
    } else if (exception instanceof WrongUserException) {
      if (q.a(exception.getMessage(), UNSUPPORTED_FORMAT)) {
        return new ChangeEmailGeneralException(null, 1, null);
      }
    } else if (q.a(exception.getMessage(), INCORRECT_EMAIL_ADDRESS)) {
      return new ChangeEmailGeneralException(null, 1, null);
    }
    return exception;
  }
}
