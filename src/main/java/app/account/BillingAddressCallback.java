/*
 * Turns the customer-detail response into a UserDetails built from the first billing entry and its
 * first address, and hands it to successCallback. onResponse first sorts the HTTP code into a
 * success, failure or exception result. A success is then checked again against the body's own
 * status code and error object before any fields are copied. Non-2xx responses go to
 * failureCallback, and so do exceptions on a call that was not canceled. Body-level errors are
 * reported through BaseService's default failure helper on successCallback. onFailure runs the
 * same dispatch on a result built from the throwable, but sends no report when there is no error
 * message.
 */
package app.account;

import com.cyvavia.bean.UserDetails;
import com.cyvavia.service.ServiceCallback;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import app.model.billing.Addresses;
import app.model.billing.BillingAddresses;
import app.model.billing.CustomerDetailResponse;
import app.addressbook.model.ErrorObject;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;
import app.preferences.AppPreference;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import java.util.List;

public final class BillingAddressCallback implements retrofit2.Callback<CustomerDetailResponse> {

    // members --------------------------------------------------------------------------------------------------------

    final ServiceCallback failureCallback;
    /**
     * Used only to ask isCanceled(), so an exception result on a canceled call is dropped instead
     * of reported; BillingAddressLoader passes in the same call it enqueues.
     */
    final retrofit2.Call call;
    /**
     * Receives the built UserDetails and also the body-level error reports; BillingAddressLoader
     * passes the same ServiceCallback here and as failureCallback.
     */
    final ServiceCallback successCallback;

    // ----------------------------------------------------------------------------------------------------------------
    // region object
    // ----------------------------------------------------------------------------------------------------------------

    public BillingAddressCallback(ServiceCallback failureCallback, retrofit2.Call call, ServiceCallback successCallback) {
        this.failureCallback = failureCallback;
        this.call = call;
        this.successCallback = successCallback;
    }

    // endregion

    // ----------------------------------------------------------------------------------------------------------------
    // region callback
    // ----------------------------------------------------------------------------------------------------------------

    @Override
    public void onResponse(retrofit2.Call<CustomerDetailResponse> call, Response<CustomerDetailResponse> response) {
        // Retrofit delivers every HTTP response here, whatever its code; these checks throw if
        // either argument is null.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // Success means an HTTP code in the inclusive range 200..299: 204 gives a success result,
        // while 304 or 500 gives a failure result.
        kotlin.ranges.IntProgression range = new kotlin.ranges.IntRange(200, 299);
        ApiResult result;

        try {
            boolean successful = false;
            int start = range.getFirst();
            int end = range.getLast();
            // If reading the code from the underlying OkHttp response throws, the catch below
            // turns the exception into an ExceptionResult.
            int code = response.raw().code();
            boolean inRange = start <= code && code <= end;
            if(inRange)
                successful = true;

            result = successful ? new ApiResult.Success(response) : new Failure(response);
        }
        catch (Exception e) {
            result = new ExceptionResult<>(e);
        }

        // The three instanceof tests are separate ifs; the success branch returns early only when
        // the body cast fails.
        if (result instanceof ApiResult.Success) {
            List<BillingAddresses> billingAddresses;
            CustomerDetailResponse customerDetailResponse;
            try {
                // If this cast throws, the mapped error goes to failureCallback and the method
                // returns before the other branches.
                customerDetailResponse = (CustomerDetailResponse) ((ApiResult.Success) result).getData();
            } catch (Exception e) {
                failureCallback.handleOnFailure(ErrorMapper.mapper.map(e), null);
                return;
            }

            // The HTTP code alone is not enough: the body must also report status 200 with no
            // error object. A body with status 200 and an error object, or with status 400 and
            // none, takes the else branch.
            if (customerDetailResponse.getStatusCode() == 200 && customerDetailResponse.getErrorObject() == null) {
                // This chain is not null-checked, so a missing result or billing-address part
                // throws out of onResponse; only the list itself may be null.
                billingAddresses = customerDetailResponse.getResult().getBillingAddress().getBillingAddresses();
                boolean handled = false;
                // A null list skips the success call and falls through to the !handled report
                // below; an empty list still counts as success.
                if (billingAddresses != null) {
                    UserDetails ud = new UserDetails();
                    // With an empty list no fields are copied, so successCallback gets a
                    // UserDetails that holds only its default values.
                    if (!billingAddresses.isEmpty()) {
                        // Only the first billing entry and its first address are used; an entry
                        // with no addresses makes get(0) throw IndexOutOfBoundsException, which is
                        // not caught here.
                        List<Addresses> addresses = billingAddresses.get(0).getAddresses();
                        Addresses address = addresses.get(0);
                        BillingAddresses entry = billingAddresses.get(0);
                        // First and last name are joined with one space, e.g. "Sam" and "Ray" give
                        // "Sam Ray".
                        ud.displayName = entry.getFirstName() + " " + entry.getLastName();
                        ud.nameGivenNameOne = entry.getFirstName();
                        ud.nameLastName = entry.getLastName();
                        ud.contactMethodMainReferenceNumber = entry.getPhoneNumber();
                        ud.addressMainLineOne = address.getAddressLineOne();
                        ud.addressMainLinetwo = address.getAddressLineTwo();
                        ud.addressMainCity = address.getCity();
                        ud.addressMainState = address.getStateProvince();
                        // An empty postal code is replaced by "00000", so this field is never
                        // blank; a non-empty code is copied as it is.
                        if (address.getPostalCode().length() > 0) {
                            ud.addressMainZipCode = address.getPostalCode();
                        } else {
                            ud.addressMainZipCode = "00000";
                        }
                        ud.addressMainCountryCode = address.getCountry();
                        // Both ids are stored as text through String.valueOf, e.g. an id of 42
                        // becomes "42".
                        ud.setAddressId(String.valueOf(address.getAddressId()));
                        ud.setAddressBookEntryId(String.valueOf(address.getAddressBookEntryId()));
                        // The contact id does not come from the response; it is read from the
                        // stored preference under "key_contact_id".
                        ud.idPK = AppPreference.getInstance().getStringPref("key_contact_id");
                    }


                    successCallback.handleOnSuccess(ud);
                    handled = true;
                }
                // Reached only when the list was null. The error object was null at the status
                // check above, so unless this second read returns something else, the report
                // carries an empty message.
                if (!handled) {
                    String errorMessage = null;
                    ErrorObject errorObject = customerDetailResponse.getErrorObject();
                    if (errorObject != null) {
                        errorMessage = errorObject.getErrorMessage();
                    }
                    // This goes to successCallback; a missing message is reported as empty.
                    BaseService.Companion.notifyFailureDefault(BaseService.companion, successCallback, errorMessage != null ? errorMessage : "", 0, null, 6, null);
                }
            } else {
                // Reached for a non-200 body status or a present error object. A missing message
                // is reported as empty.
                String errorMessage = null;
                ErrorObject errorObject = customerDetailResponse.getErrorObject();
                if (errorObject != null) {
                    errorMessage = errorObject.getErrorMessage();
                }
                BaseService.Companion.notifyFailureDefault(BaseService.companion, successCallback, errorMessage != null ? errorMessage : "", 0, null, 6, null);
            }
        }
        if (result instanceof Failure) {
            // The raw response is turned into a service exception and sent with a null second
            // argument.
            failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure)result).getResponse()), null);
        }
        if (result instanceof ExceptionResult) {
            ExceptionResult ex = (ExceptionResult) result;
            // An exception is reported only when this.call.isCanceled() returns false. Otherwise the call
            // ends with no callback.
            if (!this.call.isCanceled()) {
                failureCallback.handleOnFailure(ErrorMapper.mapper.map(ex.getException()), null);
            }
        }
    }

    /**
     * Retrofit calls this when no response was received, e.g. on a network error or a canceled
     * call. Unlike onResponse, getData() is not guarded here, and a missing error message leads to
     * no callback at all.
     */
    @Override
    public void onFailure(retrofit2.Call<CustomerDetailResponse> call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "throwable");

        // The result is built from the throwable and then dispatched exactly as in onResponse(), including
        // the body-status checks.
        ApiResult result = ApiResult.companion.fromThrowable(throwable);
        if (result instanceof ApiResult.Success) {
            List<BillingAddresses> billingAddresses;
            CustomerDetailResponse customerDetailResponse = (CustomerDetailResponse) ((ApiResult.Success) result).getData();

            if (customerDetailResponse.getStatusCode() == 200 && customerDetailResponse.getErrorObject() == null) {
                billingAddresses = customerDetailResponse.getResult().getBillingAddress().getBillingAddresses();
                boolean handled = false;
                if (billingAddresses != null) {
                    UserDetails ud = new UserDetails();
                    if (!billingAddresses.isEmpty()) {
                        List<Addresses> addresses = billingAddresses.get(0).getAddresses();
                        Addresses address = addresses.get(0);
                        BillingAddresses entry = billingAddresses.get(0);
                        ud.displayName = entry.getFirstName() + " " + entry.getLastName();
                        ud.nameGivenNameOne = entry.getFirstName();
                        ud.nameLastName = entry.getLastName();
                        ud.contactMethodMainReferenceNumber = entry.getPhoneNumber();
                        ud.addressMainLineOne = address.getAddressLineOne();
                        ud.addressMainLinetwo = address.getAddressLineTwo();
                        ud.addressMainCity = address.getCity();
                        ud.addressMainState = address.getStateProvince();
                        if (address.getPostalCode().length() > 0) {
                            ud.addressMainZipCode = address.getPostalCode();
                        } else {
                            ud.addressMainZipCode = "00000";
                        }
                        ud.addressMainCountryCode = address.getCountry();
                        ud.setAddressId(String.valueOf(address.getAddressId()));
                        ud.setAddressBookEntryId(String.valueOf(address.getAddressBookEntryId()));
                        ud.idPK = AppPreference.getInstance().getStringPref("key_contact_id");
                    }


                    successCallback.handleOnSuccess(ud);
                    handled = true;
                }
                if (!handled) {
                    String errorMessage = null;
                    ErrorObject errorObject = customerDetailResponse.getErrorObject();
                    if (errorObject != null) {
                        errorMessage = errorObject.getErrorMessage();
                    }
                    // Here a null message sends nothing, so a null list normally leaves the caller
                    // without any callback.
                    if (errorMessage != null) {
                        BaseService.Companion.notifyFailureDefault(BaseService.companion, successCallback, errorMessage, 0, null, 6, null);
                    }
                }
            } else {
                String errorMessage = null;
                ErrorObject errorObject = customerDetailResponse.getErrorObject();
                if (errorObject != null) {
                    errorMessage = errorObject.getErrorMessage();
                }
                if (errorMessage != null) {
                    BaseService.Companion.notifyFailureDefault(BaseService.companion, successCallback, errorMessage, 0, null, 6, null);
                }
            }
        }
        if (result instanceof Failure) {
            failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure)result).getResponse()), null);
        }
        if (result instanceof ExceptionResult) {
            ExceptionResult ex = (ExceptionResult) result;
            if (!this.call.isCanceled()) {
                failureCallback.handleOnFailure(ErrorMapper.mapper.map(ex.getException()), null);
            }
        }
    }

    // endregion

}
