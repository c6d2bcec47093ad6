/*
 * Wraps a non-successful Retrofit response, keeping its ErrorCode from
 * ApiResult.Companion.errorKindOf along with its headers, raw response and error body. All of
 * these are read once in the constructor. equals and hashCode look only at the wrapped response.
 */
package api.response;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Failure response with body
 */
public final class Failure<T> extends ApiResult<T> {
    private final Response<T> response;
    private final Headers headers;
    private final okhttp3.Response rawResponse;
    /**
     * Error body of the response
     */
    private final ResponseBody errorBody;

    public Failure(Response<T> response) {
        super(null);
        this.response = response;
        this.errorKind = Companion.errorKindOf(response);
        Headers responseHeaders = response.headers();
        this.headers = responseHeaders;
        okhttp3.Response rawValue = response.raw();
        this.rawResponse = rawValue;
        this.errorBody = response.errorBody();
    }

    public final Response<T> getResponse() {
        return response;
    }

    /**
     * Returns the whole response, not its body, unlike Success.getValue, which returns the parsed
     * data.
     */
    public final Response<T> getValue() {
        return response;
    }

    private final ErrorCode errorKind;

    /**
     * With no ErrorCode matching the status the prefix reads [ApiResponse.Failure.Error-Unknown].
     */
    @Override
    public String toString() {
        return "[ApiResponse.Failure.Error-" + errorKind + "](errorResponse=" + response + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Failure)) return false;
        Response<T> otherResponse = ((Failure) other).response;
        if (!Intrinsics.areEqual(response, otherResponse)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.response.hashCode();
    }

}
