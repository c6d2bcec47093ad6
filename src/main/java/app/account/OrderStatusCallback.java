/*
 * Handles the raw reply to the plain order-status request and passes the body text on. onResponse
 * maps an HTTP code in 200..299 to a success, reads the body fully with string() and gives the
 * text to successCallback. Other codes become a service exception for failureCallback. An
 * exception while sorting the result is reported there too, unless the call was canceled.
 * onFailure builds the result from the throwable and dispatches the same way. Each method body
 * sits in a catch-all that rethrows through sneakyThrow, which lets the checked IOException from
 * string() escape callback methods that declare none.
 */
package app.account;

import com.cyvavia.service.ServiceCallback;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Passes the value of the response body's string() to successCallback. The request comes from
 * OrderLookup.fetchOrderStatus and differs from the detailed one only in its root key.
 */
public final class OrderStatusCallback implements retrofit2.Callback<ResponseBody> {

    // members --------------------------------------------------------------------------------------------------------

    final ServiceCallback failureCallback;
    /**
     * Read only through isCanceled() when an exception result arrives.
     */
    final retrofit2.Call call;
    final ServiceCallback successCallback;

    // ----------------------------------------------------------------------------------------------------------------
    // region object
    // ----------------------------------------------------------------------------------------------------------------

    public OrderStatusCallback(ServiceCallback failureCallback, retrofit2.Call call, ServiceCallback successCallback) {
        this.failureCallback = failureCallback;
        this.call = call;
        this.successCallback = successCallback;
    }

    // endregion

    // ----------------------------------------------------------------------------------------------------------------
    // region callback
    // ----------------------------------------------------------------------------------------------------------------

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
        // Any Throwable from below, including one thrown by a callback, is rethrown unchanged by
        // the catch at the end.
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");

            // Both ends are inclusive: 200 or 299 counts as success, while 300 or 503 counts as
            // failure.
            kotlin.ranges.IntProgression range = new kotlin.ranges.IntRange(200, 299);
            ApiResult result;

            try {
                boolean successful = false;
                int start = range.getFirst();
                int end = range.getLast();
                int code = response.raw().code();
                boolean inRange = false;
                if (start <= code && code <= end) {
                    inRange = true;
                }
                if (inRange) {
                    successful = true;
                }

                result = successful ? new ApiResult.Success(response) : new Failure(response);
            } catch (Exception e) {
                result = new ExceptionResult<>(e);
            }

            if (result instanceof ApiResult.Success) {
                ResponseBody responseBody;
                try {
                    // A cast failure is mapped and sent to failureCallback, and the return then
                    // ends the method.
                    responseBody = (ResponseBody)((ApiResult.Success)result).getData();
                } catch (Exception e) {
                    failureCallback.handleOnFailure(ErrorMapper.mapper.map(e), null);
                    return;
                }
                // This runs outside the inner try, so an exception from string() propagates out of onResponse()
                // rather than reaching failureCallback.
                successCallback.handleOnSuccess(responseBody.string());
            }

            if (result instanceof Failure) {
                // The response is converted from its raw form into a service exception.
                failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure)result).getResponse()), null);
            }

            if (result instanceof ExceptionResult) {
                ExceptionResult ex = (ExceptionResult) result;
                // An exception result is reported only when this.call.isCanceled() is false.
                if (!this.call.isCanceled()) {
                    failureCallback.handleOnFailure(ErrorMapper.mapper.map(ex.getException()), null);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws; the throw keyword only tells the compiler this path does
            // not continue.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Retrofit calls this when no response arrived. The cast and string() are not guarded here, so
     * their exceptions leave through the outer catch rather than reaching failureCallback.
     */
    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(throwable, "throwable");

            // Same dispatch as onResponse(), applied to the result built from the throwable.
            ApiResult result = ApiResult.companion.fromThrowable(throwable);
            if (result instanceof ApiResult.Success) {
                ResponseBody responseBody = (ResponseBody)((ApiResult.Success)result).getData();
                successCallback.handleOnSuccess(responseBody.string());
            }
            if (result instanceof Failure) {
                failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure)result).getResponse()), null);
            }
            if (result instanceof ExceptionResult) {
                ExceptionResult ex = (ExceptionResult) result;
                if (!this.call.isCanceled()) {
                    failureCallback.handleOnFailure(ErrorMapper.mapper.map(ex.getException()), null);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // endregion

    // rethrows checked exceptions (e.g. from reading the response body) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so at run time this simply throws the given object;
        // the caller's T is inferred as RuntimeException, so no throws clause is required.
        throw (T) thrown;
    }

}
