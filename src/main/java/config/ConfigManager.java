/*
 * Holds the system ConfigEntity in memory and loads it lazily from ObjectCache under one key. Each
 * update is written through to the cache, and both methods share one lock.
 */
package config;

import com.google.gson.Gson;
import com.ralrenia.cache.bean.ConfigEntity;
import com.ralrenia.cache.utils.ObjectCache;

import http.GsonHolder;

public final class ConfigManager {
    public static final Gson gson = GsonHolder.gson;
    private static final String KEY = "system_config";
    private static ConfigEntity config;

    private ConfigManager() {
    }

    public static synchronized ConfigEntity getConfig() {
        if (config == null) {
            // A null read leaves config null, so the next call reads the cache again.
            config = ObjectCache.read(ConfigEntity.class, KEY);
        }
        return config;
    }

    public static synchronized void setConfig(ConfigEntity entity) {
        config = entity;
        ObjectCache.write(KEY, entity);
    }
}
