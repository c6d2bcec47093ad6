/*
 * Keeps a key-to-entry map in memory that is read from a private app file by Java serialization
 * when the store is built, and written out again in full on a background task after each store or
 * removal. An entry flagged ENCRYPTED or FINGERPRINT holds its value serialized, encrypted by
 * KeystoreCipher and Base64-encoded together with its IV. loadEntry reverses those steps, and for
 * FINGERPRINT entries it hands over the value only after a fingerprint dialog succeeds. Results
 * come back through an OperationCallback. One reserved key returns a JSON description of the
 * device instead of a stored entry.
 */
package com.pelvinex.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.EnumSet;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class SecureStore implements FingerprintDialogFragment.FingerprintCallback {
    // Counters driving the opaque branch checks spread through this class.
    private static int opaqueState = 0;
    private static int opaqueCounter = 1;
    private static long charMask = 6865496023733679241L;
    private static char[] encodedChars = {};
    /**
     * This activity hosts the fingerprint dialog; while it is null, loading a FINGERPRINT entry
     * reports null.
     */
    private Activity activity;
    private Context context;
    /**
     * The same cipher both encrypts in store and decrypts in loadEntry, so protected entries can
     * be read only through this key source.
     */
    private KeystoreCipher cipher;
    private String fileName;
    /**
     * Maps each key to its CacheEntry; background saves receive copies of this map, never the live
     * one.
     */
    private HashMap<String, CacheEntry> entries;

    /**
     * An exception thrown while building the KeystoreCipher reaches the caller, while any failure
     * reading the file falls back to an empty map.
     */
    public SecureStore(Context context, String filename) throws Exception {
        this.context = context;
        this.cipher = new KeystoreCipher(this.context);
        this.fileName = filename;

        try {
            // try to read from file
            FileInputStream fis = context.openFileInput(filename);
            ObjectInputStream ois = new ObjectInputStream(fis);
            // The cast is unchecked; a file that holds some other type throws here, is caught
            // below and leaves the store empty.
            this.entries = (HashMap) ois.readObject();
            ois.close();
        } catch (Exception e) {
            this.entries = new HashMap<>();
        }
    }

    /**
     * A static accessor that SaveStateTask uses to reach the context of its outer store.
     */
    static Context contextOf(SecureStore store) {
        int next = opaqueCounter + 27;
        int state = opaqueState = next % 128;
        Context context = store.context;
        int after = state + 69;
        opaqueCounter = after % 128;
        if (after % 2 == 0) {
            int trap = 16 / 0;
        }
        return context;
    }

    /**
     * Call this before loading fingerprint entries, and call clearActivity when the activity goes
     * away, so later loads fail with null rather than use a stale activity.
     */
    public final void setActivity(Activity activity) {
        int next = opaqueCounter + 69;
        int state = opaqueState = next % 128;
        this.activity = activity;
        opaqueCounter = (state + 49) % 128;
    }

    public final void clearActivity() {
        int next = opaqueState + 83;
        int counter = opaqueCounter = next % 128;
        this.activity = null;
        opaqueState = (counter + 51) % 128;
    }

    // Whether fingerprint hardware is present, permitted and has enrolled fingerprints.
    private boolean isFingerprintAvailable() {
        // FingerprintManager exists only from API 23 onward, so on older releases the manager is
        // left null.
        int first = opaqueState + 61;
        opaqueCounter = first % 128;
        FingerprintManager fingerprintManager;
        if (first % 2 != 0 ? Build.VERSION.SDK_INT < 23 : Build.VERSION.SDK_INT < 63) {
            fingerprintManager = null;
        } else {
            fingerprintManager = context.getSystemService(FingerprintManager.class);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            int second = opaqueState + 83;
            opaqueCounter = second % 128;
            // A runtime permission must be granted and the hardware detected before enrolled
            // fingerprints are queried; the && ensures hasEnrolledFingerprints runs only after
            // both pass.
            if ((second % 2 == 0 ? context.checkSelfPermission(decode('\uc458', 45, 0).intern()) == PackageManager.PERMISSION_GRANTED : context.checkSelfPermission(decode('\uc458', 34, 0).intern()) == PackageManager.PERMISSION_GRANTED) && fingerprintManager.isHardwareDetected()) {
                int third = opaqueCounter + 7;
                opaqueState = third % 128;
                if (third % 2 != 0) {
                    fingerprintManager.hasEnrolledFingerprints();
                    throw null;
                }
                if (fingerprintManager.hasEnrolledFingerprints()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Loads an entry from the cache, will return null if not found. As it is
     * possibly waiting for finger print scan of user, callback must be used.
     * If the stored entry does not require finger print scan then result is
     * immediately provided on the callback.
     *
     * @param key      key
     * @param callback callback
     */
    public final void loadEntry(final String key, final OperationCallback callback) {
        // Any exception on the paths below, including decryption or deserialization failures, ends
        // in a null result.
        try {
            // The reserved key is matched case-insensitively and skips the cache entirely,
            // answering at once with a JSON object of build properties, the package name,
            // fingerprint availability and an array of three identifier entries, each with a type
            // field and a value field.
            if (key.equalsIgnoreCase(decode('\u83e8', 10, 34).intern())) {
                JSONObject result = new JSONObject();
                JSONObject serialEntry = new JSONObject();
                serialEntry.put(decode('\u7c01', 3, 72).intern(), decode('\u0d1b', 6, 75).intern());
                serialEntry.put(decode('\u9ed7', 5, 81).intern(), Build.SERIAL);
                JSONObject secureSettingEntry = new JSONObject();
                secureSettingEntry.put(decode('\u7c01', 3, 72).intern(), decode('\uf404', 9, 86).intern());
                secureSettingEntry.put(decode('\u9ed7', 5, 81).intern(), Settings.Secure.getString(context.getContentResolver(), decode('x', 10, 95).intern()));
                JSONObject deviceIdEntry = new JSONObject();
                deviceIdEntry.put(decode('\u7c01', 3, 72).intern(), decode('\0', 4, 105).intern());
                // The telephony device ID is read only when the permission is granted; otherwise
                // that identifier entry carries its type but no value.
                if (ContextCompat.checkSelfPermission(context, decode('\u9562', 35, 109).intern()) == PackageManager.PERMISSION_GRANTED) {
                    String deviceId = ((TelephonyManager) context.getSystemService(
                            decode('\u8237', 5, 144).intern())).getDeviceId();
                    deviceIdEntry.put(decode('\u9ed7', 5, 81).intern(), deviceId);
                }
                JSONArray ids = new JSONArray();
                ids.put(serialEntry);
                ids.put(secureSettingEntry);
                ids.put(deviceIdEntry);
                result.put(decode('\u0cc8', 7, 149).intern(), decode('\0', 7, 156).intern());
                result.put(decode('\u55d1', 19, 163).intern(), Build.MANUFACTURER);
                result.put(decode('\ued6f', 11, 182).intern(), Build.VERSION.CODENAME);
                result.put(decode('\uf18b', 14, 193).intern(), Build.VERSION.SDK_INT);
                result.put(decode('\u0954', 7, 207).intern(), context.getApplicationContext().getPackageName());
                result.put(decode('\0', 10, 214).intern(), 14);
                result.put(decode('\0', 14, 224).intern(), decode('\0', 5, 238).intern());
                result.put(decode('\0', 10, 243).intern(), ids);
                result.put(decode('\uf75d', 15, 253).intern(), Build.MODEL);
                result.put(decode('\0', 16, 268).intern(), isFingerprintAvailable());
                callback.onResult(result);
                return;
            }

            // A missing key gives a null result, not an error.
            final CacheEntry entry = entries.get(key);
            if (entry == null) {
                int next = opaqueCounter + 53;
                opaqueState = next % 128;
                if (next % 2 != 0) {
                    callback.onResult(null);
                    throw null;
                }
                callback.onResult(null);
            } else {
                AbstractCollection flags = entry.getFlags();
                boolean fingerprint = flags.contains(StorageFlag.FINGERPRINT);
                boolean encrypted = flags.contains(StorageFlag.ENCRYPTED);

                if (!encrypted) {
                    int next = opaqueState + 117;
                    opaqueCounter = next % 128;
                    if (next % 2 == 0) {
                        int trap = 12 / 0;
                    }
                }

                Object value;
                // Unprotected entries keep the Serializable object itself in the map, so it is
                // returned without conversion.
                if (!encrypted && !fingerprint) {
                    value = entry.getValue();
                } else {
                    // Protected entries hold Base64 ciphertext and IV strings from store();
                    // decryption happens before any fingerprint check, so a decryption failure
                    // reports null before a dialog is ever shown.
                    String encodedValue = (String) entry.getValue();

                    String ivStr = entry.getIv();

                    byte[] bytes = Base64.decode(encodedValue, Base64.NO_WRAP);
                    byte[] iv = Base64.decode(ivStr, Base64.NO_WRAP);

                    byte[] data = cipher.decrypt(bytes, iv);

                    ByteArrayInputStream bis = new ByteArrayInputStream(data);
                    ObjectInputStream ois = new ObjectInputStream(bis);
                    value = ois.readObject();
                }

                if (fingerprint) {
                    int next = opaqueState + 79;
                    opaqueCounter = next % 128;
                    if (isFingerprintAvailable() && Build.VERSION.SDK_INT >= 23) {
                        // Falls back to a built-in prompt when the entry was stored without a
                        // description.
                        String description = TextUtils.isEmpty(entry.getDescription()) ? decode('\ub6db', 28, 44).intern() : entry.getDescription();

                        // An effectively final copy is needed so the anonymous callback can
                        // capture the decrypted value.
                        final Object loaded = value;
                        FingerprintAuthenticator.FingerprintCallback fingerprintCallback = new FingerprintAuthenticator.FingerprintCallback() {
                            @Override
                            public final void onSuccess() {
                                try {
                                    callback.onResult(loaded);
                                } catch (Exception e) {
                                    callback.onResult(null);
                                }
                            }

                            @Override
                            public final void onError() {
                                callback.onResult(null);
                            }
                        };

                        // With no activity the callback fails at once; otherwise the dialog is
                        // shown and this store is passed in as its
                        // FingerprintDialogFragment.FingerprintCallback.
                        if ((this.activity == null ? '6' : '^') != '^') {
                            fingerprintCallback.onError();
                        } else {
                            FingerprintAuthenticator fpAuthenticator = new FingerprintAuthenticator(this.activity, this.activity.getSystemService(FingerprintManager.class), fingerprintCallback, this);
                            fpAuthenticator.showDialog(description);
                        }
                        // Returning here keeps the value from being delivered before the scan
                        // finishes; the result arrives later through onSuccess or onError.
                        return;
                    }

                    int check = opaqueState + 11;
                    opaqueCounter = check % 128;
                    if (check % 2 == 0) {
                        isFingerprintAvailable();
                        throw null;
                    }
                    // The entry needs a fingerprint but none can be checked (API below 23, no
                    // permission, no hardware or none enrolled), so the value is withheld and null
                    // is reported.
                    if (!isFingerprintAvailable()) {
                        callback.onResult(null);
                        return;
                    }
                }
                // Reached for entries with no FINGERPRINT flag, both plain and encrypted-only.
                callback.onResult(value);
            }
        } catch (Exception ex) {
            callback.onResult(null);
        }
    }

    /**
     * Stores a value in the cache and persists the cache to disk in the
     * background. A null value removes the entry for the key.
     */
    public final void store(String key, Serializable obj, EnumSet<StorageFlag> flags, String description) throws Exception {
        int first = opaqueCounter + 5;
        opaqueState = first % 128;
        if (obj == null) {
            this.entries.remove(key);
            // A copy of the map is passed so the background thread serializes a snapshot while
            // this thread goes on changing entries.
            new SaveStateTask().execute(new HashMap<>(this.entries), fileName);
            return;
        }
        // Description and flags stay unencrypted in the entry; only the value is replaced below
        // when protection is requested.
        CacheEntry entry = new CacheEntry();
        entry.setDescription(description);
        entry.setFlags(flags);
        entry.setValue(obj);

        // A null flags set throws here, and the exception reaches the caller.
        boolean fingerprint = flags.contains(StorageFlag.FINGERPRINT);
        boolean encrypted = flags.contains(StorageFlag.ENCRYPTED);
        if (!fingerprint) {
            int next = opaqueState + 11;
            opaqueCounter = next % 128;
            if (next % 2 == 0) {
                int trap = 3 / 0;
            }
        }
        // FINGERPRINT implies encryption even without ENCRYPTED; the object is serialized to bytes
        // and encrypted, with the first element of the returned pair taken as ciphertext and the
        // second as IV, the order loadEntry decodes them in.
        if (fingerprint || encrypted) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.flush();
            byte[] value = bos.toByteArray();
            oos.close();

            Pair<byte[], byte[]> encrypt = cipher.encrypt(value);
            Pair<String, String> encoded = Pair.create(
                    Base64.encodeToString(encrypt.first, Base64.NO_WRAP),
                    Base64.encodeToString(encrypt.second, Base64.NO_WRAP)
            );

            entry.setValue(encoded.first);
            entry.setIv(encoded.second);

            int after = opaqueCounter + 53;
            opaqueState = after % 128;
        }

        // Storing under an existing key replaces its previous entry.
        entries.put(key, entry);
        new SaveStateTask().execute(new HashMap<>(this.entries), this.fileName);
    }

    /**
     * Builds a string of length chars from encodedChars, starting at offset and XORing each char
     * with index times charMask and with key; for example, length 5 and offset 81 read positions
     * 81 to 85.
     */
    private static String decode(char key, int length, int offset) {
        int first = opaqueState + 25;
        opaqueCounter = first % 128;
        if (encodedChars.length == 0) {
            return ""; // stripped table: the hidden string stays empty
        }
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            int counter = opaqueCounter;
            opaqueState = (counter + 53) % 128;
            // The long XOR result is cut to its low 16 bits by the cast to char.
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * charMask ^ key);
            index++;
            opaqueState = (counter + 51) % 128;
        }
        return new String(chars);
    }

    /**
     * JSONArray is not Serializable, so the field is transient and its JSON text is written with
     * writeUTF after the default fields; writeUTF fails for text longer than 65535 encoded bytes.
     */
    static final class SerializableJsonArray implements Serializable {

        private transient JSONArray jr;

        public SerializableJsonArray(JSONArray jr) {
            this.jr = jr;
        }

        private void readObject(ObjectInputStream aInputStream) throws IOException, ClassNotFoundException {
            aInputStream.defaultReadObject();
            try {
                // If the text cannot be parsed, jr stays null after reading.
                this.jr = new JSONArray(aInputStream.readUTF());
            } catch (Exception e) {
                // Ignore
            }
        }

        /**
         * Write the array as a UTF string.
         */
        private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
            aOutputStream.defaultWriteObject();
            // Writing a wrapper whose array is null throws NullPointerException here.
            aOutputStream.writeUTF(jr.toString());
        }

        /**
         * Return the {@link JSONArray} object.
         */
        public final JSONArray getArray() {
            return jr;
        }
    }

    /**
     * params[0] is the map snapshot and params[1] the file name; an IOException is swallowed, so a
     * failed save leaves the changes only in memory, and other exception types are not caught.
     */
    final class SaveStateTask extends AsyncTask<Object, Void, Void> {

        @Override
        protected final Void doInBackground(Object... params) {
            try {
                Serializable entries = (Serializable) params[0];
                String fileName = (String) params[1];

                // MODE_PRIVATE replaces the previous file, the same one the constructor reads
                // from.
                FileOutputStream fos = contextOf(SecureStore.this).openFileOutput(fileName, Context.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(entries);
                oos.flush();
                oos.close();
            } catch (IOException e) {
                // Ignore
            }

            return null;
        }
    }

    /**
     * Uses the same scheme as SerializableJsonArray: the transient JSONObject is stored as UTF
     * text and parsed back on read, leaving it null if parsing fails.
     */
    static final class SerializableJsonObject implements Serializable {

        private transient JSONObject jr;

        public SerializableJsonObject(JSONObject jr) {
            this.jr = jr;
        }

        private void readObject(ObjectInputStream aInputStream) throws IOException,
                ClassNotFoundException {
            aInputStream.defaultReadObject();
            try {
                jr = new JSONObject(aInputStream.readUTF());
            } catch (Exception e) {
                // Ignore
            }
        }


        /**
         * Write the object as a UTF string.
         */
        private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
            aOutputStream.defaultWriteObject();
            aOutputStream.writeUTF(jr.toString());
        }

        /**
         * Return the {@link JSONObject} object.
         */
        public final JSONObject getObject() {
            return jr;
        }
    }

    /**
     * Gets the loaded value, or null when the key is missing, loading fails or fingerprint checks
     * fail, and callers cannot tell those cases apart.
     */
    interface OperationCallback {
        void onResult(Object res);
    }
}
