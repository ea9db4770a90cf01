/*
 * Bean for one short video: video_id, user_id, nick_name, address, video_name, video_time,
 * video_img and video_path strings, an is_attention int, a ClickNum, a UserAvatar and a separate
 * avatar string. There are no setters, so every value is fixed when the bean is built, and
 * VideoLocalBean carries a list of these with a position.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ShortVideoBean implements Serializable {
    private String video_id;
    private String user_id;
    private String nick_name;
    private String address;
    private String video_name;
    private String video_time;
    private String video_img;
    private String video_path;
    private int is_attention;
    private ClickNum clickNum;
    /**
     * userAvatar and avatar are stored independently of each other, so each one can be null on its
     * own.
     */
    private UserAvatar userAvatar;
    private String avatar;

    /**
     * Only video_id, user_id, nick_name, address, video_name, video_time, video_img, video_path,
     * is_attention, clickNum, userAvatar and avatar reach fields. Most arguments are Strings in
     * sequence, so a swapped pair still compiles.
     */
    public ShortVideoBean(int id, int type, int position, String video_id, String user_id, String nick_name,
                          String address, String label, String video_name, String video_time, String video_img,
                          String video_path, int is_like, int is_attention, ClickNum clickNum, UserAvatar userAvatar,
                          String avatar, boolean playing, boolean prepared, boolean paused, boolean muted, int mask,
                          DefaultConstructorMarker marker) {
        this.video_id = video_id;
        this.user_id = user_id;
        this.nick_name = nick_name;
        this.address = address;
        this.video_name = video_name;
        this.video_time = video_time;
        this.video_img = video_img;
        this.video_path = video_path;
        this.is_attention = is_attention;
        this.clickNum = clickNum;
        this.userAvatar = userAvatar;
        this.avatar = avatar;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAddress() {
        return address;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getVideo_time() {
        return video_time;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getVideo_path() {
        return video_path;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the raw int; despite the is_ prefix it is not a boolean, and it is not a bean-style
     * getter either.
     */
    public int is_attention() {
        return is_attention;
    }

    public ClickNum getClickNum() {
        return clickNum;
    }

    public UserAvatar getUserAvatar() {
        return userAvatar;
    }
}
