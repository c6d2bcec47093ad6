/*
 * Delivers the full text of a response body to a ServiceCallback, or a ServiceException when the
 * call fails. As in the other callbacks in this package, both Retrofit entry points reduce the
 * outcome to an ApiResult and then test it for Success, Failure and ExceptionResult. An
 * IOException raised while reading the body text is rethrown unchecked through rethrow instead of
 * being reported to the callbacks.
 */
package app.account;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;

import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RawBodyCallback implements Callback<ResponseBody> {

    /**
     * Target for every mapped error; the second argument passed with it is always null.
     */
    final ServiceCallback failureCallback;
    /**
     * The enqueued request; when it is cancelled, exception results are not reported.
     */
    final Call call;
    /**
     * Receives the whole body, read as a single string.
     */
    final ServiceCallback successCallback;

    public RawBodyCallback(ServiceCallback failureCallback, Call call, ServiceCallback successCallback) {
        this.failureCallback = failureCallback;
        this.call = call;
        this.successCallback = successCallback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Any 2xx status counts as success.
        IntProgression successCodes = new IntRange(200, 299);
        // Classification by HTTP code: 201 becomes Success and 404 becomes Failure, while an
        // exception raised reading the raw code becomes ExceptionResult.
        ApiResult result;
        try {
            int first = successCodes.getFirst();
            int last = successCodes.getLast();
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
            ResponseBody responseBody;
            try {
                // If getting the typed body throws, the error is mapped and reported, and the
                // return keeps the success path from running.
                responseBody = (ResponseBody) ((ApiResult.Success) result).getData();
            } catch (Exception e) {
                failureCallback.handleOnFailure(ErrorMapper.mapper.map(e), null);
                return;
            }

            try {
                // string() reads the entire body into memory as text. An IOException from it
                // escapes from onResponse instead of reaching failureCallback.
                successCallback.handleOnSuccess(responseBody.string());
            } catch (IOException e) {
                // The throw keyword only satisfies the compiler; rethrow throws by itself and
                // never returns.
                throw rethrow(e);
            }
        }
        if (result instanceof Failure) {
            Failure failure = (Failure) result;
            ServiceException serviceException = ServiceExceptionUtils.toServiceException(failure.getResponse());
            failureCallback.handleOnFailure(serviceException, null);
        }
        if (result instanceof ExceptionResult) {
            ExceptionResult exceptionResult = (ExceptionResult) result;
            if (!this.call.isCanceled()) {
                ServiceException serviceException = ErrorMapper.mapper.map(exceptionResult.getException());
                failureCallback.handleOnFailure(serviceException, null);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // fromThrowable decides which of the branches below handles this network error.
        ApiResult result = ApiResult.companion.fromThrowable(throwable);
        if (result instanceof ApiResult.Success) {
            ResponseBody responseBody = (ResponseBody) ((ApiResult.Success) result).getData();

            try {
                // As in onResponse, a read failure here propagates unchecked rather than going to
                // failureCallback.
                successCallback.handleOnSuccess(responseBody.string());
            } catch (IOException e) {
                throw rethrow(e);
            }

        }
        if (result instanceof Failure) {
            Failure response = (Failure) result;
            ServiceException serviceException = ServiceExceptionUtils.toServiceException(response.getResponse());
            failureCallback.handleOnFailure(serviceException, null);
        }
        if (result instanceof ExceptionResult) {
            ExceptionResult response = (ExceptionResult) result;
            // A cancelled call ends here silently, with neither callback invoked.
            if (!this.call.isCanceled()) {
                ServiceException serviceException = ErrorMapper.mapper.map(response.getException());
                failureCallback.handleOnFailure(serviceException, null);
            }
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original object is
        // thrown. T is inferred as RuntimeException at the call sites, which lets a checked
        // IOException pass without a throws clause.
        throw (T) thrown;
    }

}
