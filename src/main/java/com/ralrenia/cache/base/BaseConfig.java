/*
 * Writes the user and person JSON strings into default SharedPreferences through SPUtils. KEY_USER
 * is package-visible so ChannelConfig reads the user under the same key.
 */
package com.ralrenia.cache.base;

import com.blankj.utilcode.util.SPUtils;

public final class BaseConfig {
    static final String KEY_USER = "user_info";
    private static final String KEY_PERSON = "person_data";

    private BaseConfig() {
    }

    public static void setUser(String json) {
        SPUtils.getInstance().put(KEY_USER, json);
    }

    public static void setPersonData(String json) {
        SPUtils.getInstance().put(KEY_PERSON, json);
    }
}
