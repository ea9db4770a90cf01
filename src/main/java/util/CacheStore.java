package util;

import com.blankj.utilcode.util.SPUtils;

/** Reads cached strings from the app preferences. */
public final class CacheStore {
    private CacheStore() {
    }

    public static String getString(String key) {
        return SPUtils.getInstance().getString(key, "");
    }
}
