package c.a.a;

/**
 * Stand-in for OAuthError of the OAuth2 library (see d_2): the error and error_description of a
 * refused token request, or the exception that kept the request from being answered.
 */
public final class e_2 {
    private final String error;
    private final String errorDescription;
    private final Exception errorException;

    e_2(String error, String errorDescription, Exception errorException) {
        this.error = error;
        this.errorDescription = errorDescription;
        this.errorException = errorException;
    }

    /** getErrorException(): set when the request failed without an answer. */
    public Exception a() {
        return errorException;
    }

    @Override
    public String toString() {
        return errorException != null ? errorException.toString() : error + ": " + errorDescription;
    }
}
