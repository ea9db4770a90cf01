package com.ralrenia.cache.utils;

import com.blankj.utilcode.util.SPUtils;

import http.GsonHolder;

public final class PrefsUtils {
    public static final Companion Companion = new Companion();

    private PrefsUtils() {
    }

    public static void put(Object value, String key) {
        SPUtils sp = SPUtils.getInstance();
        if (value == null) {
            sp.remove(key);
        } else if (value instanceof String) {
            sp.put(key, (String) value);
        } else if (value instanceof Boolean) {
            sp.put(key, (Boolean) value);
        } else if (value instanceof Integer) {
            sp.put(key, (Integer) value);
        } else if (value instanceof Long) {
            sp.put(key, (Long) value);
        } else if (value instanceof Float) {
            sp.put(key, (Float) value);
        } else {
            sp.put(key, GsonHolder.gson.toJson(value));
        }
    }

    public static Object get(Object def, String key) {
        SPUtils sp = SPUtils.getInstance();
        if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        return sp.getString(key, def == null ? null : def.toString());
    }

    public static final class Companion {
        public void put(Object value, String key) {
            PrefsUtils.put(value, key);
        }

        public void putBoolean(boolean value, String key) {
            PrefsUtils.put(value, key);
        }
    }

    public static final class Store {
        private Store() {
        }

        public static void save(String value, String key) {
            SPUtils.getInstance().put(key, value == null ? "" : value);
        }
    }
}
