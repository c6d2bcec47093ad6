/*
 * Reports the outcome of the request started by WalletApi.updateCard, either as the raw body text
 * or as a mapped failure. The HTTP status picks Success, Failure or ExceptionResult, and each
 * branch calls the ServiceCallback at most once. Both callback methods wrap their work in a
 * catch-all that rethrows the original throwable, because reading the body with string() declares
 * IOException. updateCard passes one ServiceCallback as both callback and successCallback.
 */
package app.account;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;
import com.cyvavia.service.ServiceCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import org.jetbrains.annotations.NotNull;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class UpdateCardCallback implements Callback<ResponseBody> {
	final ServiceCallback callback;
	/**
	 * Kept so isCanceled can be checked before exceptions are reported.
	 */
	final Call call;

	final ServiceCallback successCallback;


	public UpdateCardCallback(ServiceCallback callback, Call call, ServiceCallback successCallback) {
		this.callback = callback;
		this.call = call;
		this.successCallback = successCallback;
	}

	@Override
	public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
		try {
			Intrinsics.checkNotNullParameter(call, "call");
			Intrinsics.checkNotNullParameter(response, "response");
			// Any 2xx status code counts as success
			IntProgression successCodes = new IntRange(200, 299);
			ApiResult apiResult;
			try {
				int first = successCodes.getFirst();
				int last = successCodes.getLast();
				int code = response.raw().code();
				// Codes 200 through 299 inclusive succeed; 300 already counts as Failure.
				if (first <= code && code <= last) {
					apiResult = new ApiResult.Success<>(response);
				} else {
					apiResult = new Failure<>(response);
				}
			} catch (Exception e) {
				apiResult = new ExceptionResult<>(e);
			}
			if (apiResult instanceof ApiResult.Success) {
				final ResponseBody setUnsetResponse;
				try {
					// A failure while unwrapping is reported through callback and ends the method
					// before the other branches run.
					setUnsetResponse = ((ResponseBody) ((ApiResult.Success) apiResult).getData());
				} catch (Exception e) {
					callback.handleOnFailure(ErrorMapper.mapper.mapError(e), null);
					return;
				}
				// The body text is passed on unparsed. An IOException from string() is rethrown by
				// the outer catch, not reported.
				successCallback.handleOnSuccess(setUnsetResponse.string());
			}
			if (apiResult instanceof Failure) {
				callback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) apiResult).getResponse()), null);
			}

			if (apiResult instanceof ExceptionResult) {
				if (!this.call.isCanceled()) {
					callback.handleOnFailure(ErrorMapper.mapper.mapError(((ExceptionResult) apiResult).getException()), null);
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable throwable) {
		try {
			Intrinsics.checkNotNullParameter(call, "call");
			Intrinsics.checkNotNullParameter(throwable, "throwable");
			// The transport error is turned into an ApiResult and dispatched the same way as a
			// reply.
			ApiResult apiResult = ApiResult.Companion.fromException(throwable);
			if (apiResult instanceof ApiResult.Success) {
				final ResponseBody setUnsetResponse = ((ResponseBody) ((ApiResult.Success) apiResult).getData());
				successCallback.handleOnSuccess(setUnsetResponse.string());
			}
			if (apiResult instanceof Failure) {
				callback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) apiResult).getResponse()), null);
			}
			if (apiResult instanceof ExceptionResult) {
				if (!this.call.isCanceled()) {
					callback.handleOnFailure(ErrorMapper.mapper.mapError(((ExceptionResult) apiResult).getException()), null);
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows a checked exception without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The erased unchecked cast lets the throwable leave unchanged; the RuntimeException
		// return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}
