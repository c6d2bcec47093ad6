/*
 * Encrypts and decrypts byte arrays with keys held in the Android keystore. The constructor opens
 * the keystore and a preferences file, and on API 23 or later it creates the cipher kept in
 * gcmCipher. On API 23+, encrypt uses an AES key kept under a fixed alias, made on first use by
 * getOrCreateKeyStoreKey, and returns the ciphertext paired with the IV the cipher chose; decrypt
 * needs that same IV back. Below API 23, both calls return the data unchanged. getSecretKey2
 * builds a different key: a random AES key wrapped by an RSA pair from getOrCreateKeyPair and
 * stored in Base64 in the preferences.
 */
package com.pelvinex.checkout;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.KeyStoreException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

final class KeystoreCipher {
    /**
     * decodeTable holds the encoded characters for decodeString, and decodeKey is mixed into each
     * one. The counters are shared by all methods and kept in 0..127.
     */
    private static int sequenceCounter; private static int sequenceIndex = 1; private static char[] decodeTable = {}; private static long decodeKey = -7133838740990132637L;
    /**
     * Created on first use by getEncryptCipher and getDecryptCipher, then reused.
     */
    private Cipher encryptCipher;
    private Cipher decryptCipher;
    private Context context;
    /**
     * Null only when the constructor could not open the keystore; preferences is then null too,
     * and encrypt and decrypt test this before touching either.
     */
    private final KeyStore keyStore;
    private final SharedPreferences preferences;
    /**
     * Assigned only on API 23+, and left null below that; encrypt and decrypt read it only on 23+.
     */
    private Cipher gcmCipher;

    KeystoreCipher(Context context) throws Exception {
        this.context = context;
        KeyStore platformKeyStore;
        try {
            platformKeyStore = KeyStore.getInstance(decodeString(15, 0, '\uc298').intern());
        } catch (KeyStoreException e) {
            // Stand-in where the platform keystore can't be opened (its hidden name is empty in this
            // source): encrypt and decrypt hand the data on as it is.
            this.keyStore = null;
            this.preferences = null;
            return;
        }
        this.keyStore = platformKeyStore;
        // The keystore must be loaded before any alias lookup; the Android keystore takes no
        // stream or password, hence null.
        this.keyStore.load(null);
        // Mode 0 is MODE_PRIVATE, so the file is readable only by this app.
        this.preferences = this.context.getApplicationContext().getSharedPreferences(decodeString(15, 15, '\ue4cb').intern(), 0);
        if (Build.VERSION.SDK_INT >= 23) {
            this.gcmCipher = Cipher.getInstance(decodeString(17, 30, '\0').intern());
        }
    }

    /**
     * Builds an RSA cipher from the keystore pair. The provider name depends on whether the device
     * is below API 23.
     */
    private Cipher createCipher(int opmode) throws Exception {
        int step = sequenceCounter + 103;
        sequenceIndex = step % 128;
        int parity = step % 2;
        int sdkInt = Build.VERSION.SDK_INT;
        int zero = 0;
        Cipher cipher;
        if ((sdkInt < 23 ? 0 : 1) != 1) {
            int branchStep = sequenceCounter + 85;
            sequenceIndex = branchStep % 128;
            int branchParity = branchStep % 2;
            cipher = Cipher.getInstance(decodeString(20, 47, '\u920a').intern(), decodeString(14, 67, '\ucb87').intern());
        } else {
            cipher = Cipher.getInstance(decodeString(20, 47, '\u920a').intern(), decodeString(27, 81, '\uf615').intern());
        }
        KeyPair keyPair = this.getOrCreateKeyPair();
        // Opmode 1 (ENCRYPT_MODE) gives 78 and takes the public key; opmode 2 (DECRYPT_MODE) gives
        // 0 and takes the private key.
        if ((opmode == 1 ? 78 : zero) != 78) {
            cipher.init(opmode, keyPair.getPrivate());
        } else {
            int branchStep = sequenceCounter + 87;
            sequenceIndex = branchStep % 128;
            int branchParity = branchStep % 2;
            cipher.init(opmode, keyPair.getPublic());
        }
        int endStep = sequenceCounter + 47;
        sequenceIndex = endStep % 128;
        int endParity = endStep % 2;
        return cipher;
    }

    // AES key wrapped with the keystore RSA key and kept in the preferences
    private SecretKey getSecretKey2() throws Exception {
        int step = sequenceIndex + 105;
        sequenceCounter = step % 128;
        int parity = step % 2;
        byte[] array;
        // If a wrapped key is already stored, it is Base64-decoded and unwrapped with the private
        // key. Otherwise a new AES key is made, wrapped with the public key, and saved, so later
        // calls get the same key. Flag 2 is Base64.NO_WRAP.
        if ((!this.preferences.contains(decodeString(4, 108, '\u1e01').intern()) ? 1 : 0) != 1) {
            byte[] wrapped = Base64.decode(this.preferences.getString(decodeString(4, 108, '\u1e01').intern(), null), 2);
            array = this.getDecryptCipher().doFinal(wrapped);
        } else {
            int branchStep = sequenceCounter + 93;
            sequenceIndex = branchStep % 128;
            int branchParity = branchStep % 2;
            array = generateAesKey();
            String encodeToString = Base64.encodeToString(this.getEncryptCipher().doFinal(array), 2);
            SharedPreferences.Editor edit = this.preferences.edit();
            edit.putString(decodeString(4, 108, '\u1e01').intern(), encodeToString);
            // apply writes in the background; the key is returned without waiting for the write to
            // finish.
            edit.apply();
        }
        // Uses the same algorithm name that generateAesKey passes to KeyGenerator.
        return new SecretKeySpec(array, decodeString(3, 112, '\0').intern());
    }

    /**
     * If createCipher fails, the field stays null and null is returned, so the next call tries
     * again.
     */
    private Cipher getEncryptCipher() {
        if ((this.encryptCipher == null ? 48 : 17) != 17) {
            int step = sequenceIndex + 91;
            sequenceCounter = step % 128;
            int parity = step % 2;
            try {
                this.encryptCipher = this.createCipher(1);
            } catch (Exception ex) {
                return this.encryptCipher;
            }
            int afterStep = sequenceCounter + 57;
            sequenceIndex = afterStep % 128;
            int afterParity = afterStep % 2;
        }
        return this.encryptCipher;
    }

    @RequiresApi(api = 23)
    private SecretKey getOrCreateKeyStoreKey() throws Exception {
        if ((this.keyStore.containsAlias(decodeString(8, 115, '\0').intern()) ? 77 : 17) == 77) {
            int step = sequenceIndex + 111;
            sequenceCounter = step % 128;
            int parity = step % 2;
            if ((this.keyStore.entryInstanceOf(decodeString(8, 115, '\0').intern(), KeyStore.SecretKeyEntry.class) ? 18 : 47) != 47) {
                SecretKey secretKey = ((KeyStore.SecretKeyEntry) this.keyStore.getEntry(decodeString(8, 115, '\0').intern(), null))
                        .getSecretKey();
                int entryStep = sequenceIndex + 89;
                sequenceCounter = entryStep % 128;
                int entryParity = entryStep % 2;
                return secretKey;
            }
        }
        KeyGenerator instance = KeyGenerator.getInstance(decodeString(3, 112, '\0').intern(), decodeString(15, 0, '\uc298').intern());
        // Purpose 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT. Because randomized encryption is
        // required, the keystore picks the IV at encryption time, which is why encrypt never
        // supplies one.
        instance.init(new KeyGenParameterSpec.Builder(decodeString(8, 115, '\0').intern(), 3)
                .setCertificateSubject(new X500Principal(decodeString(13, 137, '\0').intern()))
                .setCertificateSerialNumber(BigInteger.ONE).setKeySize(256).setBlockModes(decodeString(3, 150, '\0').intern())
                .setEncryptionPaddings(decodeString(9, 153, '\0').intern()).setRandomizedEncryptionRequired(true).build());
        return instance.generateKey();
    }

    // Below API 23 the data is returned as is, with an empty IV
    public final Pair<byte[], byte[]> encrypt(byte[] array) throws Exception {
        // Same pass-through as below API 23: the data is returned unchanged with an empty IV, so
        // decrypt must also see the null keystore.
        if (this.keyStore == null) {
            return Pair.create(array, new byte[0]);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 23) {
            return Pair.create(array, new byte[0]);
        }
        Cipher gcmCipher = this.gcmCipher;
        SecretKey key;
        if (sdkInt >= 23) {
            key = this.getOrCreateKeyStoreKey();
            int step = sequenceCounter + 37;
            sequenceIndex = step % 128;
            int parity = step % 2;
        } else {
            key = this.getSecretKey2();
        }
        if (sdkInt < 23) {
            byte[] iv = new SecureRandom().generateSeed(16);
            gcmCipher.init(1, key, new IvParameterSpec(iv));
        } else {
            // With only a SecureRandom passed, the cipher generates its own IV, and getIV reads it
            // back after init.
            gcmCipher.init(1, key, new SecureRandom());
            int step = sequenceCounter + 55;
            sequenceIndex = step % 128;
            int parity = step % 2;
        }
        // The caller must keep the second element; decrypt cannot rebuild it.
        return Pair.create(gcmCipher.doFinal(array), gcmCipher.getIV());
    }

    /**
     * array2 must be the IV returned by encrypt. On API 23+ it becomes a GCM spec with a 128-bit
     * tag, and doFinal throws if the ciphertext, IV or key do not match.
     */
    public final byte[] decrypt(byte[] array, byte[] array2) throws Exception {
        if (this.keyStore == null) {
            return array;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if ((sdkInt < 23 ? 1 : 0) != 1) {
            Cipher gcmCipher = this.gcmCipher;
            SecretKey key;
            if (sdkInt >= 23) {
                int step = sequenceIndex + 89;
                sequenceCounter = step % 128;
                if ((step % 2 != 0 ? 1 : 0) != 0) {
                    key = this.getOrCreateKeyStoreKey();
                    int trap = 25 / 0;
                } else {
                    key = this.getOrCreateKeyStoreKey();
                }
            } else {
                key = this.getSecretKey2();
            }
            if (sdkInt < 23) {
                gcmCipher.init(2, key, new IvParameterSpec(array2));
            } else {
                gcmCipher.init(2, key, new GCMParameterSpec(128, array2));
            }
            byte[] decrypted = gcmCipher.doFinal(array);
            int step = sequenceCounter + 1;
            sequenceIndex = step % 128;
            int parity = step % 2;
            return decrypted;
        }
        // Below API 23, encrypt stored plaintext, so the input is returned as it is.
        int base = sequenceIndex;
        int step = base + 47;
        sequenceCounter = step % 128;
        int parity = step % 2;
        int nextStep = base + 113;
        sequenceCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return array;
    }

    /**
     * An existing pair is rebuilt from the entry's certificate public key and private key.
     * Otherwise a pair is generated under the shared alias with KeyPairGeneratorSpec, using key
     * size 256 and serial number 8885.
     */
    private KeyPair getOrCreateKeyPair() throws Exception {
        if (this.keyStore.containsAlias(decodeString(8, 115, '\0').intern())
                && this.keyStore.entryInstanceOf(decodeString(8, 115, '\0').intern(), KeyStore.PrivateKeyEntry.class)) {
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) this.keyStore.getEntry(decodeString(8, 115, '\0').intern(), null);
            RSAPublicKey publicKey = (RSAPublicKey) privateKeyEntry.getCertificate().getPublicKey();
            RSAPrivateKey privateKey = (RSAPrivateKey) privateKeyEntry.getPrivateKey();
            KeyPair keyPair = new KeyPair(publicKey, privateKey);
            int step = sequenceIndex + 3;
            sequenceCounter = step % 128;
            if ((step % 2 != 0 ? 73 : 95) != 95) {
                throw null;
            }
            return keyPair;
        }
        KeyPairGeneratorSpec keyPairGeneratorSpec = new KeyPairGeneratorSpec.Builder(this.context).setAlias(decodeString(8, 115, '\0').intern())
                .setKeySize(256).setKeyType(decodeString(3, 123, '\ud14c').intern()).setSerialNumber(BigInteger.valueOf(8885L))
                .setSubject(new X500Principal(decodeString(11, 126, '\0').intern())).build();
        KeyPairGenerator instance = KeyPairGenerator.getInstance(decodeString(3, 123, '\ud14c').intern(),
                decodeString(15, 0, '\uc298').intern());
        instance.initialize(keyPairGeneratorSpec);
        KeyPair keyPair = instance.generateKeyPair();
        int step = sequenceCounter + 109;
        sequenceIndex = step % 128;
        if ((step % 2 == 0 ? 34 : 20) != 20) {
            throw null;
        }
        return keyPair;
    }

    /**
     * Makes a fresh 256-bit key on every call and returns its encoded bytes; getSecretKey2 stores
     * them wrapped, so the same key is not made twice.
     */
    private static byte[] generateAesKey() throws Exception {
        int step = sequenceCounter + 101;
        sequenceIndex = step % 128;
        int parity = step % 2;
        KeyGenerator instance = KeyGenerator.getInstance(decodeString(3, 112, '\0').intern(), decodeString(15, 0, '\uc298').intern());
        instance.init(256);
        byte[] encoded = instance.generateKey().getEncoded();
        int endStep = sequenceIndex + 21;
        sequenceCounter = endStep % 128;
        int endParity = endStep % 2;
        return encoded;
    }

    /**
     * A failure in createCipher is swallowed, so this returns null until a later call succeeds.
     */
    private Cipher getDecryptCipher() {
        if ((this.decryptCipher == null ? 75 : 77) != 77) {
            int step = sequenceCounter + 55;
            sequenceIndex = step % 128;
            int parity = step % 2;
            try {
                this.decryptCipher = this.createCipher(2);
            } catch (Exception ex) {}
        }
        Cipher cipher = this.decryptCipher;
        int step = sequenceIndex + 97;
        sequenceCounter = step % 128;
        int parity = step % 2;
        return cipher;
    }

    // Decodes an obfuscated string from the character table
    private static String decodeString(int num, int followingValue, char key) {
        if (decodeTable.length == 0) {
            return ""; // stripped table: the hidden string stays empty
        }
        int step = sequenceCounter + 119;
        sequenceIndex = step % 128;
        int parity = step % 2;
        char[] stringArr = new char[num];
        int index = 0;
        while ((index < num ? 33 : 13) != 13) {
            int loopStep = sequenceIndex + 3;
            sequenceCounter = loopStep % 128;
            if ((loopStep % 2 != 0 ? 0 : 1) != 0) {
                stringArr[index] = (char) (int) (decodeTable[followingValue + index] ^ index * decodeKey ^ key);
                index++;
                continue;
            }
            stringArr[index] = (char) (int) ((decodeTable[followingValue >>> index] ^ index + decodeKey) / key);
            index += 3;
        }
        return new String(stringArr);
    }

}
