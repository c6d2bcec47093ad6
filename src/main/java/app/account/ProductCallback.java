package app.account;

import com.cyvavia.bean.response.productdetailsGraphQL.ProductResponse;
import com.cyvavia.service.ServiceCallback;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import app.network.result.ApiResult;
import app.network.result.ExceptionResult;
import app.network.result.Failure;

import f.t;

import org.json.JSONObject;

/**
 * Routes a findProductPageByPartNumber response into the ServiceCallback via ApiResult.
 */
public final class ProductCallback implements f.f_2<ProductResponse> {
    /**
     * ProductService passes the same serviceCallback for both the failure and success fields.
     */
    final ServiceCallback failureCallback;
    final f.d_2 pendingCall;
    /**
     * When true, a successful product is stored as recently viewed, with collection, brand, zip
     * and country taken from params.
     */
    final boolean applyDetails;
    final JSONObject params;
    final ServiceCallback successCallback;

    public ProductCallback(ServiceCallback serviceCallback, f.d_2 cancelable, boolean z, JSONObject jsonObject, ServiceCallback serviceCallback2) {
        this.failureCallback = serviceCallback;
        this.pendingCall = cancelable;
        this.applyDetails = z;
        this.params = jsonObject;
        this.successCallback = serviceCallback2;
    }

    @Override
    public void a(f.d_2<ProductResponse> call, t<ProductResponse> response) {
        c.w.d.l.e(call, "call");
        c.w.d.l.e(response, "response");
        // 2xx codes succeed, other codes fail, errors while reading the code become an ExceptionResult
        c.x.b_2 successCodes = new c.x.d_2(200, 299);
        ApiResult result;
        try {
            int first = successCodes.a();
            int last = successCodes.b();
            int code = response.h().e();
            // The range is inclusive: 200 and 299 succeed, while 199 or 300 become a Failure.
            if (first <= code && code <= last) {
                result = new ApiResult.Success<>(response);
            } else {
                result = new Failure<>(response);
            }
        } catch (Exception e) {
            result = new ExceptionResult<>(e);
        }
        if (result instanceof ApiResult.Success) {
            ProductResponse productResponse = (ProductResponse) ((ApiResult.Success) result).getBody();
            // The write happens before handleOnSuccess, so the callback runs with the entry
            // already stored. If the write throws, handleOnSuccess is not reached.
            if (this.applyDetails) {
                ProductService.Requests.applyProductDetails(ProductService.helper, productResponse, this.params);
            }
            this.successCallback.handleOnSuccess(productResponse);
        }
        if (result instanceof Failure) {
            this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
        }
        // An ExceptionResult is reported only while pendingCall.l() returns false. Otherwise
        // nothing is delivered.
        if ((result instanceof ExceptionResult) && !this.pendingCall.l()) {
            this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
        }
    }

    @Override
    public void b(f.d_2<ProductResponse> call, Throwable throwable) {
        c.w.d.l.e(call, "call");
        c.w.d.l.e(throwable, "throwable");
        // Same dispatch as for a received response, including the recently viewed write before
        // handleOnSuccess.
        ApiResult result = ApiResult.Companion.fromThrowable(throwable);
        if (result instanceof ApiResult.Success) {
            ProductResponse productResponse = (ProductResponse) ((ApiResult.Success) result).getBody();
            if (this.applyDetails) {
                ProductService.Requests.applyProductDetails(ProductService.helper, productResponse, this.params);
            }
            this.successCallback.handleOnSuccess(productResponse);
        }
        if (result instanceof Failure) {
            this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
        }
        if ((result instanceof ExceptionResult) && !this.pendingCall.l()) {
            this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
        }
    }
}
