/*
 * Thin wrappers over one shared Gson instance, for parsing JSON into an object or into a list.
 */
package com.belvono.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T parseJsonWithGson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> stringToArray(String json, Class<T[]> cls) {
        // Null or empty text gives an empty list without parsing; a JSON null array does too.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<T>();
        }
        T[] array = gson.fromJson(json, cls);
        // Copied into an ArrayList so the caller can add or remove items, which Arrays.asList
        // alone does not allow.
        return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
    }
}
