/*
 * Sends shipping-address requests for the stored contact (add, update, list and remove) through
 * the address book API, and sends address verification through a separate verification API. Each
 * public method of AddressApi builds a retrofit call, enqueues it with a matching callback class
 * and returns the call so the caller can cancel it. Every callback first sorts the HTTP response
 * by status into a success, failure or exception result, then dispatches it. Successes reach
 * ServiceCallback.handleOnSuccess, HTTP failures and exceptions reach handleOnFailure, and add,
 * update or list bodies with an unexpected status or an error object go to BaseService's failure
 * helper. Exception results are dropped once the call is cancelled; HTTP failures are not.
 */
package app.account;

import app.network.api.ApiClient;
import app.network.api2.WalletAccountApi;
import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import app.billing.model.Address;
import app.billing.model.AddressEntry;
import app.billing.model.VerifyAddressRequest;
import app.billing.model.ShippingAddressRequest;
import app.addressbook.model.ShippingAddressResponse;
import app.addressbook.model.GetAllShippingAddressResponse;
import app.addressbook.model.ErrorObject;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;
import app.preferences.AppPreference;
import app.core2.AppConfig;
import app.core2.StringUtils2;

import kotlin.collections.MapsKt;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.service.ServiceCallback;

import okhttp3.ResponseBody;

import retrofit2.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state of its own; all operations live on the static companion, and the
 * callbacks reach BaseService's own companion to report body-level errors.
 */
public final class AddressRepository extends BaseService{

    /**
     * The single shared AddressApi; callers go through AddressRepository.companion because the
     * constructor is private.
     */
    public static final AddressApi companion = new AddressApi();

    /**
     * Groups the request builders, the public operations and one callback class per operation; no
     * field is shared between calls, so concurrent requests do not interfere here.
     */
    public static final class AddressApi {
        /**
         * Private so that the companion field is the only instance.
         */
        private AddressApi() {

        }

        /**
         * Reads the contact id from preferences on every call rather than caching it, so a changed
         * stored id takes effect on the next request. Add, update, list and remove pass it as the
         * contact id; verifyAddress does not use it.
         */
        private final String getUserId() {
            return AppPreference.getInstance().getStringPref("key_contact_id");
        }

        /**
         * Creates a new shipping address for the current contact. The fields are packed into a
         * ShippingAddressRequest by buildAddressRequest, and the result arrives later on
         * serviceCallback through AddAddressCallback, which accepts only a body status of 201.
         */
        @NotNull
        public final retrofit2.Call<ShippingAddressResponse> addAddress(
                @NotNull
                String firstName,
                @NotNull
                String lastName,
                @NotNull
                String addressLine1,
                @NotNull
                String addressLine2,
                @NotNull
                String city,
                @NotNull
                String stateCode,
                @NotNull
                String zipcode,
                @NotNull
                String countryCode,
                @NotNull
                String phoneNumber,
                @NotNull
                String funeral,
                @NotNull
                String locationType,
                @NotNull
                ServiceCallback serviceCallback)
        {
            // Read just before the call is built, so the request carries whatever id is stored at
            // this moment.
            String contactId = getUserId();
            // mask 1: the first argument takes its default value
            retrofit2.Call<ShippingAddressResponse> cancelable =
                    WalletAccountApi.WalletAccountApiDefaults.addShippingAddress$default(ApiClient.factory.getAddressBookApi(), null, contactId,
                    buildAddressRequest(firstName, lastName, addressLine1, addressLine2, city, stateCode, zipcode, countryCode, phoneNumber,funeral,locationType), 1, null);
            // enqueue runs the request asynchronously and returns at once. The same
            // serviceCallback is passed as both the failure and the success target. The call
            // itself is handed to the callback as well, so its isCanceled() state can decide
            // whether exceptions get reported.
            cancelable.enqueue(new AddAddressCallback(serviceCallback,cancelable, serviceCallback));

            // Returning the call lets the caller cancel it; after cancellation, exception results
            // are no longer passed on to the callback.
            return cancelable;
        }

        /**
         * Deletes one stored address for the current contact. Both ids go in the request,
         * entryAddressId first and then addressId, after the contact id. Success is decided by
         * HTTP status alone in RemoveAddressCallback.
         */
        @NotNull
        public final retrofit2.Call<kotlin.Unit> removeAddress(
                @NotNull
                String entryAddressId,
                @NotNull
                String addressId,
                @NotNull
                ServiceCallback serviceCallback
        ) {
            String contactId = getUserId();
            retrofit2.Call<kotlin.Unit> cancelable =
                    WalletAccountApi.WalletAccountApiDefaults.deleteShippingAddress$default(ApiClient.factory.getAddressBookApi(), null, contactId, entryAddressId, addressId, 1, null);
            // No body is expected, so the call is typed on kotlin.Unit and the callback never
            // reads a response body.
            cancelable.enqueue(new RemoveAddressCallback(serviceCallback,cancelable, serviceCallback));
            return cancelable;
        }

        /**
         * Fetches every shipping address of the current contact; AddressListCallback delivers the
         * whole GetAllShippingAddressResponse when the body status is 200 and it carries no error
         * object.
         */
        @NotNull
        public final retrofit2.Call<GetAllShippingAddressResponse> listAddresses(@NotNull ServiceCallback serviceCallback)
        {
            String contactId = getUserId();
            // Unlike add and update, no request body is built; only the contact id goes with the
            // request.
            retrofit2.Call<GetAllShippingAddressResponse> cancelable = WalletAccountApi.WalletAccountApiDefaults.getAllShippingAddress$default(ApiClient.factory.getAddressBookApi(), null, contactId, 1, null);
            cancelable.enqueue(new AddressListCallback(serviceCallback,cancelable, serviceCallback));
            return cancelable;
        }

        /**
         * Replaces an existing address. demographicId travels as its own argument ahead of the
         * body, while the remaining fields are packed exactly as in addAddress.
         * UpdateAddressCallback then expects a body status of 200, not the 201 that add expects.
         */
        @NotNull
        public final retrofit2.Call<ShippingAddressResponse> updateAddress
                (
                        @NotNull
                        String firstName,
                        @NotNull
                        String lastName,
                        @NotNull
                        String addressLine1,
                        @NotNull
                        String addressLine2,
                        @NotNull
                        String city,
                        @NotNull
                        String stateCode,
                        @NotNull
                        String zipcode,
                        @NotNull
                        String countryCode,
                        @NotNull
                        String demographicId,
                        @NotNull
                        String phoneNumber,
                        @NotNull
                        String funeral,
                        @NotNull
                        String locationType,
                        @NotNull
                        ServiceCallback serviceCallback)
        {
            String contactId = getUserId();
            // The argument order here is the contact id, then demographicId, then the request;
            // swapping the two String ids would still compile.
            retrofit2.Call<ShippingAddressResponse> cancelable = WalletAccountApi.WalletAccountApiDefaults.updateShippingAddress$default(ApiClient.factory.getAddressBookApi(), null,contactId,
                    demographicId, buildAddressRequest(firstName, lastName, addressLine1, addressLine2, city, stateCode, zipcode, countryCode, phoneNumber, funeral, locationType), 1, null);

            // Same pattern as addAddress: the single serviceCallback serves for both success and
            // failure.
            cancelable.enqueue(new UpdateAddressCallback(serviceCallback,cancelable, serviceCallback));
            return cancelable;
        }

        /**
         * Checks a free-text address against the verification service. The raw response text is
         * returned to serviceCallback as a String, with no parsing or body-level check here. No
         * contact id is involved.
         */
        @NotNull
        public final retrofit2.Call<ResponseBody> verifyAddress(
                @NotNull
                String search,
                @NotNull
                String countryCode,
                @NotNull
                ServiceCallback serviceCallback)
        {
            // AppConfig.NEW_ID and NEW_SECRET are sent as the first two arguments. The search text
            // is run through StringUtils2.replaceSpecialCharacters before it goes into the request
            // body, and the country is normalised by formatCountry.
            retrofit2.Call<ResponseBody> call = ApiClient.factory.getVerificationApi().processJsonService(AppConfig.NEW_ID, AppConfig.NEW_SECRET, buildVerificationRequest(StringUtils2.replaceSpecialCharacters(search), countryCode));
            call.enqueue(new VerifyAddressCallback(serviceCallback,call, serviceCallback));
            return call;

        }



        /**
         * Shared by addAddress and updateAddress, so both send the same request shape; a
         * field-order change here affects both operations at once.
         */
        @NotNull
        private final ShippingAddressRequest buildAddressRequest
                (
                        @NotNull
                        String firstName,
                        @NotNull
                        String lastName,
                        @NotNull
                        String addressLine1,
                        @NotNull
                        String addressLine2,
                        @NotNull
                        String city,
                        @NotNull
                        String stateCode,
                        @NotNull
                        String zipcode,
                        @NotNull
                        String countryCode,
                        @NotNull
                        String phoneNumber,
                        @NotNull
                        String funeral,
                        @NotNull
                        String locationType
                ) {
            // Address takes its fields in a different order from this method's parameters: line1,
            // line2, locationType, city, countryCode, a fixed false, zipcode, stateCode.
            // AddressEntry likewise takes funeral before the names and phone. Every value is a
            // String, so a reordering here still compiles and silently swaps fields, for example
            // sending the ZIP code as the state.
            return new ShippingAddressRequest(
                    new Address(
                        addressLine1, addressLine2, locationType, city, countryCode, false, zipcode, stateCode)

                    , new AddressEntry(funeral, firstName, lastName, phoneNumber)

            );
        }

        /**
         * Only the country and the search text vary between requests; the option map and the other
         * three strings are fixed values sent on every verification.
         */
        @NotNull
        private final VerifyAddressRequest buildVerificationRequest
                (
                        @NotNull
                        String searchParam,
                        @NotNull
                        String countryCode
                )
        {
            // MapsKt.mapOf builds a read-only map from these pairs. The keys and values are passed
            // exactly as written, so the service receives the same options each time.
            return new VerifyAddressRequest(
                    new VerifyAddressRequest.QaSearch(
                        formatCountry(countryCode),
                        MapsKt.mapOf(
                            kotlin.TuplesKt.to("@Flatten", "true"),
                            kotlin.TuplesKt.to("@Intensity", "Close"),
                            kotlin.TuplesKt.to("@PromptSet", "Optimal"),
                            kotlin.TuplesKt.to("@Threshold", "50"),
                            kotlin.TuplesKt.to("@Timeout", "900"),
                            kotlin.TuplesKt.to("#text", "Verification")
                    ),
                    "MBP",
                    searchParam,
                    "W0080",
                    "false"
            ));
        }

        /**
         * Example: a code for which CheckoutConstant.checkWhetherCountryIsUSA returns true is sent
         * as "USA", and any other code is sent exactly as passed in.
         */
        private final String formatCountry(String country) {
            return CheckoutConstant.checkWhetherCountryIsUSA(country) ? "USA" : country;
        }

        /**
         * Handles the verification response as a raw ResponseBody, so a successful call delivers
         * the body text as a String instead of a model object.
         */
        private static final class VerifyAddressCallback implements retrofit2.Callback<ResponseBody> {
            /**
             * Receives mapped errors; in this class it is the same object as successCallback,
             * because verifyAddress passes its serviceCallback for both.
             */
            final ServiceCallback failureCallback;
            /**
             * The call that was enqueued; only its isCanceled() flag is read, to decide whether
             * exceptions are reported.
             */
            final retrofit2.Call cancelable;
            final ServiceCallback successCallback;

            public VerifyAddressCallback(ServiceCallback failureCallback, retrofit2.Call cancelable, ServiceCallback successCallback) {
                this.failureCallback = failureCallback;
                this.cancelable = cancelable;
                this.successCallback = successCallback;
            }

            /**
             * Sorts the reply into one of three result kinds, and then exactly one of the three
             * dispatch branches below runs, because the result can match only one instanceof
             * check.
             */
            public void onResponse(@NotNull retrofit2.Call<ResponseBody> call, @NotNull Response<ResponseBody> httpResponse) {
                ApiResult response;
                try {
                    // any 2xx status counts as success
                    int statusCode = httpResponse.raw().code();
                    // Example: 200 and 299 fall inside the range, while 199 or 300 would become a
                    // Failure even though retrofit delivered them to onResponse.
                    if (statusCode >= 200 && statusCode <= 299) {
                        response = new ApiResult.Success<>(httpResponse);
                    } else {
                        response = new Failure<>(httpResponse);
                    }
                } catch (Exception exception) {
                    // An exception thrown while reading the status becomes an ExceptionResult, so
                    // it is reported only if the call was not cancelled.
                    response = new ExceptionResult<>(exception);
                }

                // Verification has no body-level status check. Any 2xx response hands the body,
                // through string(), straight to handleOnSuccess.
                if (response instanceof ApiResult.Success) {
                    ResponseBody responseBody;
                    try {
                        // The cast sits inside try so that a body of the wrong type is mapped
                        // through ErrorMapper, and the return stops any further dispatch for this
                        // reply.
                        responseBody = ((ResponseBody)((ApiResult.Success)response).getBody());
                    } catch (Exception exception) {
                        failureCallback.handleOnFailure(ErrorMapper.mapper.mapException(exception), null);
                        return;
                    }
                    try {
                        // OkHttp's string() reads the whole body into memory and closes it, so the
                        // body can be consumed only once; a second read would fail.
                        successCallback.handleOnSuccess(responseBody.string());
                    } catch (Throwable throwable) {
                        // A checked exception from string() or from handleOnSuccess leaves
                        // onResponse unwrapped, so it reaches retrofit's callback thread rather
                        // than failureCallback.
                        throw sneakyThrow(throwable);
                    }
                }

                if (response instanceof Failure) {
                    // The retrofit Response is converted into a service exception by
                    // ServiceExceptionUtils; the cancel flag is not consulted here.
                    failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) response).getResponse()), null);
                }
                if(response instanceof ExceptionResult) {
                    // An exception result is reported only while cancelable.isCanceled() returns false.
                    // Failure results are reported regardless of it.
                    if(!cancelable.isCanceled()) {
                        failureCallback.handleOnFailure(ErrorMapper.mapper.mapException(((ExceptionResult) response).getException()), null);
                    }
                }
            }

            /**
             * Builds the result from the throwable alone, then uses the same three-way dispatch as
             * onResponse, including the cancelable.isCanceled() check for exceptions.
             */
            public void onFailure(@NotNull retrofit2.Call<ResponseBody> call, @NotNull Throwable throwable) {
                ApiResult response = ApiResult.companion.fromThrowable(throwable);

                if (response instanceof ApiResult.Success) {
                    // Unlike onResponse, the cast here has no try around it, so an exception from
                    // getBody or the cast propagates instead of reaching failureCallback.
                    ResponseBody responseBody = ((ResponseBody)((ApiResult.Success)response).getBody());
                    try {
                        successCallback.handleOnSuccess(responseBody.string());
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }

                if (response instanceof Failure) {
                    failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) response).getResponse()), null);
                }
                if(response instanceof ExceptionResult) {
                    if(!cancelable.isCanceled()) {
                        failureCallback.handleOnFailure(ErrorMapper.mapper.mapException(((ExceptionResult) response).getException()), null);
                    }
                }
            }

            // rethrows a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased at runtime, so the original throwable is rethrown
                // unchanged without being declared. The RuntimeException return type lets callers
                // write throw sneakyThrow(...); the method never actually returns.
                throw (T) thrown;
            }
        }

        /**
         * Delivers the full address list. A 2xx reply counts only when the body also reports
         * status 200 and no error object; anything else in the body is routed as an error through
         * the success callback.
         */
        private static final class AddressListCallback implements retrofit2.Callback<GetAllShippingAddressResponse> {
            final ServiceCallback failureCallback;
            final retrofit2.Call cancelable;
            final ServiceCallback successCallback;
            public AddressListCallback(ServiceCallback failureCallback, retrofit2.Call cancelable, ServiceCallback successCallback) {
                this.failureCallback = failureCallback;
                this.cancelable = cancelable;
                this.successCallback = successCallback;
            }

            @Override
            public void onResponse(@NotNull retrofit2.Call<GetAllShippingAddressResponse> call, @NotNull Response<GetAllShippingAddressResponse> httpResponse) {
                ApiResult response;
                try {
                    // any 2xx status counts as success
                    int statusCode = httpResponse.raw().code();
                    // Example: an HTTP 404 becomes a Failure and goes to failureCallback, while an
                    // HTTP 200 whose body says 500 is still a Success at this stage and is judged
                    // by its body further down.
                    if (statusCode >= 200 && statusCode <= 299) {
                        response = new ApiResult.Success<>(httpResponse);
                    } else {
                        response = new Failure<>(httpResponse);
                    }
                } catch (Exception exception) {
                    response = new ExceptionResult<>(exception);
                }

                if (response instanceof ApiResult.Success) {
                    GetAllShippingAddressResponse responseBody;
                    try {
                        // A cast failure is reported through ErrorMapper, and the return keeps the
                        // Failure and ExceptionResult checks from running for this reply.
                        responseBody = ((GetAllShippingAddressResponse)((ApiResult.Success)response).getBody());
                    } catch (Exception exception) {
                        failureCallback.handleOnFailure(ErrorMapper.mapper.mapException(exception), null);
                        return;
                    }
                    // Both conditions are needed. Example: body status 200 with a non-null
                    // errorObject is treated as an error, and so is body status 204 with no
                    // errorObject.
                    if (responseBody.getStatusCode()==200 && responseBody.getErrorObject()==null) {
                        successCallback.handleOnSuccess(responseBody);
                    } else {
                        ErrorObject errorObject = responseBody.getErrorObject();
                        String errorMessage = errorObject !=null ? errorObject.getErrorMessage() : null;
                        // Body-level errors go to BaseService.handleError with the success
                        // callback rather than to handleOnFailure. They therefore never
                        // pass through ErrorMapper or ServiceExceptionUtils; a missing
                        // errorObject or message is reported with an empty message.
                        BaseService.Companion.notifyFailureDefault(BaseService.companion, successCallback, errorMessage !=null ? errorMessage : "",0,null,6,null);
                    }
                }

                if (response instanceof Failure) {
                    failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) response).getResponse()), null);
                }
                if(response instanceof ExceptionResult) {
                    if(!cancelable.isCanceled()) {
                        failureCallback.handleOnFailure(ErrorMapper.mapper.mapException(((ExceptionResult) response).getException()), null);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull retrofit2.Call<GetAllShippingAddressResponse> call, @NotNull Throwable throwable) {
                // Builds the result from the throwable alone and then follows the same three-way
                // dispatch as onResponse.
                ApiResult response = ApiResult.companion.fromThrowable(throwable);

                if (response instanceof ApiResult.Success) {
                    // There is no try around this cast, so a wrong body type throws out of
                    // onFailure instead of being mapped.
                    GetAllShippingAddressResponse responseBody = ((GetAllShippingAddressResponse)((ApiResult.Success)response).getBody());
                    if (responseBody.getStatusCode()==200 && responseBody.getErrorObject()==null) {
                        successCallback.handleOnSuccess(responseBody);
                    } else {
                        // Here a missing errorObject or a null message sends nothing to either
                        // callback, whereas onResponse reports an empty message in the same case.
                        ErrorObject errorObject = responseBody.getErrorObject();
                        if (errorObject !=null) {
                            String errorMessage = errorObject.getErrorMessage();
                            if (errorMessage !=null) {
                                BaseService.Companion.notifyFailureDefault(BaseService.companion, successCallback, errorMessage,0,null,6,null);
                            }
                        }
                    }
                }

                if (response instanceof Failure) {
                    failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) response).getResponse()), null);
                }
                if(response instanceof ExceptionResult) {
                    if(!cancelable.isCanceled()) {
                        failureCallback.handleOnFailure(ErrorMapper.mapper.mapException(((ExceptionResult) response).getException()), null);
                    }
                }
            }
        }

        /**
         * Completes a deletion. Only the HTTP status matters, and success is signalled with
         * kotlin.Unit.INSTANCE, not with any response content.
         */
        private static final class RemoveAddressCallback implements retrofit2.Callback<kotlin.Unit> {
            final ServiceCallback failureCallback;
            final retrofit2.Call cancelable;
            final ServiceCallback successCallback;
            public RemoveAddressCallback(ServiceCallback failureCallback, retrofit2.Call cancelable, ServiceCallback successCallback) {
                this.failureCallback = failureCallback;
                this.cancelable = cancelable;
                this.successCallback = successCallback;
            }

            @Override
            public void onResponse(@NotNull retrofit2.Call<kotlin.Unit> call, @NotNull Response<kotlin.Unit> httpResponse) {
                ApiResult response;
                try {
                    // any 2xx status counts as success
                    int statusCode = httpResponse.raw().code();
                    // Example: 204 is accepted as a successful removal, while 404 becomes a
                    // Failure converted by ServiceExceptionUtils.
                    if (statusCode >= 200 && statusCode <= 299) {
                        response = new ApiResult.Success<>(httpResponse);
                    } else {
                        response = new Failure<>(httpResponse);
                    }
                } catch (Exception exception) {
                    response = new ExceptionResult<>(exception);
                }

                // Removal checks only the HTTP status. The body is not read; the callback receives
                // kotlin.Unit.INSTANCE.
                if (response instanceof ApiResult.Success) {
                    successCallback.handleOnSuccess(kotlin.Unit.INSTANCE);
                }

                if (response instanceof Failure) {
                    failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) response).getResponse()), null);
                }
                if(response instanceof ExceptionResult) {
                    if(!cancelable.isCanceled()) {
                        failureCallback.handleOnFailure(ErrorMapper.mapper.mapException(((ExceptionResult) response).getException()), null);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull retrofit2.Call<kotlin.Unit> call, @NotNull Throwable throwable) {
                ApiResult response = ApiResult.companion.fromThrowable(throwable);

                if (response instanceof ApiResult.Success) {
                    // The result is cast to kotlin.Unit, but the callback still receives
                    // kotlin.Unit.INSTANCE, just as in onResponse.
                    kotlin.Unit responseBody = ((kotlin.Unit)((ApiResult.Success)response).getBody());
                    successCallback.handleOnSuccess(kotlin.Unit.INSTANCE);
                }

                if (response instanceof Failure) {
                    failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) response).getResponse()), null);
                }
                if(response instanceof ExceptionResult) {
                    if(!cancelable.isCanceled()) {
                        failureCallback.handleOnFailure(ErrorMapper.mapper.mapException(((ExceptionResult) response).getException()), null);
                    }
                }
            }
        }

        /**
         * Completes an add. The body must report status 201 with no error object; a 200 in the
         * body counts as an error even though the update and list callbacks accept 200.
         */
        private static final class AddAddressCallback implements retrofit2.Callback<ShippingAddressResponse> {
            final ServiceCallback failureCallback;
            final retrofit2.Call cancelable;
            final ServiceCallback successCallback;
            public AddAddressCallback(ServiceCallback failureCallback, retrofit2.Call cancelable, ServiceCallback successCallback) {
                this.failureCallback = failureCallback;
                this.cancelable = cancelable;
                this.successCallback = successCallback;
            }

            public void onResponse(@NotNull retrofit2.Call<ShippingAddressResponse> call, @NotNull Response<ShippingAddressResponse> httpResponse) {
                ApiResult response;
                try {
                    // any 2xx status counts as success
                    int statusCode = httpResponse.raw().code();
                    if (statusCode >= 200 && statusCode <= 299) {
                        response = new ApiResult.Success<>(httpResponse);
                    } else {
                        response = new Failure<>(httpResponse);
                    }
                } catch (Exception exception) {
                    response = new ExceptionResult<>(exception);
                }

                if (response instanceof ApiResult.Success) {
                    ShippingAddressResponse responseBody;
                    try {
                        // Wrapped in try, as in the other callbacks' onResponse, so a bad body
                        // type goes to failureCallback and ends processing.
                        responseBody = ((ShippingAddressResponse)((ApiResult.Success)response).getBody());
                    } catch (Exception exception) {
                        failureCallback.handleOnFailure(ErrorMapper.mapper.mapException(exception), null);
                        return;
                    }
                    // Example: HTTP 200 with body status 201 and no error leads to
                    // handleOnSuccess, while HTTP 201 with body status 200 takes the error branch
                    // and calls notifyFailureDefault.
                    if (responseBody.getStatusCode()==201 && responseBody.getErrorObject()==null) {
                        successCallback.handleOnSuccess(responseBody);
                    } else {
                        ErrorObject errorObject = responseBody.getErrorObject();
                        String errorMessage = errorObject !=null ? errorObject.getErrorMessage() : null;
                        // A null errorObject or message becomes an empty string, so the failure is
                        // still reported, with no text.
                        BaseService.Companion.notifyFailureDefault(BaseService.companion, successCallback, errorMessage !=null ? errorMessage : "",0,null,6,null);
                    }
                }

                if (response instanceof Failure) {
                    failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) response).getResponse()), null);
                }
                if(response instanceof ExceptionResult) {
                    if(!cancelable.isCanceled()) {
                        failureCallback.handleOnFailure(ErrorMapper.mapper.mapException(((ExceptionResult) response).getException()), null);
                    }
                }
            }

            public void onFailure(@NotNull retrofit2.Call<ShippingAddressResponse> call, @NotNull Throwable throwable) {
                // Same pattern as the list callback: a 201 body with no error succeeds, and an
                // error without an object or message is not reported.
                ApiResult response = ApiResult.companion.fromThrowable(throwable);

                if (response instanceof ApiResult.Success) {
                    ShippingAddressResponse responseBody = ((ShippingAddressResponse)((ApiResult.Success)response).getBody());
                    if (responseBody.getStatusCode()==201 && responseBody.getErrorObject()==null) {
                        successCallback.handleOnSuccess(responseBody);
                    } else {
                        ErrorObject errorObject = responseBody.getErrorObject();
                        if (errorObject !=null) {
                            String errorMessage = errorObject.getErrorMessage();
                            if (errorMessage !=null) {
                                BaseService.Companion.notifyFailureDefault(BaseService.companion, successCallback, errorMessage,0,null,6,null);
                            }
                        }
                    }
                }

                if (response instanceof Failure) {
                    failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) response).getResponse()), null);
                }
                if(response instanceof ExceptionResult) {
                    if(!cancelable.isCanceled()) {
                        failureCallback.handleOnFailure(ErrorMapper.mapper.mapException(((ExceptionResult) response).getException()), null);
                    }
                }
            }


        }

        /**
         * Completes an update. A body status of 200 with no error object is required, matching the
         * list callback and differing from add's 201.
         */
        private static final class UpdateAddressCallback implements retrofit2.Callback<ShippingAddressResponse> {
            final ServiceCallback failureCallback;
            final retrofit2.Call cancelable;
            final ServiceCallback successCallback;
            public UpdateAddressCallback(ServiceCallback failureCallback, retrofit2.Call cancelable, ServiceCallback successCallback) {
                this.failureCallback = failureCallback;
                this.cancelable = cancelable;
                this.successCallback = successCallback;
            }

            @Override
            public void onResponse(@NotNull retrofit2.Call<ShippingAddressResponse> call, @NotNull Response<ShippingAddressResponse> httpResponse) {
                ApiResult response;
                try {
                    // any 2xx status counts as success
                    int statusCode = httpResponse.raw().code();
                    if (statusCode >= 200 && statusCode <= 299) {
                        response = new ApiResult.Success<>(httpResponse);
                    } else {
                        response = new Failure<>(httpResponse);
                    }
                } catch (Exception exception) {
                    response = new ExceptionResult<>(exception);
                }

                if (response instanceof ApiResult.Success) {
                    ShippingAddressResponse responseBody;
                    try {
                        responseBody = ((ShippingAddressResponse)((ApiResult.Success)response).getBody());
                    } catch (Exception exception) {
                        failureCallback.handleOnFailure(ErrorMapper.mapper.mapException(exception), null);
                        return;
                    }
                    // Example: body status 201 here takes the error branch, because only 200
                    // counts for an update.
                    if (responseBody.getStatusCode()==200 && responseBody.getErrorObject()==null) {
                        successCallback.handleOnSuccess(responseBody);
                    } else {
                        ErrorObject errorObject = responseBody.getErrorObject();
                        String errorMessage = errorObject !=null ? errorObject.getErrorMessage() : null;
                        // Routed through BaseService with successCallback, as in the other body
                        // checks, so ErrorMapper and ServiceExceptionUtils are skipped for this
                        // case.
                        BaseService.Companion.notifyFailureDefault(BaseService.companion, successCallback, errorMessage !=null ? errorMessage : "",0,null,6,null);
                    }
                }

                if (response instanceof Failure) {
                    failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) response).getResponse()), null);
                }
                if(response instanceof ExceptionResult) {
                    if(!cancelable.isCanceled()) {
                        failureCallback.handleOnFailure(ErrorMapper.mapper.mapException(((ExceptionResult) response).getException()), null);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull retrofit2.Call<ShippingAddressResponse> call, @NotNull Throwable throwable) {
                // Mirrors onResponse without the try around the cast and without the empty-message
                // fallback, so an error body lacking a message produces no callback.
                ApiResult response = ApiResult.companion.fromThrowable(throwable);

                if (response instanceof ApiResult.Success) {
                    ShippingAddressResponse responseBody = ((ShippingAddressResponse)((ApiResult.Success)response).getBody());
                    if (responseBody.getStatusCode()==200 && responseBody.getErrorObject()==null) {
                        successCallback.handleOnSuccess(responseBody);
                    } else {
                        ErrorObject errorObject = responseBody.getErrorObject();
                        if (errorObject !=null) {
                            String errorMessage = errorObject.getErrorMessage();
                            if (errorMessage !=null) {
                                BaseService.Companion.notifyFailureDefault(BaseService.companion, successCallback, errorMessage,0,null,6,null);
                            }
                        }
                    }
                }

                if (response instanceof Failure) {
                    failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) response).getResponse()), null);
                }
                if(response instanceof ExceptionResult) {
                    if(!cancelable.isCanceled()) {
                        failureCallback.handleOnFailure(ErrorMapper.mapper.mapException(((ExceptionResult) response).getException()), null);
                    }
                }
            }

        }
    }
}
