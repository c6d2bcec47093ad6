/*
 * Wraps the outcome of a Retrofit call in one of three subclasses: Success for a response the
 * caller judged successful, Failure for an error response, and ExceptionResult for a thrown
 * exception. Callers choose the subclass themselves, here by HTTP status range, and then branch
 * with instanceof. Success and Failure both fix an ErrorCode from the status through
 * Companion.errorKindOf at construction. Success reads its body lazily on the first getData call,
 * and each subclass bases equals and hashCode on the one object it wraps.
 */
package api.response;

import app.network.error.ApiException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;

import retrofit2.Response;

/**
 * Abstraction over result of an API call that is either:
 * - successful (See [ApiResult.Success])
 * - failure with an http error response (See [Failure])
 * - failure with an exception (See [ExceptionResult])
 */
public abstract class ApiResult<T> {
    private ApiResult() {
    }

    /**
     * The marker argument is ignored; the top-level subclasses pass null here because the
     * no-argument constructor is private.
     */
    public ApiResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Refers to the same instance as Companion, so both names reach the same factory methods.
     */
    public static final Companion companion = Companion;

    /**
     * Companion.fromException, for callers that call it on the class itself.
     */
    public static <T_> ExceptionResult<T_> fromThrowable(Throwable ex) {
        return Companion.fromException(ex);
    }

    /**
     * Successful result
     */
    public static final class Success<T> extends ApiResult<T> {
        private final Response<T> response;
        private final Headers headers;
        private final okhttp3.Response rawResponse;
        /**
         * Resulting data
         */
        private final Lazy<T> dataLazy;
        /**
         * Error Kind
         */
        private final ErrorCode errorKind;

        public Success(Response<T> response) {
            super(null);
            this.response = response;
            // Resolved once from the status code when the result is built.
            errorKind = Companion.errorKindOf(response);
            Headers responseHeaders = response.headers();
            this.headers = responseHeaders;
            okhttp3.Response rawValue = response.raw();
            this.rawResponse = rawValue;
            // The body is read on the first getData call and cached; a null body throws
            // ApiException carrying the error kind's code. Kotlin's lazy stores no value after a
            // throw, so each later getData call reads again and throws again.
            this.dataLazy = LazyKt.lazy(() -> {
                try {
                    T result = getResponse().body();
                    if (result != null) {
                        return result;
                    }
                    // The message keeps its default value (bit 2 of the mask)
                    throw new ApiException(getErrorKind().getCode(), null, 2, null);
                } catch (Throwable thrown) {
                    // Passes checked exceptions out of the lambda unchanged instead of wrapping
                    // them.
                    throw sneakyThrow(thrown);
                }
            });
        }

        /**
         * Resulting data
         */
        public final T getData() {
            return this.dataLazy.getValue();
        }

        public final T getBody() {
            return getData();
        }

        public final T getValue() {
            return getData();
        }

        public final Response<T> getResponse() {
            return response;
        }

        public final ErrorCode getErrorKind() {
            return this.errorKind;
        }

        /**
         * Reads data, so with a null body toString throws the same ApiException as getData.
         */
        @Override
        public String toString() {
            return "[ApiResponse.Success](data=" + getData() + ')';
        }

        /**
         * Only the Retrofit responses are compared; headers, raw response and error kind are
         * derived from them.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Success)) return false;
            Response<T> otherResponse = ((ApiResult.Success) other).response;
            if (!Intrinsics.areEqual(response, otherResponse)) return false;
            return true;
        }

        /**
         * Hashes only the response so it agrees with equals; response is non-null because the
         * constructor dereferences it.
         */
        @Override
        public int hashCode() {
            return this.response.hashCode();
        }

        /**
         * Rethrows a checked exception without declaring it.
         */
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            // E is inferred as RuntimeException at the call site, so no throws clause is needed
            // while the original checked exception is thrown as is; the return type lets callers
            // write throw sneakyThrow(...).
            throw (E) thrown;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final <T_> ExceptionResult<T_> fromException(Throwable ex) {
            return new ExceptionResult<>(ex);
        }

        public final <T_> ExceptionResult<T_> fromThrowable(Throwable ex) {
            return fromException(ex);
        }

        public final <T_> ExceptionResult<T_> ofThrowable(Throwable ex) {
            return fromException(ex);
        }

        /**
         * Scans ErrorCode.values() in declaration order and returns the first constant whose code
         * equals the status; with no match it returns ErrorCode.Unknown, so the result is never
         * null.
         */
        public final <T> ErrorCode errorKindOf(Response<T> response) {
            ErrorCode errorCode;
            ErrorCode[] values = ErrorCode.values();
            int index = 0;
            int length = values.length;
            while (true) {
                if (index >= length) {
                    errorCode = null;
                    break;
                }
                errorCode = values[index];
                if (errorCode.getCode() == response.code()) {
                    break;
                }
                index++;
            }
            return (errorCode != null) ? errorCode : ErrorCode.Unknown;
        }
    }

}
