/*
 * Handles the asynchronous result of a page-settings request, turning it into either saved and
 * delivered settings or a ServiceException. Both Retrofit entry points first reduce the outcome to
 * an ApiResult and then test it for each of three kinds. On Success, non-null settings are saved
 * through PageSettingsLoader's fetcher before successCallback runs. On Failure, the HTTP response
 * is converted. On ExceptionResult, the exception is mapped but nothing is reported when the
 * stored call was cancelled. The call field must be the same call this callback is enqueued on,
 * since its cancelled flag decides whether exception errors are reported.
 */
package app.account;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;

import com.cyvavia.bean.response.cms.PageSettingResponse;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PageSettingCallback implements Callback<PageSettingResponse> {

    /**
     * Receives every ServiceException produced in this class, always with null as the second
     * argument.
     */
    final ServiceCallback failureCallback;
    /**
     * The request this callback was enqueued for; only its cancelled state is read, in the two
     * exception branches.
     */
    final Call call;
    /**
     * Receives the settings object, which may be null because it is passed on even when saving is
     * skipped.
     */
    final ServiceCallback successCallback;

    public PageSettingCallback(ServiceCallback failureCallback, Call call, ServiceCallback successCallback) {
        this.failureCallback = failureCallback;
        this.call = call;
        this.successCallback = successCallback;
    }

    @Override
    public void onFailure(Call<PageSettingResponse> call, Throwable throwable) {

        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // fromThrowable wraps the network error in an ApiResult, and each instanceof check below
        // is tested in turn against that single result.
        ApiResult result = ApiResult.companion.fromThrowable(throwable);

        if (result instanceof ApiResult.Success) {
            PageSettingResponse response = (PageSettingResponse) ((ApiResult.Success) result).getData();
            if (null != response) {
                // Saving comes before successCallback, so the stored settings are already in place
                // when the caller is notified.
                PageSettingsLoader.PageSettingsFetcher.saveSettings(PageSettingsLoader.fetcher, response);
            }
            successCallback.handleOnSuccess(response);
        }
        if (result instanceof Failure) {
            Failure response = (Failure) result;
            ServiceException serviceException = ServiceExceptionUtils.toServiceException(response.getResponse());
            failureCallback.handleOnFailure(serviceException, null);
        }
        if (result instanceof ExceptionResult) {
            ExceptionResult response = (ExceptionResult) result;
            // When the stored call was cancelled the exception is dropped and neither callback
            // runs.
            if (!this.call.isCanceled()) {
                ServiceException serviceException = ErrorMapper.mapper.map(response.getException());
                failureCallback.handleOnFailure(serviceException, null);
            }
        }
    }

    @Override
    public void onResponse(Call<PageSettingResponse> call, Response<PageSettingResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // Any 2xx status counts as success.
        IntProgression successCodes = new IntRange(200, 299);
        // Classification by HTTP code: 204 lies within 200..299 and becomes Success, 304 or 500
        // becomes Failure, and an exception while reading the raw code becomes ExceptionResult.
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
            PageSettingResponse settings;
            try {
                // If extracting the typed data throws, the mapped error goes to failureCallback
                // and the return skips both saving and successCallback.
                settings = (PageSettingResponse) ((ApiResult.Success) result).getData();
            } catch (Exception e) {
                failureCallback.handleOnFailure(ErrorMapper.mapper.map(e), null);
                return;
            }
            if (null != settings) {
                PageSettingsLoader.PageSettingsFetcher.saveSettings(PageSettingsLoader.fetcher, settings);
            }
            // Called even when settings is null, so the success handler has to accept null.
            successCallback.handleOnSuccess(settings);
        }
        if (result instanceof Failure) {
            Failure failure = (Failure) result;
            // A non-2xx response is converted from the raw Retrofit response, with no cancellation
            // check.
            ServiceException serviceException = ServiceExceptionUtils.toServiceException(failure.getResponse());
            failureCallback.handleOnFailure(serviceException, null);
        }
        if (result instanceof ExceptionResult) {
            ExceptionResult exceptionResult = (ExceptionResult) result;
            // Only the exception path looks at cancellation; a cancelled call reports nothing
            // here.
            if (!this.call.isCanceled()) {
                ServiceException serviceException = ErrorMapper.mapper.map(exceptionResult.getException());
                failureCallback.handleOnFailure(serviceException, null);
            }
        }
    }
}
