package shared.core.service;

import app.account.WalletApi;

import com.cyvavia.service.ServiceCallback;

/**
 * Turns an encrypted card number into the token saved cards are stored under
 * (WalletApi.protectToken).
 */
public final class CardTokenizer {

    public static final CardTokenizer instance = new CardTokenizer();

    private CardTokenizer() {
    }

    public void tokenize(String encryptedCardNumber, ServiceCallback callback) {
        WalletApi.Companion.protectToken(encryptedCardNumber, callback);
    }
}
