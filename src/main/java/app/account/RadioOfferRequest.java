package app.account;

import app.network.api.ApiClient;
import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import app.core.network.result.ApiResult;
import app.core.network.result.ExceptionResult;
import app.core.network.result.Failure;

import com.cyvavia.bean.response.radio.RadioOfferModel;
import com.cyvavia.service.ServiceCallback;

import f.d_2;
import f.f_2;
import f.t;

public final class RadioOfferRequest extends BaseService {
	public static final RadioOfferRequest.Companion companion = new RadioOfferRequest.Companion((c.w.d.g)null);

	public static final class Companion {
		/**
		 * Runs the content query asynchronously and returns nothing, so the caller holds no handle
		 * to the call.
		 */
		public final void fetchRadioOffer(String query, final ServiceCallback serviceCallback) {
			c.w.d.l.e(query, "query");
			c.w.d.l.e(serviceCallback, "serviceCallback");
			// The query string is passed to queryRadioOffer unchanged.
			final d_2<RadioOfferModel> apiCall = ApiClient.factory.getContentApi().queryRadioOffer(query);

			apiCall.C(new f_2<RadioOfferModel>() {
				@Override
				public void a(d_2<RadioOfferModel> call, t<RadioOfferModel> response) {
					c.w.d.l.e(call, "call");
					c.w.d.l.e(response, "response");
					// Status codes 200..299 count as success
					c.x.b_2 successRange = new c.x.d_2(200, 299);
					ApiResult result;
					try {
						int first = successRange.a();
						int last = successRange.b();
						int code = response.h().e();
						// Both bounds are inclusive: 299 succeeds and 300 is a Failure.
						if (first <= code && code <= last) {
							result = new ApiResult.Success<>(response);
						} else {
							result = new Failure<>(response);
						}
					} catch (Exception exception) {
						// An exception while reading the status is reported as an ExceptionResult.
						result = new ExceptionResult<>(exception);
					}
					if(result instanceof ApiResult.Success){
						RadioOfferModel bodyobj = (RadioOfferModel)((ApiResult.Success)result).getData();
						// The success body is forwarded with no further checks.
						serviceCallback.handleOnSuccess(bodyobj);
					}
					if(result instanceof Failure){
						Failure failure = (Failure)result;
						serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()),null);
					}
					if(result instanceof ExceptionResult){
						ExceptionResult exceptionResult = (ExceptionResult)result;
						// Exception results are reported only while apiCall.l() is false.
						if(!apiCall.l())
						serviceCallback.handleOnFailure(ErrorMapper.INSTANCE.map(exceptionResult.getException()),null);
					}
				}

				@Override
				public void b(d_2<RadioOfferModel> call, Throwable throwable) {
					c.w.d.l.e(call, "call");
					c.w.d.l.e(throwable, "throwable");
					// This is the transport-failure path. The throwable is wrapped and dispatched
					// through the same three outcomes.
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
					if(result instanceof ExceptionResult && !apiCall.l()){
						serviceCallback.handleOnFailure(ErrorMapper.INSTANCE.map(result.getException()),null);
					}

				}
			});
		}

		private Companion() {
		}

		// Constructor taking Kotlin's default-constructor marker
		public Companion(c.w.d.g constructorMarker) {
			this();
		}
	}
}
