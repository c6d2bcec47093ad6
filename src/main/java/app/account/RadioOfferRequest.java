/*
 * Asks the content API for radio offers matching a caller's query and hands the RadioOfferModel
 * that Retrofit converts to a ServiceCallback. In onResponse, a status from 200 to 299 sends the
 * model to handleOnSuccess, and any other status becomes a ServiceException built from the
 * response. An exception thrown while classifying, or a transport failure in onFailure, is mapped
 * through ErrorMapper and reported only if the call is not canceled. Nothing is stored locally,
 * and fetchRadioOffer returns nothing.
 */
package app.account;

import app.network.api.ApiClient;
import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;

import com.cyvavia.bean.response.radio.RadioOfferModel;
import com.cyvavia.service.ServiceCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RadioOfferRequest extends BaseService {
	public static final RadioOfferRequest.Companion companion = new RadioOfferRequest.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);

	public static final class Companion {
		public final void fetchRadioOffer(String query, final ServiceCallback serviceCallback) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");
			// The query goes to getRadioOffers as given. apiCall is final so both callbacks can
			// check isCanceled on it.
			final Call<RadioOfferModel> apiCall = ApiClient.factory.getContentApi().getRadioOffers(query);

			apiCall.enqueue(new Callback<RadioOfferModel>() {
				@Override
				public void onResponse(Call<RadioOfferModel> call, Response<RadioOfferModel> response) {
					kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
					kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
					// Status codes 200..299 count as success
					kotlin.ranges.IntProgression successRange = new kotlin.ranges.IntRange(200, 299);
					ApiResult result;
					try {
						int first = successRange.getFirst();
						int last = successRange.getLast();
						// Example: 204 falls inside 200..299 and gives a Success, while 500 gives
						// a Failure carrying the response.
						int code = response.raw().code();
						if (first <= code && code <= last) {
							result = new ApiResult.Success<>(response);
						} else {
							result = new Failure<>(response);
						}
					} catch (Exception exception) {
						result = new ExceptionResult<>(exception);
					}
					if(result instanceof ApiResult.Success){
						RadioOfferModel bodyobj;
						try {
							// If taking the model out throws, a mapped error is reported and
							// return stops any further callback.
							bodyobj = (RadioOfferModel)((ApiResult.Success)result).getData();
						} catch (Exception exception) {
							serviceCallback.handleOnFailure(ErrorMapper.INSTANCE.map(exception),null);
							return;
						}
						// The converted model is passed on as is, with no further checks.
						serviceCallback.handleOnSuccess(bodyobj);
					}
					if(result instanceof Failure){
						Failure failure = (Failure)result;
						serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()),null);
					}
					if(result instanceof ExceptionResult){
						ExceptionResult exceptionResult = (ExceptionResult)result;
						// Exception results are reported only while apiCall.isCanceled() is false.
						if(!apiCall.isCanceled())
						serviceCallback.handleOnFailure(ErrorMapper.INSTANCE.map(exceptionResult.getException()),null);
					}
				}

				@Override
				public void onFailure(Call<RadioOfferModel> call, Throwable throwable) {
					kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
					kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
					// fromThrowable wraps the transport error. The final branch reports it through
					// ErrorMapper unless apiCall was canceled.
					ExceptionResult result = ApiResult.Companion.fromThrowable(throwable);
					RadioOfferModel body;
					if((Object)result instanceof ApiResult.Success){
						body = (RadioOfferModel)((ApiResult.Success)(Object)result).getData();
						serviceCallback.handleOnSuccess(body);
					}
					if((Object)result instanceof Failure){
						Failure failure = (Failure)(Object)result;
						serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()),null);
					}
					if(result instanceof ExceptionResult && !apiCall.isCanceled()){
						serviceCallback.handleOnFailure(ErrorMapper.INSTANCE.map(result.getException()),null);
					}

				}
			});
		}

		private Companion() {
		}

		// Constructor taking Kotlin's default-constructor marker
		public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
			this();
		}
	}
}
