package app.account;

import com.cyvavia.service.ServiceCallback;

import okhttp3.ResponseBody;
import payment.wallet.response.SaveCard;
import retrofit2.Call;

/**
 * The saved cards of the signed-in user (WalletApi): list, add and delete. The returned calls can
 * be cancelled.
 */
public final class WalletService {

    public static final WalletService INSTANCE = new WalletService();
    public static final WalletService service = INSTANCE;

    private WalletService() {
    }

    /**
     * The wallet summary of a party (contact id); the callback gets its cards.
     */
    public void fetchWallet(String partyId, ServiceCallback callback) {
        WalletApi.Companion.fetchWalletSummary(partyId, callback);
    }

    public Call<SaveCard> addCard(String cardName, String cardType, String cardNumber, String cardExpireDate, String partyId,
                                  String walletId, String lastFour, String firstTwo, ServiceCallback callback) {
        return WalletApi.Companion.addCard(cardName, cardType, cardNumber, cardExpireDate, partyId, walletId, lastFour, firstTwo,
                callback);
    }

    /**
     * Deletes the card of the given wallet id from the signed-in user's wallet.
     */
    public Call<ResponseBody> deleteCard(String walletId, ServiceCallback callback) {
        return WalletApi.Companion.fetchWallet(walletId, callback);
    }
}
