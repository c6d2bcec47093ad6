package app.account;

import com.cyvavia.bean.UserDetails;
import com.cyvavia.service.ServiceCallback;

import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import app.model.billing.Address2;
import app.model.billing.AddressBookEntry;
import app.model.billing.CustomerDetailResponse2;
import app.addressbook.model.ErrorObject2;
import app.core.network.result.ApiResult;
import app.core.network.result.ExceptionResult;
import app.core.network.result.Failure;
import app.preferences.AppPreference;

import c.w.d.l;

import f.t;

import java.util.List;

/**
 * Turns the customer-detail response into a UserDetails built from the first billing address, or
 * reports a failure. BillingAddressLoader passes the same object as both callbacks.
 */
public final class BillingAddressCallback implements f.f_2<CustomerDetailResponse2> {

    // members --------------------------------------------------------------------------------------------------------

    final ServiceCallback failureCallback;
    final f.d_2 call;
    final ServiceCallback successCallback;

    // ----------------------------------------------------------------------------------------------------------------
    // region object
    // ----------------------------------------------------------------------------------------------------------------

    public BillingAddressCallback(ServiceCallback failureCallback, f.d_2 call, ServiceCallback successCallback) {
        this.failureCallback = failureCallback;
        this.call = call;
        this.successCallback = successCallback;
    }

    // endregion

    // ----------------------------------------------------------------------------------------------------------------
    // region callback
    // ----------------------------------------------------------------------------------------------------------------

    @Override
    public void a(f.d_2<CustomerDetailResponse2> call, t<CustomerDetailResponse2> response) {
        l.e(call, "call");
        l.e(response, "response");

        ApiResult.Companion companion = ApiResult.companion;
        // A status code from 200 to 299 inclusive counts as success. Anything else becomes a
        // Failure carrying the response.
        c.x.b_2 range = new c.x.d_2(200, 299);
        ApiResult result;

        // An exception while reading the status code is wrapped as an ExceptionResult rather than
        // thrown.
        try {
            boolean successful = false;
            int start = range.a();
            int end = (int)(range.b());
            int code = response.h().e();
            boolean inRange = start <= code && code <= end;
            if(inRange)
                successful = true;

            result = (ApiResult)(successful ? new ApiResult.Success(response) : new Failure(response));
        }
        catch (Exception e) {
            result = new ExceptionResult<>(e);
        }

        if (result instanceof ApiResult.Success) {
            List<AddressBookEntry> billingAddresses;
            CustomerDetailResponse2 customerDetailResponse2 = (CustomerDetailResponse2) ((ApiResult.Success) result).getData();

            // A 2xx status is not enough. The body must also report status 200 and carry no error
            // object.
            if (customerDetailResponse2.getStatusCode() == 200 && customerDetailResponse2.getErrorObject() == null) {
                billingAddresses = customerDetailResponse2.getResult().getBillingAddress().getBillingAddresses();
                boolean handled = false;
                // A null list gets no callback from this branch. The error object is null here by
                // the condition above, so the block below reports nothing either.
                if (billingAddresses != null) {
                    UserDetails ud = new UserDetails();
                    // An empty list still counts as success, and UserDetails goes out with its
                    // fields unset.
                    if (!billingAddresses.isEmpty()) {
                        // Only the first entry and its first address are read. Any further entries
                        // or addresses are ignored.
                        List<Address2> addresses = billingAddresses.get(0).getAddresses();
                        Address2 address = addresses.get(0);
                        AddressBookEntry entry = billingAddresses.get(0);
                        ud.displayName = entry.getFirstName() + " " + entry.getLastName();
                        ud.nameGivenNameOne = entry.getFirstName();
                        ud.nameLastName = entry.getLastName();
                        ud.contactMethodMainReferenceNumber = entry.getPhoneNumber();
                        ud.addressMainLineOne = address.getAddressLineOne();
                        ud.addressMainLinetwo = address.getAddressLineTwo();
                        ud.addressMainCity = address.getCity();
                        ud.addressMainState = address.getStateProvince();
                        // An empty postal code is replaced by "00000" so the zip field is not left
                        // empty.
                        if (address.getPostalCode().length() > 0) {
                            ud.addressMainZipCode = address.getPostalCode();
                        } else {
                            ud.addressMainZipCode = "00000";
                        }
                        ud.addressMainCountryCode = address.getCountry();
                        ud.setAddressId(String.valueOf(address.getAddressId()));
                        ud.setAddressBookEntryId(String.valueOf(address.getAddressBookEntryId()));
                        // The contact id comes from stored preferences, not from this response.
                        ud.idPK = AppPreference.getInstance().getStringPref("key_contact_id");
                    }


                    successCallback.handleOnSuccess(ud);
                    handled = true;
                }
                if (!handled) {
                    String errorMessage = null;
                    ErrorObject2 eo2 = customerDetailResponse2.getErrorObject();
                    if (eo2 != null) {
                        errorMessage = eo2.getErrorMessage();
                    }
                    if (errorMessage != null) {
                        // This goes to successCallback, and only when the body supplies a message.
                        BaseService.Companion.notifyFailure(BaseService.companion, successCallback, errorMessage, 0, null, 6, null);
                    }
                }
            } else {
                // Reached for a non-200 body status or a present error object. Without a message
                // no callback runs at all.
                String errorMessage = null;
                ErrorObject2 eo2 = customerDetailResponse2.getErrorObject();
                if (eo2 != null) {
                    errorMessage = eo2.getErrorMessage();
                }
                if (errorMessage != null) {
                    BaseService.Companion.notifyFailure(BaseService.companion, successCallback, errorMessage, 0, null, 6, null);
                }
            }
        }
        if (result instanceof Failure) {
            // Non-2xx responses go to failureCallback as a service exception built from the whole
            // response.
            failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure)result).getResponse()), null);
        }
        if (result instanceof ExceptionResult) {
            ExceptionResult ex = (ExceptionResult) result;
            // An exception is reported only when this.call.l() returns false. Otherwise the call
            // ends with no callback.
            if (!this.call.l()) {
                failureCallback.handleOnFailure(ErrorMapper.mapper.map(ex.getException()), null);
            }
        }
    }

    @Override
    public void b(f.d_2<CustomerDetailResponse2> call, Throwable throwable) {
        l.e(call, "call");
        l.e(throwable, "throwable");

        // The result is built from the throwable and then dispatched exactly as in a(), including
        // the body-status checks.
        ApiResult result = ApiResult.companion.fromThrowable(throwable);
        if (result instanceof ApiResult.Success) {
            List<AddressBookEntry> billingAddresses;
            CustomerDetailResponse2 customerDetailResponse2 = (CustomerDetailResponse2) ((ApiResult.Success) result).getData();

            if (customerDetailResponse2.getStatusCode() == 200 && customerDetailResponse2.getErrorObject() == null) {
                billingAddresses = customerDetailResponse2.getResult().getBillingAddress().getBillingAddresses();
                boolean handled = false;
                if (billingAddresses != null) {
                    UserDetails ud = new UserDetails();
                    if (!billingAddresses.isEmpty()) {
                        List<Address2> addresses = billingAddresses.get(0).getAddresses();
                        Address2 address = addresses.get(0);
                        AddressBookEntry entry = billingAddresses.get(0);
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
                    ErrorObject2 eo2 = customerDetailResponse2.getErrorObject();
                    if (eo2 != null) {
                        errorMessage = eo2.getErrorMessage();
                    }
                    if (errorMessage != null) {
                        BaseService.Companion.notifyFailure(BaseService.companion, successCallback, errorMessage, 0, null, 6, null);
                    }
                }
            } else {
                String errorMessage = null;
                ErrorObject2 eo2 = customerDetailResponse2.getErrorObject();
                if (eo2 != null) {
                    errorMessage = eo2.getErrorMessage();
                }
                if (errorMessage != null) {
                    BaseService.Companion.notifyFailure(BaseService.companion, successCallback, errorMessage, 0, null, 6, null);
                }
            }
        }
        if (result instanceof Failure) {
            failureCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(((Failure)result).getResponse()), null);
        }
        if (result instanceof ExceptionResult) {
            ExceptionResult ex = (ExceptionResult) result;
            if (!this.call.l()) {
                failureCallback.handleOnFailure(ErrorMapper.mapper.map(ex.getException()), null);
            }
        }
    }

    // endregion

}
