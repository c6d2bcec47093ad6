/*
 * Holds the Throwable from a failed call together with its localized message, which is captured
 * once and used by toString.
 */
package api.response;

import kotlin.jvm.internal.Intrinsics;

/**
 * An exception occurred while executing the call.
 */
public final class ExceptionResult<T> extends ApiResult<T> {
    private final Throwable exception;
    private final String message;

    /**
     * exception must be non-null because its localized message is read here; that message may
     * itself be null, and then it prints as null.
     */
    public ExceptionResult(Throwable exception) {
        super(null);
        this.exception = exception;
        this.message = this.exception.getLocalizedMessage();
    }

    public final Throwable getException() {
        return this.exception;
    }

    public final Throwable getError() {
        return this.exception;
    }

    @Override
    public String toString() {
        return "[ApiResponse.Failure.Exception](message=" + ((Object) this.message) + ')';
    }

    /**
     * Equality and the hash follow the wrapped Throwable, which compares by identity unless its
     * class overrides equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExceptionResult)) return false;
        Throwable throwable = ((ExceptionResult) other).exception;
        if (!Intrinsics.areEqual(this.exception, throwable)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.exception.hashCode();
    }

}
