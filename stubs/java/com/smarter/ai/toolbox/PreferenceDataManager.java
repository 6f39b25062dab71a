// Stand-in for the maker's toolbox library (com.smarter.ai.toolbox): typed access to the app's preferences file.
package com.smarter.ai.toolbox;

import android.content.Context;
import android.content.SharedPreferences;

/** Uses the same file as com.calredor.sampleapp.data.UserDataManager, so each reads what the other writes. */
public class PreferenceDataManager {

    private static SharedPreferences preferences;

    public static void register(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T quickGet(String key, T defaultValue) {
        Object value = preferences.getAll().get(key);
        return value == null ? defaultValue : (T) value;
    }

    public static <T> void quickPut(String key, T value) {
        edit(key, value).apply();
    }

    public static <T> void forcePut(String key, T value) {
        edit(key, value).commit();
    }

    public static void setRefreshToken(String refreshToken) {
        quickPut("refreshToken", refreshToken);
    }

    public static void clearAll() {
        preferences.edit().clear().apply();
    }

    public static void forceClearAll() {
        preferences.edit().clear().commit();
    }

    private static SharedPreferences.Editor edit(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value.toString());
        }
        return editor;
    }
}
