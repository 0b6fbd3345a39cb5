/*
 * Turns load failures into LiveData updates for the UI. checkForException takes a caught exception
 * or, when there is none, a list of GraphQL errors. It posts exactly one Exception per call:
 * maintenance failures go to the exception LiveData, and everything else goes to errorEvent. The
 * two-argument overload and checkForException$default supply a LoadingHasErrorsException as the
 * default. clearException resets the maintenance channel.
 */
package de.elnonix.android.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.apollographql.apollo.api.Error;

import de.elnonix.android.apiclient.api.model.error.InvalidRefreshTokenException;
import de.elnonix.android.apiclient.api.model.error.LoadingHasErrorsException;
import de.elnonix.android.apiclient.api.model.error.MaintenanceException;
import de.elnonix.android.apiclient.api.model.error.NetworkException;
import de.elnonix.android.base.binding.SingleEventLiveData;

import java.io.IOException;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class ErrorViewModel extends ViewModel {
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final SingleEventLiveData<Exception> errorEvent = new SingleEventLiveData<>();
    /**
     * Only ever holds a MaintenanceException or the null posted by clearException.
     */
    private final MutableLiveData<Exception> exception = new MutableLiveData<>();

    // Fills in defaultException when its bit is set in the mask.
    public static void checkForException$default(ErrorViewModel viewModel, Exception exception, List errors, Exception defaultException, int mask, Object marker) {
        // A non-null marker means a super call, which the default-argument path rejects by
        // throwing.
        if (marker != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkForException");
        // Bit 0x4 is the third parameter, defaultException. With mask 4 the caller's value is
        // replaced; with mask 0 it is used as passed.
        if ((mask & 0x4) != 0)
            defaultException = new LoadingHasErrorsException(null, 1, null);
        viewModel.checkForException(exception, errors, defaultException);
    }

    /** Reports other failures as LoadingHasErrorsException, like the Kotlin default argument. */
    public final void checkForException(Exception exception, List<Error> errors) {
        checkForException(exception, errors, new LoadingHasErrorsException(null, 1, null));
    }

    /**
     * When exception is non-null, errors is only null-checked and never read.
     */
    public final void checkForException(Exception exception, List<Error> errors, Exception defaultException) {
        Unit result;
        Intrinsics.checkNotNullParameter(errors, "errors");
        Intrinsics.checkNotNullParameter(defaultException, "defaultException");
        if (exception != null) {
            // Network, I/O and refresh-token failures are passed on unchanged
            if (!(exception instanceof NetworkException ? true : exception instanceof IOException) ? exception instanceof InvalidRefreshTokenException : true) {
                this.errorEvent.postValue(exception);
            } else if (!(exception instanceof MaintenanceException)) {
                this.errorEvent.postValue(defaultException);
            } else {
                // The value stays in this LiveData, outside errorEvent, until clearException posts
                // null.
                this.exception.postValue(exception);
            }
            result = Unit.INSTANCE;
        } else {
            result = null;
            // Only the first entry counts: errors [a, b] posts new Exception(a.message()), and b
            // is ignored.
            Error error = CollectionsKt.firstOrNull(errors);
            if (error != null) {
                this.errorEvent.postValue(new Exception(error.message()));
                result = Unit.INSTANCE;
            }
        }
        // result is null only when exception is null and errors is empty, so an empty list still
        // produces the fixed fallback message.
        if (result == null)
            this.errorEvent.postValue(new Exception("Es ist ein Fehler aufgetreten"));
    }

    public final SingleEventLiveData<Exception> getErrorEvent() {
        return this.errorEvent;
    }

    public final MutableLiveData<Exception> getException() {
        return this.exception;
    }

    public final MutableLiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * postValue applies the null later on the main thread, so a read straight after this call can
     * still return the old maintenance exception.
     */
    public final void clearException() {
        this.exception.postValue(null);
    }
}
