/*
 * Declares a Retrofit service for account and wallet operations: Auth0 profile and password
 * updates, guest tokens, saved cards, shipping and billing addresses in an address book, and a
 * combined customer detail lookup. Most calls take an Authorization header. The nested
 * WalletAccountApiDefaults class supplies default-argument helpers in the Kotlin calling
 * convention: each takes the service instance, the same arguments, a bit mask and a marker object.
 * Each set mask bit replaces one argument with its default before the helper forwards to the
 * interface method. For authorization the default is a Bearer token read from AppPreference, and
 * for getCustomerDetail the client credentials come from ApiConfig. Because the token is read when
 * the helper runs, each call picks up the value stored at that moment.
 */
package app.network.api2;

import app.addressbook.model.ShippingAddressResponse;
import app.addressbook.model.GetAllShippingAddressResponse;
import app.billing.model.AddBillingAddressRequest;
import app.billing.model.SetUnsetDefaultCardRequest;
import app.billing.model.UpdatePasswordRequest;
import app.billing.model.GuestTokenRequest;
import app.billing.model.SaveCardRequest;
import app.billing.model.ShippingAddressRequest;
import app.core2.ApiConfig;
import app.model.billing.CustomerDetailResponse;
import app.preferences.AppPreference;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.cyvavia.bean.response.oauth.AccountAuthResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import payment.wallet.response.SaveCard;
import payment.wallet.response.ServiceResponse;
import payment.wallet.response.UpdatePasswordResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface WalletAccountApi {

    /**
     * PATCH sends a partial update. The caller supplies the body's JSON and media type through the
     * RequestBody.
     */
    @PATCH("auth0passportupdateservice/updateAuth0/{partyID}")
    Call<ResponseBody> updateAuth0Passport(
            @Header("Authorization") String authorization,
            @Path("partyID") String partyId,
            @Body RequestBody body
    );

    /**
     * This is the only call with no Authorization header. The brand query value is fixed in the
     * path, and the typed request is serialized by the converter.
     */
    @POST("session/guesttoken?brand=1800flowers")
    Call<AccountAuthResponse> createGuestToken(@Body GuestTokenRequest body);

    /**
     * Authorization is the third parameter here rather than the first. That is why its default bit
     * in updatePassword$default is 4, not 1.
     */
    @Headers("Content-Type: application/json")
    @PATCH("profile/auth0/{userID}")
    Call<UpdatePasswordResponse> updatePassword(
            @Path("userID") String userId,
            @Body UpdatePasswordRequest body,
            @Header("Authorization") String authorization
    );

    @DELETE("wallets/{partyID}/cards/{walletId}")
    Call<ResponseBody> deleteCard(
            @Header("Authorization") String authorization,
            @Path("partyID") String partyId,
            @Path("walletId") String walletId
    );

    /**
     * The sourceId path segment narrows which saved cards are returned for the party.
     */
    @GET("wallets/{partyID}/cards/sourceID/{sourceId}")
    Call<ServiceResponse> getSavedCards(
            @Header("Authorization") String authorization,
            @Path("partyID") String partyId,
            @Path("sourceId") String sourceId
    );

    /**
     * One PUT serves both setting and clearing the default card; which one happens depends on the
     * request body.
     */
    @PUT("wallets/{partyID}/cards/{walletId}")
    Call<ResponseBody> setUnsetDefaultCardService(
            @Header("Authorization") String authorization,
            @Path("partyID") String partyId,
            @Path("walletId") String walletId,
            @Body SetUnsetDefaultCardRequest body
    );

    /**
     * Posts to the same entryandaddress endpoint as addBillingAddress. Only the body type differs,
     * so shipping and billing entries share one address book.
     */
    @POST("addressbook/contacts/{keyContactId}/entryandaddress")
    Call<ShippingAddressResponse> addShippingAddress(
            @Header("Authorization") String authorization,
            @Path("keyContactId") String keyContactId,
            @Body ShippingAddressRequest body
    );

    @POST("wallets/{partyID}/cards")
    Call<SaveCard> saveNewCard(
            @Header("Authorization") String authorization,
            @Path("partyID") String partyId,
            @Body SaveCardRequest body
    );

    @GET("addressbook/contacts/{keyContactId}/entries?IncludeAddresses=true")
    Call<GetAllShippingAddressResponse> getAllShippingAddress(
            @Header("Authorization") String authorization,
            @Path("keyContactId") String keyContactId
    );

    /**
     * Three path ids locate one address. The result type is Kotlin Unit, so callers get no data
     * back from it.
     */
    @DELETE("addressbook/contacts/{keyContactId}/entries/{idPK}/addresses/{addressId}")
    Call<Unit> deleteShippingAddress(
            @Header("Authorization") String authorization,
            @Path("keyContactId") String keyContactId,
            @Path("idPK") String idPk,
            @Path("addressId") String addressId
    );

    /**
     * Uses the same PUT endpoint as updateBillingAddress, but with a shipping-address body.
     */
    @PUT("addressbook/contacts/{keyContactId}/entries/{idPK}/address")
    Call<ShippingAddressResponse> updateShippingAddress(
            @Header("Authorization") String authorization,
            @Path("keyContactId") String keyContactId,
            @Path("idPK") String idPk,
            @Body ShippingAddressRequest body
    );

    @PUT("addressbook/contacts/{keyContactId}/entries/{idPK}/address")
    Call<ShippingAddressResponse> updateBillingAddress(
            @Header("Authorization") String authorization,
            @Path("keyContactId") String keyContactId,
            @Path("idPK") String idPk,
            @Body AddBillingAddressRequest body
    );

    @POST("addressbook/contacts/{keyContactId}/entryandaddress")
    Call<ShippingAddressResponse> addBillingAddress(
            @Header("Authorization") String authorization,
            @Path("keyContactId") String keyContactId,
            @Body AddBillingAddressRequest body
    );

    /**
     * Besides the bearer token, this call also needs client id and secret headers. Its helper is
     * the only one that can default those two.
     */
    @GET("addressbook/composite/billingwallet/{partyId}/")
    Call<CustomerDetailResponse> getCustomerDetail(
            @Header("Authorization") String authorization,
            @Header("X-IBM-Client-Id") String clientId,
            @Header("X-IBM-Client-Secret") String clientSecret,
            @Path("partyId") String partyId
    );

    /**
     * Member types of an interface are implicitly public and static, so these helpers are called
     * as WalletAccountApiDefaults.x(api, ...).
     */
    final class WalletAccountApiDefaults {
        /**
         * Bit 1 of defaultMask stands for the first parameter, authorization. For example, a mask
         * of 1 replaces the argument with "Bearer " plus the stored token, while a mask of 0
         * forwards the caller's value unchanged.
         */
        public static /* synthetic */ Call updateAuth0Passport$default(
                WalletAccountApi walletAccountApi,
                String authorization,
                String partyId,
                RequestBody requestBody,
                int defaultMask,
                Object superCallMarker
        ) {
            // A non-null marker signals a super call, which this convention does not support. The
            // helper throws before any request is built.
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addUpdatePassport");
            }
            // stringPlus joins the prefix and the stored value. If the preference returned null,
            // the header would read "Bearer null".
            if ((defaultMask & 1) != 0) {
                authorization = Intrinsics.stringPlus("Bearer ", AppPreference.getInstance().getStringPref("key_auth0_access_token_account"));
            }
            return walletAccountApi.updateAuth0Passport(authorization, partyId, requestBody);
        }

        /**
         * Only authorization has a default here. userId and the request body are always forwarded
         * as given.
         */
        public static /* synthetic */ Call updatePassword$default(
                WalletAccountApi walletAccountApi,
                String userId,
                UpdatePasswordRequest changePasswordRequest,
                String authorization,
                int defaultMask,
                Object superCallMarker
        ) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePassword");
            }
            // The bits follow parameter order: 1, 2 and 4 stand for userId, the request and
            // authorization. A mask of 4 therefore defaults the token. Bits 1 and 2 are ignored
            // because those parameters have no default.
            if ((defaultMask & 4) != 0) {
                authorization = Intrinsics.stringPlus("Bearer ", AppPreference.getInstance().getStringPref("key_auth0_access_token_account"));
            }
            return walletAccountApi.updatePassword(userId, changePasswordRequest, authorization);
        }

        /**
         * Bit 1 defaults the bearer token. partyId and walletId are always taken from the caller.
         */
        public static /* synthetic */ Call deleteCard$default(
                WalletAccountApi walletAccountApi,
                String authorization,
                String partyId,
                String walletId,
                int defaultMask,
                Object superCallMarker
        ) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteCard");
            }
            if ((defaultMask & 1) != 0) {
                authorization = Intrinsics.stringPlus("Bearer ", AppPreference.getInstance().getStringPref("key_auth0_access_token_account"));
            }
            return walletAccountApi.deleteCard(authorization, partyId, walletId);
        }

        /**
         * Same pattern as deleteCard$default: only the first parameter can be defaulted.
         */
        public static /* synthetic */ Call getSavedCards$default(
                WalletAccountApi walletAccountApi,
                String authorization,
                String partyId,
                String sourceId,
                int defaultMask,
                Object superCallMarker
        ) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSavedCards");
            }
            if ((defaultMask & 1) != 0) {
                authorization = Intrinsics.stringPlus("Bearer ", AppPreference.getInstance().getStringPref("key_auth0_access_token_account"));
            }
            return walletAccountApi.getSavedCards(authorization, partyId, sourceId);
        }

        /**
         * Bit 1 defaults authorization. The default-card request body passes through untouched.
         */
        public static /* synthetic */ Call setUnsetDefaultCardService$default(
                WalletAccountApi walletAccountApi,
                String authorization,
                String partyId,
                String walletId,
                SetUnsetDefaultCardRequest cardDefaultRequest,
                int defaultMask,
                Object superCallMarker
        ) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setUnsetDefaultCardService");
            }
            if ((defaultMask & 1) != 0) {
                authorization = Intrinsics.stringPlus("Bearer ", AppPreference.getInstance().getStringPref("key_auth0_access_token_account"));
            }
            return walletAccountApi.setUnsetDefaultCardService(authorization, partyId, walletId, cardDefaultRequest);
        }

        /**
         * With bit 1 set, a shipping address can be added using the stored account token.
         */
        public static /* synthetic */ Call addShippingAddress$default(
                WalletAccountApi walletAccountApi,
                String authorization,
                String keyContactId,
                ShippingAddressRequest shippingAddressRequest,
                int defaultMask,
                Object superCallMarker
        ) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addShippingAddress");
            }
            if ((defaultMask & 1) != 0) {
                authorization = Intrinsics.stringPlus("Bearer ", AppPreference.getInstance().getStringPref("key_auth0_access_token_account"));
            }
            return walletAccountApi.addShippingAddress(authorization, keyContactId, shippingAddressRequest);
        }

        /**
         * Bit 1 defaults the token. The new card request is forwarded as given.
         */
        public static /* synthetic */ Call saveNewCard$default(
                WalletAccountApi walletAccountApi,
                String authorization,
                String partyId,
                SaveCardRequest newCardRequest,
                int defaultMask,
                Object superCallMarker
        ) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveNewCard");
            }
            if ((defaultMask & 1) != 0) {
                authorization = Intrinsics.stringPlus("Bearer ", AppPreference.getInstance().getStringPref("key_auth0_access_token_account"));
            }
            return walletAccountApi.saveNewCard(authorization, partyId, newCardRequest);
        }

        /**
         * Takes one fewer argument than the other helpers, but the mask still uses bit 1 for
         * authorization.
         */
        public static /* synthetic */ Call getAllShippingAddress$default(
                WalletAccountApi walletAccountApi,
                String authorization,
                String keyContactId,
                int defaultMask,
                Object superCallMarker
        ) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAllShippingAddress");
            }
            if ((defaultMask & 1) != 0) {
                authorization = Intrinsics.stringPlus("Bearer ", AppPreference.getInstance().getStringPref("key_auth0_access_token_account"));
            }
            return walletAccountApi.getAllShippingAddress(authorization, keyContactId);
        }

        /**
         * All three path ids must come from the caller; only the token can be defaulted.
         */
        public static /* synthetic */ Call deleteShippingAddress$default(
                WalletAccountApi walletAccountApi,
                String authorization,
                String keyContactId,
                String idPk,
                String addressId,
                int defaultMask,
                Object superCallMarker
        ) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteShippingAddress");
            }
            if ((defaultMask & 1) != 0) {
                authorization = Intrinsics.stringPlus("Bearer ", AppPreference.getInstance().getStringPref("key_auth0_access_token_account"));
            }
            return walletAccountApi.deleteShippingAddress(authorization, keyContactId, idPk, addressId);
        }

        /**
         * Bit 1 defaults authorization, as in the matching billing update helper.
         */
        public static /* synthetic */ Call updateShippingAddress$default(
                WalletAccountApi walletAccountApi,
                String authorization,
                String keyContactId,
                String idPk,
                ShippingAddressRequest shippingAddressRequest,
                int defaultMask,
                Object superCallMarker
        ) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateShippingAddress");
            }
            if ((defaultMask & 1) != 0) {
                authorization = Intrinsics.stringPlus("Bearer ", AppPreference.getInstance().getStringPref("key_auth0_access_token_account"));
            }
            return walletAccountApi.updateShippingAddress(authorization, keyContactId, idPk, shippingAddressRequest);
        }

        /**
         * Bit 1 defaults authorization. The billing request goes to the same PUT path as the
         * shipping update.
         */
        public static /* synthetic */ Call updateBillingAddress$default(
                WalletAccountApi walletAccountApi,
                String authorization,
                String keyContactId,
                String idPk,
                AddBillingAddressRequest addBillingAddressRequest,
                int defaultMask,
                Object superCallMarker
        ) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateBillingAddress");
            }
            if ((defaultMask & 1) != 0) {
                authorization = Intrinsics.stringPlus("Bearer ", AppPreference.getInstance().getStringPref("key_auth0_access_token_account"));
            }
            return walletAccountApi.updateBillingAddress(authorization, keyContactId, idPk, addBillingAddressRequest);
        }

        /**
         * Bit 1 defaults authorization. The billing body goes to the shared entryandaddress
         * endpoint.
         */
        public static /* synthetic */ Call addBillingAddress$default(
                WalletAccountApi walletAccountApi,
                String authorization,
                String keyContactId,
                AddBillingAddressRequest addBillingAddressRequest,
                int defaultMask,
                Object superCallMarker
        ) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addBillingAddress");
            }
            if ((defaultMask & 1) != 0) {
                authorization = Intrinsics.stringPlus("Bearer ", AppPreference.getInstance().getStringPref("key_auth0_access_token_account"));
            }
            return walletAccountApi.addBillingAddress(authorization, keyContactId, addBillingAddressRequest);
        }

        /**
         * This is the only helper with three defaultable arguments. A mask of 7 defaults the
         * token, client id and secret together. A mask of 6 keeps the caller's authorization but
         * takes both credentials from ApiConfig.
         */
        public static /* synthetic */ Call getCustomerDetail$default(
                WalletAccountApi walletAccountApi,
                String authorization,
                String clientId,
                String clientSecret,
                String partyId,
                int defaultMask,
                Object superCallMarker
        ) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCustomerDetail");
            }
            if ((defaultMask & 1) != 0) {
                authorization = Intrinsics.stringPlus("Bearer ", AppPreference.getInstance().getStringPref("key_auth0_access_token_account"));
            }
            // Bit 2 stands for the second parameter, clientId.
            if ((defaultMask & 2) != 0) {
                clientId = ApiConfig.getClientId();
                // Fails fast with an exception if ApiConfig returns null, rather than sending a
                // request without the header.
                Intrinsics.checkNotNullExpressionValue(clientId, "getCLIENT_ID()");
            }
            // Bit 4 stands for the third parameter, clientSecret, and gets the same null check.
            if ((defaultMask & 4) != 0) {
                clientSecret = ApiConfig.getClientSecret();
                Intrinsics.checkNotNullExpressionValue(clientSecret, "getCLIENT_SECRET()");
            }
            return walletAccountApi.getCustomerDetail(authorization, clientId, clientSecret, partyId);
        }
    }
}
