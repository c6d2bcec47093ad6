/*
 * Passes the order-by-email response body to successCallback as parsed, without checking any
 * status inside the body. onResponse sorts the HTTP code: 2xx becomes a success, and any other
 * code becomes a failure, turned into a service exception for failureCallback. An exception while
 * sorting is mapped and reported unless the call was canceled. onFailure builds the result from
 * the throwable and runs the same dispatch.
 */
package app.account;

import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.order.OrderDetailByEmailIdResponse;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class OrderByEmailCallback implements retrofit2.Callback<OrderDetailByEmailIdResponse> {

    // members --------------------------------------------------------------------------------------------------------

    final ServiceCallback failureCallback;
    /**
     * Used only for isCanceled(); OrderLookup hands in the same call it enqueues, and the same
     * ServiceCallback for both callback fields.
     */
    final retrofit2.Call call;
    final ServiceCallback successCallback;

    // ----------------------------------------------------------------------------------------------------------------
    // region object
    // ----------------------------------------------------------------------------------------------------------------

    public OrderByEmailCallback(ServiceCallback failureCallback, retrofit2.Call call, ServiceCallback successCallback) {
        this.failureCallback = failureCallback;
        this.call = call;
        this.successCallback = successCallback;
    }

    // endregion

    // ----------------------------------------------------------------------------------------------------------------
    // region callback
    // ----------------------------------------------------------------------------------------------------------------

    @Override
    public void onResponse(retrofit2.Call<OrderDetailByEmailIdResponse> call, Response<OrderDetailByEmailIdResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // Codes 200 through 299 inclusive count as success: 200 gives a success result, 401 a
        // failure.
        kotlin.ranges.IntProgression range = new kotlin.ranges.IntRange(200, 299);
        ApiResult result;

        try {
            boolean successful = false;
            int start = range.getFirst();
            int end = range.getLast();
            // If reading the raw code throws, the catch below turns the exception into an
            // ExceptionResult.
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
            OrderDetailByEmailIdResponse orderResponse;
            try {
                // If the cast fails, the mapped error goes to failureCallback and the return skips
                // the remaining checks.
                orderResponse = (OrderDetailByEmailIdResponse)((ApiResult.Success)result).getData();
            } catch (Exception e) {
                failureCallback.handleOnFailure(ErrorMapper.mapper.map(e), null);
                return;
            }
            // The parsed body is passed on unchanged, and its contents are not inspected.
            successCallback.handleOnSuccess(orderResponse);
        }
        if (result instanceof Failure) {
            // The raw response becomes a service exception, passed with a null second argument.
            failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure)result).getResponse()), null);
        }
        if (result instanceof ExceptionResult) {
            ExceptionResult ex = (ExceptionResult) result;
            // An exception is reported only when this.call.isCanceled() is false. Otherwise nothing is
            // called back.
            if (!this.call.isCanceled()) {
                failureCallback.handleOnFailure(ErrorMapper.mapper.map(ex.getException()), null);
            }
        }
    }

    /**
     * Retrofit calls this when no response was received, e.g. on a network error or cancellation.
     * Unlike onResponse, the cast of getData() here is not wrapped in a try.
     */
    @Override
    public void onFailure(retrofit2.Call<OrderDetailByEmailIdResponse> call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "throwable");

        // The result is built from the throwable, then dispatched exactly as in onResponse().
        ApiResult result = ApiResult.companion.fromThrowable(throwable);
        if (result instanceof ApiResult.Success) {
            OrderDetailByEmailIdResponse orderResponse = (OrderDetailByEmailIdResponse)((ApiResult.Success)result).getData();
            successCallback.handleOnSuccess(orderResponse);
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
    }

    // endregion

}
