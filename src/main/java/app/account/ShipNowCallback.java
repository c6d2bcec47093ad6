/*
 * Turns a ship-now-date reply into either a single text result or a failure on a ServiceCallback.
 * onResponse classifies the HTTP status, then for 2xx reads and parses the body and picks success
 * or failure from the item's error field. Non-2xx codes and exceptions go to failureCallback,
 * exceptions only while pendingCall is not canceled. onFailure follows the same steps from
 * ApiResult.Companion.fromThrowable but only logs parse problems.
 * ProductService.Requests.fetchShipNowCharge creates it with the enqueued call and one
 * ServiceCallback in both slots.
 */
package app.account;

import android.text.TextUtils;

import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;

import app.core2.AppLog;
import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;

import okhttp3.ResponseBody;

import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes a getShipNowDate response. The body is parsed along
 * getShipNowDateResponse -> getShipNowDateResponseResult -> shipNowItemsResult -> shipNowItemResult;
 * an errorCode is reported as a failure with its errorDescription, otherwise
 * "shipNowDate baseCharge" goes to the success callback.
 */
public final class ShipNowCallback implements retrofit2.Callback<ResponseBody> {
    final ServiceCallback failureCallback;
    /**
     * The enqueued call itself, consulted only through isCanceled().
     */
    final retrofit2.Call pendingCall;
    final ServiceCallback successCallback;

    public ShipNowCallback(ServiceCallback failureCallback, retrofit2.Call pendingCall, ServiceCallback successCallback) {
        this.failureCallback = failureCallback;
        this.pendingCall = pendingCall;
        this.successCallback = successCallback;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        // 2xx codes succeed, other codes fail, errors while reading the code become an ExceptionResult
        kotlin.ranges.IntProgression successCodes = new kotlin.ranges.IntRange(200, 299);
        ApiResult result;
        try {
            int first = successCodes.getFirst();
            int last = successCodes.getLast();
            // Example: 200 gives a Success that goes on to parsing, and 503 gives a Failure
            // converted by ServiceExceptionUtils.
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
            // A body that cannot be read or parsed is logged here and reported to failureCallback.
            try {
                // optJSONObject returns null for a missing or non-object key, so each level is
                // checked before descending; here only string() and the JSONObject constructor,
                // which rejects malformed text, can throw.
                JSONObject shipNowDateResponse = new JSONObject(((ResponseBody) ((ApiResult.Success) result).getBody()).string()).optJSONObject("getShipNowDateResponse");
                JSONObject itemResult = null;
                JSONObject responseResult = shipNowDateResponse != null ? shipNowDateResponse.optJSONObject("getShipNowDateResponseResult") : null;
                if (responseResult != null) {
                    JSONObject itemsResult = responseResult.optJSONObject("shipNowItemsResult");
                    itemResult = itemsResult != null ? itemsResult.optJSONObject("shipNowItemResult") : null;
                }
                // If any level of the path is missing, the response is reported as a failure.
                if (itemResult != null) {
                    String baseCharge;
                    // An errorCode key that is absent or empty counts as no error. Example:
                    // shipNowDate "D" and baseCharge "5.00" give "D 5.00"; a missing key reads as
                    // an empty string through optString, so a missing date gives " 5.00".
                    if (!itemResult.has("errorCode") || TextUtils.isEmpty(itemResult.optString("errorCode"))) {
                        baseCharge = itemResult.optString("baseCharge");
                        this.successCallback.handleOnSuccess(itemResult.optString("shipNowDate") + " " + baseCharge);
                    } else {
                        // The error is reported through successCallback's handleOnFailure with a
                        // fixed ServiceException (code 0 and a fixed message) and the item's
                        // errorDescription as the second argument.
                        this.successCallback.handleOnFailure(new ServiceException(0L, "You are currently offline. Some content may be unavailable or out of date."), itemResult.optString("errorDescription"));
                    }
                } else {
                    // Throwing sends the missing-path case into the catch below, so it is logged
                    // and mapped like a parse error.
                    throw new JSONException("shipNowItemResult missing");
                }
            } catch (Exception e) {
                // Exceptions thrown by the callbacks inside the try are caught here as well, so
                // they lead to an extra mapped failure report after logging.
                AppLog.logException(e);
                this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(e), null);
            }
        }
        if (result instanceof Failure) {
            this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
        }
        // An ExceptionResult is reported only while pendingCall.isCanceled() returns false.
        if ((result instanceof ExceptionResult) && !this.pendingCall.isCanceled()) {
            this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
        // No Response exists here, so fromThrowable alone decides the branch.
        ApiResult result = ApiResult.Companion.fromThrowable(throwable);
        if (result instanceof ApiResult.Success) {
            try {
                JSONObject shipNowDateResponse = new JSONObject(((ResponseBody) ((ApiResult.Success) result).getBody()).string()).optJSONObject("getShipNowDateResponse");
                JSONObject itemResult = null;
                JSONObject responseResult = shipNowDateResponse != null ? shipNowDateResponse.optJSONObject("getShipNowDateResponseResult") : null;
                if (responseResult != null) {
                    JSONObject itemsResult = responseResult.optJSONObject("shipNowItemsResult");
                    itemResult = itemsResult != null ? itemsResult.optJSONObject("shipNowItemResult") : null;
                }
                // Unlike onResponse, a missing item result reports nothing here, and the catch
                // below only logs, so read or parse errors produce no callback.
                if (itemResult != null) {
                    String baseCharge;
                    if (!itemResult.has("errorCode") || TextUtils.isEmpty(itemResult.optString("errorCode"))) {
                        baseCharge = itemResult.optString("baseCharge");
                        this.successCallback.handleOnSuccess(itemResult.optString("shipNowDate") + " " + baseCharge);
                    } else {
                        this.successCallback.handleOnFailure(new ServiceException(0L, "You are currently offline. Some content may be unavailable or out of date."), itemResult.optString("errorDescription"));
                    }
                }
            } catch (Exception e) {
                AppLog.logException(e);
            }
        }
        // Non-2xx results are converted the same way as in onResponse.
        if (result instanceof Failure) {
            this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
        }
        if ((result instanceof ExceptionResult) && !this.pendingCall.isCanceled()) {
            this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
        }
    }
}
