package app.account;

import com.cyvavia.service.ServiceCallback;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import app.core.network.result.ApiResult;
import app.core.network.result.ExceptionResult;
import app.core.network.result.Failure;

import c.w.d.l;

import e.f0;

import f.t;

/**
 * Passes the value of the response body's g() to successCallback. The request comes from
 * OrderLookup.fetchDetailedOrderStatus.
 */
public final class DetailedOrderStatusCallback implements f.f_2<f0> {

    // members --------------------------------------------------------------------------------------------------------

    final ServiceCallback failureCallback;
    final f.d_2 call;
    final ServiceCallback successCallback;

    // ----------------------------------------------------------------------------------------------------------------
    // region object
    // ----------------------------------------------------------------------------------------------------------------

    public DetailedOrderStatusCallback(ServiceCallback failureCallback, f.d_2 call, ServiceCallback successCallback) {
        this.failureCallback = failureCallback;
        this.call = call;
        this.successCallback = successCallback;
    }

    // endregion

    // ----------------------------------------------------------------------------------------------------------------
    // region callback
    // ----------------------------------------------------------------------------------------------------------------

    @Override
    public void a(f.d_2<f0> call, t<f0> response) {
        // The outer try also covers the handlers. Anything they throw, checked or not, is rethrown
        // unchanged through sneakyThrow.
        try {
            l.e(call, "call");
            l.e(response, "response");

            ApiResult.Companion companion = ApiResult.companion;
            c.x.b_2 range = new c.x.d_2(200, 299);
            ApiResult result;

            // Only the status check is guarded here. An exception from it becomes an
            // ExceptionResult.
            try {
                boolean successful = false;
                int start = range.a();
                int end = (int)(range.b());
                int code = response.h().e();
                boolean inRange = false;
                if (start <= code && code <= end) {
                    inRange = true;
                }
                if (inRange) {
                    successful = true;
                }

                result = (ApiResult)(successful ? new ApiResult.Success(response) : new Failure(response));
            } catch (Exception e) {
                result = new ExceptionResult<>(e);
            }

            if (result instanceof ApiResult.Success) {
                f0 responseBody = (f0)((ApiResult.Success)result).getData();
                // This runs outside the inner try, so an exception from g() propagates out of a()
                // rather than reaching failureCallback.
                successCallback.handleOnSuccess(responseBody.g());
            }
            if (result instanceof Failure) {
                failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure)result).getResponse()), null);
            }
            if (result instanceof ExceptionResult) {
                ExceptionResult ex = (ExceptionResult) result;
                // An exception result is reported only when this.call.l() is false.
                if (!this.call.l()) {
                    failureCallback.handleOnFailure(ErrorMapper.mapper.map(ex.getException()), null);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void b(f.d_2<f0> call, Throwable throwable) {
        try {
            l.e(call, "call");
            l.e(throwable, "throwable");

            // Same dispatch as a(), applied to the result built from the throwable.
            ApiResult result = ApiResult.companion.fromThrowable(throwable);
            if (result instanceof ApiResult.Success) {
                f0 responseBody = (f0)((ApiResult.Success)result).getData();
                successCallback.handleOnSuccess(responseBody.g());
            }
            if (result instanceof Failure) {
                failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure)result).getResponse()), null);
            }
            if (result instanceof ExceptionResult) {
                ExceptionResult ex = (ExceptionResult) result;
                if (!this.call.l()) {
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
        // The unchecked cast lets any throwable out undeclared. The RuntimeException return type
        // exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
