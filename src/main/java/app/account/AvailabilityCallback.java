/*
 * Turns the outcome of a product-list availability call into one call on a ServiceCallback.
 * onResponse sorts the HTTP status into a success, failure or exception result and sends each to
 * its callback. onFailure does the same, starting from ApiResult.Companion.fromThrowable.
 * pendingCall is the same call that was enqueued, so its canceled flag can suppress exception
 * reports. ProductService.Requests.fetchAvailability passes one ServiceCallback as both the
 * failure and the success target.
 */
package app.account;

import com.cyvavia.service.ServiceCallback;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import payment.wallet.response.ProductListAvailabilityResponse;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;

import retrofit2.Response;

/**
 * Routes a fetchProductListAveAndDeliveryDate response; getResponse() of the body
 * goes to the success callback.
 */
public final class AvailabilityCallback implements retrofit2.Callback<ProductListAvailabilityResponse> {
    /**
     * Receives handleOnFailure for non-2xx codes, unreadable bodies and exceptions; it may be the
     * same object as successCallback.
     */
    final ServiceCallback failureCallback;
    /**
     * The enqueued call itself, read only through isCanceled() before an exception result is
     * reported.
     */
    final retrofit2.Call pendingCall;
    final ServiceCallback successCallback;

    public AvailabilityCallback(ServiceCallback failureCallback, retrofit2.Call pendingCall, ServiceCallback successCallback) {
        this.failureCallback = failureCallback;
        this.pendingCall = pendingCall;
        this.successCallback = successCallback;
    }

    @Override
    public void onResponse(retrofit2.Call<ProductListAvailabilityResponse> call, Response<ProductListAvailabilityResponse> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        // 2xx codes succeed, other codes fail, errors while reading the code become an ExceptionResult
        kotlin.ranges.IntProgression successCodes = new kotlin.ranges.IntRange(200, 299);
        ApiResult result;
        try {
            int first = successCodes.getFirst();
            int last = successCodes.getLast();
            // Example: 204 lies within 200..299 and becomes a Success, while 404 becomes a Failure
            // that carries the whole Response.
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
            ProductListAvailabilityResponse body;
            try {
                // An exception while getting or casting the body is mapped by ErrorMapper, and the
                // return stops the later checks from running.
                body = (ProductListAvailabilityResponse) ((ApiResult.Success) result).getBody();
            } catch (Exception e) {
                this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(e), null);
                return;
            }
            // Only getResponse() of the body is delivered, not the whole ProductListAvailabilityResponse.
            this.successCallback.handleOnSuccess(body.getResponse());
        }
        if (result instanceof Failure) {
            // ServiceExceptionUtils builds the ServiceException from the non-2xx Response; every
            // failure report in this class passes null as the second argument.
            this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
        }
        // An ExceptionResult is reported only while pendingCall.isCanceled() returns false. Otherwise no
        // callback fires for this response.
        if ((result instanceof ExceptionResult) && !this.pendingCall.isCanceled()) {
            this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ProductListAvailabilityResponse> call, Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
        // No HTTP response exists on this path, so the branch taken depends only on how
        // fromThrowable classifies the throwable.
        ApiResult result = ApiResult.Companion.fromThrowable(throwable);
        if (result instanceof ApiResult.Success) {
            // Unlike onResponse, this cast and the getResponse() call are not inside a try, so
            // anything they throw propagates out of onFailure.
            this.successCallback.handleOnSuccess(((ProductListAvailabilityResponse) ((ApiResult.Success) result).getBody()).getResponse());
        }
        if (result instanceof Failure) {
            this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
        }
        if ((result instanceof ExceptionResult) && !this.pendingCall.isCanceled()) {
            this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
        }
    }
}
