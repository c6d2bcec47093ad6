/*
 * Requests a guest account token and relays the outcome to a ServiceCallback. fetchAccountAuth
 * builds the request from ApiConfig.Auth.tokenRequestValue and enqueues it through ApiClient's
 * account API. When the response arrives it is sorted into an ApiResult by status code, and the
 * callback gets either handleOnSuccess with the body or handleOnFailure with a ServiceException
 * from ServiceExceptionUtils or ErrorMapper. notifyFailure and its mask-driven variant let other
 * code report a failure with an explicit code and message. All behaviour sits on the shared
 * Companion instance.
 */
package app.account;

import com.cyvavia.bean.response.oauth.AccountAuthResponse;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;

import app.network.api.ApiClient;
import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import app.billing.model.GuestTokenRequest;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;
import app.core2.ApiConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseService {
    public static final Companion Companion = new Companion(null);

    /**
     * Same instance as Companion, so either name reaches the same methods.
     */
    public static final Companion companion = Companion;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Each call builds a fresh request object from the configured token value.
         */
        private final GuestTokenRequest createService() {
            return new GuestTokenRequest(ApiConfig.Auth.tokenRequestValue);
        }

        /**
         * Calls notifyFailure, using the default value for each parameter whose bit is set in mask.
         */
        public static void notifyFailureDefault(Companion companion, ServiceCallback serviceCallback, String message, int errorCode, Object response, int mask, Object marker) {
            // Bit 2 replaces errorCode with 0 and bit 4 replaces response with "FAILED_CODE",
            // while message always passes through. Example: mask 6 gives notifyFailure(cb,
            // message, 0, "FAILED_CODE"), and mask 0 passes every given value.
            companion.notifyFailure(serviceCallback, message, (mask & 2) != 0 ? 0 : errorCode, (mask & 4) != 0 ? "FAILED_CODE" : response);
        }

        public final void fetchAccountAuth(ServiceCallback serviceCallback) {
            // Nothing is sent until enqueue; the callback methods below run later, when Retrofit
            // delivers the result.
            Call<AccountAuthResponse> auth = ApiClient.Companion.getAccountApi().createGuestToken(createService());

            auth.enqueue(new Callback<AccountAuthResponse>() {
                @Override
                public void onResponse(Call<AccountAuthResponse> call, Response<AccountAuthResponse> response) {
                    // Status codes 200..299 count as success
                    IntProgression range = new IntRange(200, 299);
                    ApiResult<? extends AccountAuthResponse> apiResult;
                    try {
                        int start = range.getFirst();
                        int endInclusive = range.getLast();
                        // Uses the raw OkHttp status with both bounds inclusive; e.g. 204 becomes
                        // Success and 404 becomes Failure.
                        int code = response.raw().code();
                        if (start <= code && code <= endInclusive) {
                            apiResult = new ApiResult.Success(response);
                        } else {
                            apiResult = new Failure(response);
                        }
                    } catch (Exception e) {
                        // An exception while building the wrapper becomes an ExceptionResult
                        // instead of escaping onResponse.
                        apiResult = new ExceptionResult(e);
                    }
                    // At most one of the three branches below matches, since the ApiResult
                    // subclasses are distinct classes.
                    if (apiResult instanceof ApiResult.Success) {
                        // A null body makes getData throw, and that is reported as a failure.
                        AccountAuthResponse result;
                        try {
                            result = (AccountAuthResponse) ((ApiResult.Success) apiResult).getData();
                        } catch (Exception e) {
                            serviceCallback.handleOnFailure(ErrorMapper.Companion.fromThrowable(e), null);
                            return;
                        }
                        serviceCallback.handleOnSuccess(result);
                    }
                    if (apiResult instanceof Failure) {
                        Failure failure = (Failure) apiResult;
                        // The error response is turned into a ServiceException by
                        // ServiceExceptionUtils; the second callback argument is null.
                        serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()), null);
                    }
                    if (apiResult instanceof ExceptionResult) {
                        ExceptionResult exceptionResult = (ExceptionResult) apiResult;
                        // A canceled call reports nothing, so the callback is not invoked for it.
                        if (!auth.isCanceled()) {
                            serviceCallback.handleOnFailure(ErrorMapper.Companion.fromThrowable(exceptionResult.getException()), null);
                        }

                    }
                }

                @Override
                public void onFailure(Call<AccountAuthResponse> call, Throwable t) {
                    // fromException wraps t in a new ExceptionResult, so the transport error
                    // reaches handleOnFailure through ErrorMapper unless the call was canceled.
                    ApiResult apiResult = ApiResult.Companion.fromException(t);
                    if (apiResult instanceof ApiResult.Success) {
                        AccountAuthResponse result = (AccountAuthResponse) ((ApiResult.Success) apiResult).getData();
                        serviceCallback.handleOnSuccess(result);
                    }
                    if (apiResult instanceof Failure) {
                        Failure failure = (Failure) apiResult;
                        serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()), null);
                    }
                    if (apiResult instanceof ExceptionResult) {
                        ExceptionResult exceptionResult = (ExceptionResult) apiResult;
                        if (!(auth.isCanceled())) {
                            serviceCallback.handleOnFailure(ErrorMapper.Companion.fromThrowable(exceptionResult.getException()), null);
                        }
                    }
                }
            });
        }

        /**
         * The error code and message become a ServiceException, and errorObj is passed unchanged as the
         * second callback argument.
         */
        public final void notifyFailure(ServiceCallback serviceCallback, String message, int errorCode, Object errorObj) {
            serviceCallback.handleOnFailure(new ServiceException(errorCode, message), errorObj);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
