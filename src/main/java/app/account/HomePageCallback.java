/*
 * Turns the outcome of an asynchronous Retrofit call for the home page into calls on a
 * ServiceCallback. onResponse sorts the reply by HTTP status into a success, failure or exception
 * result. On success it passes the body's findHomePage part to the success callback, or null when
 * the body holds no data. Failures and exceptions are mapped and sent to the error callback.
 * onFailure wraps the thrown error with ApiResult.Companion.ofThrowable and dispatches it the same
 * way, and neither method catches exceptions thrown by the callbacks, so they propagate out.
 */
package app.account;

import com.cyvavia.bean.cms.findhomepage.Data;
import com.cyvavia.bean.cms.findhomepage.FindHomePageResponse;
import com.cyvavia.service.ServiceCallback;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HomePageCallback implements Callback<FindHomePageResponse> {

    final ServiceCallback errorCallback;
    /**
     * The call this callback was enqueued on; only its isCanceled() is read, to decide whether
     * exception results are reported.
     */
    final Call call;
    final ServiceCallback successCallback;

    public HomePageCallback(ServiceCallback errorCallback, Call call, ServiceCallback successCallback) {
        this.errorCallback = errorCallback;
        this.call = call;
        this.successCallback = successCallback;
    }

    @Override
    public void onResponse(Call<FindHomePageResponse> call, Response<FindHomePageResponse> response) {
        ApiResult result;
        // Any 2xx status code counts as success
        try {
            // An exception while reading the status, such as from a null response, becomes an
            // ExceptionResult. For example, 201 counts as success and 404 as failure.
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
                    FindHomePageResponse homePage;
                    try {
                        // An exception from getData is mapped and reported, and the return keeps
                        // the success callback from running.
                        homePage = ((ApiResult.Success<FindHomePageResponse>) result).getData();
                    } catch (Exception e) {
                        errorCallback.handleOnFailure(ErrorMapper.mapper.map(e), null);
                        return;
                    }
                    Data data = homePage.getData();
                    // A body whose data is null reaches the success callback as null, not as an
                    // error.
                    successCallback.handleOnSuccess(data == null ? null : data.getFindHomePage());
                }
                if(result instanceof Failure) {
                    errorCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
                }
                if(result instanceof ExceptionResult) {
                    // This is reported only when this.call.isCanceled() returns false. Otherwise the
                    // exception reaches neither callback.
                    if (!this.call.isCanceled()) {
                        errorCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getException()), null);
                    }
                }
    }



    @Override
    public void onFailure(Call<FindHomePageResponse> call, Throwable throwable) {
        // ofThrowable is typed to return an ExceptionResult, so the casts through Object only let
        // the Success and Failure checks compile, mirroring onResponse.
        ExceptionResult result = ApiResult.Companion.ofThrowable(throwable);

        if((Object) result instanceof ApiResult.Success) {
            FindHomePageResponse homePage = ((ApiResult.Success<FindHomePageResponse>) (Object) result).getData();
            Data data = homePage.getData();
            successCallback.handleOnSuccess(data == null ? null : data.getFindHomePage());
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
