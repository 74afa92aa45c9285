/*
 * Typed string, boolean and int access to the app's default shared preferences through one shared
 * instance. Each call looks the file up again via Config.APPLICATION, so that field must be set
 * before first use.
 */
package com.evletor.common.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

import com.evletor.common.Config;

/**
 * The app's default SharedPreferences, reached through Config.APPLICATION.
 */
public class PreferencesRepository {

    private static final PreferencesRepository DEFAULT = new PreferencesRepository();

    public static PreferencesRepository getDefaultInstance() {
        return DEFAULT;
    }

    private SharedPreferences prefs() {
        Context context = Config.APPLICATION;
        // Package name plus "_preferences" in private mode is the name PreferenceManager uses for
        // its default file.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply() changes the in-memory values at once and writes to disk later.
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
