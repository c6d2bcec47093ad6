/*
 * Keeps a value in SharedPreferences encrypted under a randomly generated secret key, and keeps
 * that secret key encrypted with a key pair held in the Android Keystore. readValue drives one
 * path: prepareCipher loads the Keystore, creates the key pair and a wrapped secret key on first
 * use, then builds a GCM decrypt cipher from the stored IV and the key that loadSecretKey unwraps.
 * decryptToken drives a second path with its own alias and preference entries, where the unwrapped
 * bytes are Base64 text of the data key. Both paths assign the shared keyStore field, which
 * clearKey and clearAll then use, so the clear methods rely on one of those reads having run
 * first.
 */
package com.pelvinex.checkout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * Used internally to store a token securely in the Android Keystore.
 * <p>
 * A key pair is kept in the Android Keystore. Because the storage space is
 * limited in the Keystore, a secret key is generated that is then encrypted
 * using the public key from the Android Keystore and written to a
 * sharedpreferences file. When a value needs to be read the key is read
 * from the sharedpreferences and decrypted using the private key, and the
 * stored data is then decrypted with it.
 * 1)  Generate a secret key
 * 2)  Encrypt the secret key using the public key in the Android Keystore and
 * write to SharedPreferences
 * 3)  Data encrypted with the secret key is kept in SharedPreferences
 */
@TargetApi(Build.VERSION_CODES.M)
final class CheckoutTokenStore {

    /**
     * Lookup table read by decodeString; each decoded string takes its characters from consecutive
     * entries starting at the keyTwo offset.
     */
    private static char[] encodedChars = {};
    /**
     * Multiplied by the character index and mixed into each decoded character, so one table value
     * gives different characters at different positions.
     */
    private static long decodeKey = 6141262068817919454L;
    /**
     * Preference entry that readValue checks and decrypts; clearAll removes the same entry.
     */
    private final String encryptedValueKey = decodeString('\uf038', 5, 28).intern();
    /**
     * Same decoded name as the preference that prepareCipher reads the GCM IV from.
     */
    private final String ivKey = decodeString('\0', 2, 33).intern();
    private final String providerName = decodeString('\u3493', 15, 35).intern();
    /**
     * Same decoded name as the preference holding the secret key encrypted by the public key in
     * prepareCipher.
     */
    private final String wrappedKeyPref = decodeString('\0', 28, 0).intern();
    /**
     * Same decoded name as the Keystore alias of the key pair used on the readValue path.
     */
    private final String keyAlias = decodeString('\u4cc5', 13, 50).intern();
    private final int keySize = 128;
    private SharedPreferences prefs;
    /**
     * Assigned only by prepareCipher and decryptToken, so it stays null until one of them runs.
     */
    private KeyStore keyStore;
    private Cipher cipher;
    /**
     * The next three names belong to the decryptToken path and are what clearKey deletes.
     */
    private String ciphertextKey = decodeString('\0', 27, 63).intern();
    private String wrappedKeyKey = decodeString('\u9333', 17, 90).intern();
    private String wrapAlias = decodeString('\u834c', 16, 107).intern();
    private Context context;

    /**
     * Create the CheckoutTokenStore
     *
     * @param context Context used to open the preferences
     */
    CheckoutTokenStore(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        prefs = context.getApplicationContext().getSharedPreferences(decodeString('\0', 15, 123).intern(), Context.MODE_PRIVATE);
    }

    // Create the cipher used with the key pair
    private static Cipher newCipher() {
        Cipher cipher = null;
        try {
            // A missing transformation is swallowed here and the method returns null.
            cipher = Cipher.getInstance(decodeString('\u790b', 20, 159).intern());
        } catch (NoSuchAlgorithmException | NoSuchPaddingException ignored) {
        }
        return cipher;
    }

    // Load the secret key from SharedPreferences
    private SecretKey loadSecretKey() {
        SecretKey secret = null;
        try {
            // Private half of the pair created in prepareCipher; Keystore keys take no password,
            // hence null.
            PrivateKey privateKey = (PrivateKey) keyStore
                    .getKey(decodeString('\u4cc5', 13, 50).intern(), null);
            Cipher cipher = Cipher.getInstance(decodeString('\u790b', 20, 159).intern());
            // Any of the listed exceptions leaves secret null, and that null is what prepareCipher
            // then passes to cipher.init.
            byte[] encodedSecret = Base64.decode(prefs.getString(decodeString('\0', 28, 0).intern(), null),
                    Base64.DEFAULT);
            // Decrypting with the private key reverses the public key encryption in prepareCipher
            // and gives back the raw secret key bytes.
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] secretBytes = cipher.doFinal(encodedSecret);
            secret = new SecretKeySpec(secretBytes, decodeString('\0', 3, 138).intern());
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException | NoSuchPaddingException |
                InvalidKeyException | BadPaddingException | IllegalBlockSizeException ignored) {
        }
        return secret;
    }

    // Set up the cipher that decrypts the stored value
    @RequiresApi(Build.VERSION_CODES.M)
    private Cipher prepareCipher() {
        // Loading with a null parameter opens the Android Keystore, which needs no stream or
        // password.
        try {
            keyStore = KeyStore.getInstance(decodeString('\u3493', 15, 35).intern());
            keyStore.load(null);
        } catch (NoSuchAlgorithmException | CertificateException | IOException | KeyStoreException ignored) {
        }
        try {
            // The pair and the wrapped secret are created together only when the alias is missing,
            // so an existing pair keeps the secret already stored for it.
            if (!keyStore.containsAlias(decodeString('\u4cc5', 13, 50).intern())) {
                try {
                    KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(decodeString('\u4cc5', 13, 50).intern(),
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(decodeString('\u53c1', 3, 141).intern())
                            .setEncryptionPaddings(decodeString('\ue6de', 12, 144).intern())
                            .build();
                    KeyPairGenerator keyGenerator = KeyPairGenerator.getInstance(
                            decodeString('\ue9b9', 3, 156).intern(), decodeString('\u3493', 15, 35).intern());
                    keyGenerator.initialize(spec);
                    // The generated pair is stored in the Keystore under the alias, so the
                    // returned pair is not kept.
                    keyGenerator.generateKeyPair();
                } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException |
                        NoSuchProviderException ignored) {
                }
                // If no secret could be generated, nothing is written, and loadSecretKey later
                // finds no stored key.
                SecretKey secret = generateSecretKey();
                if (secret != null) {
                    try {
                        Cipher inputCipher = Cipher.getInstance(decodeString('\u790b', 20, 159).intern());
                        // Encrypts with the public key from the alias certificate; the private key
                        // stays inside the Keystore.
                        inputCipher.init(Cipher.ENCRYPT_MODE, keyStore.getCertificate(decodeString('\u4cc5', 13, 50).intern())
                                .getPublicKey());
                        byte[] cipherText = inputCipher.doFinal(secret.getEncoded());
                        String ciphertextString = Base64.encodeToString(cipherText, Base64.DEFAULT);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(decodeString('\0', 28, 0).intern(), ciphertextString);
                        // apply updates the in-memory preferences at once, so loadSecretKey sees
                        // the new entry a few steps later even before the disk write ends.
                        editor.apply();
                    } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException |
                            IllegalBlockSizeException | KeyStoreException | InvalidKeyException ignored) {
                    }
                }
            }
        } catch (KeyStoreException ignored) {
        }
        try {
            Cipher cipher = Cipher.getInstance(decodeString('\u50f2', 17, 244).intern());
            String encryptionIv = prefs.getString(decodeString('\0', 2, 33).intern(), null);
            byte[] iv = Base64.decode(prefs.getString(decodeString('\0', 2, 33).intern(), null), Base64.DEFAULT);
            // 128 is the GCM tag length in bits, so doFinal checks the last 16 bytes of the stored
            // ciphertext as the tag.
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.DECRYPT_MODE, loadSecretKey(), spec);
            return cipher;
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | NoSuchPaddingException |
                InvalidKeyException ignored) {
        }
        // The null reaches readValue, where calling doFinal on it raises the NullPointerException
        // that readValue turns into an empty string.
        return null;
    }

    // Generate the secret key
    private static SecretKey generateSecretKey() {
        SecretKey secret;
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(decodeString('\0', 3, 138).intern());
            // Requests a 128-bit key, the same size as the keySize field.
            keyGenerator.init(128);
            secret = keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        return secret;
    }

    /**
     * Delete any stored values
     */
    final void clearKey() {
        // Does nothing until decryptToken or prepareCipher has loaded the Keystore.
        if (keyStore != null) {
            try {
                // Removes only the decryptToken key pair and its two preferences; the readValue
                // entries are left for clearAll.
                keyStore.deleteEntry(wrapAlias);
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(ciphertextKey);
                editor.remove(wrappedKeyKey);
                editor.apply();
            } catch (KeyStoreException ignored) {

            }
        }
    }

    /**
     * Get the token value in its plain text form.
     *
     * @return the token as a string
     */
    final String decryptToken() throws Exception {

        // A missing or empty value gives null here, while readValue returns an empty string.
        String value = prefs.getString(ciphertextKey, null);
        if (value == null || value.length() == 0) {
            return null;
        }

        String key = prefs.getString(wrappedKeyKey, null);
        if (key == null || key.length() == 0) {
            return null;
        }
        String unwrappedKey = null;
        Context context = this.context;
        try {
            // The Keystore is fetched and loaded again on every call.
            keyStore = KeyStore.getInstance(decodeString('\u3493', 15, 35).intern());
            keyStore.load(null);
        } catch (NoSuchAlgorithmException | CertificateException | IOException | KeyStoreException ignored) {
        }
        String alias = wrapAlias;

        // Create the keys if necessary
        if (keyStore != null) {
            KeyPairGenerator kpg = null;
            try {
                // A pair is generated only when the alias is missing, so a key wrapped earlier can
                // still be unwrapped by the existing pair.
                if (!keyStore.containsAlias(alias)) {
                    // Generate a key pair for encryption
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        kpg = KeyPairGenerator.getInstance(
                                decodeString('\ue9b9', 3, 156).intern(), decodeString('\u3493', 15, 35).intern());
                        kpg.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                .setEncryptionPaddings(decodeString('\ue6de', 12, 144).intern())
                                .setBlockModes(decodeString('\u53c1', 3, 141).intern())
                                .build());
                    } else {
                        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                                .setAlias(alias)
                                .setSubject(new X500Principal(decodeString('\u7ecb', 35, 275).intern()))
                                .setSerialNumber(BigInteger.ONE)
                                .build();
                        kpg = KeyPairGenerator.getInstance(decodeString('\ue9b9', 3, 156).intern(),
                                decodeString('\u3493', 15, 35).intern());
                        kpg.initialize(spec);
                    }
                }
            } catch (Exception e) {
                // Skip generation if the generator could not be set up
                kpg = null;
            }

            if (kpg != null) {
                try {
                    kpg.generateKeyPair();
                } catch (Exception e) {
                }
            }
        }

        PrivateKey privateKey;
        KeyStore.Entry entry = null;
        alias = wrapAlias;
        if (keyStore != null) {
            // Errors from here on are not caught and reach the caller through the throws clause.
            entry = keyStore.getEntry(alias, null);

            // Unwrap the stored key
            privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
            Cipher encCipher = newCipher();
            encCipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] decryptedKey = encCipher.doFinal(Base64.decode(key, Base64.DEFAULT));
            // The decrypted bytes are text that is Base64-decoded again below, so the wrapped
            // plaintext is the Base64 form of the data key; a 16-byte key becomes 24 characters
            // plus the line break Base64.DEFAULT adds.
            unwrappedKey = new String(decryptedKey);
        }

        // Now decrypt the data
        cipher = Cipher.getInstance(decodeString('\0', 20, 310).intern());
        byte[] input = Base64.decode(unwrappedKey, Base64.DEFAULT);
        byte[] encryptedData = Base64.decode(value, Base64.DEFAULT);
        SecretKey secretKey = new SecretKeySpec(input, 0, input.length, decodeString('\0', 3, 138).intern());
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] decryptedData = cipher.doFinal(encryptedData);
        // Uses the platform default charset, while readValue names its charset.
        return new String(decryptedData);
    }

    /**
     * Get the stored value
     *
     * @return the stored value as a plain text string
     */
    final String readValue() {
        String decryptedValue;
        // If the value doesn't exist return an empty string
        if (!prefs.contains(encryptedValueKey)) {
            // A missing entry gives an empty string, not null.
            return "";
        }
        try {
            // Decode the stored value and decrypt it
            byte[] iv = Base64.decode(prefs.getString(encryptedValueKey, null), Base64.DEFAULT);
            cipher = prepareCipher();
            // A GCM tag mismatch throws AEADBadTagException, a subclass of BadPaddingException, so
            // it also ends in an empty string.
            decryptedValue = new String(cipher.doFinal(iv), decodeString('\0', 5, 270).intern());
        } catch (UnsupportedEncodingException | IllegalBlockSizeException |
                BadPaddingException | NullPointerException ignored) {
            return "";
        }
        return decryptedValue;
    }

    /**
     * Clear the key and any stored values
     */
    final void clearAll() {
        try {
            // Removes the readValue key pair and its three preferences; keyStore must already have
            // been loaded by readValue or decryptToken.
            keyStore.deleteEntry(decodeString('\u4cc5', 13, 50).intern());
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(encryptedValueKey);
            editor.remove(decodeString('\0', 28, 0).intern());
            editor.remove(decodeString('\0', 2, 33).intern());
            editor.apply();
        } catch (KeyStoreException ignored) {
        }
    }

    private static String decodeString(char keyOne, int length, int keyTwo) {
        if (encodedChars.length == 0) {
            return ""; // stripped table: the hidden string stays empty
        }

        // For index 0 the index term is zero, so the first character is just the table entry at
        // keyTwo XORed with keyOne; the cast keeps the low 16 bits.
        char[] plain = new char[length];
        for (int i = 0; i < length; i++) {
            plain[i] = (char)
                    ((encodedChars[(keyTwo + i)] ^
                            (i * decodeKey) ^ keyOne));
        }

        return new String(plain);

    }

}
