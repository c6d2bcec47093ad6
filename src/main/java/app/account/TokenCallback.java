/*
 * Turns the token service's reply into either a token string or a failure for a ServiceCallback.
 * onResponse first sorts the HTTP status into Success, Failure or ExceptionResult; onFailure
 * builds the result from the thrown error instead. A 2xx reply can still fail. When the nested
 * protectTokenResponse carries an error object, successCallback gets a ServiceException along with
 * the error details. Otherwise the token from tokenDetails is delivered. Transport and status
 * failures go to callback; WalletApi.protectToken passes the same ServiceCallback for both.
 */
package app.account;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import payment.wallet.response.Error;
import payment.wallet.response.TokenizeCCResponse;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class TokenCallback implements Callback<TokenizeCCResponse> {
	final ServiceCallback callback;
	/**
	 * The enqueued call; only its cancelled state is consulted.
	 */
	final Call call;
	final ServiceCallback successCallback;



	public TokenCallback(ServiceCallback callback, Call call, ServiceCallback successCallback) {
		this.callback = callback;
		this.call = call;
		this.successCallback = successCallback;
	}

	@Override
	public void onResponse(@NotNull Call<TokenizeCCResponse> call, @NotNull Response<TokenizeCCResponse> response) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(response, "response");
		// Any 2xx status code counts as success
		IntProgression successCodes = new IntRange(200, 299);
		ApiResult apiResult;
		try {
			int first = successCodes.getFirst();
			int last = successCodes.getLast();
			int code = response.raw().code();
			// For example, a 201 reply falls inside 200..299 and becomes Success, while a 500
			// becomes Failure.
			if (first <= code && code <= last) {
				apiResult = new ApiResult.Success<>(response);
			} else {
				apiResult = new Failure<>(response);
			}
		} catch (Exception e) {
			apiResult = new ExceptionResult<>(e);
		}
		if (apiResult instanceof ApiResult.Success) {
			final TokenizeCCResponse tokenizeResponse;
			try {
				// If unwrapping the data throws, the mapped error is reported and return skips the
				// remaining branches.
				tokenizeResponse = (TokenizeCCResponse)((ApiResult.Success) apiResult).getData();
			} catch (Exception e) {
				callback.handleOnFailure(ErrorMapper.mapper.mapError(e), null);
				return;
			}
			// The error check runs before tokenDetails is read, so a reply that carries an error
			// object never reaches getToken.
			if (tokenizeResponse == null || tokenizeResponse.getProtectTokenResponse().getError() != null) {
				// Code 0 with a fixed user-facing message; the server's own details travel
				// separately as the second argument.
				ServiceException serviceException = new ServiceException(0L, "Invalid response from server. Please try again later.");
				Error error = tokenizeResponse.getProtectTokenResponse().getError();
				Intrinsics.checkNotNull(error);
				// Status failures pass null, but this failure carries the error details as extra
				// data.
				successCallback.handleOnFailure(serviceException, error.getErrorDetails());
			} else {
				successCallback.handleOnSuccess(tokenizeResponse.getProtectTokenResponse().getTokenDetails().getToken());
			}
		}
		if (apiResult instanceof Failure) {
			callback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) apiResult).getResponse()), null);
		}

		if (apiResult instanceof ExceptionResult) {
			// Skipped after cancellation, so a cancelled request reports nothing here.
			if (!this.call.isCanceled()) {
				callback.handleOnFailure(ErrorMapper.mapper.mapError(((ExceptionResult) apiResult).getException()), null);
			}
		}
	}

	@Override
	public void onFailure(@NotNull Call<TokenizeCCResponse> call, @NotNull Throwable throwable) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(throwable, "throwable");
		// The same dispatch as onResponse, applied to the ApiResult built from the transport
		// error.
		ApiResult apiResult = ApiResult.Companion.fromException(throwable);
		if (apiResult instanceof ApiResult.Success) {
			 final TokenizeCCResponse tokenizeResponse = (TokenizeCCResponse)((ApiResult.Success) apiResult).getData();
			 if (tokenizeResponse == null || tokenizeResponse.getProtectTokenResponse().getError() != null) {
				ServiceException serviceException = new ServiceException(0L, "Invalid response from server. Please try again later.");
				Error error = tokenizeResponse.getProtectTokenResponse().getError();
				Intrinsics.checkNotNull(error);
				successCallback.handleOnFailure(serviceException, error.getErrorDetails());
			 } else {
				successCallback.handleOnSuccess(tokenizeResponse.getProtectTokenResponse().getTokenDetails().getToken());
			 }
		}
		if (apiResult instanceof Failure) {
			callback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) apiResult).getResponse()), null);
		}
		if (apiResult instanceof ExceptionResult) {
			if (!this.call.isCanceled()) {
				callback.handleOnFailure(ErrorMapper.mapper.mapError(((ExceptionResult) apiResult).getException()), null);
			}
		}
	}
}
