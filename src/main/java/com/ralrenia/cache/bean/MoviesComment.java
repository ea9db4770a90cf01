/*
 * Bean for one comment: id, avatar, nick_name, create_time and content strings, plus replys_num,
 * up_num, sex and is_up ints. Only up_num and is_up have setters, so they are the values updated
 * in place; every int reads 0 when absent.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class MoviesComment implements Serializable {
    private String id;
    private String avatar;
    private String nick_name;
    private String create_time;
    private String content;
    private int replys_num;
    private int up_num;
    private int sex;
    private int is_up;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public int getReplys_num() {
        return replys_num;
    }

    public int getUp_num() {
        return up_num;
    }

    public void setUp_num(int up_num) {
        this.up_num = up_num;
    }

    public int getSex() {
        return sex;
    }

    public int getIs_up() {
        return is_up;
    }

    public void setIs_up(int is_up) {
        this.is_up = is_up;
    }
}
