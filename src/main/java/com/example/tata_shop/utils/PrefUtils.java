/*
 * Reads and writes private SharedPreferences in the file "config". Context-taking methods and the
 * App.context shortcuts reach the same store. Lists are saved as Gson JSON strings and parsed back
 * through AppUtils.getObjectList.
 */
package com.example.tata_shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.tata_shop.base.App;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one preference store: getString/putString and getParameter/putParameter read and write the same keys.
 */
public class PrefUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static String getParameter(String key) {
        // A missing key reads as an empty string, never null.
        return getString(App.context, key, "");
    }

    public static void putParameter(String key, String value) {
        putString(App.context, key, value);
    }

    public static <T> void putListData(String key, List<T> list) {
        putParameter(key, new Gson().toJson(list));
    }

    public static <T> ArrayList<T> getListData(String key, Class<T> cls) {
        String json = getParameter(key);
        // A missing or empty key gives a new empty list without any parsing.
        return json.isEmpty() ? new ArrayList<>() : new ArrayList<>(AppUtils.getObjectList(json, cls));
    }
}
