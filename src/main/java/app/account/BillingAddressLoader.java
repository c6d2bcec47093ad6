package app.account;

import com.cyvavia.service.ServiceCallback;

import app.network.api.ApiClient;
import app.network.api2.WalletAccountApi;
import app.model.billing.CustomerDetailResponse2;

import c.w.d.l;

/**
 * Fetches billing addresses for a party. Results reach the caller only through the
 * ServiceCallback.
 */
public final class BillingAddressLoader extends BaseService {

    // nested types ---------------------------------------------------------------------------------------------------

    public static final class Companion {

        private Companion() {
        }

        public Companion(c.w.d.g marker) {
            this();
        }

        /**
         * Starts the request and returns the call so the caller keeps hold of it.
         */
        public final f.d_2<CustomerDetailResponse2> fetchBillingAddresses(
                String partyId,
                ServiceCallback serviceCallback
        ) {
            l.e(partyId, "partyId");
            l.e(serviceCallback, "serviceCallback");

            f.d_2<CustomerDetailResponse2> call = WalletAccountApi.WalletAccountApiDefaults.getCustomerDetail(ApiClient.factory.walletAccountApi(), null, null, null, partyId, 7, null);
            // The one serviceCallback is passed as both failure and success callback, so every
            // outcome goes to the same listener.
            call.C(new BillingAddressCallback(serviceCallback, call, serviceCallback));
            return call;
        }

    }

    // companion ------------------------------------------------------------------------------------------------------

    /** @noinspection RedundantModality*/
    public static final Companion companion = new Companion(null);

}
