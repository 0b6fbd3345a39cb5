package de.elnonix.android.apiclient.auth;

import com.apollographql.apollo.api.Error;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Immutable result wrapper pairing a Status with optional data, an error flag, an exception and an
 * error list. The Companion factories fix the combinations: loading sets hasErrors false, error
 * sets it true, and only success takes the caller's error list.
 */
public final class Resource<T> {
    public static final Companion Companion = new Companion(null);

    // The Companion under the name LocalCustomerRepository's result mappers call it by.
    public static final Companion factory = Companion;

    // Static forms of the Companion factories with their default arguments, for Kotlin callers
    // that write Resource.loading(), Resource.success(data) or Resource.error(exception).
    public static <T> Resource<T> loading() {
        return Companion.loading(null);
    }

    public static <T> Resource<T> success() {
        return Companion.success(null, false, CollectionsKt.emptyList());
    }

    public static <T> Resource<T> success(T data) {
        return Companion.success(data, false, CollectionsKt.emptyList());
    }

    public static <T> Resource<T> error(Exception exception) {
        return Companion.error(exception, null);
    }

    public static <T, U> Resource<U> withData(Resource<? extends T> resource, U data) {
        return Companion.withData(resource, data);
    }

    private final Status status;

    private final T data;

    private final boolean hasErrors;

    private final Exception exception;

    private final List<Error> errors;

    public static final class Companion {
        private Companion() {
        }

        public final <T> Resource<T> loading(T t) {
            return new Resource<>(Status.LOADING, t, false, null, null, 16, null);
        }

        /**
         * The marker argument is ignored; this overload only forwards to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Applies the default arguments whose bits are set in mask, then delegates to loading().
        public static Resource loading$default(Companion companion, Object data, int mask, Object unused) {
            if ((mask & 1) != 0) {
                data = null;
            }
            return companion.loading(data);
        }

        // Applies the default arguments whose bits are set in mask, then delegates to success().
        public static Resource success$default(Companion companion, Object data, boolean hasErrors, List errors, int mask, Object unused) {
            Object dataOrDefault;
            boolean hasErrorsOrDefault = hasErrors;
            if ((mask & 1) != 0) {
                dataOrDefault = null;
            } else {
                dataOrDefault = data;
            }
            if ((mask & 2) != 0) {
                hasErrorsOrDefault = false;
            }
            // Bit 4 replaces errors with the CollectionsKt.emptyList() result, so a null passed while the bit is set
            // never reaches success().
            if ((mask & 4) != 0) {
                errors = CollectionsKt.emptyList();
            }
            return companion.success(dataOrDefault, hasErrorsOrDefault, errors);
        }

        public final <T> Resource<T> success(T t, boolean hasErrors, List<Error> errors) {
            Intrinsics.checkNotNullParameter(errors, "errors");
            return new Resource<>(Status.SUCCESS, t, hasErrors, null, errors);
        }

        public final <T> Resource<T> error(Exception exception, T t) {
            return new Resource<>(Status.ERROR, t, true, exception, null, 16, null);
        }

        // Applies the default arguments whose bits are set in mask, then delegates to error().
        public static Resource error$default(Companion companion, Exception exception, Object data, int mask, Object unused) {
            // Only bit 2 is checked, so the exception argument is always passed through as given.
            if ((mask & 2) != 0) {
                data = null;
            }
            return companion.error(exception, data);
        }

        // The forms the result mappers call: success and error with their default arguments, and
        // withData, which is from under the name they use.
        public final <T> Resource<T> success() {
            return success(null, false, CollectionsKt.emptyList());
        }

        public final <T> Resource<T> success(T t) {
            return success(t, false, CollectionsKt.emptyList());
        }

        public final <T> Resource<T> error(Exception exception) {
            return error(exception, null);
        }

        public final <T, U> Resource<U> withData(Resource<? extends T> resource, U u) {
            return from(resource, u);
        }

        public final <T, U> Resource<U> from(Resource<? extends T> resource, U u) {
            Intrinsics.checkNotNullParameter(resource, "resource");
            // Status, hasErrors and exception carry over and data is swapped for u. The source's
            // errors list is not copied, because mask 16 takes the CollectionsKt.emptyList() result instead.
            return new Resource<>(resource.getStatus(), u, resource.getHasErrors(), resource.getException(), null, 16, null);
        }
    }

    public Resource(Status status, T data, boolean hasErrors, Exception exception, List<Error> errors) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.status = status;
        this.data = data;
        this.hasErrors = hasErrors;
        this.exception = exception;
        this.errors = errors;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final T getData() {
        return this.data;
    }

    public final List<Error> getErrors() {
        return this.errors;
    }

    public final Exception getException() {
        return this.exception;
    }

    public final boolean getHasErrors() {
        return this.hasErrors;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Resource)) {
            return false;
        }
        Resource resource = (Resource) other;
        if (this.status != resource.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, resource.data)) {
            return false;
        }
        if (this.hasErrors != resource.hasErrors) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exception, resource.exception)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errors, resource.errors)) {
            return false;
        }
        return true;
    }

    public String toString() {
        StringBuilder b = new StringBuilder("Resource(status=");
        b.append(this.status);
        b.append(", data=");
        b.append(this.data);
        b.append(", hasErrors=");
        b.append(this.hasErrors);
        b.append(", exception=");
        b.append(this.exception);
        b.append(", errors=");
        b.append(this.errors);
        b.append(')');
        return b.toString();
    }

    public int hashCode() {
        // Fields fold in the same order as equals(), with multiplier 31. Example: status hash h,
        // null data, hasErrors true, null exception and errors hash e give h*923521 + 961 + e.
        int withStatus = this.status.hashCode() * 31;
        T data = this.data;
        int i = 0;
        int withData = (withStatus + (data == null ? 0 : data.hashCode())) * 31;
        boolean hasErrors = this.hasErrors;
        if (hasErrors) {
            hasErrors = true;
        }
        int withHasErrors = (withData + (hasErrors ? 1 : 0)) * 31;
        Exception exception = this.exception;
        if (exception != null) {
            i = exception.hashCode();
        }
        return ((withHasErrors + i) * 31) + this.errors.hashCode();
    }

    public Resource(Status status, Object data, boolean hasErrors, Exception exception, List list, int mask, DefaultConstructorMarker marker) {
        // Mask bit 16 swaps the list argument for the CollectionsKt.emptyList() result. loading(), error() and
        // from() all set this bit and pass null.
        this(status, (T) data, hasErrors, exception, (mask & 16) != 0 ? CollectionsKt.emptyList() : list);
    }
}
