/*
 * Turns a timestamp response into either the timestamp string or a ServiceException. A 2xx body is
 * parsed as a JSON object, and when its "status" field equals "true" ignoring case, the
 * "timestamp" field goes to successCallback; any other status produces no callback at all. Parse
 * errors and missing fields are reported through successCallback's failure handler with a fixed
 * message. HTTP errors and mapped exceptions go to failureCallback, the exception case only when
 * the stored call is not cancelled.
 */
package app.account;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;

import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TimestampCallback implements Callback<ResponseBody> {

    /**
     * Receives errors from non-2xx responses and from mapped exceptions, always with a null second
     * argument.
     */
    final ServiceCallback failureCallback;

    /**
     * The enqueued request, checked for cancellation before an exception is reported.
     */
    final Call call;

    /**
     * Receives the timestamp, and also the fixed invalid-response error when the body cannot be
     * parsed.
     */
    final ServiceCallback successCallback;

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {

        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // fromThrowable decides which branch below handles the network error.
        ApiResult result = ApiResult.companion.fromThrowable(throwable);

        if (result instanceof ApiResult.Success) {

            ResponseBody response = (ResponseBody) ((ApiResult.Success) result).getData();

            try {
                JSONObject jsonObject = new JSONObject(response.string());

                // For example, {"status":"TRUE","timestamp":"123"} delivers "123", while
                // {"status":"false"} delivers nothing.
                if (StringsKt.equals(jsonObject.getString("status"), "true", true)) {
                    successCallback.handleOnSuccess(jsonObject.getString("timestamp"));
                }
            } catch (Exception e) {
                // Uses code 0 with the caught exception as its cause, and goes to successCallback
                // rather than failureCallback.
                successCallback.handleOnFailure(new ServiceException(0L, "Invalid response from server. Please try again later."), e);
            }
        }
        if (result instanceof Failure) {
            Failure response = (Failure) result;
            ServiceException serviceException = ServiceExceptionUtils.toServiceException(response.getResponse());
            failureCallback.handleOnFailure(serviceException, null);
        }
        if (result instanceof ExceptionResult) {
            ExceptionResult response = (ExceptionResult) result;
            // A cancelled call is not reported.
            if (!this.call.isCanceled()) {
                ServiceException serviceException = ErrorMapper.mapper.map(response.getException());
                failureCallback.handleOnFailure(serviceException, null);
            }
        }
    }

    public TimestampCallback(ServiceCallback failureCallback, Call call, ServiceCallback successCallback) {
        this.failureCallback = failureCallback;
        this.call = call;
        this.successCallback = successCallback;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");


        // Any 2xx status counts as success.
        IntProgression successCodes = new IntRange(200, 299);
        // Classification by HTTP code: 200 becomes Success and 401 becomes Failure, while an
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
            try {
                // Reading and parsing share one try block, so an empty or non-JSON body, or a
                // missing status or timestamp key, all end in the same invalid-response error.
                ResponseBody body = (ResponseBody) ((ApiResult.Success) result).getData();
                JSONObject jsonObject = new JSONObject(body.string());

                boolean bool = StringsKt.equals(jsonObject.getString("status"), "true", true);

                // When status is anything other than "true", neither callback runs and the request
                // ends without a result.
                if (bool) {
                    successCallback.handleOnSuccess(jsonObject.getString("timestamp"));
                }

            } catch (Exception e) {
                // Code 0 with the exception as cause; this goes to successCallback, which
                // fetchTimeStamp makes the same object as failureCallback.
                successCallback.handleOnFailure(new ServiceException(0L, "Invalid response from server. Please try again later."), e);
            }
        }
        if (result instanceof Failure) {
            // A non-2xx response is converted from the raw response, with no cancellation check.
            Failure failure = (Failure) result;
            ServiceException serviceException = ServiceExceptionUtils.toServiceException(failure.getResponse());
            failureCallback.handleOnFailure(serviceException, null);
        }
        if (result instanceof ExceptionResult) {
            ExceptionResult exceptionResult = (ExceptionResult) result;
            // Exceptions are mapped and reported only while the stored call is not cancelled.
            if (!this.call.isCanceled()) {
                ServiceException serviceException = ErrorMapper.mapper.map(exceptionResult.getException());
                failureCallback.handleOnFailure(serviceException, null);
            }
        }
    }
}
