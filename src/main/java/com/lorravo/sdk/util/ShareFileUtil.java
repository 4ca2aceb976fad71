/*
 * Reads and writes string values in one private SharedPreferences file that every caller shares.
 */
package com.lorravo.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's stored values (account, user id, token).
 */
public class ShareFileUtil {

    private static final String FILE_NAME = "gameboss_user";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setValue(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getValue(Context context, String key) {
        // A key never set, or removed by cleanValue, gives null.
        return getPreferences(context).getString(key, null);
    }

    public static void cleanValue(Context context) {
        // Removes every key in the file, not only the user's values; apply changes memory at once
        // and writes to disk in the background.
        getPreferences(context).edit().clear().apply();
    }
}
