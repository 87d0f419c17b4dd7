/*
 * Typed read and write helpers over one SharedPreferences file, plus storage of objects as Gson
 * JSON strings. Writes use apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.melnovio.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.melnovio.browser.constant.SpConstant;

/**
 * 读写 SpConstant.SP_NAME 这一个配置文件；系统已缓存 SharedPreferences，这里只是一层包装
 */
public class PreferencesUtils {

    private final SharedPreferences sp;
    private final Gson mGson = new Gson();

    private PreferencesUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SpConstant.SP_NAME, Context.MODE_PRIVATE);
    }

    public static PreferencesUtils getInstance(Context context) {
        return new PreferencesUtils(context);
    }

    public String getString(String key) {
        // Missing keys read as "", false or 0, so callers cannot tell an unset key from a stored
        // default.
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key) {
        return sp.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public <T> T getData(String key, Class<T> clazz) {
        // Unlike getString, the default here is null, so a missing key returns null instead of
        // Gson parsing an empty string.
        String json = sp.getString(key, null);
        return json == null ? null : mGson.fromJson(json, clazz);
    }

    public void putData(String key, Object data) {
        // Stored as a plain string, so getString on the same key returns the JSON text.
        putString(key, mGson.toJson(data));
    }
}
