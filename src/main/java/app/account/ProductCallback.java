/*
 * Delivers a product-page lookup response to a ServiceCallback and can record the product before
 * doing so. On a 2xx response with applyDetails set, the body and params go to
 * ProductService.Requests.applyProductDetails, which may store the product as recently viewed, and
 * only then is handleOnSuccess called. Non-2xx responses and exceptions go to the failure
 * callback, exceptions only while pendingCall is not canceled.
 * ProductService.Requests.fetchProductByPartNumber builds it with the call it enqueues and one
 * ServiceCallback in both slots.
 */
package app.account;

import com.cyvavia.bean.response.productdetailsGraphQL.ProductResponse;
import com.cyvavia.service.ServiceCallback;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;

import retrofit2.Response;

import org.json.JSONObject;

/**
 * Routes a findProductPageByPartNumber response into the ServiceCallback via ApiResult.
 */
public final class ProductCallback implements retrofit2.Callback<ProductResponse> {
    final ServiceCallback failureCallback;
    final retrofit2.Call pendingCall;
    /**
     * When true, each success from onResponse or onFailure is first written through
     * applyProductDetails.
     */
    final boolean applyDetails;
    /**
     * Optional key/value source handed on to applyProductDetails; null leaves every field it would
     * supply empty.
     */
    final JSONObject params;
    final ServiceCallback successCallback;

    public ProductCallback(ServiceCallback failureCallback, retrofit2.Call pendingCall, boolean applyDetails, JSONObject params, ServiceCallback successCallback) {
        this.failureCallback = failureCallback;
        this.pendingCall = pendingCall;
        this.applyDetails = applyDetails;
        this.params = params;
        this.successCallback = successCallback;
    }

    @Override
    public void onResponse(retrofit2.Call<ProductResponse> call, Response<ProductResponse> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        // 2xx codes succeed, other codes fail, errors while reading the code become an ExceptionResult
        kotlin.ranges.IntProgression successCodes = new kotlin.ranges.IntRange(200, 299);
        ApiResult result;
        try {
            int first = successCodes.getFirst();
            int last = successCodes.getLast();
            // Example: 200 gives a Success, 404 gives a Failure holding the Response, and an
            // exception while reading the code gives an ExceptionResult.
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
            ProductResponse productResponse;
            try {
                productResponse = (ProductResponse) ((ApiResult.Success) result).getBody();
            } catch (Exception e) {
                this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(e), null);
                return;
            }
            // applyProductDetails runs outside the try block, so an exception while storing the
            // product is not turned into a failure report, and handleOnSuccess is skipped.
            if (this.applyDetails) {
                ProductService.Requests.applyProductDetails(ProductService.helper, productResponse, this.params);
            }
            // The success callback receives the same ProductResponse reference that was just
            // stored.
            this.successCallback.handleOnSuccess(productResponse);
        }
        if (result instanceof Failure) {
            this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
        }
        // An ExceptionResult is reported only while pendingCall.isCanceled() returns false. Otherwise
        // nothing is delivered.
        if ((result instanceof ExceptionResult) && !this.pendingCall.isCanceled()) {
            this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ProductResponse> call, Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
        // No Response exists here, so fromThrowable alone decides which branch runs.
        ApiResult result = ApiResult.Companion.fromThrowable(throwable);
        if (result instanceof ApiResult.Success) {
            ProductResponse productResponse = (ProductResponse) ((ApiResult.Success) result).getBody();
            // The order matches onResponse: store first, then notify.
            if (this.applyDetails) {
                ProductService.Requests.applyProductDetails(ProductService.helper, productResponse, this.params);
            }
            this.successCallback.handleOnSuccess(productResponse);
        }
        if (result instanceof Failure) {
            this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
        }
        if ((result instanceof ExceptionResult) && !this.pendingCall.isCanceled()) {
            this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
        }
    }
}
