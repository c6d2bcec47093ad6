package app.account;

import com.cyvavia.bean.response.locationbyproduct.LocationTypeByProductFinalResponse;
import com.cyvavia.service.ServiceCallback;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import app.network.result.ApiResult;
import app.network.result.ExceptionResult;
import app.network.result.Failure;

import f.t;

/**
 * Routes a getLocationTypesByProduct response into the ServiceCallback via ApiResult.
 */
public final class LocationCallback implements f.f_2<LocationTypeByProductFinalResponse> {
    /**
     * ProductService passes the same serviceCallback for both the failure and success fields.
     */
    final ServiceCallback failureCallback;
    final f.d_2 pendingCall;
    final ServiceCallback successCallback;

    public LocationCallback(ServiceCallback serviceCallback, f.d_2 cancelable, ServiceCallback serviceCallback2) {
        this.failureCallback = serviceCallback;
        this.pendingCall = cancelable;
        this.successCallback = serviceCallback2;
    }

    @Override
    public void a(f.d_2<LocationTypeByProductFinalResponse> call, t<LocationTypeByProductFinalResponse> response) {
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
            this.successCallback.handleOnSuccess((LocationTypeByProductFinalResponse) ((ApiResult.Success) result).getBody());
        }
        if (result instanceof Failure) {
            this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
        }
        // An ExceptionResult is reported only while pendingCall.l() returns false. Otherwise no
        // callback fires for this response.
        if ((result instanceof ExceptionResult) && !this.pendingCall.l()) {
            this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
        }
    }

    /**
     * The throwable is turned into an ApiResult by fromThrowable and then dispatched by the same
     * three checks as a received response.
     */
    @Override
    public void b(f.d_2<LocationTypeByProductFinalResponse> call, Throwable throwable) {
        c.w.d.l.e(call, "call");
        c.w.d.l.e(throwable, "throwable");
        ApiResult result = ApiResult.Companion.fromThrowable(throwable);
        if (result instanceof ApiResult.Success) {
            this.successCallback.handleOnSuccess((LocationTypeByProductFinalResponse) ((ApiResult.Success) result).getBody());
        }
        if (result instanceof Failure) {
            this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
        }
        if ((result instanceof ExceptionResult) && !this.pendingCall.l()) {
            this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
        }
    }
}
