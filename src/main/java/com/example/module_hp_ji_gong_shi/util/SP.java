/*
 * Static helpers that read and write strings, ints and booleans in one SharedPreferences file
 * named by SP_NAME, opened in private mode on each call. Writes and removals go through apply(),
 * so memory updates at once and the disk write finishes in the background with no result returned.
 * Getters return the given default when the key is absent.
 */
package com.example.module_hp_ji_gong_shi.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SP {
    /**
     * Every method uses this one file, so keys from different callers share one namespace and
     * clear() wipes all of them.
     */
    private static final String SP_NAME = "date";

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        // A key stored under another type makes SharedPreferences throw ClassCastException instead
        // of returning the default.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.apply();
    }

    public static void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }
}
