package app.account;

import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.order.OrderDetailByEmailIdResponse;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import app.core.network.result.ApiResult;
import app.core.network.result.ExceptionResult;
import app.core.network.result.Failure;

import c.w.d.l;

import f.t;

/**
 * Delivers the parsed OrderDetailByEmailIdResponse to successCallback, or a mapped error to
 * failureCallback. OrderLookup passes the same ServiceCallback for both.
 */
public final class OrderByEmailCallback implements f.f_2<OrderDetailByEmailIdResponse> {

    // members --------------------------------------------------------------------------------------------------------

    final ServiceCallback failureCallback;
    final f.d_2 call;
    final ServiceCallback successCallback;

    // ----------------------------------------------------------------------------------------------------------------
    // region object
    // ----------------------------------------------------------------------------------------------------------------

    public OrderByEmailCallback(ServiceCallback failureCallback, f.d_2 call, ServiceCallback successCallback) {
        this.failureCallback = failureCallback;
        this.call = call;
        this.successCallback = successCallback;
    }

    // endregion

    // ----------------------------------------------------------------------------------------------------------------
    // region callback
    // ----------------------------------------------------------------------------------------------------------------

    @Override
    public void a(f.d_2<OrderDetailByEmailIdResponse> call, t<OrderDetailByEmailIdResponse> response) {
        l.e(call, "call");
        l.e(response, "response");

        ApiResult.Companion companion = ApiResult.companion;
        c.x.b_2 range = new c.x.d_2(200, 299);
        ApiResult result;

        // Success means a status between 200 and 299 inclusive. An exception while reading the
        // status becomes an ExceptionResult instead of escaping.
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
            OrderDetailByEmailIdResponse orderResponse = (OrderDetailByEmailIdResponse)((ApiResult.Success)result).getData();
            // The body is passed on without any check of its own content, unlike the billing
            // callback.
            successCallback.handleOnSuccess(orderResponse);
        }
        if (result instanceof Failure) {
            // Other statuses become a service exception built from the full response.
            failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure)result).getResponse()), null);
        }
        if (result instanceof ExceptionResult) {
            ExceptionResult ex = (ExceptionResult) result;
            // An exception is reported only when this.call.l() is false. Otherwise nothing is
            // called back.
            if (!this.call.l()) {
                failureCallback.handleOnFailure(ErrorMapper.mapper.map(ex.getException()), null);
            }
        }
    }

    @Override
    public void b(f.d_2<OrderDetailByEmailIdResponse> call, Throwable throwable) {
        l.e(call, "call");
        l.e(throwable, "throwable");

        // The result is built from the throwable, then dispatched exactly as in a().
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
            if (!this.call.l()) {
                failureCallback.handleOnFailure(ErrorMapper.mapper.map(ex.getException()), null);
            }
        }
    }

    // endregion

}
