/*
 * Creates and updates the signed-in user's residence address through the wallet account API and
 * reports each outcome to a ServiceCallback. Both public methods build the same request body, read
 * the contact id from app preferences, enqueue the call asynchronously and return it so the caller
 * can cancel it. Each Retrofit callback sorts the outcome into a Success, Failure or
 * ExceptionResult. A Success counts only if the body also carries the expected status, 201 for add
 * and 200 for update, and no error object. Within one callback invocation, exactly one branch can
 * match, so the ServiceCallback gets at most one call.
 */
package app.account;

import app.network.api.ApiClient;
import app.network.api2.WalletAccountApi;
import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import app.addressbook.model.ShippingAddressResponse;
import app.addressbook.model.ErrorObject;
import app.billing.model.AddBillingAddressRequest;
import app.billing.model.Address;
import app.billing.model.AddressEntry;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;
import app.preferences.AppPreference;
import com.cyvavia.service.ServiceCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResidenceApi extends BaseService {
    /**
     * Single shared holder for the methods; callers reach them through ResidenceApi.instance, and
     * the private constructor keeps this the only instance.
     */
    public static final Companion instance = new Companion();

    public static final class Companion {
        private Companion() { }

        /**
         * Shared by addResidence and updateResidence, so both requests send the same body shape.
         * Names and phone number go into the AddressEntry, and the location fields go into an
         * Address labelled "Residence".
         */
        private final AddBillingAddressRequest buildRequestBody(
            String firstName,
            String lastName,
            String addressLine1,
            String addressLine2,
            String city,
            String state,
            String zipCode,
            String country,
            String phoneNumber
        ) {
            // The Address constructor takes country before zipCode and state, which is a different
            // order from this method's parameters. Reordering these arguments would silently send
            // mismatched fields.
            Address address = new Address(
                addressLine1,
                addressLine2,
                "Residence",
                city,
                country,
                true,
                zipCode,
                state
            );
            AddressEntry addressEntry = new AddressEntry(
                "",
                firstName,
                lastName,
                phoneNumber
            );
            return new AddBillingAddressRequest(addressEntry, address);
        }

        /**
         * Read again on every request, so each call uses whatever contact id is stored in
         * preferences at the moment it is made.
         */
        private final String getContactId() {
            return AppPreference.getInstance().getStringPref("key_contact_id");
        }

        /**
         * Returns as soon as the request is enqueued. The outcome arrives later through
         * serviceCallback, and the returned Call is the handle for cancelling it.
         */
        public final Call<ShippingAddressResponse> addResidence(
            String firstName,
            String lastName,
            String addressLine1,
            String addressLine2,
            String city,
            String state,
            String zipCode,
            String country,
            String phoneNumber,
            ServiceCallback serviceCallback
        ) {
            WalletAccountApi walletAccountApi = ApiClient.factory.getWalletAccountApi();
            String userId = getContactId();
            // The bit mask 1 tells the defaults helper to use the declared default for the first
            // parameter, so the null passed in that position is not sent.
            Call<ShippingAddressResponse> cancelableAddBillingAddress = WalletAccountApi.WalletAccountApiDefaults.addBillingAddress$default(
                walletAccountApi, null, userId, buildRequestBody(
                    firstName,
                    lastName,
                    addressLine1,
                    addressLine2,
                    city,
                    state,
                    zipCode,
                    country,
                    phoneNumber
                ), 1, null
            );
            cancelableAddBillingAddress.enqueue(new Callback<ShippingAddressResponse>() {
                @Override
                public void onResponse(Call<ShippingAddressResponse> call, Response<ShippingAddressResponse> response) {
                    // Any 2xx status code counts as a successful response
                    kotlin.ranges.IntProgression successCodes = new kotlin.ranges.IntRange(200, 299);
                    ApiResult result;
                    try {
                        // For example, code 204 falls inside 200..299 and gives a Success, and 404
                        // gives a Failure. Any exception thrown while reading the raw code gives
                        // an ExceptionResult instead.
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
                        ShippingAddressResponse addressBookEntryResponse;
                        try {
                            // If the body cannot be read as a ShippingAddressResponse, the
                            // exception is mapped and reported, and the early return skips the
                            // status checks below.
                            addressBookEntryResponse = (ShippingAddressResponse) ((ApiResult.Success) result).getData();
                        } catch (Exception e) {
                            serviceCallback.handleOnFailure(ErrorMapper.mapper.mapException(e), null);
                            return;
                        }
                        // A 2xx response is not enough on its own. The body must also carry status
                        // 201 and no error object. A body with another status and no error message
                        // is reported with an empty message.
                        if (addressBookEntryResponse.getStatusCode() == 201 && addressBookEntryResponse.getErrorObject() == null) {
                            serviceCallback.handleOnSuccess(addressBookEntryResponse);
                        } else {
                            ErrorObject errorObject = addressBookEntryResponse.getErrorObject();
                            String errorMessage = errorObject != null ? errorObject.getErrorMessage() : null;
                            // Body-level rejections go through notifyFailureDefault with only a
                            // message, not through handleOnFailure with a mapped service exception
                            // as the other error paths do.
                            BaseService.Companion.notifyFailureDefault(BaseService.Companion, serviceCallback, errorMessage != null ? errorMessage : "", 0, null, 6, null);
                        }
                    }
                    if (result instanceof Failure) {
                        // A non-2xx HTTP response is turned into a service exception from the raw
                        // Response, so the caller sees the HTTP error rather than any body
                        // content.
                        serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
                    }
                    // An exception is reported only when cancelableAddBillingAddress.isCanceled() is false.
                    // Otherwise nothing reaches the callback.
                    if ((result instanceof ExceptionResult) && !cancelableAddBillingAddress.isCanceled()) {
                        serviceCallback.handleOnFailure(ErrorMapper.mapper.mapException(((ExceptionResult) result).getException()), null);
                    }

                }

                @Override
                public void onFailure(Call<ShippingAddressResponse> call, Throwable throwable) {
                    // Network or conversion errors arrive here as a Throwable and are wrapped by
                    // fromException. The Success branch below runs only if that wrapper returns a
                    // Success.
                    ApiResult result = ApiResult.Companion.fromException(throwable);
                    if (result instanceof ApiResult.Success) {
                        ShippingAddressResponse addressBookEntryResponse = (ShippingAddressResponse) ((ApiResult.Success) result).getData();
                        if (addressBookEntryResponse.getStatusCode() == 201 && addressBookEntryResponse.getErrorObject() == null) {
                            serviceCallback.handleOnSuccess(addressBookEntryResponse);
                        } else {
                            ErrorObject errorObject = addressBookEntryResponse.getErrorObject();
                            String errorMessage = errorObject != null ? errorObject.getErrorMessage() : null;
                            // Unlike onResponse, a body that fails the status check and has no
                            // error message sends nothing to the callback here.
                            if (errorMessage != null) {
                                BaseService.Companion.notifyFailureDefault(BaseService.Companion, serviceCallback, errorMessage, 0, null, 6, null);
                            }
                        }
                    }
                    if (result instanceof Failure) {
                        serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
                    }
                    // When the caller has cancelled the Call, the resulting exception is dropped,
                    // so a cancelled request produces no callback.
                    if ((result instanceof ExceptionResult) && !cancelableAddBillingAddress.isCanceled()) {
                        serviceCallback.handleOnFailure(ErrorMapper.mapper.mapException(((ExceptionResult) result).getException()), null);
                    }

                }
            });
            return cancelableAddBillingAddress;
        }

        /**
         * Differs from addResidence only in passing demographicId to updateBillingAddress to
         * identify the entry being updated, and in expecting body status 200 rather than 201.
         * Parameter names differ (stateCode, zipcode, countryCode), but the values map to the same
         * positions in buildRequestBody.
         */
        public final Call<ShippingAddressResponse> updateResidence(
            String firstName,
            String lastName,
            String addressLine1,
            String addressLine2,
            String city,
            String stateCode,
            String zipcode,
            String countryCode,
            String demographicId,
            String phoneNumber,
            ServiceCallback serviceCallback
        ) {
            WalletAccountApi walletAccountApi = ApiClient.factory.getWalletAccountApi();
            String userId = getContactId();
            // As in addResidence, the mask 1 makes the helper use the default for the first
            // parameter instead of the null passed.
            Call<ShippingAddressResponse> cancelableUpdateBillingAddress = WalletAccountApi.WalletAccountApiDefaults.updateBillingAddress$default(
                walletAccountApi, null, userId, demographicId, buildRequestBody(firstName, lastName, addressLine1, addressLine2, city, stateCode, zipcode, countryCode, phoneNumber), 1, null
            );
            cancelableUpdateBillingAddress.enqueue(new Callback<ShippingAddressResponse>() {
                @Override
                public void onResponse(Call<ShippingAddressResponse> call, Response<ShippingAddressResponse> response) {
                    // Any 2xx status code counts as a successful response
                    kotlin.ranges.IntProgression successCodes = new kotlin.ranges.IntRange(200, 299);
                    ApiResult result;
                    try {
                        int first = successCodes.getFirst();
                        int last = successCodes.getLast();
                        // Same 2xx classification as addResidence: for example, 201 is a Success
                        // and 500 is a Failure.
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
                        ShippingAddressResponse addressBookEntryResponse;
                        try {
                            addressBookEntryResponse = (ShippingAddressResponse) ((ApiResult.Success) result).getData();
                        } catch (Exception e) {
                            serviceCallback.handleOnFailure(ErrorMapper.mapper.mapException(e), null);
                            // Returning here stops the status check from running on a body that
                            // could not be read.
                            return;
                        }
                        // An update counts as successful only with body status 200. A 2xx response
                        // whose body says 201 or anything else is reported as a failure with the
                        // body's error message, or an empty one.
                        if (addressBookEntryResponse.getStatusCode() == 200 && addressBookEntryResponse.getErrorObject() == null) {
                            serviceCallback.handleOnSuccess(addressBookEntryResponse);
                        } else {
                            ErrorObject errorObject = addressBookEntryResponse.getErrorObject();
                            String errorMessage = errorObject != null ? errorObject.getErrorMessage() : null;
                            BaseService.Companion.notifyFailureDefault(BaseService.Companion, serviceCallback, errorMessage != null ? errorMessage : "", 0, null, 6, null);
                        }
                    }
                    if (result instanceof Failure) {
                        // Non-2xx responses are mapped from the raw Response in the same way as
                        // for add.
                        serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
                    }
                    // An exception is reported only when cancelableUpdateBillingAddress.isCanceled() is
                    // false.
                    if ((result instanceof ExceptionResult) && !cancelableUpdateBillingAddress.isCanceled()) {
                        serviceCallback.handleOnFailure(ErrorMapper.mapper.mapException(((ExceptionResult) result).getException()), null);
                    }

                }

                @Override
                public void onFailure(Call<ShippingAddressResponse> call, Throwable throwable) {
                    // Same wrapping as in addResidence's onFailure. Here the Success branch checks
                    // for 200, and a body without an error message produces no callback.
                    ApiResult result = ApiResult.Companion.fromException(throwable);
                    if (result instanceof ApiResult.Success) {
                        ShippingAddressResponse addressBookEntryResponse = (ShippingAddressResponse) ((ApiResult.Success) result).getData();
                        if (addressBookEntryResponse.getStatusCode() == 200 && addressBookEntryResponse.getErrorObject() == null) {
                            serviceCallback.handleOnSuccess(addressBookEntryResponse);
                        } else {
                            ErrorObject errorObject = addressBookEntryResponse.getErrorObject();
                            String errorMessage = errorObject != null ? errorObject.getErrorMessage() : null;
                            if (errorMessage != null) {
                                BaseService.Companion.notifyFailureDefault(BaseService.Companion, serviceCallback, errorMessage, 0, null, 6, null);
                            }
                        }
                    }
                    if (result instanceof Failure) {
                        serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure) result).getResponse()), null);
                    }
                    // Same cancellation rule as above: if cancelableUpdateBillingAddress was
                    // cancelled, the mapped exception is not delivered.
                    if ((result instanceof ExceptionResult) && !cancelableUpdateBillingAddress.isCanceled()) {
                        serviceCallback.handleOnFailure(ErrorMapper.mapper.mapException(((ExceptionResult) result).getException()), null);
                    }

                }
            });
            // The same Call that was enqueued above. Cancelling it suppresses any exception
            // report, as the checks in both callbacks show.
            return cancelableUpdateBillingAddress;
        }
    }
}
