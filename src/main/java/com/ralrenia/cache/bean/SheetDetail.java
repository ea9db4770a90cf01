/*
 * Wrapper around a list of nested VideoSheet items; the getter stores a new empty ArrayList when
 * the list is missing, so it never returns null.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SheetDetail implements Serializable {
    private List<VideoSheet> list;

    public List<VideoSheet> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * One item: id, title and cover strings plus a check flag that only the setter changes.
     */
    public static class VideoSheet implements Serializable {
        private String id;
        private String title;
        private String cover;
        /**
         * transient keeps check out of Java serialization, and Gson also skips transient fields by
         * default, so the flag is client-side state that starts false.
         */
        private transient boolean check;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
