package app.core2;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's request encryption (card numbers, device tokens): AES-256 in CBC mode with PKCS#5
 * padding. The output is Base64 (no line breaks) of a random 16-byte IV followed by the cipher
 * text.
 */
public class CryptoUtils {

    /**
     * PLACEHOLDER key: the real key is shared with the payment and token services and is not
     * part of this source. Replace it (32 bytes) with the key the backend decrypts with.
     */
    private static final byte[] PLACEHOLDER_KEY =
            "PLACEHOLDER-AES-KEY-REPLACE-ME!!".getBytes(StandardCharsets.UTF_8);

    private static final SecureRandom random = new SecureRandom();

    /**
     * The encrypted text; null for null input or when the platform cannot encrypt.
     */
    public static String encryptAES(String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PLACEHOLDER_KEY, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] output = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, output, 0, iv.length);
            System.arraycopy(encrypted, 0, output, iv.length, encrypted.length);
            return Base64.encodeToString(output, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            AppLog.logException(e);
            return null;
        }
    }
}
