package com.brabebex.androidapp2.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import app.core.AppContext;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * A singleton wrapper around AndroidX EncryptedSharedPreferences.
 * Provides encrypted key-value storage for sensitive app data, such as passport expiry date.
 */
public class EncryptedPrefs {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static EncryptedPrefs instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private String expiryDateKey = "passport_expiry_date" ;

    /**
     * Private constructor to initialize encrypted shared preferences.
     *
     * @param ctx The application context.
     */
    private EncryptedPrefs(Context ctx) {
        // One name serves as both the master key alias and the preferences file name. Changing it
        // points to a new file and key, so values saved earlier are not read.
        String PREF_NAME = "appBoyBerriesSharedPreference";
        try {
            MasterKey masterKey = new MasterKey.Builder(ctx,PREF_NAME)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            // Preference names use deterministic AES256-SIV, so the same name always maps to the
            // same stored entry. Values use AES256-GCM.
            prefs = EncryptedSharedPreferences.create(ctx, PREF_NAME, masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            editor = prefs.edit();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets or creates the singleton instance of this class.
     *
     * @return The singleton instance of {@link EncryptedPrefs}.
     */
    public static EncryptedPrefs getInstance() {
        if (instance == null) {
            instance = new EncryptedPrefs(AppContext.getInstance().getApplication());
        }
        return instance;
    }

    /**
     * Saves the passport expiry date securely in encrypted shared preferences.
     *
     * @param expiryDate The expiry date string to be saved.
     */
    public void saveExpiryDate(String expiryDate){
        editor.putString(expiryDateKey,expiryDate);
        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit();
    }

}
