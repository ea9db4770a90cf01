/*
 * Folder bean of id, title and video_num; only the count has a setter, so it can be adjusted in
 * place while id and title stay as loaded.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class SheetFolder implements Serializable {
    private String id;
    private String title;
    private int video_num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }
}
