/*
 * Extracts the wallet from a ServiceResponse reply and hands it to a ServiceCallback;
 * WalletApi.fetchWalletSummary uses it. onResponse sorts the status into Success, Failure or
 * ExceptionResult, and onFailure builds the result from the transport error. A 2xx reply whose
 * result has no wallet goes to successCallback.handleOnFailure. The ServiceException it carries
 * has code 0 and ApiConfig.genericErrorMessage. Status failures and mapped exceptions go to
 * callback, and exceptions are not reported once the call is cancelled.
 */
package app.account;

import app.core2.ApiConfig;
import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import payment.wallet.response.ServiceResponse;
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

 final class WalletResultCallback implements Callback<ServiceResponse> {
	 final ServiceCallback callback;
	 /**
	  * The enqueued call; only isCanceled is read from it.
	  */
	 final Call call;
	 final ServiceCallback successCallback;


	 public WalletResultCallback(ServiceCallback callback, Call call, ServiceCallback successCallback) {
		 this.callback = callback;
		 this.call = call;
		 this.successCallback = successCallback;
	 }


	 @Override
	 public void onResponse(@NotNull Call<ServiceResponse> call, @NotNull Response<ServiceResponse> response) {
		 Intrinsics.checkNotNullParameter(call, "call");
		 Intrinsics.checkNotNullParameter(response, "response");
		 // Any 2xx status code counts as success
		 IntProgression successCodes = new IntRange(200, 299);
		 ApiResult apiResult;
		 try {
			 int first = successCodes.getFirst();
			 int last = successCodes.getLast();
			 int code = response.raw().code();
			 // The bounds are inclusive: 299 still succeeds and 300 is Failure.
			 if (first <= code && code <= last) {
				 apiResult = new ApiResult.Success<>(response);
			 } else {
				 apiResult = new Failure<>(response);
			 }
		 } catch (Exception e) {
			 apiResult = new ExceptionResult<>(e);
		 }
		 if (apiResult instanceof ApiResult.Success) {
			 final ServiceResponse serviceResponseResponse;
			 try {
				 // An exception while unwrapping the data is mapped, reported to callback, and
				 // ends the method.
				 serviceResponseResponse = ((ServiceResponse) ((ApiResult.Success) apiResult).getData());
			 } catch (Exception e) {
				 callback.handleOnFailure(ErrorMapper.mapper.mapError(e), null);
				 return;
			 }
			 // Success needs a non-null wallet; getResult() is read again for the delivery below.
			 if (serviceResponseResponse.getResult().getWallet() == null) {
				 successCallback.handleOnFailure(new ServiceException(0L, ApiConfig.genericErrorMessage), null);
			 } else {
				 // Delivers the wallet object itself, not the whole ServiceResponse.
				 successCallback.handleOnSuccess(serviceResponseResponse.getResult().getWallet());
			 }
		 }
		 if (apiResult instanceof Failure) {
				 // Builds the ServiceException from the failed Response; the extra argument is
				 // null.
				 callback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) apiResult).getResponse()), null);
		 }

		 if (apiResult instanceof ExceptionResult) {
			 if (!this.call.isCanceled()) {
				 callback.handleOnFailure(ErrorMapper.mapper.mapError(((ExceptionResult) apiResult).getException()), null);
			 }
		 }
	 }

	 @Override
	 public void onFailure(@NotNull Call<ServiceResponse> call, @NotNull Throwable throwable) {
		 Intrinsics.checkNotNullParameter(call, "call");
		 Intrinsics.checkNotNullParameter(throwable, "throwable");
		 // The same dispatch as onResponse, applied to the ApiResult made from the thrown error.
		 ApiResult apiResult = ApiResult.Companion.fromException(throwable);
		 if (apiResult instanceof ApiResult.Success) {
			 final ServiceResponse serviceResponse = ((ServiceResponse) ((ApiResult.Success) apiResult).getData());
			 if (serviceResponse.getResult().getWallet() == null) {
				 successCallback.handleOnFailure(new ServiceException(0L, ApiConfig.genericErrorMessage), null);
			 } else {
				 successCallback.handleOnSuccess(serviceResponse.getResult().getWallet());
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
