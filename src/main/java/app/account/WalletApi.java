/*
 * Starts the saved-card network requests and hands each reply to a matching callback class. Each
 * request method on Companion checks its arguments, builds a Retrofit call from ApiClient and
 * enqueues it. The callback it enqueues holds the caller's ServiceCallback. Request bodies come
 * from two private builders that map card details into wallet request models, and from a JSON
 * string for the token request. addCard and fetchWallet return the Call so the caller can cancel
 * it; after a cancel, the callbacks stop reporting exceptions.
 */
package app.account;

import app.core2.ApiConfig;
import app.core2.AppConfig;
import app.core2.StringUtils2;
import app.network.api.ApiClient;
import app.network.api2.SaltaServiceApi;
import app.network.api2.WalletAccountApi;
import app.billing.model.SetUnsetDefaultCardRequest;
import app.billing.model.DefaultCardWallet;
import app.billing.model.SaveCardRequest;
import app.billing.model.RequestWallet;
import payment.wallet.response.SaveCard;
import payment.wallet.response.ServiceResponse;
import payment.wallet.response.TokenizeCCResponse;
import app.preferences.AppPreference;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.service.ServiceCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.jetbrains.annotations.NotNull;
import retrofit2.Call;

/**
 * Utility class that provides methods for saved card requests.
 *
 */
public final class WalletApi extends BaseService {

	/**
	 * The single shared instance; callers reach every request method through WalletApi.Companion.
	 */
	public static final Companion Companion = new Companion(null);

	public static final class Companion {
		private Companion() {}

		private SaveCardRequest buildCardRequest(String cardName, String cardType, String cardNumber, String cardExpireDate, String walletID, String lastFour, String firstTwo) {
			// If getCreditCardValue returns null, the next check throws and no request is created.
			String cardTypeCode = StringUtils2.getCreditCardValue( cardType);
			Intrinsics.checkNotNullExpressionValue(cardTypeCode, "getCreditCardValue(cardType)");
			// The converted type code, not the raw cardType, goes into the request. The string
			// literals and the two 0 values are the same for every saved card.
			RequestWallet requestWallet = new RequestWallet(0, walletID, cardTypeCode, "CC", cardName, cardNumber, firstTwo, lastFour, cardExpireDate, "A", ApiConfig.Payment.PROD_SOURCE_ID, 0, ApiConfig.Payment.PROD_SOURCE_ID);
			return new SaveCardRequest(requestWallet);
		}

		private SetUnsetDefaultCardRequest buildCreditCardDetails(String walletId, boolean isDefault, CreditCard creditCard) {
			// Every field read from creditCard must be non-null; a null makes its check throw
			// before the request exists.
			String cardType = creditCard.getCardType();
			Intrinsics.checkNotNullExpressionValue(cardType, "creditCard.cardType");
			String nameOnCard = creditCard.getNameOnCard();
			Intrinsics.checkNotNullExpressionValue(nameOnCard, "creditCard.nameOnCard");
			String cardNumber = creditCard.getCardNumber();
			Intrinsics.checkNotNullExpressionValue(cardNumber, "creditCard.cardNumber");
			String lastFour = creditCard.getLastFour();
			Intrinsics.checkNotNullExpressionValue(lastFour, "creditCard.lastFour");
			String cardExpiryDate = creditCard.getCardExpiryDate();
			Intrinsics.checkNotNullExpressionValue(cardExpiryDate, "creditCard.cardExpiryDate");
			// isDefault becomes 1 or 0 in the flag position, so true gives 1. Unlike
			// buildCardRequest, this passes the card type as stored and sends no first-two digits.
			DefaultCardWallet defaultCardWallet = new DefaultCardWallet(0, walletId, cardType, "CC", nameOnCard, cardNumber, lastFour, cardExpiryDate, "A", ApiConfig.Payment.PROD_SOURCE_ID, isDefault ? 1 : 0, ApiConfig.Payment.PROD_SOURCE_ID);
			return new SetUnsetDefaultCardRequest(defaultCardWallet);
		}

		// Escapes backslashes and quotes so the value stays inside its JSON string
		private String escapeJson(String value) {
			// Backslashes are doubled before quotes are escaped. For example, x"y becomes x\"y. In
			// the reverse order, x"y would become x\"y and then x\\"y, which ends the JSON string
			// early.
			return value.replace("\\", "\\\\").replace("\"", "\\\"");
		}

		/**
		 * Adds a new card.
		 */
		@NotNull
		public final Call<SaveCard> addCard(@NotNull String cardName, @NotNull String cardType, @NotNull String cardNumber, @NotNull String cardExpireDate, @NotNull String partyID, @NotNull String walletID, @NotNull String lastFour, @NotNull String firstTwo, @NotNull ServiceCallback serviceCallback) {
			Intrinsics.checkNotNullParameter(cardName, "cardName");
			Intrinsics.checkNotNullParameter(cardType, "cardType");
			Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
			Intrinsics.checkNotNullParameter(cardExpireDate, "cardExpireDate");
			Intrinsics.checkNotNullParameter(partyID, "partyID");
			Intrinsics.checkNotNullParameter(walletID, "walletID");
			Intrinsics.checkNotNullParameter(lastFour, "lastFour");
			Intrinsics.checkNotNullParameter(firstTwo, "firstTwo");
			Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");

			// mask 1: the first parameter takes its default value
			final Call<SaveCard> eventResultCall = WalletAccountApi.WalletAccountApiDefaults.saveNewCard$default(ApiClient.INSTANCE.getWalletAccountApi(), null, partyID, buildCardRequest(cardName, cardType, cardNumber, cardExpireDate, walletID, lastFour, firstTwo), 1, null);
			// AddCardCallback receives cardName as the name on the card and the raw cardType. It
			// copies both into the CreditCard it delivers.
			eventResultCall.enqueue(new AddCardCallback( serviceCallback,  eventResultCall, serviceCallback, cardNumber, cardExpireDate, cardName, lastFour, cardType));
			// Returned so the caller can cancel the request; AddCardCallback then stays silent on
			// exception results.
			return eventResultCall;
		}

		@NotNull
		public final Call<ResponseBody> fetchWallet(@NotNull String walletID,  @NotNull ServiceCallback callback) {
			Intrinsics.checkNotNullParameter(walletID, "walletID");
			Intrinsics.checkNotNullParameter(callback, "callback");
			// The request comes from the API's deleteCard default method. It is given the contact
			// id stored in AppPreference, not a parameter, along with the wallet id.
			final Call<ResponseBody> eventResultCall = WalletAccountApi.WalletAccountApiDefaults.deleteCard$default(ApiClient.INSTANCE.getWalletAccountApi(), null, AppPreference.getInstance().getStringPref(AppPreference.KEY_CONTACT_ID), walletID, 1, null);
			eventResultCall.enqueue(new FetchWalletCallback( callback,  eventResultCall, callback));
			return eventResultCall;
		}

		public final void fetchWalletSummary(@NotNull String partyID, @NotNull ServiceCallback serviceCallback) {
			Intrinsics.checkNotNullParameter(partyID, "partyID");
			Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");
			// The third argument is the production source id; WalletResultCallback turns the reply
			// into the wallet object.
			final Call<ServiceResponse> eventResultCall = WalletAccountApi.WalletAccountApiDefaults.getSavedCards$default(ApiClient.INSTANCE.getWalletAccountApi(), null, partyID, ApiConfig.Payment.PROD_SOURCE_ID, 1, null);
			eventResultCall.enqueue(new WalletResultCallback(serviceCallback, eventResultCall, serviceCallback));
		}

		public final void protectToken(@NotNull String encryptedCardNumber, @NotNull ServiceCallback callback) {
			Intrinsics.checkNotNullParameter(encryptedCardNumber, "encryptedCardNumber");
			Intrinsics.checkNotNullParameter(callback, "callback");
			MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
			// The body nests tokenDetail (source id and escaped token) and authorizationData (user
			// name and password from ApiConfig.Payment) under protectTokenRequest.
			RequestBody body = RequestBody.Companion.create("{\n                  \"protectTokenRequest\" : {\n                        \"tokenDetail\" : {\n                            \"sourceid\": \"" + ApiConfig.Payment.PROD_SOURCE_ID + "\",\n" +
				"                            \"token\" : \"" + escapeJson(encryptedCardNumber) + "\"\n" +
				"                        },\n                        \"authorizationData\" : {\n                            \"userName\": \"" + ApiConfig.Payment.userName + "\",\n" +
				"                            \"password\" : \"" + ApiConfig.Payment.password + "\"\n                        }\n                  }\n" + "            }", mediaType);
			SaltaServiceApi tokenServiceApi = ApiClient.INSTANCE.getTokenServiceApi();
			String NEW_ID = AppConfig.NEW_ID;
			// NEW_ID and NEW_SECRET must be non-null, or these checks throw before the call is
			// created. Both are passed to processTokenService with the body.
			Intrinsics.checkNotNullExpressionValue(NEW_ID, "NEW_ID");
			String NEW_SECRET = AppConfig.NEW_SECRET;
			Intrinsics.checkNotNullExpressionValue(NEW_SECRET, "NEW_SECRET");
			final Call<TokenizeCCResponse> eventResultCall = tokenServiceApi.processTokenService(NEW_ID, NEW_SECRET, body);
			eventResultCall.enqueue(new TokenCallback(callback, eventResultCall, callback));
		}

		public final void updateCard(@NotNull String walletID, boolean isDefault, @NotNull CreditCard creditCard, @NotNull ServiceCallback callback) {
			Intrinsics.checkNotNullParameter(walletID, "walletID");
			Intrinsics.checkNotNullParameter(creditCard, "creditCard");
			Intrinsics.checkNotNullParameter(callback, "callback");
			// Uses the stored contact id, like fetchWallet. walletID is sent both as its own
			// argument and inside the request body.
			final Call<ResponseBody> eventResultCall = WalletAccountApi.WalletAccountApiDefaults.setUnsetDefaultCardService$default(ApiClient.INSTANCE.getWalletAccountApi(), null, AppPreference.getInstance().getStringPref(AppPreference.KEY_CONTACT_ID), walletID, buildCreditCardDetails(walletID, isDefault, creditCard), 1, null);
			eventResultCall.enqueue(new UpdateCardCallback( callback, eventResultCall, callback));
		}

		/**
		 * Ignores its argument and delegates to the private constructor; the static Companion
		 * field calls it with null.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
