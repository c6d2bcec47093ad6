/*
 * Starts an asynchronous customer-detail request for a party id and returns the call so the caller
 * can cancel it; BillingAddressCallback handles the reply.
 */
package app.account;

import com.cyvavia.service.ServiceCallback;

import app.network.api.ApiClient;
import app.network.api2.WalletAccountApi;
import app.model.billing.CustomerDetailResponse;

import kotlin.jvm.internal.Intrinsics;

public final class BillingAddressLoader extends BaseService {

    // nested types ---------------------------------------------------------------------------------------------------

    public static final class Companion {

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final retrofit2.Call<CustomerDetailResponse> fetchBillingAddresses(
                String partyId,
                ServiceCallback serviceCallback
        ) {
            Intrinsics.checkNotNullParameter(partyId, "partyId");
            Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");

            // Only partyId is given; the three leading arguments are null.
            retrofit2.Call<CustomerDetailResponse> call = WalletAccountApi.WalletAccountApiDefaults.getCustomerDetail$default(ApiClient.factory.getWalletAccountApi(), null, null, null, partyId, 7, null);
            // One serviceCallback fills both the failure and the success role, and the enqueued
            // call is handed in so the callback can check isCanceled().
            call.enqueue(new BillingAddressCallback(serviceCallback, call, serviceCallback));
            return call;
        }

    }

    // companion ------------------------------------------------------------------------------------------------------

    /** @noinspection RedundantModality*/
    public static final Companion companion = new Companion(null);

}
