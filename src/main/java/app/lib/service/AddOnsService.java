package app.lib.service;

import app.account.GraphQLClient;

import com.cyvavia.service.ServiceCallback;

/**
 * The add-ons offered with a product (GraphQLClient.fetchAddOns); the parsed list arrives through
 * the callback.
 */
public final class AddOnsService {

    public static final AddOnsService instance = new AddOnsService();

    private AddOnsService() {
    }

    public void fetchAddOns(String zipCode, String deliveryDate, String partNumber, ServiceCallback callback) {
        GraphQLClient.Companion2.fetchAddOns(zipCode, deliveryDate, partNumber, callback);
    }
}
