/*
 * Delivers the location-type-by-product response to a ServiceCallback and passes the parsed body
 * unchanged on success. onResponse classifies the HTTP status into success, failure or exception
 * and calls the matching callback. onFailure starts from ApiResult.Companion.fromThrowable and
 * uses the same routing. pendingCall is the enqueued call and is consulted only so that exception
 * reports stop once it is canceled. ProductService.Requests.fetchLocationTypeByProduct creates it
 * with the same ServiceCallback in both callback slots.
 */
package app.account;

import com.cyvavia.bean.response.locationbyproduct.LocationTypeByProductFinalResponse;
import com.cyvavia.service.ServiceCallback;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;

import retrofit2.Response;

/**
 * Routes a getLocationTypesByProduct response into the ServiceCallback via ApiResult.
 */
public final class LocationCallback implements retrofit2.Callback<LocationTypeByProductFinalResponse> {
    final ServiceCallback failureCallback;
    /**
     * The same Call this callback is enqueued on; it is read only through isCanceled().
     */
    final retrofit2.Call pendingCall;
    final ServiceCallback successCallback;

    public LocationCallback(ServiceCallback failureCallback, retrofit2.Call pendingCall, ServiceCallback successCallback) {
        this.failureCallback = failureCallback;
        this.pendingCall = pendingCall;
        this.successCallback = successCallback;
    }

    @Override
    public void onResponse(retrofit2.Call<LocationTypeByProductFinalResponse> call, Response<LocationTypeByProductFinalResponse> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        // 2xx codes succeed, other codes fail, errors while reading the code become an ExceptionResult
        kotlin.ranges.IntProgression successCodes = new kotlin.ranges.IntRange(200, 299);
        ApiResult result;
        try {
            int first = successCodes.getFirst();
            int last = successCodes.getLast();
            // Example: code 200 or 299 falls inside the range and yields a Success, 300 yields a
            // Failure, and an exception from raw() or code() yields an ExceptionResult.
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
            LocationTypeByProductFinalResponse body;
            try {
                // Exceptions from reading or casting the body are mapped and reported as a
                // failure, and the return skips the remaining checks.
                body = (LocationTypeByProductFinalResponse) ((ApiResult.Success) result).getBody();
            } catch (Exception e) {
                this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(e), null);
                return;
            }
            this.successCallback.handleOnSuccess(body);
        }
        if (result instanceof Failure) {
            this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
        }
        // An ExceptionResult is reported only while pendingCall.isCanceled() returns false. Otherwise no
        // callback fires for this response.
        if ((result instanceof ExceptionResult) && !this.pendingCall.isCanceled()) {
            this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<LocationTypeByProductFinalResponse> call, Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
        // The result kind comes only from fromThrowable's classification, since no Response exists
        // on this path.
        ApiResult result = ApiResult.Companion.fromThrowable(throwable);
        if (result instanceof ApiResult.Success) {
            // Unlike onResponse, the body read here is not wrapped in a try/catch.
            this.successCallback.handleOnSuccess((LocationTypeByProductFinalResponse) ((ApiResult.Success) result).getBody());
        }
        if (result instanceof Failure) {
            this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
        }
        if ((result instanceof ExceptionResult) && !this.pendingCall.isCanceled()) {
            this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
        }
    }
}
