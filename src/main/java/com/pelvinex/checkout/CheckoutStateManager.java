/*
 * Moves a saved token and related data from older preference entries into the SecureStore, guarded
 * by a done flag kept in a second preferences file. restoreSession first copies a plain token
 * string, or failing that a stored JSON entry, through saveEntry as one JSON object, and then
 * deletes the old preference. Next it reads a token from CheckoutTokenStore, choosing the read by
 * which marker key prefs holds. It stores that token under another key with the PERSISTENT flag
 * and finally sets the done flag. Any exception ends the pass with the flag unset, so a later call
 * tries again.
 */
package com.pelvinex.checkout;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.EnumSet;

import org.json.JSONObject;

final class CheckoutStateManager {
    private static int sCounter;
    private static int sParity = 1;
    private static char[] sEncryptedChars = {};
    private static long sStringKey = -8640016624447018715L;

    /**
     * Name of the preference that may hold the older plain token string; it is read and then
     * removed by restoreSession.
     */
    private String tokenPrefKey = decode('\udd00', 22, 0).intern();
    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences flagPrefs;
    private SecureStore secureStore;
    private CheckoutTokenStore tokenStore;

    CheckoutStateManager(Context context, SecureStore secureStore) {
        this.context = context;
        // Both files are opened from the application context in private mode (0), so they are not
        // tied to the lifetime of the context passed in.
        this.prefs = context.getApplicationContext().getSharedPreferences(decode('\0', 15, 22).intern(), 0);
        this.flagPrefs = context.getApplicationContext().getSharedPreferences(decode('\0', 15, 37).intern(), 0);
        this.secureStore = secureStore;
        this.tokenStore = new CheckoutTokenStore(this.context);
    }

    // Decodes an obfuscated string from the character table.
    private static String decode(char key, int length, int offset) {
        int start = sCounter + 47;
        sParity = start % 128;
        int startParity = start % 2;
        if (sEncryptedChars.length == 0) {
            return ""; // stripped table: the hidden string stays empty
        }
        // Each output char is the table char at offset plus its index, XORed with index times
        // sStringKey and with key, and the cast keeps the low 16 bits. Callers must keep offset
        // plus length within the table.
        char[] chars = new char[length];
        int index = 0;
        while ((index < length ? 1 : 0) != 0) {
            chars[index] = (char) (int) (sEncryptedChars[offset + index] ^ index * sStringKey ^ key);
            index++;
            int step = sCounter + 99;
            sParity = step % 128;
            int stepParity = step % 2;
        }
        return new String(chars);
    }

    /**
     * Packs the token and two booleans into one JSON object and stores it under a fixed key with
     * no flags. JSON and store errors propagate to restoreSession's handler.
     */
    private void saveEntry(String token, boolean restored, boolean hasMarker) throws Exception {
        String storeKey = decode('\0', 8, 142).intern();
        JSONObject object = new JSONObject();
        object.put(decode('\0', 8, 113).intern(), token);
        object.put(decode('\0', 10, 121).intern(), restored);
        object.put(decode('\u494b', 11, 131).intern(), hasMarker);
        SecureStore.SerializableJsonObject payload = new SecureStore.SerializableJsonObject(object);
        EnumSet<StorageFlag> flags = EnumSet.noneOf(StorageFlag.class);
        this.secureStore.store(storeKey, payload, flags, "");
        int end = sParity + 1;
        sCounter = end % 128;
        int endParity = end % 2;
    }

    // Moves saved entries into the secure store; runs until the done flag is set.
    final void restoreSession() {
        int entry = sParity + 65;
        sCounter = entry % 128;
        int entryParity = entry % 2;
        // One try wraps the whole pass, so any exception skips the final done-flag write and
        // leaves the migration to be retried on the next call.
        try {
            if (entryParity != 0) {
                if (this.flagPrefs.getBoolean(decode('\0', 37, 82).intern(), false)) {
                    return;
                }
            } else if (this.flagPrefs.getBoolean(decode('\0', 15, 52).intern(), false)) {
                return;
            }

            int tokenCheck = sCounter + 11;
            sParity = tokenCheck % 128;
            int tokenParity = tokenCheck % 2;
            String token = null;
            boolean hasStoredToken;
            if (tokenParity != 0) {
                hasStoredToken = this.prefs.getString(this.tokenPrefKey, null) != null;
            } else {
                String storedToken = this.prefs.getString(this.tokenPrefKey, null);
                int trap = 21 / 0;
                hasStoredToken = storedToken != null;
            }

            // A plain token takes priority over the JSON entry. It is saved as restored, with
            // hasMarker taken from the marker key checked again below. The preference is removed
            // only after saveEntry returns, so a failed save keeps it.
            if (hasStoredToken) {
                int migrate = sCounter + 119;
                sParity = migrate % 128;
                int migrateParity = migrate % 2;
                this.saveEntry(this.prefs.getString(this.tokenPrefKey, null), true,
                        this.prefs.contains(decode('\0', 27, 81).intern()));
                this.prefs.edit().remove(this.tokenPrefKey).apply();
            } else if (this.prefs.getString(decode('\0', 5, 108).intern(), null) != null) {
                try {
                    // The opt getters turn missing fields into defaults instead of throwing. A
                    // parse or store error is swallowed here and leaves the entry in place, and
                    // the pass still goes on to the second step.
                    JSONObject saved = new JSONObject(this.prefs.getString(decode('\0', 5, 108).intern(), ""));
                    this.saveEntry(saved.optString(decode('\0', 8, 113).intern()),
                            saved.optBoolean(decode('\0', 10, 121).intern(), false),
                            saved.optBoolean(decode('\u494b', 11, 131).intern(), false));
                    this.prefs.edit().remove(decode('\0', 5, 108).intern()).apply();
                } catch (Exception e) {
                    decode('\u035e', 14, 67).intern();
                    e.getStackTrace();
                }
            }

            // In the second step, token stays null when prefs holds neither marker key, and that
            // null is still passed to store.
            String storeKey = decode('\0', 13, 150).intern();
            EnumSet<StorageFlag> flags = EnumSet.noneOf(StorageFlag.class);
            flags.add(StorageFlag.PERSISTENT);
            if (this.prefs.contains(decode('\0', 27, 81).intern())) {
                int current = sParity + 39;
                sCounter = current % 128;
                int currentParity = current % 2;
                if (currentParity != 0) {
                    this.tokenStore.decryptToken();
                    this.tokenStore.clearKey();
                    throw null;
                }
                // The key is cleared only after decryptToken returns, so a decryption error leaves
                // it for the next attempt.
                token = this.tokenStore.decryptToken();
                this.tokenStore.clearKey();
            } else if (this.prefs.contains(decode('\0', 5, 163).intern())) {
                // The stored value is read before clearAll, so an exception in readValue leaves
                // the data in place.
                token = this.tokenStore.readValue();
                this.tokenStore.clearAll();
                int pending = sParity + 53;
                sCounter = pending % 128;
                int pendingParity = pending % 2;
            }

            this.secureStore.store(storeKey, token, flags, "");
            // The flag is written only after the store call succeeds. apply writes it to disk
            // asynchronously.
            this.flagPrefs.edit().putBoolean(decode('\0', 15, 52).intern(), true).apply();
        } catch (Exception e) {
            decode('\u035e', 14, 67).intern();
            e.getStackTrace();
        }
    }
}
