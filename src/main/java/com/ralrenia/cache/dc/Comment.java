/*
 * Serializable comment entry whose nick_name, content, avatar, up_num and create_time are set once
 * in the constructor and read back through getters, with no setters. ShortVideoComment holds a
 * list of these.
 */
package com.ralrenia.cache.dc;

import java.io.Serializable;

public class Comment implements Serializable {
    private String nick_name;
    private String content;
    private String avatar;
    private int up_num;
    private String create_time;

    /**
     * Only five of the seven parameters are kept in fields.
     */
    public Comment(String id, String user_id, String nick_name, String content, String avatar, int up_num, String create_time) {
        this.nick_name = nick_name;
        this.content = content;
        this.avatar = avatar;
        this.up_num = up_num;
        this.create_time = create_time;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUp_num() {
        return up_num;
    }

    public String getCreate_time() {
        return create_time;
    }
}
