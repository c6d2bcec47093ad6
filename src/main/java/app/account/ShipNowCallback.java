package app.account;

import android.text.TextUtils;

import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;

import app.core2.AppLog;
import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import app.network.result.ApiResult;
import app.network.result.ExceptionResult;
import app.network.result.Failure;

import e.f0;

import f.t;

import org.json.JSONObject;

/**
 * Routes a getShipNowDate response. The body is parsed along
 * getShipNowDateResponse -> getShipNowDateResponseResult -> shipNowItemsResult -> shipNowItemResult;
 * an errorCode is reported as a failure with its errorDescription, otherwise
 * "shipNowDate baseCharge" goes to the success callback.
 */
public final class ShipNowCallback implements f.f_2<f0> {
    /**
     * ProductService passes the same serviceCallback for both the failure and success fields.
     */
    final ServiceCallback failureCallback;
    final f.d_2 pendingCall;
    final ServiceCallback successCallback;

    public ShipNowCallback(ServiceCallback serviceCallback, f.d_2 cancelable, ServiceCallback serviceCallback2) {
        this.failureCallback = serviceCallback;
        this.pendingCall = cancelable;
        this.successCallback = serviceCallback2;
    }

    @Override
    public void a(f.d_2<f0> call, t<f0> response) {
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
            // A body that cannot be read or parsed is logged here and swallowed, so no callback
            // runs for it.
            try {
                JSONObject shipNowDateResponse = new JSONObject(((f0) ((ApiResult.Success) result).getBody()).g()).optJSONObject("getShipNowDateResponse");
                JSONObject itemResult = null;
                JSONObject responseResult = shipNowDateResponse != null ? shipNowDateResponse.optJSONObject("getShipNowDateResponseResult") : null;
                if (responseResult != null) {
                    JSONObject itemsResult = responseResult.optJSONObject("shipNowItemsResult");
                    itemResult = itemsResult != null ? itemsResult.optJSONObject("shipNowItemResult") : null;
                }
                // If any level of the path is missing, no callback runs for this response.
                if (itemResult != null) {
                    String str;
                    // An errorCode that is absent or empty counts as no error.
                    if (!itemResult.has("errorCode") || TextUtils.isEmpty(itemResult.optString("errorCode"))) {
                        str = itemResult.optString("baseCharge");
                        // optString gives "" for missing keys. For example, shipNowDate "D" with
                        // baseCharge "12.99" becomes "D 12.99", and with both missing the result
                        // is a single space.
                        this.successCallback.handleOnSuccess(itemResult.optString("shipNowDate") + " " + str);
                    } else {
                        // The error goes to handleOnFailure of successCallback, with a fixed
                        // ServiceException code 0 and the errorDescription as the second argument.
                        this.successCallback.handleOnFailure(new ServiceException(0L, "You are currently offline. Some content may be unavailable or out of date."), itemResult.optString("errorDescription"));
                    }
                }
            } catch (Exception e) {
                AppLog.logException(e);
            }
        }
        if (result instanceof Failure) {
            this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
        }
        // An ExceptionResult is reported only while pendingCall.l() returns false.
        if ((result instanceof ExceptionResult) && !this.pendingCall.l()) {
            this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
        }
    }

    @Override
    public void b(f.d_2<f0> call, Throwable throwable) {
        c.w.d.l.e(call, "call");
        c.w.d.l.e(throwable, "throwable");
        // Same parsing and dispatch as for a received response.
        ApiResult result = ApiResult.Companion.fromThrowable(throwable);
        if (result instanceof ApiResult.Success) {
            try {
                JSONObject shipNowDateResponse = new JSONObject(((f0) ((ApiResult.Success) result).getBody()).g()).optJSONObject("getShipNowDateResponse");
                JSONObject itemResult = null;
                JSONObject responseResult = shipNowDateResponse != null ? shipNowDateResponse.optJSONObject("getShipNowDateResponseResult") : null;
                if (responseResult != null) {
                    JSONObject itemsResult = responseResult.optJSONObject("shipNowItemsResult");
                    itemResult = itemsResult != null ? itemsResult.optJSONObject("shipNowItemResult") : null;
                }
                if (itemResult != null) {
                    String str;
                    if (!itemResult.has("errorCode") || TextUtils.isEmpty(itemResult.optString("errorCode"))) {
                        str = itemResult.optString("baseCharge");
                        this.successCallback.handleOnSuccess(itemResult.optString("shipNowDate") + " " + str);
                    } else {
                        this.successCallback.handleOnFailure(new ServiceException(0L, "You are currently offline. Some content may be unavailable or out of date."), itemResult.optString("errorDescription"));
                    }
                }
            } catch (Exception e) {
                AppLog.logException(e);
            }
        }
        if (result instanceof Failure) {
            this.failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
        }
        if ((result instanceof ExceptionResult) && !this.pendingCall.l()) {
            this.failureCallback.handleOnFailure(ErrorMapper.mapper.map(((ExceptionResult) result).getError()), null);
        }
    }
}
