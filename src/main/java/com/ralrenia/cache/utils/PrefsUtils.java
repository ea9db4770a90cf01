package com.ralrenia.cache.utils;

import com.blankj.utilcode.util.SPUtils;

public final class PrefsUtils {
    public static final Companion Companion = new Companion();

    private PrefsUtils() {
    }

    public static void put(Object value, String key) {
        if (value instanceof Boolean) {
            SPUtils.getInstance().put(key, (Boolean) value);
        } else {
            SPUtils.getInstance().put(key, (String) value);
        }
    }

    public static Object get(Object def, String key) {
        if (def instanceof Boolean) {
            return SPUtils.getInstance().getBoolean(key, (Boolean) def);
        }
        return SPUtils.getInstance().getString(key, (String) def);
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
