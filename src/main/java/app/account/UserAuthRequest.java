/*
 * Sends a metadata update for the stored user id to the wallet account API, and accepts the reply
 * only when its email matches the stored email. updateUserMetadata builds a JSON body from its two
 * arguments, a fixed XAtt3 value, ApiConfig's sourceId and a passport flag drawn from preferences.
 * It then enqueues the call and returns it so the caller can cancel it. A 2xx reply with a
 * different or unreadable email produces a generic failure through
 * BaseService.notifyFailureDefault. Other statuses and exceptions follow the usual Failure and
 * ErrorMapper paths.
 */
package app.account;

import app.preferences.AppPreference;
import app.network.api.ApiClient;
import app.network.api2.WalletAccountApi;
import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;
import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.service.ServiceCallback;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public final class UserAuthRequest extends BaseService {
	public static final UserAuthRequest.Companion companion = new UserAuthRequest.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);

	public static final class Companion {
		public final Call<ResponseBody> updateUserMetadata(String XAtt4Value, String XAtt5Value, final ServiceCallback serviceCallback) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(XAtt4Value, "XAtt4Value");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(XAtt5Value, "XAtt5Value");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");
			// passportFlag is "R" only when kotlin.text.StringsKt.equals holds for the stored passport status and
			// "ex"; any other status sends "N".
			String passportFlag = kotlin.text.StringsKt.equals(AppPreference.getInstance().getPassportStatus(),"ex", true) ? "R" : "N";
			// The two arguments and sourceId are inserted between quotes exactly as given, with no
			// escaping.
			String jsonBody = "{\n                \"app_metadata\": {\n                    \"XAtt3\": \"01-01\",\n                    \"XAtt4\" : \"" + XAtt4Value + "\",\n                    \"XAtt5\" : \"" + XAtt5Value + "\",\n                    \"sourceId\" : \"" + ApiConfig.Constants.sourceId + "\",\n                    \"passportFlag\" : \"" + passportFlag + "\"\n                }                \n            }";
			// The charset in this media type is the one create uses to encode jsonBody.
			MediaType mediaType = MediaType.Companion.get("application/json; charset=utf-8");
			final RequestBody body = RequestBody.Companion.create(jsonBody, mediaType);
			WalletAccountApi api = ApiClient.factory.getWalletAccountApi();
			String userId = AppPreference.getInstance().getPreference("key_user_id");
			// Throws before any request is sent if no user id is stored.
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userId, "getInstance().getPrefren…erence.KEY_USER_ID_AUTH0)");
			// The mask 1 selects the declared default for the first argument, which is passed here
			// as null. userId and body are used as given.
			final Call<ResponseBody> apiCall = WalletAccountApi.WalletAccountApiDefaults.updateAuth0Passport$default(api, null, userId, body, 1, null);
			apiCall.enqueue(new Callback<ResponseBody>() {
				@Override
				public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
					kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
					kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
					// Status codes 200..299 count as success
					kotlin.ranges.IntProgression successRange = new kotlin.ranges.IntRange(200, 299);
					ApiResult result;
					try {
						int first = successRange.getFirst();
						int last = successRange.getLast();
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

						 String body;
						 String email;
						try {
							ResponseBody bodyobj = (ResponseBody)((ApiResult.Success)result).getData();
							// string() reads the body once, and the same text is parsed here and
							// forwarded on success.
							body = bodyobj.string();
							// A 2xx reply alone is not enough. Its "email" must pass kotlin.text.StringsKt.equals
							// against the stored key_user_email before the caller sees success.
							email = (new JSONObject(body)).optString("email");
							String userInfo = AppPreference.getInstance().getPreference("key_user_email");

							// Emails that differ only in letter case still match.
							if(kotlin.text.StringsKt.equals(email,userInfo, true))
							{
								serviceCallback.handleOnSuccess(body);
							} else
							{
								BaseService.Companion.notifyFailureDefault(BaseService.companion,serviceCallback,"Invalid response from server. Please try again later.",0,null,6,null);
							}
						} catch (Exception exception) {
							// If reading or parsing the body fails, the error is logged and
							// serviceCallback receives a failure.
							AppLog.logException(exception);
							BaseService.Companion.notifyFailureDefault(BaseService.companion,serviceCallback,"Invalid response from server. Please try again later.",0,null,6,null);
						}
					}

					if(result instanceof Failure){
						Failure failure = (Failure)result;
						// Non-2xx statuses are turned into a ServiceException from the raw
						// response, with no email check.
						serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()),null);
					}

					if(result instanceof ExceptionResult){
						ExceptionResult exceptionResult = (ExceptionResult)result;

						// Exception results reach the caller only while apiCall.isCanceled() is false.
						if(!apiCall.isCanceled())
							serviceCallback.handleOnFailure(ErrorMapper.INSTANCE.map(exceptionResult.getException()),null);

					}

				}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable throwable) {
					kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
					kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
					ExceptionResult result = ApiResult.Companion.fromThrowable(throwable);
					ResponseBody body;
					String temme;
					if((Object)result instanceof ApiResult.Success){
						body = (ResponseBody)((ApiResult.Success)(Object)result).getData();
						try {
							temme = body.string();
							// Same email check as in onResponse, applied if fromThrowable ever
							// yields a Success.
							String email = (new JSONObject(temme)).optString("email");
							String userInfo = AppPreference.getInstance().getPreference("key_user_email");

							if (kotlin.text.StringsKt.equals(email, userInfo, true))
								serviceCallback.handleOnSuccess(temme);
								else
								BaseService.Companion.notifyFailureDefault(BaseService.companion,serviceCallback,"Invalid response from server. Please try again later.",0,null,6,null);

						} catch (Exception exception) {
							// Unlike onResponse, a read or parse error here is only logged, and
							// serviceCallback gets no call.
							AppLog.logException(exception);
						}
					}

					if((Object)result instanceof Failure){
						Failure failure = (Failure)(Object)result;
						serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()),null);
					}
					// As above, the error is forwarded only when apiCall.isCanceled() is false.
					if(result instanceof ExceptionResult && !apiCall.isCanceled()){
						serviceCallback.handleOnFailure(ErrorMapper.INSTANCE.map(result.getException()),null);
					}
				}
			});
			// The returned call is already enqueued. Canceling it suppresses the exception-branch
			// failure reports.
			return apiCall;
		}

		private Companion() {
		}

		// Constructor taking Kotlin's default-constructor marker
		public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
			this();
		}
	}
}
