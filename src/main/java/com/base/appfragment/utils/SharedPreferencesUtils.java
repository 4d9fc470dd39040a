/*
 * Stores and reads booleans in the private preferences file named config. apply writes in the
 * background, and a key that was never set reads as false.
 */
package com.base.appfragment.utils;

import android.content.Context;

public class SharedPreferencesUtils {
    private static final String NAME = "config";

    public static void setBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
