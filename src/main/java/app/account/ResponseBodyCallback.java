/*
 * Delivers a raw HTTP response body to a ServiceCallback as text. Both callback methods classify
 * the outcome into success, failure or exception, read a success body with string(), and send each
 * case to its callback, reporting exceptions only while pendingCall is not canceled. Each method
 * is wrapped so that any Throwable, including the IOException that string() may throw, is rethrown
 * unchanged through sneakyThrow. ProductService.Requests.fetchShipNowDate creates it for the
 * getDeepLink call with one ServiceCallback in both slots.
 */
package app.account;

import com.cyvavia.service.ServiceCallback;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Routes a getDeepLink response; the body is handed back as a string.
 */
public final class ResponseBodyCallback implements retrofit2.Callback<ResponseBody> {
    final ServiceCallback failureCallback;
    /**
     * The enqueued call itself, consulted only through isCanceled().
     */
    final retrofit2.Call pendingCall;
    final ServiceCallback successCallback;

    public ResponseBodyCallback(ServiceCallback failureCallback, retrofit2.Call pendingCall, ServiceCallback successCallback) {
        this.failureCallback = failureCallback;
        this.pendingCall = pendingCall;
        this.successCallback = successCallback;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
        // The outer try only rethrows; nothing it catches is handled or reported.
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
            // 2xx codes succeed, other codes fail, errors while reading the code become an ExceptionResult
            kotlin.ranges.IntProgression successCodes = new kotlin.ranges.IntRange(200, 299);
            ApiResult result;
            try {
                int first = successCodes.getFirst();
                int last = successCodes.getLast();
                // Example: 200 gives a Success, 500 gives a Failure carrying the Response, and an
                // exception here gives an ExceptionResult.
                int code = response.raw().code();
                if (first <= code && code <= last) {
                    result = new ApiResult.Success<>(response);
                } else {
                    result = new Failure<>(response);
                }
            } catch (Exception e) {
                result = new ExceptionResult<>(e);
            }
            if (result instanceof ApiResult.Success) {
                ResponseBody body;
                try {
                    body = (ResponseBody) ((ApiResult.Success) result).getBody();
                } catch (Exception e) {
                    // A failure to get or cast the body is reported and ends the method; the
                    // string() read below is outside this catch.
                    this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(e), null);
                    return;
                }
                // The body is read through string() before the callback runs. Anything thrown by that
                // read skips handleOnSuccess and reaches the outer catch.
                this.successCallback.handleOnSuccess(body.string());
            }
            if (result instanceof Failure) {
                this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
            }
            // An ExceptionResult is reported only while pendingCall.isCanceled() returns false.
            if ((result instanceof ExceptionResult) && !this.pendingCall.isCanceled()) {
                this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, and this throw means no return is needed after the call.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
            // Without a Response, the branch depends only on how fromThrowable classifies the
            // throwable.
            ApiResult result = ApiResult.Companion.fromThrowable(throwable);
            if (result instanceof ApiResult.Success) {
                // string() reads the whole body into memory, and any exception it raises reaches
                // the outer catch without a failure report.
                this.successCallback.handleOnSuccess(((ResponseBody) ((ApiResult.Success) result).getBody()).string());
            }
            if (result instanceof Failure) {
                this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
            }
            if ((result instanceof ExceptionResult) && !this.pendingCall.isCanceled()) {
                this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (the body read may throw) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast performs no check at run time, and the original Throwable
        // propagates with its own type and stack trace.
        throw (T) thrown;
    }
}
