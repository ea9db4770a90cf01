/*
 * Reads a string from SPUtils' default store, giving an empty string for absent keys.
 */
package util;

import com.blankj.utilcode.util.SPUtils;

public final class CacheStore {
    private CacheStore() {
    }

    public static String getString(String key) {
        return SPUtils.getInstance().getString(key, "");
    }
}
