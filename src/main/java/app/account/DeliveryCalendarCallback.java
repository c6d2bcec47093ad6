package app.account;

import com.cyvavia.service.ServiceCallback;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import app.network.api.result.ApiResult;
import app.network.api.result.ExceptionResult;
import app.network.api.result.Failure;

import e.f0;

import f.d_2;
import f.f_2;
import f.t;

/**
 * Sorts a delivery calendar reply into success, failure or exception. Successes are parsed by the
 * companion, and the rest reach errorCallback.
 */
public final class DeliveryCalendarCallback implements f_2<f0> {

    final ServiceCallback errorCallback;
    final d_2 call;
    final ServiceCallback successCallback;

    public DeliveryCalendarCallback(ServiceCallback errorCallback, d_2 call, ServiceCallback successCallback) {
        this.errorCallback = errorCallback;
        this.call = call;
        this.successCallback = successCallback;
    }


    @Override
    public void a(d_2<f0> call, t<f0> response) {
        // Anything thrown while handling the reply is rethrown unchanged, including exceptions
        // from the callbacks.
        try {
            ApiResult result;
            // Any 2xx status code counts as success
            try {
                int code = response.h().e();
                // A non-2xx code becomes a Failure, which is turned into a ServiceException from
                // the response.
                if (200 <= code && code <= 299) {
                    result = new ApiResult.Success<>(response);
                } else {
                    result = new Failure<>(response);
                }
            } catch (Exception e) {
                result = new ExceptionResult<>(e);
            }

            if (result instanceof ApiResult.Success) {
                f0 body = (f0) ((ApiResult.Success) result).getData();
                DeliveryCalendarService.DeliveryCalendarCompanion.handleResponse(DeliveryCalendarService.companion, body.g(), successCallback);
            }
            if (result instanceof Failure) {
                errorCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
            }
            if (result instanceof ExceptionResult) {
                // Exception results reach the error callback only when this.call.l() returns
                // false. Otherwise they are not reported.
                if (!this.call.l()) {
                    errorCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getException()), null);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }



    @Override
    public void b(d_2<f0> call, Throwable throwable) {
        try {
            ExceptionResult result = ApiResult.Companion.ofThrowable(throwable);

            if ((Object) result instanceof ApiResult.Success) {
                f0 body = (f0) ((ApiResult.Success) (Object) result).getData();
                DeliveryCalendarService.DeliveryCalendarCompanion.handleResponse(DeliveryCalendarService.companion, body.g(), successCallback);
            }
            if ((Object) result instanceof Failure) {
                errorCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) (Object) result).getResponse()), null);
            }
            // As in a, this reaches the error callback only when this.call.l() returns false.
            if (result instanceof ExceptionResult && !this.call.l()) {

                errorCallback.handleOnFailure(ErrorMapper.mapper.map(result.getException()), null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so checked throwables pass through without
        // wrapping. The return type only lets callers write throw.
        throw (T) thrown;
    }
}
