/*
 * Turns the outcome of an asynchronous Retrofit call for all occasions into calls on a
 * ServiceCallback. onResponse sorts the reply by HTTP status into a success, failure or exception
 * result. On success the whole FindAllOcasions body goes to the success callback, and failures and
 * exceptions are mapped and sent to the error callback. onFailure wraps the thrown error with
 * ApiResult.Companion.ofThrowable and dispatches it the same way. The cancellation test reads the
 * call given to the constructor.
 */
package app.account;

import com.cyvavia.bean.ocasion.FindAllOcasions;
import com.cyvavia.service.ServiceCallback;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OccasionCallback implements Callback<FindAllOcasions> {

    final ServiceCallback errorCallback;
    /**
     * The call this callback was enqueued on; only its isCanceled() is read.
     */
    final Call call;
    final ServiceCallback successCallback;

    public OccasionCallback(ServiceCallback errorCallback, Call call, ServiceCallback successCallback) {
        this.errorCallback = errorCallback;
        this.call = call;
        this.successCallback = successCallback;
    }

    @Override
    public void onResponse(Call<FindAllOcasions> call, Response<FindAllOcasions> response) {
        ApiResult result;
        // Any 2xx status code counts as success
        try {
            // An exception while reading the status, such as from a null response, becomes an
            // ExceptionResult. For example, 200 counts as success and 401 as failure.
            int code = response.raw().code();
            if (200 <= code && code <= 299) {
                result = new ApiResult.Success<>(response);
            } else {
                result = new Failure<>(response);
            }
        } catch (Exception e) {
            result = new ExceptionResult<>(e);
        }


        if(result instanceof ApiResult.Success) {
            FindAllOcasions data;
            try {
                data = ((ApiResult.Success<FindAllOcasions>) result).getData();
            } catch (Exception e) {
                errorCallback.handleOnFailure(ErrorMapper.mapper.map(e), null);
                return;
            }
            // There is no null check here: whatever getData returned, null included, is passed on
            // unchanged.
            successCallback.handleOnSuccess(data);
        }
        if(result instanceof Failure) {
            errorCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
        }
        if(result instanceof ExceptionResult) {
            // This is reported only when this.call.isCanceled() returns false. Otherwise the exception
            // reaches neither callback.
            if (!this.call.isCanceled()) {
                errorCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getException()), null);
            }
        }
    }



    @Override
    public void onFailure(Call<FindAllOcasions> call, Throwable throwable) {
        // ofThrowable is typed to return an ExceptionResult; the casts through Object let the
        // Success and Failure checks compile.
        ExceptionResult result = ApiResult.Companion.ofThrowable(throwable);

        if((Object) result instanceof ApiResult.Success) {
            successCallback.handleOnSuccess(((ApiResult.Success<FindAllOcasions>) (Object) result).getData());
        }
        if((Object) result instanceof Failure) {
            errorCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) (Object) result).getResponse()), null);
        }
        // As in onResponse, this reaches the error callback only when this.call.isCanceled() returns false.
        if(result instanceof ExceptionResult && !this.call.isCanceled()) {

            errorCallback.handleOnFailure(ErrorMapper.mapper.map(result.getException()), null);
        }
    }
}
