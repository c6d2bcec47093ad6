/*
 * A singleton that passes each argument unchanged to ResidenceApi.instance and returns the Call it
 * gets, so the caller keeps the call and learns the outcome through the callback it gave.
 */
package app.account;

import app.addressbook.model.ShippingAddressResponse;

import com.cyvavia.service.ServiceCallback;

import retrofit2.Call;

/**
 * The signed-in user's address-book entries used as billing address: added and updated through
 * ResidenceApi. The returned call can be cancelled.
 */
public final class AccountService {

    /**
     * The only instance; the private constructor keeps any other from being made.
     */
    public static final AccountService INSTANCE = new AccountService();

    private AccountService() {
    }

    public Call<ShippingAddressResponse> addABEntry(String firstName, String lastName, String addressLine1, String addressLine2,
                                                    String city, String state, String zipCode, String country, String phoneNumber,
                                                    ServiceCallback callback) {
        return ResidenceApi.instance.addResidence(firstName, lastName, addressLine1, addressLine2, city, state, zipCode, country,
                phoneNumber, callback);
    }

    /**
     * entryId names the entry to change and sits between country and phoneNumber; every parameter
     * is a String, so arguments passed in the wrong order still compile.
     */
    public Call<ShippingAddressResponse> updateABEntry(String firstName, String lastName, String addressLine1, String addressLine2,
                                                       String city, String state, String zipCode, String country, String entryId,
                                                       String phoneNumber, ServiceCallback callback) {
        return ResidenceApi.instance.updateResidence(firstName, lastName, addressLine1, addressLine2, city, state, zipCode, country,
                entryId, phoneNumber, callback);
    }
}
