package de.elnonix.android.base;

import androidx.lifecycle.f0;

import d.a.a.h.a;

import de.elnonix.android.apiclient.api.model.error.InvalidRefreshTokenException;
import de.elnonix.android.apiclient.api.model.error.LoadingHasErrorsException;
import de.elnonix.android.apiclient.api.model.error.MaintenanceException;
import de.elnonix.android.apiclient.api.model.error.NetworkException;
import de.elnonix.android.base.binding.SingleEventLiveData;

import java.io.IOException;
import java.util.List;
import kotlin.Unit;

/**
 * Routes failures to errorEvent, except MaintenanceException, which alone goes to the exception
 * holder.
 */
public class ErrorViewModel extends f0 {
    private final androidx.lifecycle.x<String> errorMessage = new androidx.lifecycle.x<>();
    private final androidx.lifecycle.x<Boolean> loading = new androidx.lifecycle.x<>();
    private final SingleEventLiveData<Exception> errorEvent = new SingleEventLiveData<>();
    private final androidx.lifecycle.x<Exception> exception = new androidx.lifecycle.x<>();

    // Fills in defaultException when its bit is set in the mask.
    public static void checkForException$default(ErrorViewModel viewModel, Exception exception, List errors, Exception defaultException, int mask, Object marker) {
        // A non-null marker always throws before any argument is used.
        if (marker != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkForException");
        // Only bit 0x4 is read; exception and errors are used as passed.
        if ((mask & 0x4) != 0)
            defaultException = new LoadingHasErrorsException(null, 1, null);
        viewModel.checkForException(exception, errors, defaultException);
    }

    public final void checkForException(Exception exception, List<a> errors, Exception defaultException) {
        Unit result;
        f.b0.d.q.e(errors, "errors");
        f.b0.d.q.e(defaultException, "defaultException");
        if (exception != null) {
            // Network, I/O and refresh-token failures are passed on unchanged
            if (!(exception instanceof NetworkException ? true : exception instanceof IOException) ? exception instanceof InvalidRefreshTokenException : true) {
                this.errorEvent.m(exception);
            } else if (!(exception instanceof MaintenanceException)) {
                // Any other exception type is replaced by defaultException, so its own message is
                // lost.
                this.errorEvent.m(defaultException);
            } else {
                this.exception.m(exception);
            }
            result = Unit.INSTANCE;
        } else {
            // With no exception, text from the errors list is used; result stays null if none is
            // found.
            result = null;
            a error = f.w.k_2.C(errors);
            if (error != null) {
                this.errorEvent.m(new Exception(error.b()));
                result = Unit.INSTANCE;
            }
        }
        // Reached only when exception is null and the list gave nothing; a fixed generic message
        // is sent.
        if (result == null)
            this.errorEvent.m(new Exception("Es ist ein Fehler aufgetreten"));
    }

    public final SingleEventLiveData<Exception> getErrorEvent() {
        return this.errorEvent;
    }

    public final androidx.lifecycle.x<Exception> getException() {
        return this.exception;
    }

    public final androidx.lifecycle.x<String> getErrorMessage() {
        return this.errorMessage;
    }

    public androidx.lifecycle.x<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * Passes null to the holder that checkForException fills only for MaintenanceException.
     */
    public final void clearException() {
        this.exception.m(null);
    }
}
