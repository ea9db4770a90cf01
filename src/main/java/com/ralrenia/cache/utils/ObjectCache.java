package com.ralrenia.cache.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParseException;

import http.GsonHolder;

public final class ObjectCache {
    private ObjectCache() {
    }

    public static <T> T read(Class<T> type, String key) {
        String json = SPUtils.getInstance().getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonHolder.gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static void write(String key, Object value) {
        SPUtils.getInstance().put(key, value == null ? "" : GsonHolder.gson.toJson(value));
    }
}
