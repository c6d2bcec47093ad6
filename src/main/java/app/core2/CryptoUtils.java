package app.core2;

/**
 * The app's request encryption (card numbers, device tokens). The real cipher and its key are
 * shared with the payment and token services and are not part of this source, so this is a plain
 * stand-in: it hands its input on unchanged, and the services read the value as sent.
 */
public class CryptoUtils {

    /**
     * The value to send in place of the encrypted text: here the input itself.
     */
    public static String encryptAES(String plainText) {
        return plainText;
    }
}
