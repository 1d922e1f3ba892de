/*
 * Wraps one private preferences file named app_settings; getters return the given default for a
 * missing key, and each commit method writes one key with commit(), which blocks until the value
 * is saved.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的少量设置，如是否首次启动、定位到的城市
 */
public class PreferenceHelper {
    private static final String PREFS_NAME = "app_settings";

    private SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void commitBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void commitString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
