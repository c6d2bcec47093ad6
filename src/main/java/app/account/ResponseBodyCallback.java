package app.account;

import com.cyvavia.service.ServiceCallback;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import app.network.result.ApiResult;
import app.network.result.ExceptionResult;
import app.network.result.Failure;

import e.f0;

import f.t;

/**
 * Routes a getDeepLink response; the body is handed back as a string.
 */
public final class ResponseBodyCallback implements f.f_2<f0> {
    /**
     * ProductService passes the same serviceCallback for both the failure and success fields.
     */
    final ServiceCallback failureCallback;
    final f.d_2 pendingCall;
    final ServiceCallback successCallback;

    public ResponseBodyCallback(ServiceCallback serviceCallback, f.d_2 cancelable, ServiceCallback serviceCallback2) {
        this.failureCallback = serviceCallback;
        this.pendingCall = cancelable;
        this.successCallback = serviceCallback2;
    }

    @Override
    public void a(f.d_2<f0> call, t<f0> response) {
        // Any Throwable from the checks, the body read or the callbacks is rethrown unchanged
        // through sneakyThrow.
        try {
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
                // The body is read through g() before the callback runs. Anything thrown by that
                // read skips handleOnSuccess and reaches the outer catch.
                this.successCallback.handleOnSuccess(((f0) ((ApiResult.Success) result).getBody()).g());
            }
            if (result instanceof Failure) {
                this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
            }
            // An ExceptionResult is reported only while pendingCall.l() returns false.
            if ((result instanceof ExceptionResult) && !this.pendingCall.l()) {
                this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void b(f.d_2<f0> call, Throwable throwable) {
        try {
            c.w.d.l.e(call, "call");
            c.w.d.l.e(throwable, "throwable");
            ApiResult result = ApiResult.Companion.fromThrowable(throwable);
            if (result instanceof ApiResult.Success) {
                this.successCallback.handleOnSuccess(((f0) ((ApiResult.Success) result).getBody()).g());
            }
            if (result instanceof Failure) {
                this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
            }
            if ((result instanceof ExceptionResult) && !this.pendingCall.l()) {
                this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (the body read may throw) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates as it is. The
        // RuntimeException return type only lets callers write "throw", and the method never
        // returns normally.
        throw (T) thrown;
    }
}
