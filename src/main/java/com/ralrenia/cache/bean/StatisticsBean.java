/*
 * Companion factories each fix an event name and pair field keys with the caller's values; the
 * private constructor folds those pairs into an insertion-ordered map, and toJson serializes the
 * object through the shared Gson instance. time is captured when the object is built, not when it
 * is sent, and no field changes after construction.
 */
package com.ralrenia.cache.bean;

import java.util.LinkedHashMap;
import java.util.Map;

import http.GsonHolder;

/** One behaviour event for the statistics socket: {"event": name, "data": {...}, "time": ms}. */
public final class StatisticsBean {
    /**
     * One shared instance whose methods are all static, so StatisticsBean.Companion.getOpenApp()
     * and a direct static call give the same result.
     */
    public static final Companion Companion = new Companion();

    private final String event;
    /**
     * LinkedHashMap keeps keys in the order the factory passes them, so the JSON data object lists
     * them in that order; a repeated key keeps its first position but takes the last value.
     */
    private final Map<String, String> data = new LinkedHashMap<>();
    private final long time = System.currentTimeMillis();

    private StatisticsBean(String event, String... keyValues) {
        this.event = event;
        // Steps through key/value pairs. An odd trailing key is dropped: ("a","1","b") yields only
        // a=1, and no varargs at all leaves data empty.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value becomes "", so the map never holds a null value.
            data.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
    }

    public String toJson() {
        // Gson writes the instance fields event, data and time; the static Companion field is
        // excluded by Gson's default rules.
        return GsonHolder.gson.toJson(this);
    }

    public static final class Companion {
        public static StatisticsBean getOpenApp() {
            return new StatisticsBean("openApp");
        }

        public static StatisticsBean getClickSearch() {
            return new StatisticsBean("clickSearch");
        }

        public static StatisticsBean clickTopCategory(String title) {
            return new StatisticsBean("clickTopCategory", "title", title);
        }

        public static StatisticsBean likeVideo(String videoId) {
            return new StatisticsBean("likeVideo", "video_id", videoId);
        }

        public static StatisticsBean favoriteVideo(String videoId) {
            return new StatisticsBean("favoriteVideo", "video_id", videoId);
        }

        public static StatisticsBean downloadVideo(String videoId) {
            return new StatisticsBean("downloadVideo", "video_id", videoId);
        }

        public static StatisticsBean commentVideo(String videoId, String content) {
            return new StatisticsBean("commentVideo", "video_id", videoId, "content", content);
        }

        public static StatisticsBean clickVideoCover(String sourceType, String sourceName, String videoId) {
            return new StatisticsBean("clickVideoCover", "source_type", sourceType, "source_name", sourceName,
                    "video_id", videoId);
        }

        public static StatisticsBean createOrder(String goodsId, String payType) {
            return new StatisticsBean("createOrder", "goods_id", goodsId, "pay_type", payType);
        }
    }
}
