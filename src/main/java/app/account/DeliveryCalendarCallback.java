/*
 * Turns the outcome of an asynchronous Retrofit call for the delivery calendar into calls on a
 * ServiceCallback. onResponse sorts the HTTP reply into a success, failure or exception result. On
 * success it hands the raw body text to DeliveryCalendarService's parser, which then calls the
 * success callback itself. Failures and exceptions are mapped to ServiceExceptions and sent to the
 * error callback. onFailure wraps the thrown error with ApiResult.Companion.ofThrowable and
 * dispatches it the same way, and both methods test cancellation on the call given to the
 * constructor, not the one Retrofit passes in.
 */
package app.account;

import com.cyvavia.service.ServiceCallback;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeliveryCalendarCallback implements Callback<ResponseBody> {

    final ServiceCallback errorCallback;
    /**
     * The call this callback was enqueued on; only its isCanceled() is read, to drop exception
     * results once the call was cancelled.
     */
    final Call call;
    final ServiceCallback successCallback;

    public DeliveryCalendarCallback(ServiceCallback errorCallback, Call call, ServiceCallback successCallback) {
        this.errorCallback = errorCallback;
        this.call = call;
        this.successCallback = successCallback;
    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            ApiResult result;
            // Any 2xx status code counts as success
            try {
                // An exception while reading the status, such as from a null response, becomes an
                // ExceptionResult instead of escaping. For example, 204 gives a Success and 304 or
                // 500 a Failure.
                int code = response.raw().code();
                if (200 <= code && code <= 299) {
                    result = new ApiResult.Success<>(response);
                } else {
                    result = new Failure<>(response);
                }
            } catch (Exception e) {
                result = new ExceptionResult<>(e);
            }

            if (result instanceof ApiResult.Success) {
                ResponseBody body;
                try {
                    // The return after reporting keeps the later type checks from running on a
                    // result whose data could not be read.
                    body = (ResponseBody) ((ApiResult.Success) result).getData();
                } catch (Exception e) {
                    errorCallback.handleOnFailure(ErrorMapper.mapper.map(e), null);
                    return;
                }
                // body.string() reads the whole body as text, and the parser decides between
                // success and failure from its JSON, not from the status. A null body throws here,
                // and the outer catch rethrows it.
                DeliveryCalendarService.DeliveryCalendarCompanion.handleResponse(DeliveryCalendarService.companion, body.string(), successCallback);
            }
            if (result instanceof Failure) {
                errorCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
            }
            if (result instanceof ExceptionResult) {
                // Exception results reach the error callback only when this.call.isCanceled() returns
                // false. Otherwise they are not reported.
                if (!this.call.isCanceled()) {
                    errorCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getException()), null);
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable is rethrown unchanged, including an IOException from body.string() or
            // an exception thrown by a callback. The throw keyword only satisfies the compiler,
            // because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }



    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        try {
            // ofThrowable is typed to return an ExceptionResult, so the casts through Object let
            // the Success and Failure checks compile and keep the same three-way dispatch as
            // onResponse.
            ExceptionResult result = ApiResult.Companion.ofThrowable(throwable);

            if ((Object) result instanceof ApiResult.Success) {
                ResponseBody body = (ResponseBody) ((ApiResult.Success) (Object) result).getData();
                DeliveryCalendarService.DeliveryCalendarCompanion.handleResponse(DeliveryCalendarService.companion, body.string(), successCallback);
            }
            if ((Object) result instanceof Failure) {
                errorCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) (Object) result).getResponse()), null);
            }
            // As in onResponse, this reaches the error callback only when this.call.isCanceled() returns false.
            if (result instanceof ExceptionResult && !this.call.isCanceled()) {

                errorCallback.handleOnFailure(ErrorMapper.mapper.map(result.getException()), null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
