/*
 * Serializable short-video entry read only through getters, covering play count, ids, user and
 * video fields, and the is_like and is_attention values.
 */
package com.ralrenia.cache.dc;

import java.io.Serializable;

public class HotShortVideoItem implements Serializable {
    /**
     * video_play_count, pool_id and user_id are boxed and can be null, unlike the int fields,
     * which default to 0 when unset.
     */
    private Integer video_play_count;
    private Long pool_id;
    private Long user_id;
    private String username;
    private String video_path;
    private String video_name;
    private String video_img;
    private String avatar;
    private int is_like;
    private int is_attention;
    private int like;
    private int comment;

    public Integer getVideo_play_count() {
        return video_play_count;
    }

    public Long getPool_id() {
        return pool_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getVideo_path() {
        return video_path;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * is_like and is_attention are read through methods named like the fields, not through
     * get-prefixed getters.
     */
    public int is_like() {
        return is_like;
    }

    public int is_attention() {
        return is_attention;
    }

    public int getLike() {
        return like;
    }

    public int getComment() {
        return comment;
    }
}
