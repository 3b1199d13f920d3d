/*
 * Wraps one private preferences file per name, for storing strings. Each getInstance call makes a
 * new wrapper, but the platform returns the same preferences for the same name.
 */
package com.belvono.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {

    private SharedPreferences sp;

    private SharedPreferenceUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtil getInstance(Context context, String name) {
        return new SharedPreferenceUtil(context, name);
    }

    public void putString(String key, String value) {
        // apply makes the value readable at once but writes it to disk in the background.
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, never null.
        return sp.getString(key, "");
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
