package app.account;

import app.preferences.AppPreference;
import app.network.api.ApiClient;
import app.network.api2.WalletAccountApi;
import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import app.core.network.result.ApiResult;
import app.core.network.result.ExceptionResult;
import app.core.network.result.Failure;
import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.service.ServiceCallback;

import e.d0;
import e.f0;
import e.y;

import f.d_2;
import f.f_2;
import f.t;

import org.json.JSONObject;

public final class UserAuthRequest extends BaseService {
	public static final UserAuthRequest.Companion companion = new UserAuthRequest.Companion((c.w.d.g)null);

	public static final class Companion {
		public final d_2<f0> updateUserMetadata(String XAtt4Value, String XAtt5Value, final ServiceCallback serviceCallback) {
			c.w.d.l.e(XAtt4Value, "XAtt4Value");
			c.w.d.l.e(XAtt5Value, "XAtt5Value");
			c.w.d.l.e(serviceCallback, "serviceCallback");
			// passportFlag is "R" only when c.a0.g.j holds for the stored passport status and
			// "ex"; any other status sends "N".
			String passportFlag = c.a0.g.j(AppPreference.getInstance().getPassportStatus(),"ex", true) ? "R" : "N";
			// The body is assembled by concatenation, so the arguments, sourceId and passportFlag
			// go in exactly as given. XAtt3 is always "01-01".
			String jsonBody = "{\n                \"app_metadata\": {\n                    \"XAtt3\": \"01-01\",\n                    \"XAtt4: : \"" + XAtt4Value + "\",\n                    \"XAtt5: : \"" + XAtt5Value + "\",\n                    \"sourceId\" : \"" + ApiConfig.Constants.sourceId + "\",\n                    \"passportFlag\" : \"" + passportFlag + "\"\n                }                \n            }";
			y mediaType = y.c_4.b("application/json; charset=utf-8");
			final d0 body = d0.a.b(jsonBody, mediaType);
			WalletAccountApi api = ApiClient.factory.getWalletAccountApi();
			// The stored key_user_id picks the account that the call updates.
			String userId = AppPreference.getInstance().getPreference("key_user_id");
			c.w.d.l.d(userId, "getInstance().getPrefren…erence.KEY_USER_ID_AUTH0)");
			// Per the Kotlin $default convention, mask 1 asks for the default of the first
			// parameter in place of the null passed here.
			final d_2<f0> apiCall = WalletAccountApi.WalletAccountApiDefaults.addUpdatePassport$default(api, null, userId, body, 1, null);
			// The call is queued asynchronously. The method returns before either callback runs.
			apiCall.C(new f_2<f0>() {
				@Override
				public void a(d_2<f0> call, t<f0> response) {
					c.w.d.l.e(call, "call");
					c.w.d.l.e(response, "response");
					// Status codes 200..299 count as success
					c.x.b_2 successRange = new c.x.d_2(200, 299);
					ApiResult result;
					try {
						int first = successRange.a();
						int last = successRange.b();
						int code = response.h().e();
						// Both bounds are inclusive: 204 counts as success, while 300 or 404 goes
						// to Failure.
						if (first <= code && code <= last) {
							result = new ApiResult.Success<>(response);
						} else {
							result = new Failure<>(response);
						}
					} catch (Exception exception) {
						// Any exception while reading the status becomes an ExceptionResult
						// instead of escaping the callback.
						result = new ExceptionResult<>(exception);
					}

					if(result instanceof ApiResult.Success){

						f0 bodyobj = (f0)((ApiResult.Success)result).getData();

						 String body;
						 String email;
						try {
							body = bodyobj.g();
							// A 2xx reply alone is not enough. Its "email" must pass c.a0.g.j
							// against the stored key_user_email before the caller sees success.
							email = (new JSONObject(body)).optString("email");
							String userInfo = AppPreference.getInstance().getPreference("key_user_email");

							if(c.a0.g.j(email,userInfo, true))
							{
								serviceCallback.handleOnSuccess(body);
							} else
							{
								// On a mismatch the caller gets this fixed message. The trailing
								// arguments follow the $default convention.
								BaseService.Companion.notifyFailure$default(BaseService.context,serviceCallback,"Invalid response from server. Please try again later.",0,null,6,null);
							}
						} catch (Exception exception) {
							// If reading or parsing the body fails, the error is only logged, and
							// serviceCallback receives neither success nor failure.
							AppLog.logException(exception);
						}
					}

					if(result instanceof Failure){
						Failure failure = (Failure)result;
						serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()),null);
					}

					if(result instanceof ExceptionResult){
						ExceptionResult exceptionResult = (ExceptionResult)result;

						// Exception results reach the caller only while apiCall.l() is false.
						if(!apiCall.l())
							serviceCallback.handleOnFailure(ErrorMapper.INSTANCE.map(exceptionResult.getException()),null);

					}

				}

				@Override
				public void b(d_2<f0> call, Throwable throwable) {
					c.w.d.l.e(call, "call");
					c.w.d.l.e(throwable, "throwable");
					// This is the transport-failure path. The throwable is wrapped and then
					// dispatched like the response path, with the same email check on success.
					ExceptionResult result = ApiResult.Companion.fromThrowable(throwable);
					f0 body;
					String temme;
					if((Object)result instanceof ApiResult.Success){
						body = (f0)((ApiResult.Success)(Object)result).getData();
						try {
							temme = body.g();
							String email = (new JSONObject(temme)).optString("email");
							String userInfo = AppPreference.getInstance().getPreference("key_user_email");

							if (c.a0.g.j(email, userInfo, true))
								serviceCallback.handleOnSuccess(temme);
								else
								BaseService.Companion.notifyFailure$default(BaseService.context,serviceCallback,"Invalid response from server. Please try again later.",0,null,6,null);

						} catch (Exception exception) {
							AppLog.logException(exception);
						}
					}

					if((Object)result instanceof Failure){
						Failure failure = (Failure)(Object)result;
						serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()),null);
					}
					// As above, the error is forwarded only when apiCall.l() is false.
					if(result instanceof ExceptionResult && !apiCall.l()){
						serviceCallback.handleOnFailure(ErrorMapper.INSTANCE.map(result.getException()),null);
					}
				}
			});
			// The call is handed back so the caller keeps a handle on the request in flight.
			return apiCall;
		}

		private Companion() {
		}

		// Constructor taking Kotlin's default-constructor marker
		public Companion(c.w.d.g constructorMarker) {
			this();
		}
	}
}
